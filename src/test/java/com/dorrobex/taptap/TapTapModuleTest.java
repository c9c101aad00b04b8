/*
 * Drives TapTapModule's script-facing methods under Robolectric. Each test makes contexts with
 * call, whose reply appends "success <ret>" or "error <ret> <err>" to replies, so asynchronous
 * results are checked by position in call order, while _sync methods return a ModuleResult that
 * json parses. setUp resets the SDKs' static state so no test inherits an earlier init, login or
 * session.
 */
package com.dorrobex.taptap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.TapBootstrap;
import com.tapsdk.bootstrap.account.TDSUser;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.ModuleResult;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TapTapModuleTest {
    /**
     * Tests index into this, so an extra call before an assertion shifts every later index.
     */
    private final List<String> replies = new ArrayList<>();
    private TapTapModule module;

    @Before
    public void setUp() {
        // The SDKs keep their state in statics: start each test uninitialised and signed out.
        TapBootstrap.init(null, null);
        TDSUser.logOut();
        AntiAddictionUIKit.logout();
        module = new TapTapModule(new UZWebView(Robolectric.buildActivity(Activity.class).setup().get()));
    }

    /**
     * Params use unquoted keys and single quotes, which org.json's parser accepts.
     */
    private UZModuleContext call(String params) throws Exception {
        return new UZModuleContext(new JSONObject(params),
                (ok, ret, err) -> replies.add(ok ? "success " + ret : "error " + ret + " " + err));
    }

    private static JSONObject json(ModuleResult result) throws Exception {
        return new JSONObject(result.toString());
    }

    /**
     * Returns the "user" object of the last reply after cutting the 8-character "success " prefix;
     * an error reply leaves text that is not a JSON object, and the parse throws.
     */
    private JSONObject login() throws Exception {
        module.jsmethod_sdkInit(call("{clientId:'cid',clientToken:'tok',serverUrl:'https://s.local'}"));
        module.jsmethod_loginWithTapTap(call("{}"));
        return new JSONObject(replies.get(replies.size() - 1).substring("success ".length())).getJSONObject("user");
    }

    @Test
    public void sdkInitNeedsAllThreeValues() throws Exception {
        // The empty clientToken counts as missing, so only the second call, with all three values,
        // succeeds.
        module.jsmethod_sdkInit(call("{clientId:'cid',clientToken:'',serverUrl:'https://s.local'}"));
        module.jsmethod_sdkInit(call("{clientId:'cid',clientToken:'tok',serverUrl:'https://s.local'}"));
        assertEquals("error {\"status\":false} {\"msg\":\"clientId、clientToken or serverUrl is null.\"}", replies.get(0));
        assertEquals("success {\"status\":true}", replies.get(1));
    }

    @Test
    public void loginBeforeSdkInitFails() throws Exception {
        // setUp left the SDKs uninitialised, so login fails and isLogin stays false.
        module.jsmethod_loginWithTapTap(call("{}"));
        assertTrue(replies.get(0).startsWith("error {\"status\":false} {\"code\":"));
        assertFalse(json(module.jsmethod_isLogin_sync(call("{}"))).getBoolean("status"));
    }

    @Test
    public void loginWithTapTapGivesTheUser() throws Exception {
        JSONObject user = login();
        assertEquals("cid", user.getString("clientId"));
        assertEquals("public_profile", user.getJSONArray("permissions").getString(0));
    }

    @Test
    public void getCurrentProfileIsTheSignedInUser() throws Exception {
        assertEquals("{\"status\":false}", module.jsmethod_getCurrentProfile_sync(call("{}")).toString());
        JSONObject user = login();
        JSONObject profile = json(module.jsmethod_getCurrentProfile_sync(call("{}")));
        assertEquals(user.getString("openid"), profile.getString("openid"));
        assertEquals(user.getString("nickname"), profile.getString("name"));
        assertFalse(profile.has("avatar"));
    }

    @Test
    public void isLoginUntilLogOut() throws Exception {
        login();
        assertTrue(json(module.jsmethod_isLogin_sync(call("{}"))).getBoolean("status"));
        assertTrue(json(module.jsmethod_logOut_sync(call("{}"))).getBoolean("status"));
        assertFalse(json(module.jsmethod_isLogin_sync(call("{}"))).getBoolean("status"));
    }

    @Test
    public void getTestQualificationNeedsASignedInUser() throws Exception {
        // Login adds replies before the second call, so its result is read from the end of the
        // list.
        module.jsmethod_getTestQualification(call("{}"));
        login();
        module.jsmethod_getTestQualification(call("{}"));
        assertEquals("error {\"status\":false} {\"msg\":\"No user is logged in.\"}", replies.get(0));
        assertEquals("success {\"status\":false}", replies.get(replies.size() - 1));
    }

    @Test
    public void gameInitAndStartupNeedTheirIdentifiers() throws Exception {
        // startup's params give useTapLogin but no userIdentifier, so each call fails on its own
        // missing identifier.
        module.jsmethod_gameInit(call("{}"));
        module.jsmethod_startup(call("{useTapLogin:false}"));
        assertEquals("error {\"status\":false} {\"msg\":\"gameIdentifier is null.\"}", replies.get(0));
        assertEquals("error {\"status\":false} {\"msg\":\"userIdentifier is null.\"}", replies.get(1));
    }

    @Test
    public void startupOpensASessionThatGameInitsCallbackHearsOf() throws Exception {
        // The gameInit context is kept: startup makes its callback answer first with code 500 and
        // the user's extras, then replies itself.
        UZModuleContext init = call("{gameIdentifier:'g1'}");
        module.jsmethod_gameInit(init);
        module.jsmethod_startup(call("{userIdentifier:'u1'}"));
        assertEquals("success {\"status\":true,\"code\":500,\"extras\":{\"userIdentifier\":\"u1\"}}", replies.get(0));
        assertEquals("success {\"status\":true}", replies.get(1));
        String token = json(module.jsmethod_currentToken_sync(call("{}"))).getString("token");
        assertTrue(json(module.jsmethod_enterGame_sync(call("{}"))).getBoolean("status"));
        assertTrue(json(module.jsmethod_leaveGame_sync(call("{}"))).getBoolean("status"));
        // Starting again for the same game and user keeps the same token; gameLogOut clears it,
        // leaving no token key.
        module.jsmethod_startup(call("{userIdentifier:'u1'}"));
        assertEquals(token, json(module.jsmethod_currentToken_sync(call("{}"))).getString("token"));
        assertTrue(json(module.jsmethod_gameLogOut_sync(call("{}"))).getBoolean("status"));
        assertFalse(json(module.jsmethod_currentToken_sync(call("{}"))).has("token"));
    }

    @Test
    public void currentUserAgeLimitIsUnverified() throws Exception {
        assertEquals(-1, json(module.jsmethod_currentUserAgeLimit_sync(call("{}"))).getInt("ageRange"));
    }

    @Test
    public void payNeedsASessionAndKeepsToTheLimit() throws Exception {
        // With no gameInit or startup there is no session, so both pay calls fail; clearing
        // replies restarts the indexes at 0.
        module.jsmethod_checkPayLimit(call("{}"));
        module.jsmethod_submitPayResult(call("{amount:600}"));
        assertTrue(replies.get(0).startsWith("error {\"status\":false} {\"msg\":"));
        assertTrue(replies.get(1).startsWith("error {\"status\":false} {\"msg\":"));
        replies.clear();

        module.jsmethod_gameInit(call("{gameIdentifier:'g1'}"));
        module.jsmethod_startup(call("{userIdentifier:'u1'}"));
        // Index 0 is gameInit's session event and index 1 startup's reply, so the pay check is
        // index 2 and the submit index 3.
        module.jsmethod_checkPayLimit(call("{}"));
        module.jsmethod_submitPayResult(call("{amount:600}"));
        JSONObject check = new JSONObject(replies.get(2).substring("success ".length()));
        // Without an enablePaymentLimit param the check refuses to pay, and its description must
        // contain 100 between spaces.
        assertFalse(check.getBoolean("isPay"));
        assertTrue(check.getString("description").contains(" 100 "));
        assertEquals("success {\"status\":true}", replies.get(3));

        // Re-initialising with the limit off and opening a new session lets a 600 check through
        // with isPay true.
        module.jsmethod_gameInit(call("{gameIdentifier:'g1',enablePaymentLimit:false}"));
        module.jsmethod_startup(call("{userIdentifier:'u1'}"));
        module.jsmethod_checkPayLimit(call("{amount:600}"));
        assertEquals("success {\"status\":true,\"isPay\":true}", replies.get(replies.size() - 1));
    }
}
