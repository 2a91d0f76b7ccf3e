/*
 * Builds ShouldPublishTransitionEventsProviderImpl objects from a ConfigProvider and a kotlinx
 * CoroutineScope, each obtained through a Provider stored at construction. get resolves both and
 * calls newInstance, which runs the constructor; create is a static equivalent of the constructor.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.ConfigProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

@Instrumented
@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ShouldPublishTransitionEventsProviderImpl_Factory implements Factory<ShouldPublishTransitionEventsProviderImpl> {
  private final Provider<ConfigProvider> configProvider;

  /**
   * The scope is handed over, not created here. The owner of that scope therefore controls the
   * lifetime of any coroutines the constructed object launches in it, and this factory never
   * cancels it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  public ShouldPublishTransitionEventsProviderImpl_Factory(Provider<ConfigProvider> configProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.configProvider = configProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public ShouldPublishTransitionEventsProviderImpl get() {
    return newInstance(configProvider.get(), coroutineScopeProvider.get());
  }

  public static ShouldPublishTransitionEventsProviderImpl_Factory create(
      Provider<ConfigProvider> configProvider, Provider<CoroutineScope> coroutineScopeProvider) {
    return new ShouldPublishTransitionEventsProviderImpl_Factory(configProvider, coroutineScopeProvider);
  }

  public static ShouldPublishTransitionEventsProviderImpl newInstance(ConfigProvider configProvider,
      CoroutineScope coroutineScope) {
    return new ShouldPublishTransitionEventsProviderImpl(configProvider, coroutineScope);
  }
}
