/*
 * Wraps one libGDX Preferences file and stores every int, float and boolean as the Base64 encoding
 * of its text form. Getters fall back in two ways: the default string given to getString covers a
 * missing key, and the initial result covers any decoding error, which is printed. Plain put
 * methods flush at once, while the Deferred ones wait for flush().
 */
package com.galderen.orbed.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Base64Coder;

public final class PrefsStore {
	
	/**
	 * Built when the class loads, which needs Gdx.app to be set; because of this, the null check
	 * in getInstance never creates a second instance.
	 */
	private static PrefsStore instance = new PrefsStore();
	
	public static PrefsStore getInstance() {
		if (instance == null) {
			instance = new PrefsStore();
		}
		return instance;
	}
	
	private Preferences prefs;
	
	private PrefsStore() {
		this.prefs = Gdx.app.getPreferences("com.galderen.smashit.prefs");
	}
	
	/**
	 * Throws on text that is not a whole number. For example, after putFloat(key, 1.5f) this
	 * decodes 1.5, Integer.valueOf throws, and getIntOrOne returns 1.
	 */
	private static int decodeInt(String value) {
		return Integer.valueOf(Base64Coder.decodeString(value));		
	}
	
	/**
	 * Boolean.valueOf does not throw: any decoded text other than true, ignoring case, gives
	 * false, so getBooleanOrTrue returns false for such a value instead of its default.
	 */
	private static boolean decodeBoolean(String value) {
		return Boolean.valueOf(Base64Coder.decodeString(value));		
	}
	
	public final void putInt(String key, int value) {
		try {
			prefs.putString(key, Base64Coder.encodeString(String.valueOf(value)));
			prefs.flush();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public final int getIntOrOne(String key) {
		int result = 1;
		try {			
			result = decodeInt(prefs.getString(key, "MQ=="));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public final int getIntOrZero(String key) {
		int result = 0;
		try {			
			result = decodeInt(prefs.getString(key, "MA=="));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public final float getFloat(String key) {
		float result = 0f;
		try {
			result = Float.valueOf(Base64Coder.decodeString(prefs.getString(key, "MA==")));			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return result;
	}	
		
	public final void putFloat(String key, float value) {
		try {
			prefs.putString(key, Base64Coder.encodeString(String.valueOf(value)));
			prefs.flush();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public final void putBoolean(String key, boolean value) {
		try {
			prefs.putString(key, Base64Coder.encodeString(String.valueOf(value)));
			prefs.flush();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public final boolean getBooleanOrTrue(String key) {
		boolean result = true;
		try {			
			result = decodeBoolean(prefs.getString(key, "dHJ1ZQ=="));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public final boolean getBooleanOrFalse(String key) {
		boolean result = false;
		try {			
			result = decodeBoolean(prefs.getString(key, "ZmFsc2U="));
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public final void putIntDeferred(String key, int value) {
		try {
			prefs.putString(key, Base64Coder.encodeString(String.valueOf(value)));			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void putBooleanDeferred(String key, boolean value) {
		try {
			prefs.putString(key, Base64Coder.encodeString(String.valueOf(value)));			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public final void flush() {
		try {
			prefs.flush();
		}
		catch(Exception e) {
			Gdx.app.log("Prefs", "flushing: " + e.toString());
		}
	}
}
