/*
 * Checks the app's shared request and storage rules under Robolectric, against the server that
 * AppHost.server() starts once per class. Before each test the signed-in values are stored: token
 * "tok-core", a username with a space and Chinese characters, and exam 12. The interceptor and
 * ResultCode tests read these values back. Subscribers are fed Retrofit Result objects directly,
 * so reply handling and the cache are tested without any network call.
 */
package cn.miteren.jlyoutiku.core;

import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import app.miteren.cn.api.ApiRequests;
import app.miteren.cn.api.OkHttpClientHolder;
import app.miteren.cn.base.HttpResultSubscriber;
import app.miteren.cn.bean.BaseBean;
import app.miteren.cn.bean.GraphicVerificationCodeData;
import app.miteren.cn.cache.CacheRequest;
import app.miteren.cn.cache.ResponseCache;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.EncryptUtils;
import app.miteren.cn.utils.SpUtils;
import cn.miteren.jlyoutiku.AppHost;
import okhttp3.Request;
import retrofit2.Response;
import retrofit2.adapter.rxjava.Result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Shared rules: stored preferences, request identity, reply handling by ResultCode, the reply cache. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {
    @BeforeClass
    public static void server() {
        AppHost.server();
    }

    @Before
    public void signedInState() {
        SpUtils.put("loginToken", "tok-core");
        // The space and non-ASCII characters make the username's URL encoding visible in the
        // interceptor test.
        SpUtils.put("username", "张 三");
        SpUtils.put("examId", "12");
    }

    @Test
    public void preferencesRoundTripThroughTheAppsReaders() {
        android.content.Context ctx = AppUtils.getContext();
        SpUtils.put(ctx, "examId", "33");
        assertEquals("33", AppUtils.getExamID());
        SpUtils.put(ctx, "isFirstIn", false);
        assertEquals(false, SpUtils.get(ctx, "isFirstIn", true));
        SpUtils.put(ctx, "subjectPosition", 4);
        assertEquals(4, SpUtils.get(ctx, "subjectPosition", 0));
        // After this call both readers return "", so the stored token and username are cleared.
        AppUtils.turnToFirstLoginPage();
        assertEquals("", AppUtils.getLoginToken());
        assertEquals("", AppUtils.getUserName(false));
    }

    @Test
    public void interceptorSendsIdentityHeaders() throws Exception {
        Map<String, String> seen = new ConcurrentHashMap<>();
        // Port 0 lets the system choose a free port, which is read back below to build the URL.
        HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread, so the headers it records go into a
        // concurrent map.
        local.createContext("/", ex -> {
            for (String h : new String[]{"token", "username", "examId", "key", "deviceType"}) {
                seen.put(h, ex.getRequestHeaders().getFirst(h));
            }
            // A length of -1 sends status 200 with no body.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        local.start();
        try {
            OkHttpClientHolder.getClient().newCall(new Request.Builder()
                    .url("http://127.0.0.1:" + local.getAddress().getPort() + "/x").build()).execute().close();
        } finally {
            // The server is stopped in finally, so its port is released even if the call throws.
            local.stop(0);
        }
        // The expected key is the MD5 of the token followed by the current minute in Shanghai
        // time, formatted as 12 digits.
        SimpleDateFormat minute = new SimpleDateFormat("yyyyMMddHHmm");
        minute.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals("tok-core", seen.get("token"));
        // URLEncoder turns the space into '+' and the Chinese characters into %XX bytes.
        assertEquals(URLEncoder.encode("张 三", "UTF-8"), seen.get("username"));
        assertEquals("12", seen.get("examId"));
        assertEquals("0", seen.get("deviceType"));
        assertEquals(EncryptUtils.md5(("tok-core" + minute.format(new Date())).getBytes()), seen.get("key"));
    }

    /** Collects what a subscriber hands on to its caller. */
    private static class Collect<T> extends HttpResultSubscriber<T> {
        /**
         * Records every value the subscriber hands on, so a test can see whether a reply reached
         * the caller.
         */
        final List<T> got = new ArrayList<>();
        boolean failed;

        Collect(CacheRequest cache) {
            super(null, null, cache, false);
        }

        @Override
        public void onSuccessData(T data) {
            got.add(data);
        }

        @Override
        public void onErrorData(Throwable e) {
            failed = true;
        }
    }

    /**
     * For example, bean(0) carries Data "d0", which the cache test reads back.
     */
    private static BaseBean<String> bean(int code) {
        BaseBean<String> b = new BaseBean<>();
        b.ResultCode = code;
        b.Data = "d" + code;
        return b;
    }

    @Test
    public void resultCodeRules() {
        // 15 with a stored token: the token is dropped and the reply is not handed on.
        Collect<BaseBean<String>> expired = new Collect<>(null);
        // The token from @Before is still stored here, so code 15 counts as expired. This must run
        // before the loop, whose 15 then finds no token.
        expired.onNext(Result.response(Response.success(bean(15))));
        assertTrue(expired.got.isEmpty());
        assertEquals("", AppUtils.getLoginToken());
        // 15 without a token, 9 (empty) and 16 are handed on to the caller as they are.
        for (int code : new int[]{15, 9, 16}) {
            Collect<BaseBean<String>> c = new Collect<>(null);
            c.onNext(Result.response(Response.success(bean(code))));
            assertEquals(code, c.got.get(0).ResultCode);
        }
        // Any HTTP status other than 200 is a load error.
        Collect<BaseBean<String>> http = new Collect<>(null);
        // Retrofit treats status 201 as a success, but the subscriber reports it as a load error.
        http.onNext(Result.response(Response.success(201, bean(0))));
        assertTrue(http.failed);
        assertTrue(http.got.isEmpty());
    }

    @Test
    public void cacheKeepsOnlySuccessfulReplies() {
        // The TypeToken keeps the generic type BaseBean<String>, which the cache needs to rebuild
        // the stored reply.
        java.lang.reflect.Type type = new TypeToken<BaseBean<String>>() { }.getType();
        // Each case uses its own cache key, so the empty reply and the successful one cannot
        // overwrite each other.
        CacheRequest empty = new CacheRequest("core/test/empty", type);
        Collect<BaseBean<String>> first = new Collect<>(empty);
        // onStart is called before the reply arrives, matching the order a real subscription
        // follows.
        first.onStart();
        first.onNext(Result.response(Response.success(bean(9))));
        // A reply with code 9 leaves nothing under its key.
        assertNull(new ResponseCache<BaseBean<String>>().load(empty).data);

        CacheRequest ok = new CacheRequest("core/test/ok", type);
        Collect<BaseBean<String>> second = new Collect<>(ok);
        second.onStart();
        second.onNext(Result.response(Response.success(bean(0))));
        BaseBean<String> cached = new ResponseCache<BaseBean<String>>().load(ok).data;
        assertNotNull(cached);
        assertEquals("d0", cached.Data);
    }

    @Test
    public void apiRequestReachesServerAndIsParsed() {
        final List<BaseBean<GraphicVerificationCodeData>> got = new ArrayList<>();
        // The request goes through the real ApiRequests path to the test server.
        ApiRequests.getGraphicCaptcha("13800000000", null, 1)
                .subscribe(new HttpResultSubscriber<BaseBean<GraphicVerificationCodeData>>() {
                    @Override
                    public void onSuccessData(BaseBean<GraphicVerificationCodeData> data) {
                        got.add(data);
                    }
                });
        // Polls at most 50 times for 100 ms each, so it waits up to five seconds and stops as soon
        // as a reply arrives.
        for (int i = 0; i < 50 && got.isEmpty(); i++) {
            AppHost.idle(100);
        }
        assertEquals(0, got.get(0).ResultCode);
        assertTrue(got.get(0).Data.IsRegister);
        // A stored SMS code for the number shows that the request was handled by the server, not
        // answered locally.
        assertNotNull(AppHost.server().store.smsCode("13800000000"));
    }
}
