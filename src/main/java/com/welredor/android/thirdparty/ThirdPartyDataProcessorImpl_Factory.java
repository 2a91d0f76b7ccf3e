/*
 * Provides ThirdPartyDataProcessorImpl objects by combining configuration, a third-party data
 * provider, a third-party data tracker and an alias DAO. Each get() resolves the four providers
 * and calls newInstance, which calls the constructor. The factory stores only providers and builds
 * nothing until asked. Neither scope nor qualifier metadata carries a value, so every dependency
 * is bound by type alone.
 */
package com.welredor.android.thirdparty;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.config.ConfigProvider;
import com.welredor.android.identify.db.AliasDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class ThirdPartyDataProcessorImpl_Factory implements Factory<ThirdPartyDataProcessorImpl> {
  private final Provider<ConfigProvider> configProvider;

  /**
   * Supplies a ThirdPartyDataProvider, which is itself a dependency here, not the usual provider
   * wrapper suffix.
   */
  private final Provider<ThirdPartyDataProvider> thirdPartyDataProvider;

  private final Provider<ThirdPartyDataTracker> thirdPartyDataTrackerProvider;

  private final Provider<AliasDao> aliasDaoProvider;

  public ThirdPartyDataProcessorImpl_Factory(Provider<ConfigProvider> configProvider,
      Provider<ThirdPartyDataProvider> thirdPartyDataProvider,
      Provider<ThirdPartyDataTracker> thirdPartyDataTrackerProvider,
      Provider<AliasDao> aliasDaoProvider) {
    this.configProvider = configProvider;
    this.thirdPartyDataProvider = thirdPartyDataProvider;
    this.thirdPartyDataTrackerProvider = thirdPartyDataTrackerProvider;
    this.aliasDaoProvider = aliasDaoProvider;
  }

  /**
   * Providers are read in the constructor's parameter order, one value from each per call, giving
   * a new processor every time.
   */
  @Override
  public ThirdPartyDataProcessorImpl get() {
    return newInstance(configProvider.get(), thirdPartyDataProvider.get(), thirdPartyDataTrackerProvider.get(), aliasDaoProvider.get());
  }

  public static ThirdPartyDataProcessorImpl_Factory create(
      Provider<ConfigProvider> configProvider,
      Provider<ThirdPartyDataProvider> thirdPartyDataProvider,
      Provider<ThirdPartyDataTracker> thirdPartyDataTrackerProvider,
      Provider<AliasDao> aliasDaoProvider) {
    return new ThirdPartyDataProcessorImpl_Factory(configProvider, thirdPartyDataProvider, thirdPartyDataTrackerProvider, aliasDaoProvider);
  }

  public static ThirdPartyDataProcessorImpl newInstance(ConfigProvider configProvider,
      ThirdPartyDataProvider thirdPartyDataProvider, ThirdPartyDataTracker thirdPartyDataTracker,
      AliasDao aliasDao) {
    return new ThirdPartyDataProcessorImpl(configProvider, thirdPartyDataProvider, thirdPartyDataTracker, aliasDao);
  }
}
