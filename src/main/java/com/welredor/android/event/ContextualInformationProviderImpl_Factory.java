/*
 * Builds ContextualInformationProviderImpl objects from five providers: the contextual information
 * API, a response mapper, a request mapper, the config provider and a ContextualFlagMapper. The
 * constructor and create() store the providers without calling them, and get() resolves all five
 * in field order and passes the results to newInstance(), which calls the implementation's
 * constructor. No instance is cached and no scope or qualifier is declared, so each get() builds a
 * new provider with its own freshly resolved arguments.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.event.api.ContextualInformationApi;
import com.welredor.android.event.api.model.ContextualInformationMapper;
import com.welredor.android.event.api.model.ContextualInformationRequestMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@Instrumented
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ContextualInformationProviderImpl_Factory implements Factory<ContextualInformationProviderImpl> {

  /**
   * Typed by the ContextualInformationApi interface, so the graph chooses the concrete API object.
   */
  private final Provider<ContextualInformationApi> contextualInformationApiProvider;
  private final Provider<ContextualInformationMapper> informationMapperProvider;
  private final Provider<ContextualInformationRequestMapper> requestMapperProvider;
  private final Provider<ConfigProvider> configProvider;
  /**
   * The flag mapper comes from whatever the graph binds for ContextualFlagMapper; with its own
   * factory that is a new mapper for each provider built here.
   */
  private final Provider<ContextualFlagMapper> flagMapperProvider;

  /**
   * Arguments are evaluated left to right, so the API provider is called first and the flag mapper
   * provider last; an exception from any provider stops the build before newInstance() runs.
   */
  @Override
  public ContextualInformationProviderImpl get() {
    return newInstance(
        contextualInformationApiProvider.get(),
        informationMapperProvider.get(),
        requestMapperProvider.get(),
        configProvider.get(),
        flagMapperProvider.get());
  }

  public static ContextualInformationProviderImpl_Factory create(
      Provider<ContextualInformationApi> contextualInformationApiProvider,
      Provider<ContextualInformationMapper> informationMapperProvider,
      Provider<ContextualInformationRequestMapper> requestMapperProvider,
      Provider<ConfigProvider> configProvider,
      Provider<ContextualFlagMapper> flagMapperProvider) {
    return new ContextualInformationProviderImpl_Factory(
        contextualInformationApiProvider,
        informationMapperProvider,
        requestMapperProvider,
        configProvider,
        flagMapperProvider);
  }

  /**
   * The parameter order must match the ContextualInformationProviderImpl constructor exactly,
   * since the values are passed by position.
   */
  public static ContextualInformationProviderImpl newInstance(
      ContextualInformationApi api,
      ContextualInformationMapper informationMapper,
      ContextualInformationRequestMapper requestMapper,
      ConfigProvider configProvider,
      ContextualFlagMapper flagMapper) {
    return new ContextualInformationProviderImpl(api, informationMapper, requestMapper, configProvider, flagMapper);
  }

  /**
   * Keeps the providers for later use; a null provider is accepted here and fails only when get()
   * dereferences it.
   */
  public ContextualInformationProviderImpl_Factory(
      Provider<ContextualInformationApi> contextualInformationApiProvider,
      Provider<ContextualInformationMapper> informationMapperProvider,
      Provider<ContextualInformationRequestMapper> requestMapperProvider,
      Provider<ConfigProvider> configProvider,
      Provider<ContextualFlagMapper> flagMapperProvider) {
    this.contextualInformationApiProvider = contextualInformationApiProvider;
    this.informationMapperProvider = informationMapperProvider;
    this.requestMapperProvider = requestMapperProvider;
    this.configProvider = configProvider;
    this.flagMapperProvider = flagMapperProvider;
  }
}
