package cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.List;

import log.Logger;

/**
 * Key/value store kept in SharedPreferences. Every value is saved as JSON (fastjson), so plain
 * values, entities and lists of entities go through the same put and come back through the
 * getter for their shape.
 */
public class CacheStore {

    private static final String PREFS_NAME = "cache_store";

    private final SharedPreferences preferences;

    public CacheStore(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Saves the value as JSON under key; null removes the key.
     */
    public void put(String key, Object value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        preferences.edit().putString(key, JSON.toJSONString(value)).apply();
    }

    /**
     * Null when nothing is stored under key or the stored JSON does not fit the class.
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz);
        } catch (JSONException e) {
            Logger.warn("CacheStore#getObject() " + key + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Null when nothing is stored under key or the stored JSON is not a list of that class.
     */
    public <T> List<T> getList(String key, Class<T> clazz) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return JSON.parseArray(json, clazz);
        } catch (JSONException e) {
            Logger.warn("CacheStore#getList() " + key + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * 0 when nothing (or no number) is stored under key.
     */
    public Integer getInt(String key) {
        Integer value = getObject(key, Integer.class);
        return value == null ? 0 : value;
    }
}
