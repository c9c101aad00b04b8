// Stand-in for the sign-in SDK's user (no SDK is served, and no sign-in service is reached): a
// login after TapBootstrap.init signs in a local user made from the configuration and the
// permissions asked for, and keeps it as the current user until logOut.
package com.tapsdk.bootstrap.account;

import android.app.Activity;

import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.taptap.sdk.Profile;
import com.tds.common.entities.TapConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.UUID;

public class TDSUser {
    public static final int ERROR_NOT_INITIALIZED = 80001;

    private static TDSUser current;

    private final TapConfig config;
    private final String[] permissions;
    private final Profile profile;

    private TDSUser(TapConfig config, String[] permissions) {
        this.config = config;
        this.permissions = permissions;
        // Each login draws a new random openid, and the unionid and name are derived from it, so
        // the same player gets different ids and a different name every time, unlike TapTap, where
        // a player's openid stays the same for one game across logins.
        String openid = UUID.randomUUID().toString();
        String unionid = UUID.nameUUIDFromBytes((config.clientId + "/" + openid).getBytes()).toString();
        this.profile = new Profile(openid, unionid, "player-" + openid.substring(0, 8), null);
    }

    public static void loginWithTapTap(Activity activity, Callback<TDSUser> callback, String... permissions) {
        TapConfig config = TapBootstrap.getConfig();
        if (config == null) {
            callback.onFail(new TapError(ERROR_NOT_INITIALIZED, "TapBootstrap.init has not been called."));
            return;
        }
        current = new TDSUser(config, permissions);
        callback.onSuccess(current);
    }

    public static TDSUser currentUser() {
        return current;
    }

    public static void logOut() {
        current = null;
    }

    public Profile getProfile() {
        return profile;
    }

    public String toJSONInfo() {
        try {
            return new JSONObject()
                    .put("objectId", profile.getOpenid())
                    .put("nickname", profile.getName())
                    .put("openid", profile.getOpenid())
                    .put("unionid", profile.getUnionid())
                    .put("clientId", config.clientId)
                    .put("serverUrl", config.serverUrl)
                    .put("permissions", new JSONArray(Arrays.asList(permissions)))
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
