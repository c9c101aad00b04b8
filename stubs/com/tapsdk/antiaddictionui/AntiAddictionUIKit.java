// Stand-in for the anti-addiction UI SDK (no SDK is served, no service is reached and no dialog is
// shown): init keeps the game, the switches and the callback; startup opens a session for a user
// and tells the callback; payments are checked against the payment limit and added to the session.
package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.AntiAddictionKit;
import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AntiAddictionUIKit {
    /** Event code of a session that was opened. */
    public static final int LOGIN_SUCCESS = 500;

    private static String gameIdentifier;
    private static AntiAddictionFunctionConfig config;
    private static AntiAddictionUICallback callback;
    private static String userIdentifier;
    private static String token;
    private static long paidAmount;
    private static boolean playing;

    public static void init(Activity activity, String gameId, AntiAddictionFunctionConfig functionConfig,
                            AntiAddictionUICallback uiCallback) {
        gameIdentifier = gameId;
        config = functionConfig;
        callback = uiCallback;
    }

    public static void startup(Activity activity, boolean useTapLogin, String userId) {
        if (callback == null) {
            throw new IllegalStateException("AntiAddictionUIKit.init has not been called.");
        }
        userIdentifier = userId;
        token = UUID.nameUUIDFromBytes((gameIdentifier + "/" + userId).getBytes()).toString();
        paidAmount = 0;
        Map<String, Object> extras = new HashMap<>();
        extras.put("userIdentifier", userId);
        callback.onCallback(LOGIN_SUCCESS, extras);
    }

    public static void logout() {
        userIdentifier = null;
        token = null;
        playing = false;
    }

    public static void checkPayLimit(Activity activity, long amount, Callback<CheckPayResult> result) {
        if (userIdentifier == null) {
            result.onError(new IllegalStateException("No user session: call startup first."));
        } else if (config.enablePaymentLimit && AntiAddictionKit.currentUserAgeLimit() < 0) {
            result.onSuccess(new CheckPayResult(false, "Payment limited",
                    "An unverified user may not pay " + amount + " (paid " + paidAmount + " this session)."));
        } else {
            result.onSuccess(new CheckPayResult(true, null, null));
        }
    }

    public static void submitPayResult(long amount, com.tapsdk.antiaddiction.Callback<SubmitPayResult> result) {
        if (userIdentifier == null) {
            result.onError(new IllegalStateException("No user session: call startup first."));
            return;
        }
        paidAmount += amount;
        result.onSuccess(new SubmitPayResult());
    }

    public static void enterGame() {
        playing = userIdentifier != null;
    }

    public static void leaveGame() {
        playing = false;
    }

    public static String currentToken() {
        return token;
    }
}
