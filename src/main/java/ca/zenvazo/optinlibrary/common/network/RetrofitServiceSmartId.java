/*
 * Retrofit declaration of the one GET call that returns a SmartId. The leading slash makes the
 * path resolve against the host root, so any path in the configured base URL is dropped.
 */
package ca.zenvazo.optinlibrary.common.network;

import ca.zenvazo.optinlibrary.common.model.SmartId;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

@Instrumented
public interface RetrofitServiceSmartId {

    @GET("/sip/api/userSubscriberId")
    Call<SmartId> getUserSubscriberId(@HeaderMap Map<String, String> headers, @Query("responseType") String responseType, @Query("application_id") String applicationId);

}
