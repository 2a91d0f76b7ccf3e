/*
 * Result sink for asynchronous calls; UseCaseGetSmartId invokes one of the two methods once per
 * fetch.
 */
package ca.zenvazo.optinlibrary.common.network;

import ca.zenvazo.optinlibrary.common.model.NetworkError;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public interface ApiCallback<T> {
    void onSuccess(T data);
    void onFailure(NetworkError networkError);
}
