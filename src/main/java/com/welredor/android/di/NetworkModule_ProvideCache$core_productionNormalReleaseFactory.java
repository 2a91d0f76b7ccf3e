/*
 * Supplies the OkHttp Cache by giving an Android Context to a NetworkModule instance's
 * provideCache method. The binding is marked singleton-scoped, but this class stores no Cache, so
 * each get() asks the module again.
 */
package com.welredor.android.di;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;

@Instrumented
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCache$core_productionNormalReleaseFactory implements Factory<Cache> {
  // This is supplied by the caller and reused for every call.
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideCache$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // The Context is taken from its provider on every call, immediately before the module runs.
    return provideCache$core_productionNormalRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProvideCache$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideCache$core_productionNormalReleaseFactory(module, contextProvider);
  }

  public static Cache provideCache$core_productionNormalRelease(NetworkModule instance,
      Context context) {
    // If the module returns a null Cache, this fails with NullPointerException instead of the null
    // reaching the network code.
    return Preconditions.checkNotNullFromProvides(instance.provideCache$core_productionNormalRelease(context));
  }
}
