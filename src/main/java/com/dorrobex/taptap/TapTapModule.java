/*
 * Exposes TapTap login and anti-addiction SDK calls to JavaScript. Each public method reads its
 * arguments from the UZModuleContext and answers with a JSONObject whose "status" key marks the
 * outcome. Methods ending in _sync build that object and return it as a ModuleResult. The others
 * reply through moduleContext.success or error, often from inside an SDK callback after the method
 * has already returned. All fields are written through setJSONObject, which swallows JSON errors,
 * so a failed write leaves that key out instead of aborting the reply.
 */
package com.dorrobex.taptap;

import android.text.TextUtils;

import com.tapsdk.antiaddiction.AntiAddictionKit;
import com.tapsdk.antiaddiction.config.AntiAddictionFunctionConfig;
import com.tapsdk.antiaddiction.entities.response.CheckPayResult;
import com.tapsdk.antiaddiction.entities.response.SubmitPayResult;
import com.tapsdk.antiaddictionui.AntiAddictionUICallback;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.Callback;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.tapsdk.bootstrap.exceptions.TapError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;
import com.taptap.sdk.net.Api;
import com.tds.common.entities.TapConfig;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TapTapModule extends UZModule {
    public TapTapModule(UZWebView webView) {
        super(webView);
    }

    // 初始化 SDK
    public void jsmethod_sdkInit(final UZModuleContext moduleContext) {
        // TextUtils.isEmpty treats null and "" alike, so an absent key fails the check below
        // whether optString returns null or an empty string.
        String clientId = moduleContext.optString("clientId");
        String clientToken = moduleContext.optString("clientToken");
        String serverUrl = moduleContext.optString("serverUrl");

        // All three values are required; if any is missing, the error reply carries status false
        // and no SDK call is made.
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientToken) || TextUtils.isEmpty(serverUrl)) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "msg", "clientId、clientToken or serverUrl is null.");
            moduleContext.error(ret, err, true);
            return;
        }

        // Region type is fixed at 0 rather than read from JS; the builder gets context() while
        // TapBootstrap.init below gets the activity.
        TapConfig tapConfig = new TapConfig.Builder().withAppContext(context())
                .withClientId(clientId)
                .withClientToken(clientToken)
                .withServerUrl(serverUrl)
                .withRegionType(0)
                .build();

        TapBootstrap.init(this.activity(), tapConfig);

        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        moduleContext.success(ret, true);
    }

    // 调用 TapLogin
    public void jsmethod_loginWithTapTap(final UZModuleContext moduleContext) {
        // The reply is sent from onSuccess or onFail, not when this method returns; the trailing
        // argument is the requested permission scope.
        TDSUser.loginWithTapTap(this.activity(), new Callback<TDSUser>() {
            @Override
            public void onSuccess(TDSUser tdsUser) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                try {
                    // toJSONInfo yields a string that is re-parsed so "user" is nested as an
                    // object, not a quoted string. If parsing fails, the trace is printed and the
                    // reply still succeeds with status true but no "user" key.
                    JSONObject userJson = new JSONObject(tdsUser.toJSONInfo());
                    setJSONObject(ret, "user", userJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                moduleContext.success(ret, true);
            }

            @Override
            public void onFail(TapError tapError) {
                JSONObject ret = new JSONObject();
                JSONObject err = new JSONObject();
                setJSONObject(ret, "status", false);
                setJSONObject(err, "code", tapError.code);
                setJSONObject(err, "msg", tapError.detailMessage);
                moduleContext.error(ret, err, true);
            }
        }, "public_profile");
    }

    // 获取游戏内 Profile
    public ModuleResult jsmethod_getCurrentProfile_sync(UZModuleContext moduleContext) {
        Profile currentProfile = TapLoginHelper.getCurrentProfile();
        JSONObject ret = new JSONObject();
        // Status is false, with no profile fields, while nobody is logged in.
        setJSONObject(ret, "status", currentProfile != null);
        if (currentProfile != null) {
            setJSONObject(ret, "avatar", currentProfile.getAvatar());
            setJSONObject(ret, "name", currentProfile.getName());
            setJSONObject(ret, "openid", currentProfile.getOpenid());
            setJSONObject(ret, "unionid", currentProfile.getUnionid());
        }
        return new ModuleResult(ret);
    }

    // 获取测试资格
    public void jsmethod_getTestQualification(final UZModuleContext moduleContext) {
        TapLoginHelper.getTestQualification(new Api.ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean qualified) {
                JSONObject ret = new JSONObject();
                // A non-qualified user still gets a success reply, with status false; only a
                // request failure goes to error. If the SDK passes a null Boolean, JSONObject.put
                // removes the key, so "status" is absent.
                setJSONObject(ret, "status", qualified);
                moduleContext.success(ret, true);
            }

            @Override
            public void onError(Throwable throwable) {
                JSONObject ret = new JSONObject();
                JSONObject err = new JSONObject();
                setJSONObject(ret, "status", false);
                setJSONObject(err, "msg", throwable.getMessage());
                moduleContext.error(ret, err, true);
            }
        });
    }

    // 检测用户登录状态
    public ModuleResult jsmethod_isLogin_sync(UZModuleContext moduleContext) {
        // Login state is judged only by whether TDSUser currently holds a user object.
        boolean isLogin = TDSUser.currentUser() != null;

        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", isLogin);
        return new ModuleResult(ret);
    }

    // 登出
    public ModuleResult jsmethod_logOut_sync(UZModuleContext moduleContext) {
        TDSUser.logOut();
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        return new ModuleResult(ret);
    }

    // 初始化 SDK 防沉迷 SDK
    public void jsmethod_gameInit(final UZModuleContext moduleContext) {
        String gameIdentifier = moduleContext.optString("gameIdentifier");
        // Each of the three switches defaults to true when JS omits it.
        boolean enablePaymentLimit = moduleContext.optBoolean("enablePaymentLimit", true);
        boolean enableOnLineTimeLimit = moduleContext.optBoolean("enableOnLineTimeLimit", true);
        boolean showSwitchAccount = moduleContext.optBoolean("showSwitchAccount", true);

        if (TextUtils.isEmpty(gameIdentifier)) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "msg", "gameIdentifier is null.");
            moduleContext.error(ret, err, true);
            return;
        }

        AntiAddictionFunctionConfig config = new AntiAddictionFunctionConfig.Builder()
                .enablePaymentLimit(enablePaymentLimit)   // 是否启用付费限制
                .enableOnLineTimeLimit(enableOnLineTimeLimit)   // 是否启用时长限制
                .showSwitchAccount(showSwitchAccount)   // 是否展示切换账号选项
                .build();

        // Every callback from the SDK is forwarded as a success with status true plus its code and
        // extras. The second argument is false here, while the other callback-based replies pass
        // true.
        AntiAddictionUIKit.init(this.activity(), gameIdentifier, config, new AntiAddictionUICallback() {
            @Override
            public void onCallback(int code, Map<String, Object> extras) {
                JSONObject ret = new JSONObject();

                setJSONObject(ret, "status", true);
                setJSONObject(ret, "code", code);
                // A null or empty extras map becomes {} rather than being left out.
                setJSONObject(ret, "extras", simpleMapToJson(extras));

                moduleContext.success(ret, false);
            }
        });
    }

    // 启动 SDK 提供防沉迷服务
    public void jsmethod_startup(UZModuleContext moduleContext) {
        // useTapLogin defaults to true; userIdentifier is required, as checked below.
        boolean useTapLogin = moduleContext.optBoolean("useTapLogin", true);
        String userIdentifier = moduleContext.optString("userIdentifier");

        if (TextUtils.isEmpty(userIdentifier)) {
            JSONObject ret = new JSONObject();
            JSONObject err = new JSONObject();
            setJSONObject(ret, "status", false);
            setJSONObject(err, "msg", "userIdentifier is null.");
            moduleContext.error(ret, err, true);
            return;
        }

        AntiAddictionUIKit.startup(this.activity(), useTapLogin, userIdentifier);

        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        // Success is sent as soon as startup returns, so it confirms only that the call was made
        // and carries no SDK result.
        moduleContext.success(ret);
    }

    // 防沉迷 SDK 登出
    public ModuleResult jsmethod_gameLogOut_sync(UZModuleContext moduleContext) {
        AntiAddictionUIKit.logout();
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        return new ModuleResult(ret);
    }

    // 获取当前用户限制等级
    public ModuleResult jsmethod_currentUserAgeLimit_sync(UZModuleContext moduleContext) {
        // The SDK's integer is passed through unchanged as "ageRange", and status is always true.
        int ageLimit = AntiAddictionKit.currentUserAgeLimit();
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        setJSONObject(ret, "ageRange", ageLimit);

        return new ModuleResult(ret);
    }

    // 付费前智能检查
    public void jsmethod_checkPayLimit(final UZModuleContext moduleContext) {
        // Amount defaults to 100 when JS omits it, the same default submitPayResult uses.
        long amount = moduleContext.optLong("amount", 100);
        AntiAddictionUIKit.checkPayLimit(this.activity(), amount, new com.tapsdk.antiaddictionui.Callback<CheckPayResult>() {
            @Override
            public void onSuccess(CheckPayResult checkPayResult) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                // "status" is true for any completed check, so the check's own verdict is in
                // "isPay", not "status".
                setJSONObject(ret, "isPay", checkPayResult.status);
                setJSONObject(ret, "title", checkPayResult.title);
                setJSONObject(ret, "description", checkPayResult.description);

                moduleContext.success(ret, true);
            }

            @Override
            public void onError(Throwable throwable) {
                JSONObject ret = new JSONObject();
                JSONObject err = new JSONObject();
                setJSONObject(ret, "status", false);
                setJSONObject(err, "msg", throwable.getMessage());
                moduleContext.error(ret, err, true);
            }
        });
    }

    // 提交支付结果
    public void jsmethod_submitPayResult(final UZModuleContext moduleContext) {
        long amount = moduleContext.optLong("amount", 100);
        // This uses the antiaddiction Callback type, unlike checkPayLimit's antiaddictionui one.
        // No SubmitPayResult field is forwarded; JS sees only status true.
        AntiAddictionUIKit.submitPayResult(amount, new com.tapsdk.antiaddiction.Callback<SubmitPayResult>() {
            @Override
            public void onSuccess(SubmitPayResult submitPayResult) {
                JSONObject ret = new JSONObject();
                setJSONObject(ret, "status", true);
                moduleContext.success(ret, true);
            }

            @Override
            public void onError(Throwable throwable) {
                JSONObject ret = new JSONObject();
                JSONObject err = new JSONObject();
                setJSONObject(ret, "status", false);
                setJSONObject(err, "msg", throwable.getMessage());
                moduleContext.error(ret, err, true);
            }
        });
    }

    // 上报角色进入游戏
    public ModuleResult jsmethod_enterGame_sync(UZModuleContext moduleContext) {
        // Status is true whatever enterGame does, as for leaveGame below.
        AntiAddictionUIKit.enterGame();
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        return new ModuleResult(ret);
    }

    // 上报角色离开游戏
    public ModuleResult jsmethod_leaveGame_sync(UZModuleContext moduleContext) {
        AntiAddictionUIKit.leaveGame();
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        return new ModuleResult(ret);
    }

    // 获取当前状态 Token
    public ModuleResult jsmethod_currentToken_sync(UZModuleContext moduleContext) {
        // If the token is null, JSONObject.put removes the key, so the reply has status true but
        // no "token" field.
        String token = AntiAddictionUIKit.currentToken();
        JSONObject ret = new JSONObject();
        setJSONObject(ret, "status", true);
        setJSONObject(ret, "token", token);
        return new ModuleResult(ret);
    }

    /**
     * 向JSONObject中添加一个对象
     *
     * @param jsonObject json对象
     * @param key        key
     * @param value      value
     */
    private void setJSONObject(JSONObject jsonObject, String key, Object value) {
        // On Android, put throws JSONException for a null key or a NaN or infinite double. That is
        // printed and swallowed, so the field is simply missing and the caller carries on.
        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies a flat map into a new JSONObject; null or empty input gives {}. String.valueOf turns
     * a null key into the key "null", and its value is still found by map.get(null).
     */
    public JSONObject simpleMapToJson(Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();

        if (map == null || map.isEmpty()) {
            return jsonObject;
        }

        for (String key : map.keySet()) {
            setJSONObject(jsonObject, String.valueOf(key), map.get(key));
        }

        return jsonObject;
    }
}
