/*
 * Builds Retrofit instances and caches ApiService2 proxies on top of them. createRetrofit joins
 * the shared OkHttpClient, the Gson and String converters and the Rx call adapter. Each
 * getServiceX getter builds its proxy on first use and then returns the cached one. createService
 * instead builds a fresh proxy for any base URL on every call.
 */
package app.miteren.cn.network.api;

import app.miteren.cn.cache.adapter.RxCallAdapterFactory;
import app.miteren.cn.api.OkHttpClientHolder;
import app.miteren.cn.network.converter.StringConverterFactory;
import app.miteren.cn.api2.ApiService2;
import app.miteren.cn.utils.ApiUrls;

import retrofit2.Retrofit;

public class RetrofitFactory {

    /**
     * This cache belongs to getServiceL below, which builds on URL_L (PAY_BASE).
     */
    private static ApiService2 serviceL;

    /**
     * These letters map to different ApiUrls values than the URL_* fields in ApiServices. For
     * example, URL_D here is LIVE_BASE, while ApiServices.URL_D is CRM_BASE, which here is URL_N.
     */
    public static final String URL_A = ApiUrls.API_APP_BASE;
    public static final String URL_B = ApiUrls.API_BASE;
    public static final String URL_C = ApiUrls.APIMVC_API_BASE;
    public static final String URL_D = ApiUrls.LIVE_BASE;
    public static final String URL_E = ApiUrls.TIKU_API_BASE;
    public static final String URL_F = ApiUrls.APP_CONFIG_BASE;
    public static final String URL_G = ApiUrls.WAP_BASE;
    public static final String URL_H = ApiUrls.COREAPI_BASE;
    public static final String URL_I = ApiUrls.ZHUNTIKU_M_BASE;
    public static final String URL_J = ApiUrls.APIMVC_BASE;
    public static final String URL_K = ApiUrls.TIKU_API_PREFIX_BASE;
    public static final String URL_L = ApiUrls.PAY_BASE;
    public static final String URL_M = ApiUrls.ZTK_APP_BASE;
    public static final String URL_N = ApiUrls.CRM_BASE;

    /**
     * This cache belongs to getServiceN below, which builds on URL_N (CRM_BASE).
     */
    private static ApiService2 serviceN;

    private static ApiService2 serviceA;
    public static ApiService2 getServiceA(){
        if (serviceA == null) {
            serviceA = createRetrofit(URL_A).create(ApiService2.class);
        }

        return serviceA;
    }
    private static ApiService2 serviceB;
    public static ApiService2 getServiceB(){
        if (serviceB == null) {
            serviceB = createRetrofit(URL_B).create(ApiService2.class);
        }

        return serviceB;
    }

    private static ApiService2 serviceC;
    public static ApiService2 getServiceC(){
        if (serviceC == null) {
            serviceC = createRetrofit(URL_C).create(ApiService2.class);
        }

        return serviceC;
    }
    private static ApiService2 serviceD;
    public static ApiService2 getServiceD(){
        if (serviceD == null) {
            serviceD = createRetrofit(URL_D).create(ApiService2.class);
        }

        return serviceD;
    }
    private static ApiService2 serviceE;
    public static ApiService2 getServiceE(){
        if (serviceE == null) {
            serviceE = createRetrofit(URL_E).create(ApiService2.class);
        }

        return serviceE;
    }
    private static ApiService2 serviceF;
    public static ApiService2 getServiceF(){
        if (serviceF == null) {
            serviceF = createRetrofit(URL_F).create(ApiService2.class);
        }

        return serviceF;
    }
    private static ApiService2 serviceG;
    public static ApiService2 getServiceG(){
        if (serviceG == null) {
            serviceG = createRetrofit(URL_G).create(ApiService2.class);
        }

        return serviceG;
    }
    private static ApiService2 serviceH;
    public static ApiService2 getServiceH(){
        if (serviceH == null) {
            serviceH = createRetrofit(URL_H).create(ApiService2.class);
        }

        return serviceH;
    }
    private static ApiService2 serviceI;
    public static ApiService2 getServiceI(){
        if (serviceI == null) {
            serviceI = createRetrofit(URL_I).create(ApiService2.class);
        }
        return serviceI;
    }
    private static ApiService2 serviceJ;
    public static ApiService2 getServiceJ(){
        if (serviceJ == null) {
            serviceJ = createRetrofit(URL_J).create(ApiService2.class);
        }
        return serviceJ;
    }
    private static ApiService2 serviceK;
    public static ApiService2 getServiceK(){
        if (serviceK == null) {
            serviceK = createRetrofit(URL_K).create(ApiService2.class);
        }

        return serviceK;
    }

    private static ApiService2 customService;
    /**
     * A null baseUrl throws at endsWith. A missing trailing slash is added because Retrofit
     * rejects base URLs without one; for example "…/v1" becomes "…/v1/". Each call builds a new
     * Retrofit and proxy and overwrites customService, so nothing is reused between calls.
     */
    public static ApiService2 createService(String baseUrl){
        if (!baseUrl.endsWith("/")) {
            baseUrl+="/";
        }
        customService = createRetrofit(baseUrl).create(ApiService2.class);
        return customService;
    }

    public static ApiService2 getServiceL(){
        if (serviceL == null) {
            serviceL = createRetrofit(URL_L).create(ApiService2.class);
        }
        return serviceL;
    }
    private static ApiService2 serviceM;
    public static ApiService2 getServiceM(){
        if (serviceM == null) {
            serviceM = createRetrofit(URL_M).create(ApiService2.class);
        }

        return serviceM;
    }
    public static ApiService2 getServiceN(){
        if (serviceN == null) {
            serviceN = createRetrofit(URL_N).create(ApiService2.class);
        }
        return serviceN;
    }

    private static ApiService2 accountService;
    /**
     * Same base URL as getServiceC (URL_C), but a separate instance.
     */
    public static ApiService2 getAccountService(){
        if (accountService == null) {
            accountService = createRetrofit(URL_C).create(ApiService2.class);
        }
        return accountService;
    }
    private static ApiService2 service;
    /**
     * Builds on URL_K, the same base URL as getServiceK. ApiServices.getService uses
     * APIMVC_API_BASE instead.
     */
    public static ApiService2 getService(){
        if (service == null) {
            service = createRetrofit(URL_K).create(ApiService2.class);
        }
        return service;
    }

    /**
     * 创建Retrofit
     */
    public static Retrofit createRetrofit(String url){

        // Retrofit asks converter factories in the order they were added. Gson declines String, so
        // String bodies fall through to StringConverterFactory. If the two factories were swapped,
        // the String factory would take every type, because it accepts any type. Each call makes a
        // new Retrofit, but all of them share the one OkHttpClient.
        return new Retrofit.Builder()
                .client(OkHttpClientHolder.getClient())
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .addConverterFactory(StringConverterFactory.create())
                .addCallAdapterFactory(RxCallAdapterFactory.create())
                .build();
    }
}
