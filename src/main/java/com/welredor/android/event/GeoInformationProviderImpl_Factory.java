/*
 * Builds GeoInformationProviderImpl objects from an EventApi and a Function0<Long> held as a
 * timestamp source. The factory stores both providers, resolves them only in get, and forwards the
 * results to newInstance, which runs the constructor.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.event.api.EventApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@Instrumented
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GeoInformationProviderImpl_Factory implements Factory<GeoInformationProviderImpl> {
  private final Provider<EventApi> eventApiProvider;

  /**
   * This provider yields the Function0 itself, not a Long, and the function is handed on without
   * being invoked, so no timestamp is read while the object is built.
   */
  private final Provider<Function0<Long>> timestampProvider;

  public GeoInformationProviderImpl_Factory(Provider<EventApi> eventApiProvider,
      Provider<Function0<Long>> timestampProvider) {
    this.eventApiProvider = eventApiProvider;
    this.timestampProvider = timestampProvider;
  }

  @Override
  public GeoInformationProviderImpl get() {
    return newInstance(eventApiProvider.get(), timestampProvider.get());
  }

  public static GeoInformationProviderImpl_Factory create(Provider<EventApi> eventApiProvider,
      Provider<Function0<Long>> timestampProvider) {
    return new GeoInformationProviderImpl_Factory(eventApiProvider, timestampProvider);
  }

  public static GeoInformationProviderImpl newInstance(EventApi eventApi,
      Function0<Long> timestampProvider) {
    return new GeoInformationProviderImpl(eventApi, timestampProvider);
  }
}
