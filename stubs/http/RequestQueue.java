// Stand-in for Volley's RequestQueue: sends each request with HttpURLConnection on a background
// thread and hands the answer or the error to its listener on the main thread. The system property
// "sync.url", when set, replaces the request's address.
package http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import network.ServerRequest;

public class RequestQueue {
    /** Nothing is cached by this stand-in; clear() is all the app asks of it. */
    public final Map<String, String> cache = new HashMap<>();

    /**
     * Each call starts its own thread and sends at once, unlike Volley, whose queue must first be
     * started and hands requests to a fixed pool of dispatcher threads, answering from its cache
     * where it can.
     */
    public void add(final ServerRequest request) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String answer = send(request);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            request.listener.onServerResponse(answer);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            request.errorListener.onErrorResponse(e);
                        }
                    });
                }
            }
        }).start();
    }

    static String send(ServerRequest request) throws IOException {
        StringBuilder body = new StringBuilder();
        Map<String, String> params = request.getParams();
        if (params != null) {
            for (Map.Entry<String, String> p : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
            }
        }
        // A server error or a timeout gets one more try when retryOnError is set.
        for (int tries = request.retryOnError ? 2 : 1; ; tries--) {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("sync.url", request.url)).openConnection();
            try {
                c.setConnectTimeout(request.retryPolicy.timeoutMs);
                c.setReadTimeout(request.retryPolicy.timeoutMs);
                c.setRequestMethod(request.method == 1 ? "POST" : "GET");
                c.setUseCaches(request.shouldCache);
                for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                    c.setRequestProperty(h.getKey(), h.getValue());
                }
                if (request.method == 1) {
                    c.setDoOutput(true);
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(body.toString().getBytes("UTF-8"));
                    }
                }
                int code = c.getResponseCode();
                // Only a 500-or-above code or a timeout is tried again, at most once and with the
                // same timeout; Volley's retry policy instead sets how many retries are made and
                // lengthens the timeout by its backoff multiplier.
                if (code >= 500 && tries > 1) continue;
                if (code >= 300) throw new IOException("HTTP " + code);
                try (InputStream in = c.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
                    return bytes.toString("UTF-8");
                }
            } catch (java.net.SocketTimeoutException e) {
                if (tries <= 1) throw e;
            } finally {
                c.disconnect();
            }
        }
    }
}
