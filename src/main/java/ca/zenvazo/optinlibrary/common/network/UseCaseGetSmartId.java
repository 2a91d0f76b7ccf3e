/*
 * Runs one asynchronous subscriber-id request and reports the outcome through ApiCallback. The
 * service is taken from SmartIdApiClient in the constructor, so configure must already have been
 * called, and a later URL change does not reach an existing instance.
 */
package ca.zenvazo.optinlibrary.common.network;

import ca.zenvazo.optinlibrary.common.model.NetworkError;
import ca.zenvazo.optinlibrary.common.model.SmartId;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class UseCaseGetSmartId {

    private final RetrofitServiceSmartId apiService;

    public UseCaseGetSmartId() {
        this.apiService = SmartIdApiClient.getApiService();
    }

    public void fetchData(Map<String, String> headers, String responseType, String applicationId, ApiCallback<SmartId> callback) {
        Call<SmartId> call = apiService.getUserSubscriberId(headers, responseType, applicationId);
        call.enqueue(new Callback<SmartId>() {
            @Override
            public void onResponse(Call<SmartId> call, Response<SmartId> response) {
                // A 2xx with no body, such as 204, still counts as failure and reports its status
                // code.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                    return;
                }
                callback.onFailure(new NetworkError(
                        String.valueOf(response.code()),
                        response.message()));
            }

            @Override
            public void onFailure(Call<SmartId> call, Throwable t) {
                // No HTTP response exists here, so I/O and conversion errors are all reported with
                // the fixed code "500", and the message may be null.
                callback.onFailure(new NetworkError("500", t.getMessage()));
            }
        });
    }
}
