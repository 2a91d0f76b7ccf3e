/*
 * Builds EnrichmentSourceProvider objects from five providers: geo, contextual and Watson
 * information providers, the config provider and a network error handler. The constructor and
 * create() only keep the providers, and get() calls all five in field order and passes the results
 * to newInstance(), which invokes the EnrichmentSourceProvider constructor. No instance is cached
 * and the scope metadata is empty, so every get() returns a new object.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.network.NetworkErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier metadata lists javax.inject.Named, so at least one dependency is chosen by name as
 * well as by type; the qualifiers must stay in step with the EnrichmentSourceProvider constructor.
 */
@Instrumented
@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class EnrichmentSourceProvider_Factory implements Factory<EnrichmentSourceProvider> {

  /**
   * The three information sources are typed by their interfaces, so the graph decides which
   * implementations are injected.
   */
  private final Provider<GeoInformationProvider> geoInformationProvider;
  private final Provider<ContextualInformationProvider> contextualInformationProvider;
  private final Provider<WatsonInformationProvider> watsonInformationProvider;
  private final Provider<ConfigProvider> configProvider;
  private final Provider<NetworkErrorHandler> networkErrorHandlerProvider;

  /**
   * Arguments are evaluated left to right, so the geo provider is resolved first and the error
   * handler last; if one throws, the later providers are not called.
   */
  @Override
  public EnrichmentSourceProvider get() {
    return newInstance(
        geoInformationProvider.get(),
        contextualInformationProvider.get(),
        watsonInformationProvider.get(),
        configProvider.get(),
        networkErrorHandlerProvider.get());
  }

  public static EnrichmentSourceProvider_Factory create(
      Provider<GeoInformationProvider> geoInformationProvider,
      Provider<ContextualInformationProvider> contextualInformationProvider,
      Provider<WatsonInformationProvider> watsonInformationProvider,
      Provider<ConfigProvider> configProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    return new EnrichmentSourceProvider_Factory(
        geoInformationProvider,
        contextualInformationProvider,
        watsonInformationProvider,
        configProvider,
        networkErrorHandlerProvider);
  }

  /**
   * Parameters follow the EnrichmentSourceProvider constructor order exactly, since they are
   * passed by position.
   */
  public static EnrichmentSourceProvider newInstance(
      GeoInformationProvider geoInformationProvider,
      ContextualInformationProvider contextualInformationProvider,
      WatsonInformationProvider watsonInformationProvider,
      ConfigProvider configProvider,
      NetworkErrorHandler networkErrorHandler) {
    return new EnrichmentSourceProvider(
        geoInformationProvider,
        contextualInformationProvider,
        watsonInformationProvider,
        configProvider,
        networkErrorHandler);
  }

  /**
   * Only stores the providers; none is called until get().
   */
  public EnrichmentSourceProvider_Factory(
      Provider<GeoInformationProvider> geoInformationProvider,
      Provider<ContextualInformationProvider> contextualInformationProvider,
      Provider<WatsonInformationProvider> watsonInformationProvider,
      Provider<ConfigProvider> configProvider,
      Provider<NetworkErrorHandler> networkErrorHandlerProvider) {
    this.geoInformationProvider = geoInformationProvider;
    this.contextualInformationProvider = contextualInformationProvider;
    this.watsonInformationProvider = watsonInformationProvider;
    this.configProvider = configProvider;
    this.networkErrorHandlerProvider = networkErrorHandlerProvider;
  }
}
