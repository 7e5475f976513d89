/*
 * Logs each request's URL, connection and headers, forwards the request, then logs the response
 * URL, elapsed time and headers, and returns the response unchanged.
 */
package app.miteren.cn.interceptor;

import app.miteren.cn.utils.DebugLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        long startTime = System.nanoTime();
        DebugLog.logInfo(String.format("intercept2 Sending request %s on %s%n %s",
                request.url(), chain.connection(), request.headers()));


        // If proceed throws IOException, the exception propagates and no response line is logged.
        okhttp3.Response response = chain.proceed(request);

        long endTime = System.nanoTime();
        // Dividing nanoseconds by 1e6 gives milliseconds shown to one decimal; for example, a
        // 12,345,678 ns gap logs as 12.3ms.
        DebugLog.logInfo(String.format("intercept2 Received response for %s in %.1fms%n%s",
                response.request().url(), (endTime - startTime) / 1e6d, response.headers()));

        return response;
    }
}
