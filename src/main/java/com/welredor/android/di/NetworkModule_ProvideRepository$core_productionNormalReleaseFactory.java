/*
 * Builds a Repository from an Android Context and a Moshi instance, each taken from its own
 * provider, by calling the NetworkModule's provideRepository method. The Moshi dependency is the
 * same type that the Moshi factory in this package produces. Nothing is resolved until get(), and
 * a null result is rejected before it is returned.
 */
package com.welredor.android.di;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.common.Repository;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Named qualifier metadata ties this binding to a javax.inject.Named qualifier in the module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class NetworkModule_ProvideRepository$core_productionNormalReleaseFactory implements Factory<Repository> {
  private final NetworkModule module;

  /**
   * The Context is fetched inside get(), so its source can be wired after this factory is built.
   */
  private final Provider<Context> contextProvider;

  /**
   * Held lazily like the Context and resolved only when the repository is requested.
   */
  private final Provider<Moshi> moshiProvider;

  public NetworkModule_ProvideRepository$core_productionNormalReleaseFactory(
      NetworkModule module, Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Repository get() {
    // The Context provider is resolved before the Moshi provider because Java evaluates arguments
    // left to right.
    return provideRepository$core_productionNormalRelease(module, contextProvider.get(), moshiProvider.get());
  }

  public static NetworkModule_ProvideRepository$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider, Provider<Moshi> moshiProvider) {
    return new NetworkModule_ProvideRepository$core_productionNormalReleaseFactory(module, contextProvider, moshiProvider);
  }

  public static Repository provideRepository$core_productionNormalRelease(NetworkModule instance,
      Context context, Moshi moshi) {
    // A null Repository from the module leads to a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository$core_productionNormalRelease(context, moshi));
  }
}
