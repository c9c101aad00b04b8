// Stand-in for the APICloud engine's call context: the parameters a script passed to a module
// method, and the script's callback, which is dropped once a result says delete=true.
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {
    /** The script's callback: err is null for a success. */
    public interface Callback {
        void onResult(boolean success, JSONObject ret, JSONObject err);
    }

    private final JSONObject params;
    private Callback callback;

    public UZModuleContext(JSONObject params, Callback callback) {
        this.params = params;
        this.callback = callback;
    }

    public String optString(String key) {
        return params.optString(key);
    }

    public String optString(String key, String fallback) {
        return params.optString(key, fallback);
    }

    public boolean optBoolean(String key) {
        return params.optBoolean(key);
    }

    public boolean optBoolean(String key, boolean fallback) {
        return params.optBoolean(key, fallback);
    }

    public int optInt(String key) {
        return params.optInt(key);
    }

    public long optLong(String key) {
        return params.optLong(key);
    }

    public long optLong(String key, long fallback) {
        return params.optLong(key, fallback);
    }

    public double optDouble(String key) {
        return params.optDouble(key);
    }

    public JSONObject optJSONObject(String key) {
        return params.optJSONObject(key);
    }

    public void success(JSONObject ret, boolean delete) {
        result(true, ret, null, delete);
    }

    public void success(JSONObject ret) {
        success(ret, false);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        result(false, ret, err, delete);
    }

    private synchronized void result(boolean success, JSONObject ret, JSONObject err, boolean delete) {
        if (callback != null) {
            callback.onResult(success, ret, err);
        }
        if (delete) {
            callback = null;
        }
    }
}
