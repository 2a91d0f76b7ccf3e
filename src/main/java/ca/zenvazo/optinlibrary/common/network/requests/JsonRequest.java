package ca.zenvazo.optinlibrary.common.network.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collections;
import java.util.Map;

/**
 * A GET request whose response body is delivered as a parsed JSON tree.
 */
@Instrumented
public class JsonRequest extends Request<JsonElement> {
    private final Map<String, String> headers;
    private final Response.Listener<JsonElement> listener;

    public JsonRequest(String url, Map<String, String> headers,
                       Response.Listener<JsonElement> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    @Override
    protected Response<JsonElement> parseNetworkResponse(NetworkResponse response) {
        try {
            return Response.success(JsonParser.parseString(StringRequest.bodyText(response)),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JsonElement response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
