package ca.zenvazo.optinlibrary.common.network.requests;

import android.util.Xml;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.newrelic.agent.android.instrumentation.Instrumented;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.StringReader;
import java.util.Collections;
import java.util.Map;

/**
 * A GET request whose response body is delivered as a pull parser set at its start.
 */
@Instrumented
public class XmlRequest extends Request<XmlPullParser> {
    private final Map<String, String> headers;
    private final Response.Listener<XmlPullParser> listener;

    public XmlRequest(String url, Map<String, String> headers,
                      Response.Listener<XmlPullParser> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers == null ? Collections.<String, String>emptyMap() : headers;
    }

    @Override
    protected Response<XmlPullParser> parseNetworkResponse(NetworkResponse response) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(StringRequest.bodyText(response)));
            return Response.success(parser, HttpHeaderParser.parseCacheHeaders(response));
        } catch (XmlPullParserException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(XmlPullParser response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
