/*
 * Builds WatsonInformationProviderImpl objects from a single WatsonApi, which a stored Provider
 * supplies. get resolves the provider on every call and passes the result to newInstance, so each
 * call yields a new object; newInstance takes a WatsonApi directly for callers that already have
 * one.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.event.api.WatsonApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@Instrumented
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WatsonInformationProviderImpl_Factory implements Factory<WatsonInformationProviderImpl> {
  private final Provider<WatsonApi> watsonApiProvider;

  public WatsonInformationProviderImpl_Factory(Provider<WatsonApi> watsonApiProvider) {
    this.watsonApiProvider = watsonApiProvider;
  }

  @Override
  public WatsonInformationProviderImpl get() {
    return newInstance(watsonApiProvider.get());
  }

  public static WatsonInformationProviderImpl_Factory create(Provider<WatsonApi> watsonApiProvider) {
    return new WatsonInformationProviderImpl_Factory(watsonApiProvider);
  }

  public static WatsonInformationProviderImpl newInstance(WatsonApi watsonApi) {
    return new WatsonInformationProviderImpl(watsonApi);
  }
}
