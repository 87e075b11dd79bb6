/*
 * Drives BBCHttpUtil.getHttp against a backend started fresh for each test, and checks which of
 * the four LangHttpInterface callbacks runs for a given reply. It also checks that the caller's
 * wait dialog is closed afterwards. An extra echo route returns the request's parameters plus its
 * DOUTOKEN header, so tests can inspect exactly what was sent and how it was signed. Each call
 * goes through get(), which shows the dialog, sends the request, waits for any callback and
 * asserts the dialog has gone.
 */
package com.nn.nnvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.example.test.andlang.andlangutil.BaseLangActivity;
import com.example.test.andlang.andlangutil.LangHttpInterface;
import com.example.test.andlang.util.MMKVUtil;
import com.nn.nnvideo.bean.CommodityDetailsBean;
import com.nn.nnvideo.ui.fun.SearchCommodityActivity;
import com.nn.nnvideo.util.BBCUtil;
import com.nn.nnvideo.util.Constants;
import com.nn.nnvideo.util.http.ApiUtil;
import com.nn.nnvideo.util.http.BBCHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import standin.server.BackendServer;

/** BBCHttpUtil's outcomes, each with the caller's wait dialog dismissed, and what it sends. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    private BackendServer server;
    private BaseLangActivity activity;

    @Before
    public void start() {
        server = Backend.start();
        // The TreeMap copy sorts the keys. The header is stored under "header.DOUTOKEN", a key
        // that the sign check removes again before it recomputes the signature.
        server.route("/yxrweb/test/echo", r -> {
            Map<String, String> sent = new TreeMap<>(r.params);
            sent.put("header.DOUTOKEN", r.header("DOUTOKEN"));
            return sent;
        });
        // SearchCommodityActivity serves only as a BaseLangActivity that can show a wait dialog
        // and receive toasts.
        activity = Robolectric.buildActivity(SearchCommodityActivity.class, new Intent()).setup().get();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Which callback ran, and with what. */
    private static class Outcome<T> implements LangHttpInterface<T> {
        /**
         * name stays null until a callback runs. That null is the condition get() waits on.
         */
        String name;
        T data;

        public void success(T data) { name = "success"; this.data = data; }
        public void empty() { name = "empty"; }
        public void error() { name = "error"; }
        public void fail() { name = "fail"; }
    }

    private <T> Outcome<T> get(String path, Map<String, Object> map, Class<T> type) {
        activity.showWaitDialog();
        // ShadowDialog.getLatestDialog picks up the dialog that showWaitDialog just created, so
        // each call checks its own dialog.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        Outcome<T> outcome = new Outcome<>();
        BBCHttpUtil.getHttp(activity, path, map, type, outcome);
        Backend.await(() -> outcome.name != null);
        assertFalse(wait.isShowing());
        return outcome;
    }

    /**
     * Arguments alternate key, value. Keys must be Strings, and an odd count throws
     * ArrayIndexOutOfBoundsException. HashMap accepts null values, which the sign test relies on.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void outcomesFollowTheReply() {
        Outcome<CommodityDetailsBean> ok = get("/yxrweb/douYin/hdkapi/getHdkGoodsList", map("min_id", 1, "back", 10), CommodityDetailsBean.class);
        assertEquals("success", ok.name);
        // Requesting min_id 1 yields a success whose parsed min_id is 2.
        assertEquals(2, ok.data.getMin_id());

        assertEquals("error", get("/yxrweb/douYin/hdkapi/getHdkGoodsList", map("min_id", 0), CommodityDetailsBean.class).name);
        // A min_id of 0 ends in error. The server's message is shown as a toast.
        assertEquals("min_id 无效", ShadowToast.getTextOfLatestToast());

        assertEquals("empty", get("/yxrweb/goods/theme/findThemeListByType", map("type", 25), Object.class).name);

        // With the server stopped, the request cannot connect and fail is reported. The wait
        // dialog must still close.
        server.stop();
        assertEquals("fail", get("/yxrweb/goods/theme/findThemeListByType", map("type", 24), Object.class).name);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachRequestCarriesTheCommonFieldsAndAStableSign() {
        Map<String, Object> map = map("keyword", "口红", "nothing", null);
        Map<String, String> first = get("/yxrweb/test/echo", map, Map.class).data;
        Map<String, String> again = get("/yxrweb/test/echo", map, Map.class).data;
        assertEquals("口红", first.get("keyword"));
        // A parameter whose value is null is left out of the request entirely.
        assertFalse(first.containsKey("nothing"));
        assertEquals("4", first.get("clientType"));
        assertEquals("3", first.get("appType"));
        // With no stored user id, userId is not sent.
        assertNull(first.get("userId"));
        Map<String, String> signed = new TreeMap<>(first);
        signed.remove("header.DOUTOKEN");
        String sign = signed.remove("sign");
        // The sign is recomputed from every parameter except sign itself: they are joined in
        // ascending key order, SignKey is appended, and the result is MD5-hashed.
        assertEquals(BBCUtil.getMD5(BBCUtil.getMapStringAscii("", signed) + ApiUtil.SignKey), sign);
        // Two calls with the same parameters give the same sign. Nothing that varies per request
        // enters the signed fields here.
        assertEquals(sign, again.get("sign"));

        // Once a token and user id are stored, userId joins the signed parameters and the token
        // travels as the DOUTOKEN header. The sign therefore changes.
        MMKVUtil.putString(ApiUtil.MyToken, "t-1");
        MMKVUtil.putString(Constants.USER_ID, "42");
        Map<String, String> loggedIn = get("/yxrweb/test/echo", map, Map.class).data;
        assertEquals("42", loggedIn.get("userId"));
        assertEquals("t-1", loggedIn.get("header.DOUTOKEN"));
        assertNotEquals(sign, loggedIn.get("sign"));
    }
}
