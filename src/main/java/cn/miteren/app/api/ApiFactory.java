/*
 * Hands out FindModuleApi proxies built by Retrofit, one for each backend base URL taken from
 * ApiUrls. Each numbered getter builds its proxy on the first call and caches it in a static
 * field, so later calls return the same instance. createService instead builds a new proxy for any
 * URL on every call. All proxies are made by buildRetrofit, which shares the client from
 * OkHttpClientHolder and registers Gson and string converters plus the RxJava call adapter, so the
 * interface methods return rx Observables.
 */
package cn.miteren.app.api;

import app.miteren.cn.api.OkHttpClientHolder;
import app.miteren.cn.network.api.GsonConverterFactory;
import app.miteren.cn.network.converter.StringConverterFactory;
import app.miteren.cn.utils.ApiUrls;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * All members are static, so the cached proxies live for the whole process once they are created.
 */
public class ApiFactory {


    /**
     * Cached proxies, one per base URL. Each stays null until its getter runs once, and nothing
     * here resets it afterwards.
     */
    private static FindModuleApi mainService;
    private static FindModuleApi secondService;
    private static FindModuleApi thirdService;
    private static FindModuleApi fourthService;
    private static FindModuleApi fifthService;
    private static FindModuleApi sixthService;
    private static FindModuleApi seventhService;
    private static FindModuleApi eighthService;
    private static FindModuleApi ninthService;
    private static FindModuleApi tenthService;
    private static FindModuleApi eleventhService;
    /**
     * Holds only the most recent proxy built by createService; each call overwrites it rather than
     * reusing it.
     */
    private static FindModuleApi customService;
    private static FindModuleApi twelfthService;
    private static FindModuleApi thirteenthService;

    /**
     * Base URLs copied from ApiUrls. Each numbered getter is paired with exactly one of them, e.g.
     * getThirdService with APIMVC_API_BASE and getThirteenthService with ZTK_APP_BASE.
     */
    public static final String API_APP_BASE = ApiUrls.API_APP_BASE;
    public static final String API_BASE = ApiUrls.API_BASE;
    public static final String APIMVC_API_BASE = ApiUrls.APIMVC_API_BASE;
    public static final String LIVE_BASE = ApiUrls.LIVE_BASE;
    public static final String TIKU_API_BASE = ApiUrls.TIKU_API_BASE;
    public static final String APP_CONFIG_BASE = ApiUrls.APP_CONFIG_BASE;
    public static final String WAP_BASE = ApiUrls.WAP_BASE;
    public static final String COREAPI_BASE = ApiUrls.COREAPI_BASE;
    public static final String ZHUNTIKU_M_BASE = ApiUrls.ZHUNTIKU_M_BASE;
    public static final String APIMVC_BASE = ApiUrls.APIMVC_BASE;
    public static final String TIKU_API_PREFIX_BASE = ApiUrls.TIKU_API_PREFIX_BASE;
    public static final String PAY_BASE = ApiUrls.PAY_BASE;
    public static final String ZTK_APP_BASE = ApiUrls.ZTK_APP_BASE;


    /**
     * Lazy pattern shared by the numbered getters: because of the null check, buildRetrofit and
     * create run only on the first call, and every later call returns the cached proxy.
     */
    public static FindModuleApi getMainService() {
        if (mainService == null) {
            mainService = buildRetrofit(API_APP_BASE).create(FindModuleApi.class);
        }
        return mainService;
    }

    public static FindModuleApi getSecondService() {
        if (secondService == null) {
            secondService = buildRetrofit(API_BASE).create(FindModuleApi.class);
        }
        return secondService;
    }

    public static FindModuleApi getThirdService() {
        if (thirdService == null) {
            thirdService = buildRetrofit(APIMVC_API_BASE).create(FindModuleApi.class);
        }
        return thirdService;
    }

    public static FindModuleApi getFourthService() {
        if (fourthService == null) {
            fourthService = buildRetrofit(LIVE_BASE).create(FindModuleApi.class);
        }
        return fourthService;
    }

    public static FindModuleApi getFifthService() {
        if (fifthService == null) {
            fifthService = buildRetrofit(TIKU_API_BASE).create(FindModuleApi.class);
        }
        return fifthService;
    }

    public static FindModuleApi getSixthService() {
        if (sixthService == null) {
            sixthService = buildRetrofit(APP_CONFIG_BASE).create(FindModuleApi.class);
        }
        return sixthService;
    }

    public static FindModuleApi getSeventhService() {
        if (seventhService == null) {
            seventhService = buildRetrofit(WAP_BASE).create(FindModuleApi.class);
        }
        return seventhService;
    }

    public static FindModuleApi getEighthService() {
        if (eighthService == null) {
            eighthService = buildRetrofit(COREAPI_BASE).create(FindModuleApi.class);
        }
        return eighthService;
    }

    public static FindModuleApi getNinthService() {
        if (ninthService == null) {
            ninthService = buildRetrofit(ZHUNTIKU_M_BASE).create(FindModuleApi.class);
        }
        return ninthService;
    }

    public static FindModuleApi getTenthService() {
        if (tenthService == null) {
            tenthService = buildRetrofit(APIMVC_BASE).create(FindModuleApi.class);
        }
        return tenthService;
    }

    public static FindModuleApi getEleventhService() {
        if (eleventhService == null) {
            eleventhService = buildRetrofit(TIKU_API_PREFIX_BASE).create(FindModuleApi.class);
        }
        return eleventhService;
    }

    /**
     * Adds a trailing slash when it is missing, because Retrofit's baseUrl rejects a base whose
     * path does not end in "/". For example, a path ending in "api" becomes one ending in "api/".
     * A null url fails at endsWith with a NullPointerException.
     */
    public static FindModuleApi createService(String url) {
        if (!url.endsWith("/"))
            url += "/";
        customService = buildRetrofit(url).create(FindModuleApi.class);
        return customService;
    }

    public static FindModuleApi getTwelfthService() {
        if (twelfthService == null) {
            twelfthService = buildRetrofit(PAY_BASE).create(FindModuleApi.class);
        }
        return twelfthService;
    }

    public static FindModuleApi getThirteenthService() {
        if (thirteenthService == null) {
            thirteenthService = buildRetrofit(ZTK_APP_BASE).create(FindModuleApi.class);
        }
        return thirteenthService;
    }

    /**
     * Retrofit consults converter factories in the order they are registered, so Gson is asked
     * before the string converter for every body type. The same OkHttp client is shared across all
     * bases.
     */
    public static Retrofit buildRetrofit(String baseUrl) {

        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .client(OkHttpClientHolder.getClient())
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }
}
