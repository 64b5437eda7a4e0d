// Stand-in for Volley's StringRequest: a form POST whose text answer (or error) goes to a listener;
// http.RequestQueue sends it.
package network;

import java.util.Map;

import http.RetryPolicy;

/**
 * Holds both listeners but never calls them itself, unlike Volley's StringRequest, which delivers
 * the parsed text response.
 */
public class ServerRequest {
    /** Response.Listener&lt;String&gt;. */
    public interface ResponseListener {
        void onServerResponse(String response);
    }

    /** Response.ErrorListener. */
    public interface ErrorListener {
        void onErrorResponse(Exception error);
    }

    public final int method;
    public final String url;
    public final ResponseListener listener;
    public final ErrorListener errorListener;
    public boolean shouldCache = true;
    public boolean retryOnError;
    public RetryPolicy retryPolicy = new RetryPolicy(2500);

    public ServerRequest(int method, String url, ResponseListener listener, ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    public Map<String, String> getHeaders() {
        return java.util.Collections.emptyMap();
    }

    public Map<String, String> getParams() {
        return null;
    }
}
