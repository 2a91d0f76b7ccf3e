package ca.zenvazo.optinlibrary.common.network;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;

/**
 * Process-wide Volley queue with the same retry settings for every request. init must run before
 * any addRequests call.
 */
@Instrumented
public final class NetworkRequestManager {

    private static RequestQueue requestQueue;
    private static RetryPolicy retryPolicy;

    public static void addRequests(List<Request> requests) {
        addRequests(true, requests);
    }

    public static synchronized void init(@NonNull Context context) {
        init(context, 30 * 1000L);
    }

    /**
     * Iterate over request list and add them to request queue.
     *
     * @param requests requests to add to queue
     */
    public static void addRequests(boolean cache, List<Request> requests) {
        addRequests(cache, requests.toArray(new Request[requests.size()]));
    }

    public static void addRequests(Request... requests) {
        addRequests(true, requests);
    }

    /**
     * Iterate over request array and add them to request queue.
     *
     * @param requests requests to add to queue
     */
    public static void addRequests(boolean cache, Request... requests) {
        if (requestQueue == null) {
            throw new RuntimeException(
                    "Request queue is null; Did you forget to call init()?");
        }
        for (final Request request : requests) {
            // Null entries are skipped. The rest are queued in array order.
            if (request != null) {
                // Without caching, any cached response for this request is dropped as well.
                request.setShouldCache(cache);
                if (!cache) {
                    requestQueue.getCache().remove(request.getCacheKey());
                }
                // Replaces any retry policy set on the request itself.
                request.setRetryPolicy(new DefaultRetryPolicy(retryPolicy.getCurrentTimeout(),
                        0, 1.0F));
                requestQueue.add(request);
            }
        }
    }

    public static synchronized void init(@NonNull Context context, long connectionTimeout) {
        LogUtils.LOGD(VolleyLog.TAG, "init() called with: context = [" + context
                + "], connectionTimeoutMs = [" + connectionTimeout + "]");
        // Only the first init takes effect. Later calls, even with another timeout, keep the
        // original queue and policy.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
            // Zero retries with multiplier 1.0 means one attempt, e.g. the default 30 * 1000 ms
            // gives a single 30-second timeout.
            retryPolicy = new DefaultRetryPolicy(Long.valueOf(connectionTimeout).intValue(),
                    0, 1.0F);
        } else {
            LogUtils.LOGW(VolleyLog.TAG, "init: Already called");
        }
    }

    public static void removeRequest(final Request request) {
        // Volley does not deliver a response for a cancelled request.
        request.cancel();
    }

    public static void reset() {
        if (requestQueue != null) {
            // Clears cached responses only. The queue and retry policy stay, and before init this
            // does nothing.
            requestQueue.getCache().clear();
        }
    }
}
