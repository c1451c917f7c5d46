/*
 * Sends requests to the backend and reports each outcome to an OnRequestDataListener. GET_SERVICE
 * puts params in a URL-encoded query string and POST_SERVICE_DATA sends them as a JSON body. Both
 * hand off to request, which runs the connection on the io scheduler and calls the listener on the
 * main thread.
 */
package gde.mut.newwallpaper.common;

import android.content.Context;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * The backend's requests. The HTTP call runs on the io scheduler and the listener is called on
 * the main thread, because callers touch views. A reply whose code is 200 is a success.
 */
public class ApiService {
    private static final int SUCCESS = 200;

    /**
     * Sends params as the query string.
     */
    public static void GET_SERVICE(Context context, String url, JSONObject params, OnRequestDataListener listener) {
        StringBuilder query = new StringBuilder();
        Iterator<String> keys = params.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // The first pair starts with '?' and each later one with '&'; values go through
            // toString and URLEncoder, so {"q":"sea sky"} adds ?q=sea+sky.
            query.append(query.length() == 0 ? '?' : '&').append(encode(key)).append('=')
                    .append(encode(params.opt(key).toString()));
        }
        // Empty params leave query empty, and the URL goes out unchanged.
        request(url + query, null, listener);
    }

    /**
     * Sends params as a JSON body.
     */
    public static void POST_SERVICE_DATA(Context context, String url, JSONObject params, OnRequestDataListener listener) {
        request(url, params.toString(), listener);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A null body makes a GET, any other a POST.
     */
    private static void request(String url, String body, OnRequestDataListener listener) {
        // Nothing runs until subscribe. Anything thrown inside reaches the subscriber as error,
        // such as a timeout, an HTTP error status from getInputStream, or a reply that is not
        // JSON.
        Single.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (body != null) {
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    // The body must be written before getInputStream, which sends the request.
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream reply = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        reply.write(buffer, 0, n);
                    }
                    return new JSONObject(reply.toString("UTF-8"));
                }
            } finally {
                // Runs after success and exceptions alike, releasing the connection.
                connection.disconnect();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((reply, error) -> {
                    if (error != null) {
                        listener.requestFailure(-1, error.getMessage());
                    } else if (reply.optInt("code", -1) == SUCCESS) {
                        listener.requestSuccess(SUCCESS, reply, reply.optString("msg"));
                    } else {
                        listener.requestFailure(reply.optInt("code", -1), reply.optString("msg"));
                    }
                    // Called after either branch, so every outcome ends with Finish.
                    listener.Finish();
                });
    }
}
