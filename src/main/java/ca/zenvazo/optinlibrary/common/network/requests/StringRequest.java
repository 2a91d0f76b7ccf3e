package ca.zenvazo.optinlibrary.common.network.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Map;

/**
 * A request whose response body is delivered as text, with the given headers and, for a POST, the
 * given body and content type.
 */
@Instrumented
public class StringRequest extends Request<String> {
    private final Map<String, String> headers;
    private final String body;
    private final String contentType;
    private final Response.Listener<String> listener;

    public StringRequest(String url, Map<String, String> headers,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, null, headers, listener, errorListener);
    }

    public StringRequest(int method, String url, String body, String contentType, Map<String, String> headers,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.headers = headers;
        this.body = body;
        this.contentType = contentType;
        this.listener = listener;
    }

    static String bodyText(NetworkResponse response) {
        return new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    @Override
    public String getBodyContentType() {
        return contentType == null ? super.getBodyContentType() : contentType;
    }

    @Override
    public byte[] getBody() {
        return body == null ? null : body.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(bodyText(response), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
