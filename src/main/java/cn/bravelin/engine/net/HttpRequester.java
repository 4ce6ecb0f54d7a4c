/*
 * Sends each request on a new Thread through RequestRunner, which calls request. request performs
 * a blocking POST and, whatever happens, ends by posting an AckRunner to a Handler on the main
 * Looper. HTTP 200 gives state 0 with the parsed object. Any other status gives that code. If the
 * connection, the transfer or the JSON parsing throws, the result is STATE_FAILED with a null
 * object.
 */
package cn.bravelin.engine.net;

import android.os.Handler;
import android.os.Looper;

import cn.bravelin.engine.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Posts JSON requests off the UI thread and hands each answer back on the main thread.
 */
public class HttpRequester {
	/** The request could not be sent or its answer could not be read. */
	private static final int STATE_FAILED = -1;

	private static final int TIMEOUT_MS = 10000;

	/**
	 * Posts params as a JSON body to url. handler.ack is called exactly once, on the main
	 * thread.
	 */
	public static void send(final String url, final JSONObject params, final ResponseHandler handler) {
		new Thread(new RequestRunner(url, params, handler)).start();
	}

	/**
	 * The body of send's worker thread.
	 */
	static void request(String url, JSONObject params, ResponseHandler handler) {
		// Preset to failure, so every exception path still reports -1 with a null object.
		int state = STATE_FAILED;
		JSONObject obj = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(params.toString().getBytes("UTF-8"));
			out.close();

			int code = conn.getResponseCode();
			// An error answer is read from the error stream, which may be null; the body is then
			// empty and is only logged.
			InputStream in = code == HttpURLConnection.HTTP_OK ? conn.getInputStream() : conn.getErrorStream();
			String body = in == null ? "" : read(in);
			conn.disconnect();
			if (code == HttpURLConnection.HTTP_OK) {
				obj = new JSONObject(body);
				state = 0;
			} else {
				// Any status other than 200, other 2xx codes included, is passed on as it is.
				state = code;
				Logger.log("HttpRequester::send>>" + url + " " + code + " " + body);
			}
		} catch (Exception e) {
			Logger.log("HttpRequester::send>>" + url + " " + e);
		}

		new Handler(Looper.getMainLooper()).post(new AckRunner(handler, state, obj));
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		in.close();
		return bytes.toString("UTF-8");
	}
}
