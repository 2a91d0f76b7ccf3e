/*
 * Builds EventEnricherImpl objects from a config provider and an EnrichmentSourceProvider; get()
 * resolves both in that order and newInstance() passes them to the enricher's constructor. No
 * instance is cached and no scope is declared, so each call yields a new enricher.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@Instrumented
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class EventEnricherImpl_Factory implements Factory<EventEnricherImpl> {

  private final Provider<ConfigProvider> configProvider;
  /**
   * Resolved through the graph's EnrichmentSourceProvider binding, which may build a whole new
   * enrichment source with its three information providers for each enricher.
   */
  private final Provider<EnrichmentSourceProvider> enrichmentSourceProvider;

  /**
   * The config provider is called before the enrichment source provider; an exception from either
   * stops the build.
   */
  @Override
  public EventEnricherImpl get() {
    return newInstance(
        configProvider.get(),
        enrichmentSourceProvider.get());
  }

  public static EventEnricherImpl_Factory create(
      Provider<ConfigProvider> configProvider,
      Provider<EnrichmentSourceProvider> enrichmentSourceProvider) {
    return new EventEnricherImpl_Factory(
        configProvider,
        enrichmentSourceProvider);
  }

  public static EventEnricherImpl newInstance(
      ConfigProvider configProvider,
      EnrichmentSourceProvider enrichmentSourceProvider) {
    return new EventEnricherImpl(
        configProvider,
        enrichmentSourceProvider);
  }

  public EventEnricherImpl_Factory(
      Provider<ConfigProvider> configProvider,
      Provider<EnrichmentSourceProvider> enrichmentSourceProvider) {
    this.configProvider = configProvider;
    this.enrichmentSourceProvider = enrichmentSourceProvider;
  }
}
