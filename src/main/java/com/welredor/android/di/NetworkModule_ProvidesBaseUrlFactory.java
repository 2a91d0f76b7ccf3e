/*
 * Supplies the base URL string by calling the NetworkModule's providesBaseUrl method on each
 * get(). A null result is rejected.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Because this factory and the CDN one both produce a plain String, the Named qualifier is what
 * lets injection sites tell the two apart.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvidesBaseUrlFactory implements Factory<String> {
  private final NetworkModule module;

  public NetworkModule_ProvidesBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesBaseUrl(module);
  }

  public static NetworkModule_ProvidesBaseUrlFactory create(NetworkModule module) {
    return new NetworkModule_ProvidesBaseUrlFactory(module);
  }

  public static String providesBaseUrl(NetworkModule instance) {
    // Throws a NullPointerException if the module returns null for the URL.
    return Preconditions.checkNotNullFromProvides(instance.providesBaseUrl());
  }
}
