package ca.zenvazo.optinlibrary.network;

import android.text.TextUtils;

import ca.zenvazo.optinlibrary.OptIn;
import ca.zenvazo.optinlibrary.common.async.HandlerHelper;
import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;
import ca.zenvazo.optinlibrary.common.network.requests.JsonRequest;
import ca.zenvazo.optinlibrary.common.network.requests.StringRequest;
import ca.zenvazo.optinlibrary.common.network.requests.XmlRequest;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.exceptions.InvalidDecisionStateException;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds the library's Volley requests; response parsing runs on a background thread and every
 * handler call is posted to the UI thread.
 */
@Instrumented
public final class NetworkRequestBuilder {
    final private static String logTag = LogUtils.makeLogTag(NetworkRequestBuilder.class);
    static String getLogTag() { return logTag; }

    /**
     * Generates a {@link JsonRequest} which is responsible for the
     * request that will retrieve the {@link OptIn.DecisionState}
     *  @param decisionStateUrl url of the user's {@link OptIn.DecisionState}
     * @param authorizationToken bearer token for authorization purposes
     * @param successHandler receives the {@link OptIn.DecisionState} parsed from the response
     * @param errorHandler same as {@link Response.ErrorListener#onErrorResponse(VolleyError)}
     *
     * @return the resulting {@link JsonRequest}
     */
    public static JsonRequest getDecisionStateRequest(
            String decisionStateUrl,
            final String authorizationToken,
            Response.Listener<OptIn.DecisionState> successHandler,
            final Response.ErrorListener errorHandler) {

        // Copies the shared defaults into a new map each call, so the per-request Authorization
        // header never leaks into defaultHeaders.
        final HashMap<String, String> additionalHeaders = new HashMap<String, String>() {{
            putAll(defaultHeaders);
            put("Authorization", "Bearer " + authorizationToken);
        }};

        // The token is masked in the log; the URL is logged as is.
        LogUtils.LOGD(logTag, "getDecisionStateRequest() called with: url = ["
                + decisionStateUrl + "], authToken = [***]");

        return new JsonRequest(decisionStateUrl, additionalHeaders, new Response.Listener<JsonElement>() {
            @Override
            public void onResponse(final JsonElement element) {
                // Parsing is moved off the delivery thread; both outcomes are posted back to the
                // UI thread.
                HandlerHelper.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        Exception exception;

                        try {
                            final OptIn.DecisionState decisionState;
                            String decisionStateKey = "decisionState";
                            // getAsJsonObject() throws IllegalStateException when the body is not
                            // a JSON object, which the catch below turns into an error callback.
                            final String decisionStateKeyValue = GsonHelper.getAsStringSafe(element.getAsJsonObject(), decisionStateKey);
                            if (decisionStateKeyValue == null) {
                                throw new InvalidDecisionStateException("Field " + decisionStateKey + " is null in response");
                            }

                            decisionState = OptIn.DecisionState.from(decisionStateKeyValue);

                            HandlerHelper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    successHandler.onResponse(decisionState);
                                }
                            });

                            // Returning here keeps the success path from also reaching the error
                            // dispatch.
                            return;
                        } catch (IllegalStateException e) {
                            exception = e;
                        } catch (InvalidDecisionStateException e) {
                            exception = e;
                        }

                        // With no errorHandler, a parse failure is dropped silently.
                        if (errorHandler != null) {
                            final Exception error = exception;
                            HandlerHelper.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    errorHandler.onErrorResponse(new VolleyError(error));
                                }
                            });
                        }
                    }
                });
            }
        }, errorHandler);
    }

    /**
     * Generates a {@link StringRequest} that retrieves the user Terms and Conditions
     *
     * @param url           for the Terms and Conditions
     * @param authToken          the authorization bearer token
     * @param successHandler is a {@link String} result
     * @param errorHandler   is a {@link VolleyError}
     *
     * @return the resulting {@link StringRequest}
     */
    public static StringRequest getTermsAndConditions(String url, final String authToken,
                                                      Response.Listener<String> successHandler,
                                                      Response.ErrorListener errorHandler) {

        HashMap<String, String> additionalHeaders = new HashMap<String, String>() {{
            putAll(defaultHeaders);
            put("Authorization", "Bearer " + authToken);
        }};

        LogUtils.LOGD(logTag, "getTermsAndConditions() called with: url = ["
                + url + "], authToken = [***]");

        return new StringRequest(url, additionalHeaders, successHandler, errorHandler);
    }

    /**
     * Generates a {@link XmlRequest} for the BISP sub-id2 response
     *
     * @param bispUrl        for the User sub-id2 request to take the sub-id2
     * @param successHandler is a {@link String} result
     * @param errorHandler   is a {@link VolleyError}
     *
     * @return the resulting {@link XmlRequest}
     */
    public static XmlRequest getBispRequest(String bispUrl, final Response.Listener<String> successHandler,
                                            final Response.ErrorListener errorHandler) {

        LogUtils.LOGD(logTag, "getBispRequest() called with: url = [" + bispUrl + "]");

        // Passes null headers, so this request carries neither the Accept default nor an
        // Authorization header.
        return new XmlRequest(bispUrl, null, new Response.Listener<XmlPullParser>() {

            @Override
            public void onResponse(final XmlPullParser xmlPullParser) {
                HandlerHelper.runOnBackgroundThread(new Runnable() {

                    @Override
                    public void run() {
                        Exception exception;

                        try {
                            final String subIdKey = "subId2";
                            int eventType = xmlPullParser.getEventType();

                            // Walks events until the first subId2 start tag, matched
                            // case-insensitively; other tags are skipped.
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                if (eventType == XmlPullParser.START_TAG) {
                                    if (subIdKey.equalsIgnoreCase(xmlPullParser.getName())) {

                                        // Retrieving the subId2 is a two step process where first we gotta
                                        // move the parser to point it to a TEXT node
                                        int textEvent;
                                        while ((textEvent = xmlPullParser.next()) != XmlPullParser.TEXT
                                                && textEvent != XmlPullParser.END_TAG) {
                                            // Looping until we get to a TEXT node
                                            LogUtils.LOGD(getLogTag(), "Looping until we find TEXT node");
                                        }

                                        // Only the first TEXT event after the tag is read, so text
                                        // split across several events yields just the first part.
                                        final String subId2  = textEvent == XmlPullParser.TEXT ? xmlPullParser.getText() : null;

                                        // An empty value counts as a failure and goes to
                                        // errorHandler, not successHandler.
                                        if (TextUtils.isEmpty(subId2)) {
                                            throw new IllegalStateException("Field " + subIdKey + " is null or empty");
                                        }

                                        HandlerHelper.runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                successHandler.onResponse(subId2);
                                            }
                                        });

                                        return;
                                    }
                                }

                                eventType = xmlPullParser.next();
                            }

                            // A document with no subId2 tag is reported to errorHandler.
                            throw new IllegalStateException("Field " + subIdKey + " not found in response");
                        } catch (IOException e) {
                            exception = e;
                        } catch (IllegalStateException e) {
                            exception = e;
                        } catch (XmlPullParserException e) {
                            exception = e;
                        }

                        // With no errorHandler, IO and parse failures are dropped silently.
                        if (errorHandler != null) {
                            final Exception error = exception;
                            HandlerHelper.runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    errorHandler.onErrorResponse(new VolleyError(error));
                                }
                            });
                        }
                    }
                });
            }
        }, errorHandler);
    }

    /**
     * Generates a {@link StringRequest} needed to set the user decisionState
     *
     * @param postDecisionStateUrl for the user to send a POST with his decisionState
     * @param postRequestBody a post request body to send the user decisionState
     * @param debounceToken   an authorization bearer token to make the POST request
     * @param successHandler  receives a {@code null} value when the response is empty
     * @param errorHandler    same as {@link Response.ErrorListener#onErrorResponse(VolleyError)}
     *
     * @return the resulting {@link StringRequest}
     */
    public static StringRequest postDecisionStateRequest(
            String postDecisionStateUrl, String postRequestBody, final String debounceToken,
            final Response.Listener<Void> successHandler, final Response.ErrorListener errorHandler) {

        // Copies the shared defaults so the debounce token stays on this request only.
        final HashMap<String, String> additionalHeaders = new HashMap<String, String>() {{
            putAll(defaultHeaders);
            put("Authorization", "Bearer " + debounceToken);
        }};

        // Unlike the token, the request body is logged in full.
        LogUtils.LOGD(logTag, "postDecisionStateRequest() called with: url = [" + postDecisionStateUrl
                + "], requestBody = [" + postRequestBody + "], authToken = [***]");

        // The body is sent as application/json together with the Accept header from
        // defaultHeaders.
        return new StringRequest(Request.Method.POST, postDecisionStateUrl,
                postRequestBody, "application/json", additionalHeaders, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Unlike the GET builders, this listener does not switch threads; handlers run
                // wherever Volley delivers the response.
                try {
                    // Any non-empty body is a failure, even a two-character "{}".
                    if (response.length() > 0) {
                        throw new IllegalStateException("Expected empty response; received \"" + response + "\"");
                    }

                    // Success carries no payload, hence the null for the Void listener.
                    successHandler.onResponse(null);
                } catch (IllegalStateException e) {
                    if (errorHandler != null) {
                        errorHandler.onErrorResponse(new VolleyError(e));
                    }
                }
            }
        }, errorHandler);
    }

    /**
     * Shared base headers for every builder except getBispRequest; they are only ever copied,
     * never modified after this.
     */
    static private final HashMap<String, String> defaultHeaders = new HashMap<String, String>() {{
        put("Accept","application/json");
    }};
}
