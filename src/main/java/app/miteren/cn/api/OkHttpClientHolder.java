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

    private static volatile OkHttpClient client = null;

    private OkHttpClientHolder() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.b(AppConstants.defaultDuration, TimeUnit.SECONDS)
                .c(AppConstants.defaultDuration, TimeUnit.SECONDS)
                .d(AppConstants.defaultDuration, TimeUnit.SECONDS);
        builder.d(true);

        builder.a(new Interceptor(){
            @Override
            public Response intercept(Chain chain) throws IOException {
                String url=chain.request().j().toString();
                // v2_users 接口由 http 改为 https
                if (url.toLowerCase().contains("v2_users") && url.toLowerCase().contains("apimvc.exam-app") && url.startsWith("http://")) {
                    url=url.replace("http:", "https:");
                }

                return chain.proceed(chain.request()
                        .c()
                        .b(url)
                        .b("key", AppUtils.getMD5())
                        .b("subjectId", AppUtils.getSubjectID())
                        .b("examId", AppUtils.getExamID())
                        .b("appId", AppUtils.getBaseCurrentZTKId())
                        .b("version",AppUtils.getVersionCode(AppUtils.getContext()))
                        .b("token", AppUtils.getLoginToken())
                        .b("series", AppUtils.getString(R.string.app_series))
                        .b("deviceType", "0")
                        .b("username", AppUtils.getUserName(true))
                        .b("appSign", AppUtils.getBaseCurrentZTKSign())
                        .b("source","app")
                        .b("user-agent", URLEncoder.encode(Build.BRAND+" "+ Build.MODEL+";"+android.os.Build.VERSION.RELEASE,"UTF-8"))
                        .b("channel", AppUtils.getApplicationMetaData("BaiduMobAd_CHANNEL"))
                        .b("packagename", AppUtils.getRunningActivityName())
                        .h()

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
                    client = new OkHttpClientHolder().client;
                }
            }
        }

        return client;
    }
}
