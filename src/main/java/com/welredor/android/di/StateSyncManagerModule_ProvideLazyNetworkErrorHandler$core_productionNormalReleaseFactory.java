/*
 * Supplies a NetworkErrorHandler to Dagger by passing another NetworkErrorHandler through
 * StateSyncManagerModule.INSTANCE. get resolves the input handler from its provider and hands it
 * to the static helper, which rejects a null result. Input and output share one type, so the two
 * bindings must differ by qualifier. The Named metadata marks the output's.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.network.NetworkErrorHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StateSyncManagerModule_ProvideLazyNetworkErrorHandler$core_productionNormalReleaseFactory implements Factory<NetworkErrorHandler> {
  // Source of the input handler. It is resolved on each get, not at construction.
  private final Provider<NetworkErrorHandler> provider;

  public StateSyncManagerModule_ProvideLazyNetworkErrorHandler$core_productionNormalReleaseFactory(
      Provider<NetworkErrorHandler> provider) {
    this.provider = provider;
  }

  @Override
  public NetworkErrorHandler get() {
    // Reads the input handler first because the module method takes it as its argument.
    return provideLazyNetworkErrorHandler$core_productionNormalRelease(provider.get());
  }

  public static StateSyncManagerModule_ProvideLazyNetworkErrorHandler$core_productionNormalReleaseFactory create(
      Provider<NetworkErrorHandler> provider) {
    return new StateSyncManagerModule_ProvideLazyNetworkErrorHandler$core_productionNormalReleaseFactory(provider);
  }

  public static NetworkErrorHandler provideLazyNetworkErrorHandler$core_productionNormalRelease(
      NetworkErrorHandler provider) {
    // Only the module's returned handler is null-checked. Whether it is the same object as the
    // argument depends on the module.
    return Preconditions.checkNotNullFromProvides(StateSyncManagerModule.INSTANCE.provideLazyNetworkErrorHandler$core_productionNormalRelease(provider));
  }
}
