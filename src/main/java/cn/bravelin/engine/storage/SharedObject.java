/*
 * Wraps one private SharedPreferences file named "SP" behind static getters and setters. init must
 * run first, since every other method uses the stored preferences object. setString also stores
 * hashString of the value under key+"_id". getString returns "" when that check does not match.
 */
package cn.bravelin.engine.storage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import cn.bravelin.engine.utils.Logger;

public class SharedObject {
	private static SharedPreferences sp;
	
	public static void init(Activity ctx)
	{
		sp = ctx.getSharedPreferences("SP", Activity.MODE_PRIVATE);
	}
	
	public static void setInt(String key,int val)
	{
		Editor editor = sp.edit();
		editor.putInt(key, val);
		editor.commit();
	}
	
	public static void setString(String key,String val)
	{
		Editor editor = sp.edit();
		editor.putString(key, val);
		editor.putInt(key+"_id", SharedObject.hashString(val));
		Logger.log(key+":"+val);
		editor.commit();
	}
	
	public static void setBoolean(String key,boolean val)
	{
		
		Editor editor = sp.edit();
		editor.putBoolean(key, val);
		editor.commit();
	}
	
	public static String getString(String key)
	{
		// Example: saving "ab" stores 21+97=118, then 118*98=11564, under the _id key. An id of
		// zero or below, such as the default for a key never set, skips the check.
		int id = sp.getInt(key+"_id", 0);
		String val = sp.getString(key, "");
		Logger.log("SharedObject::getString>>"+key+":"+id+":"+val);
		if(id>0){
			int id_taken = SharedObject.hashString(val);
			if(id_taken!=id){
				return "";
			}else{
				return val;
			}
		}else{
			return val;
		}
	}
	
	public static int getInt(String key)
	{
		return sp.getInt(key, 0);
	}
	
	public static boolean getBoolean(String key)
	{
		return sp.getBoolean(key, false);
	}
	
	
	public static int hashString(String text){  
        int hash = 21;  
        
        for (int i = 0;i < text.length();i++)  
        {  
          int c = Integer.valueOf(text.charAt(i));  
          if (i % 2 == 0)  
            hash += c;  
          else  
            hash *= c;  
        }  
        
        return  hash;  
      }  
}
