// Stand-in for AppLovin's JsonUtils: puts that log a bad value instead of throwing.
package com.applovin.impl.sdk.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static void putString(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.e("JsonUtils", "Failed to put " + key, e);
        }
    }

    public static void putJSONObject(JSONObject json, String key, JSONObject value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.e("JsonUtils", "Failed to put " + key, e);
        }
    }
}
