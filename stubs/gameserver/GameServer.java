// Stand-in for the game's server, which is not part of the project: a small HTTP server on this
// machine that answers the calls of cn.bravelin.p2.model.api.* from what each request carries,
// with its state in memory per token. It holds no config newer than the client's.
// The launcher and the tests start it in-process (start(0) takes a free port); it also runs by
// itself: java -cp <classes>:<android-all jar for org.json> gameserver.GameServer [port]
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game server stand-in: requests are JSON objects posted to /&lt;package&gt;/&lt;call&gt;, and each
 * answer is a JSON object (HTTP 200), or an error object with HTTP 400 (a request it can't grant)
 * or 404 (an unknown call).
 */
public class GameServer {
	/** The reward of each of the seven days, as {type, tid, quantity}. Day 7 gives a toy. */
	private static final int[][] DAILY_REWARDS = { { 11, 111, 100 }, { 13, 2001, 1 }, { 11, 111, 200 }, { 16, 21, 1 },
			{ 13, 2002, 1 }, { 11, 111, 500 }, { 14, 1001, 1 } };
	/** The goods of the mystery store, as {type, tid, quantity, price}. */
	private static final int[][] MYSTERY_GOODS = { { 15, 10011, 1, 300 }, { 16, 22, 1, 400 }, { 13, 2001, 2, 200 },
			{ 16, 23, 1, 800 } };

	private final HashMap<String, Player> players = new HashMap<String, Player>();
	private HttpServer server;
	private int nextUid = 1;

	/** A player's state, kept under its token. */
	private static class Player {
		final long firstDay = LocalDate.now().toEpochDay();
		/** Epoch day of a claimed daily reward -> 2 taken, 3 taken doubled. */
		final HashMap<Long, Integer> taken = new HashMap<Long, Integer>();
		final JSONArray records = new JSONArray();
		JSONArray mystery;
	}

	/**
	 * Starts listening on 127.0.0.1.
	 * 
	 * @param port the port, or 0 for a free one
	 * @return the bound port
	 */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The base URL, the value for EngineConfig.defaultServerUrl. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public static void main(String[] args) throws IOException {
		GameServer gameServer = new GameServer();
		gameServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("GameServer listening at " + gameServer.url());
	}

	private void handle(HttpExchange exchange) throws IOException {
		int code = 200;
		JSONObject answer;
		try {
			answer = answer(exchange.getRequestURI().getPath(), new JSONObject(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
			if (answer == null) {
				code = 404;
				answer = error("unknown call " + exchange.getRequestURI().getPath());
			}
		} catch (JSONException | IllegalStateException e) {
			code = 400;
			answer = error(e.getMessage());
		}
		System.out.println("GameServer " + exchange.getRequestURI().getPath() + " -> " + code + " " + answer);

		byte[] body = answer.toString().getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(code, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	/** The answer to one call, or null for an unknown call. */
	private synchronized JSONObject answer(String path, JSONObject req) throws JSONException {
		JSONObject answer = new JSONObject();
		switch (path) {
		case "/cfg/newVersion":
			// No config newer than the client's: the same version and no "cfg".
			return answer.put("version", req.getInt("version"));

		case "/usr/createRole": {
			String token = UUID.randomUUID().toString();
			players.put(token, new Player());
			return answer.put("uid", nextUid++).put("token", token);
		}

		case "/usr/getDailyRewards": {
			Player player = player(req);
			long today = LocalDate.now().toEpochDay();
			long weekStart = today - (today - player.firstDay) % 7;
			JSONArray rewards = new JSONArray();
			for (int day = 1; day <= 7; day++) {
				long date = weekStart + day - 1;
				int state = player.taken.containsKey(date) ? player.taken.get(date) : (date == today ? 1 : 0);
				int[] item = DAILY_REWARDS[day - 1];
				rewards.put(new JSONObject().put("day", day).put("state", state)
						.put("rewards", new JSONArray().put(item(item[0], item[1], item[2]))));
			}
			return answer.put("dailyRewards", rewards);
		}

		case "/usr/acceptDailyReward": {
			// Only today's reward can be claimed, once.
			Player player = player(req);
			long today = LocalDate.now().toEpochDay();
			long date = today - (today - player.firstDay) % 7 + req.getInt("day") - 1;
			boolean result = date == today && !player.taken.containsKey(date);
			if (result) {
				player.taken.put(date, req.getBoolean("isDouble") ? 3 : 2);
			}
			return answer.put("result", result);
		}

		case "/usr/getGift": {
			// 82 is always offered, 83 only from 12 to 14 o'clock. Each shows what the store product
			// it sells delivers (config.json): 82 product 10, 83 product 11.
			JSONArray gifts = new JSONArray();
			gifts.put(new JSONObject().put("id", 1).put("giftType", 82).put("from", 0).put("to", 24).put("rewards",
					new JSONArray().put(item(11, 111, 100)).put(item(16, 21, 1)).put(item(16, 22, 1))));
			gifts.put(new JSONObject().put("id", 2).put("giftType", 83).put("from", 12).put("to", 14).put("rewards",
					new JSONArray().put(item(11, 111, 300)).put(item(16, 22, 1)).put(item(16, 23, 1))));
			return answer.put("serverTime", System.currentTimeMillis() / 1000).put("gifts", gifts);
		}

		case "/store/getMysteryList": {
			Player player = player(req);
			// A new or refreshed list offers every goods again, with ids 1..n.
			if (player.mystery == null || req.optBoolean("refresh")) {
				player.mystery = new JSONArray();
				for (int i = 0; i < MYSTERY_GOODS.length; i++) {
					int[] goods = MYSTERY_GOODS[i];
					player.mystery.put(new JSONObject().put("id", i + 1).put("item", item(goods[0], goods[1], goods[2]))
							.put("price", goods[3]).put("bought", false));
				}
			}
			return answer.put("mystery", new JSONObject().put("items", player.mystery));
		}

		case "/store/buyMysteryItem": {
			Player player = player(req);
			int mid = req.getInt("mid");
			for (int i = 0; player.mystery != null && i < player.mystery.length(); i++) {
				JSONObject sellItem = player.mystery.getJSONObject(i);
				if (sellItem.getInt("id") == mid) {
					if (sellItem.getBoolean("bought")) {
						throw new IllegalStateException("mystery item " + mid + " already bought");
					}
					sellItem.put("bought", true);
					return answer.put("rewards", sellItem.getJSONObject("item")).put("sellItem", sellItem);
				}
			}
			throw new IllegalStateException("no mystery item " + mid);
		}

		case "/level/record":
			player(req).records.put(req);
			return answer.put("result", true);

		default:
			return null;
		}
	}

	/** The player of the request's token; a token it does not know starts a new player. */
	private Player player(JSONObject req) {
		String token = req.optString("token", "");
		Player player = players.get(token);
		if (player == null) {
			player = new Player();
			players.put(token, player);
		}
		return player;
	}

	private static JSONObject item(int type, int tid, int quantity) throws JSONException {
		return new JSONObject().put("type", type).put("tid", tid).put("quantity", quantity);
	}

	private static JSONObject error(String message) {
		JSONObject error = new JSONObject();
		try {
			error.put("error", message);
		} catch (JSONException e) {
			// a String value is always accepted
		}
		return error;
	}
}
