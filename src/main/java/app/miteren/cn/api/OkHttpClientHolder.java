/*
 * Builds one process-wide OkHttpClient and hands it out through getClient, which creates it lazily
 * under a class lock. Every request passes one interceptor that may switch the URL from http to
 * https and adds app, user and device headers read from AppUtils. RetrofitFactory.createRetrofit
 * gives this client to every Retrofit it builds, so all of them share its timeouts of
 * AppConstants.defaultDuration seconds, its connection retry and its headers.
 */
package app.miteren.cn.api;

import android.os.Build;

import app.miteren.cn.utils.AppConstants;
import app.miteren.cn.utils.AppUtils;
import app.miteren.cn.utils.DebugLog;

import cn.miteren.haha.app.R;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class OkHttpClientHolder {

    /**
     * The private constructor assigns this field itself; it is volatile so that a thread which
     * sees it non-null in getClient's unlocked check also sees the finished client.
     */
    private static volatile OkHttpClient client = null;

    private OkHttpClientHolder() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(AppConstants.defaultDuration, TimeUnit.SECONDS)
                .readTimeout(AppConstants.defaultDuration, TimeUnit.SECONDS)
                .writeTimeout(AppConstants.defaultDuration, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        builder.addInterceptor(new Interceptor(){
            @Override
            public Response intercept(Chain chain) throws IOException {
                String url=chain.request().url().toString();
                // v2_users 接口由 http 改为 https
                if (url.toLowerCase().contains("v2_users") && url.toLowerCase().contains("apimvc.exam-app") && url.startsWith("http://")) {
                    url=url.replace("http:", "https:");
                }

                // The headers are built again for each request, so a new login token, subject or
                // exam is used from the next call on. header() replaces any value of the same
                // name. The user-agent is URL-encoded, so "BrandX Phone1;11" goes out as
                // "BrandX+Phone1%3B11".
                return chain.proceed(chain.request()
                        .newBuilder()
                        .url(url)
                        .header("key", AppUtils.getMD5())
                        .header("subjectId", AppUtils.getSubjectID())
                        .header("examId", AppUtils.getExamID())
                        .header("appId", AppUtils.getBaseCurrentZTKId())
                        .header("version",AppUtils.getVersionCode(AppUtils.getContext()))
                        .header("token", AppUtils.getLoginToken())
                        .header("series", AppUtils.getString(R.string.app_series))
                        .header("deviceType", "0")
                        .header("username", AppUtils.getUserName(true))
                        .header("appSign", AppUtils.getBaseCurrentZTKSign())
                        .header("source","app")
                        .header("user-agent", URLEncoder.encode(Build.BRAND+" "+ Build.MODEL+";"+android.os.Build.VERSION.RELEASE,"UTF-8"))
                        .header("channel", AppUtils.getApplicationMetaData("BaiduMobAd_CHANNEL"))
                        .header("packagename", AppUtils.getRunningActivityName())
                        .build()

                );
            }
        });


        client = builder.build();
    }

    /** 单例模式 (安全模式) **/
    public static OkHttpClient getClient() {
        DebugLog.logInfo(",,,,,,,调用次数");
        if(null == client) {
            synchronized (OkHttpClientHolder.class) {
                if(null == client) {
                    // The constructor has already set the static field, so reading .client here
                    // just returns the client it built.
                    client = new OkHttpClientHolder().client;
                }
            }
        }

        return client;
    }
}
