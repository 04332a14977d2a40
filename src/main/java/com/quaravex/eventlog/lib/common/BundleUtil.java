/*
 * Turns a Bundle's top-level entries into a JSON object string; a null bundle yields "{}".
 */
package com.quaravex.eventlog.lib.common;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class BundleUtil {

    public static String bundleToJson(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();

        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    Object value = bundle.get(key);
                    // JSONObject.wrap converts nested collections, arrays and maps to JSON types;
                    // a key whose value fails is printed and skipped, and the other keys are kept.
                    jsonObject.put(key, JSONObject.wrap(value));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonObject.toString();
    }
}
