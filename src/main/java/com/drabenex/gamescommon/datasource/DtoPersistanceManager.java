/*
 * Keeps DTOs as JSON in private SharedPreferences, one file per name, each stored under a key
 * equal to that name, and caches each decoded object in memory. The readers differ in how they
 * treat missing data. getDto falls back to an empty object, getDtoIfPresent leaves the entry
 * absent, and getDtoPersisted rereads storage even when something is cached. afterInject must run
 * first because it creates the cache.
 */
package com.drabenex.gamescommon.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.tools.utils.AppUtils;
import com.drabenex.utils.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;

public class DtoPersistanceManager {

	private static final String TAG = DtoPersistanceManager.class.getSimpleName();

	Context context;
	
	private HashMap<String, Object> dtoCache;

	private static String defaultJson = "{ }";

	public void afterInject() {
		dtoCache = new HashMap<String, Object>();
	}

	/**
	 * Once a name is cached, storage is not read again, so the same instance comes back on each
	 * call. With nothing saved, "{ }" is decoded into an instance with no fields set from JSON.
	 */
	public <T> T getDto(String dtoName, Class<T> clazz) {
		if (!dtoCache.containsKey(dtoName)) { 
			SharedPreferences preferences = context.getSharedPreferences(dtoName, Context.MODE_PRIVATE);
		    String persisted = preferences.getString(dtoName, defaultJson); 
			Gson gson = AppUtils.getGson();
			T dto = gson.fromJson(persisted, clazz);	
			dtoCache.put(dtoName, dto);
		}
		return (T) dtoCache.get(dtoName);
	}

	/**
	 * Returns null when nothing is saved or the saved JSON fails to parse. A parse failure is
	 * logged and nothing is cached, so the next call reads storage again.
	 */
	public <T> T getDtoIfPresent(String dtoName, Class<T> clazz) {
		try {
			if (!dtoCache.containsKey(dtoName)) {

				SharedPreferences preferences = context.getSharedPreferences(dtoName, Context.MODE_PRIVATE);
				String persisted = preferences.getString(dtoName, null);

				if (persisted != null) {
					Gson gson = AppUtils.getGson();
					T dto = gson.fromJson(persisted, clazz);
					dtoCache.put(dtoName, dto);
				}
			}
		} catch(JsonParseException e) {
			e.printStackTrace();
			Logger.e(TAG, "GSON error parseando json de la clase: "+clazz.getSimpleName());
		}

		return (T) dtoCache.get(dtoName);
	}
	
	/**
	 * Reads storage on every call and overwrites the cache. If nothing is saved, it returns
	 * whatever was already cached, which may be null.
	 */
	public <T> T getDtoPersisted(String dtoName, Class<T> clazz) {
		SharedPreferences preferences = context.getSharedPreferences(dtoName, Context.MODE_PRIVATE);
		String persisted = preferences.getString(dtoName, null);

		if (persisted != null) {
			Gson gson = AppUtils.getGson();
			T dto = gson.fromJson(persisted, clazz);
			dtoCache.put(dtoName, dto);
		}
		return (T) dtoCache.get(dtoName);
	}
	
	public <T> void persistDto(String dtoName, T object) {
		// The cache is updated first, so later reads return this same object rather than a decoded
		// copy.
		dtoCache.put(dtoName, object);

		Gson gson = AppUtils.getGson();
		String json = gson.toJson(object);
		
		SharedPreferences preferences = context.getSharedPreferences(dtoName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(dtoName, json);
		editor.commit();
	}

	public void removeDto(String dtoName)
	{
		dtoCache.remove(dtoName);
		
		SharedPreferences preferences = context.getSharedPreferences(dtoName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.remove(dtoName);
		editor.commit();		
	}
}
