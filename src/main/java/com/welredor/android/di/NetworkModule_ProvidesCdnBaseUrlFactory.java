/*
 * Supplies the CDN base URL string by calling the NetworkModule's providesCdnBaseUrl method on
 * each get(). A null result is rejected.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Named qualifier keeps this String binding distinct from the other base-URL String, since
 * their types alone cannot separate them.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvidesCdnBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvidesCdnBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesCdnBaseUrl(module);
  }

  public static NetworkModule_ProvidesCdnBaseUrlFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesCdnBaseUrlFactory(module);
  }

  public static String providesCdnBaseUrl(NetworkModule instance) {
    // A null URL from the module throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesCdnBaseUrl());
  }
}
