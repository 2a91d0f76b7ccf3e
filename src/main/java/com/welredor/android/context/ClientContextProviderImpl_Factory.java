/*
 * Builds ClientContextProviderImpl instances for dependency injection from a user-agent provider
 * and a platform provider. The component passes both Providers to create, and each get call
 * resolves them and hands the results to newInstance, which calls the constructor. The Singleton
 * scope metadata tells the component to cache the binding, because this factory keeps no instance
 * and builds a new one on every get.
 */
package com.welredor.android.context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.UserAgentProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class ClientContextProviderImpl_Factory implements Factory<ClientContextProviderImpl> {
  private final Provider<UserAgentProvider> userAgentProvider;

  private final Provider<PlatformProvider> platformProvider;

  public ClientContextProviderImpl_Factory(Provider<UserAgentProvider> userAgentProvider,
      Provider<PlatformProvider> platformProvider) {
    this.userAgentProvider = userAgentProvider;
    this.platformProvider = platformProvider;
  }

  @Override
  public ClientContextProviderImpl get() {
    // Java evaluates arguments left to right, so the user agent is resolved before the platform,
    // and a throwing user-agent provider stops the platform provider from being queried.
    return newInstance(userAgentProvider.get(), platformProvider.get());
  }

  public static ClientContextProviderImpl_Factory create(
      Provider<UserAgentProvider> userAgentProvider, Provider<PlatformProvider> platformProvider) {
    return new ClientContextProviderImpl_Factory(userAgentProvider, platformProvider);
  }

  public static ClientContextProviderImpl newInstance(UserAgentProvider userAgentProvider,
      PlatformProvider platformProvider) {
    return new ClientContextProviderImpl(userAgentProvider, platformProvider);
  }
}
