/*
 * Supplies a DefaultHeadersInterceptor by passing a UserAgentProvider, a PlatformProvider and an
 * Android Context to NetworkModule's provideDefaultHeadersInterceptor method. The binding has no
 * scope or qualifier metadata, and this class keeps nothing, so each get() asks the module for a
 * new result. The Retrofit factories above take a Provider of this same interceptor type.
 */
package com.welredor.android.di;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.UserAgentProvider;
import com.welredor.android.context.PlatformProvider;
import com.welredor.android.network.DefaultHeadersInterceptor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@Instrumented
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideDefaultHeadersInterceptor$core_productionNormalReleaseFactory implements Factory<DefaultHeadersInterceptor> {
  private final NetworkModule module;

  // This is a javax Provider wrapping a UserAgentProvider; calling get() on it yields the
  // UserAgentProvider the module expects.
  private final Provider<UserAgentProvider> userAgentProvider;

  private final Provider<PlatformProvider> platformProvider;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideDefaultHeadersInterceptor$core_productionNormalReleaseFactory(
      NetworkModule module, Provider<UserAgentProvider> userAgentProvider,
      Provider<PlatformProvider> platformProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.userAgentProvider = userAgentProvider;
    this.platformProvider = platformProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultHeadersInterceptor get() {
    // Three dependencies are resolved left to right on each call, and then the module builds the
    // interceptor from them.
    return provideDefaultHeadersInterceptor$core_productionNormalRelease(module, userAgentProvider.get(), platformProvider.get(), contextProvider.get());
  }

  // This wraps the three providers without calling them.
  public static NetworkModule_ProvideDefaultHeadersInterceptor$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<UserAgentProvider> userAgentProvider,
      Provider<PlatformProvider> platformProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideDefaultHeadersInterceptor$core_productionNormalReleaseFactory(module, userAgentProvider, platformProvider, contextProvider);
  }

  public static DefaultHeadersInterceptor provideDefaultHeadersInterceptor$core_productionNormalRelease(
      NetworkModule instance, UserAgentProvider userAgentProvider,
      PlatformProvider platformProvider, Context context) {
    // If the module returns a null interceptor, this fails with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultHeadersInterceptor$core_productionNormalRelease(userAgentProvider, platformProvider, context));
  }
}
