/*
 * Every instance shares one static OkHttpClient and fixes the url, handler and message code at
 * construction. Each public entry point funnels into send, which adds the login token header,
 * posts when a body is given and enqueues the call. The many aliases differ only in what they
 * pass: the constructor's JSON, a given body, or a form built from a map.
 */
package app.miteren.cn.utils;

import android.content.Context;
import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Map;

/**
 * Requests url on a background thread and sends the reply body (a String, null on failure) to
 * handler as msg.obj with msg.what = what. Without a body it GETs url; with the JSON given to the
 * constructor it POSTs that JSON; with form parameters it POSTs the form.
 */
public class HttpTask {
    /**
     * JSON bodies are sent as UTF-8 under this content type.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client is shared by all instances, so its connection pool and dispatcher threads are
     * reused across requests.
     */
    private static final OkHttpClient client = new OkHttpClient();

    private final Context context;
    private final Handler handler;
    private final String url;
    private final String json;
    private final int what;

    public HttpTask(Context context, Handler handler, String url, int what) {
        this(context, handler, url, null, what);
    }

    public HttpTask(Context context, Handler handler, String url, String json, int what) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.json = json;
        this.what = what;
    }

    /** GET, or POST of the constructor's JSON. */
    public void execute() {
        // A null JSON leaves the body null, which makes send issue a GET.
        send(json == null ? null : RequestBody.create(JSON, json));
    }

    /** POST of a form body. */
    public void execute(RequestBody body) {
        send(body);
    }

    public void executePost(Map<String, String> params) {
        FormEncodingBuilder builder = new FormEncodingBuilder();
        // Fields are form-encoded in the map's iteration order.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        send(builder.build());
    }

    public void get() { execute(); }
    public void executeGet() { execute(); }
    public void requestGet() { execute(); }
    public void sendGet() { execute(); }
    public void request() { execute(); }
    public void start() { execute(); }
    /**
     * These no-argument aliases only call execute, so post and postJson also send a GET when the
     * task was built without JSON.
     */
    public void post() { execute(); }
    public void postJson() { execute(); }
    public void sendJson() { execute(); }
    public void executePost() { execute(); }
    public void executeJsonPost() { execute(); }
    public void sendRequest() { execute(); }

    /**
     * Each alias taking a body hands it to send, so a null body here turns into a GET.
     */
    public void post(RequestBody body) { send(body); }
    public void postForm(RequestBody body) { send(body); }
    public void postForm(Map<String, String> params) { executePost(params); }
    public void executePost(RequestBody body) { send(body); }
    public void executeForm(RequestBody body) { send(body); }
    public void executeWith(RequestBody body) { send(body); }
    public void executeWithParams(RequestBody body) { send(body); }
    public void request(RequestBody body) { send(body); }
    public void requestPost(RequestBody body) { send(body); }
    public void sendForm(RequestBody body) { send(body); }
    public void sendPost(RequestBody body) { send(body); }
    public void sendRequest(RequestBody body) { send(body); }

    public void send(RequestBody body) {
        // The signed-in user's token goes along as a header, as on the app's other clients.
        Request.Builder builder = new Request.Builder().url(url).header("token", AppUtils.getLoginToken());
        // Only a non-null body switches the builder to POST; otherwise it stays a GET.
        if (body != null) {
            builder.post(body);
        }
        // enqueue returns at once and runs the call on OkHttp's threads. The callbacks below run
        // there, and the handler hands each result over to its own looper.
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                DebugLog.logError("HttpTask " + url + " : " + e.getMessage());
                // A failure is sent as a null msg.obj under the same what, so the receiver has to
                // treat null as failure; no status code or error text reaches it.
                handler.obtainMessage(what, null).sendToTarget();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // A non-success status is reported the same way as a network failure; closing
                    // the body releases the connection.
                    response.body().close();
                    handler.obtainMessage(what, null).sendToTarget();
                    return;
                }
                // string() reads the whole body into memory and closes it; the handler's message
                // carries it as a String.
                handler.obtainMessage(what, response.body().string()).sendToTarget();
            }
        });
    }
}
