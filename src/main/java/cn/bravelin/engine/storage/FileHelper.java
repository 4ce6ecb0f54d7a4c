/*
 * Saves and loads JSON objects as files in the external files directory of AssetStore.activity.
 * saveFile removes any file of the same name, then writes the object's text. readFile parses the
 * whole file back into a JSONObject. saveFile and readFile catch every exception, log it and
 * report failure as false or null. When the directory is unavailable, exists and saveFile return
 * false and readFile returns null.
 */
package cn.bravelin.engine.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import cn.bravelin.engine.asset.AssetStore;
import cn.bravelin.engine.utils.Logger;

public class FileHelper 
{
	public static boolean exists(String fname)
	{
		boolean is_available=false;
		File dir = AssetStore.activity.getExternalFilesDir(null);
		if (dir != null)
		{
			File file = new File(dir.toString()+"/"+fname);
			is_available = file.exists();
		}
		return is_available;
	}
	
	public static boolean saveFile(String fname,JSONObject json)
	{
		boolean saved=false;
		try {
			File dir = AssetStore.activity.getExternalFilesDir(null);
			if (dir != null) 
			{
				File file = new File(dir,fname);
				Logger.log("FileHelper>>SaveFile:"+file.toString());
				if(file.exists())
				{
					boolean deleted = file.delete();
					Logger.log("FileHelper>>DelFile:"+deleted);
				}
				FileOutputStream stream = new FileOutputStream(file);
				try {
					stream.write(json.toString().getBytes());
				} finally {
					stream.close();
				}
				saved = true;
			}
		} catch (Exception e) {
			Logger.log("FileHelper::saveFile>>" + e);
		}finally{
			// Because the return is inside finally, any exception gives false, including one from
			// close after the bytes were written.
			return saved;
		}
	}
	
	public static JSONObject readFile(String fname)
	{
		JSONObject json = null;
		try 
		{
			File dir = AssetStore.activity.getExternalFilesDir(null);
			if (dir != null)
			{
				String fpath = dir.toString()+"/"+fname;
				Logger.log("FileHelper>>ReadFile:"+fpath);
				File file = new File(fpath);
				FileInputStream stream = new FileInputStream(file);
				// The buffer is sized from available() and filled by one read call, then decoded
				// as UTF-8 and parsed; a missing file or invalid JSON ends with null.
				int length = stream.available();
				byte[] buffer = new byte[length];
				stream.read(buffer);
				String text = EncodingUtils.getString(buffer, "UTF-8");
				stream.close();
				json = new JSONObject(text);
			}
		} catch (Exception e)
		{
			Logger.log("FileHelper::readFile>>" + e);
		}finally{
			return json;
		}
	}
}
