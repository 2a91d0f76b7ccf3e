/*
 * Provides the Logger from the ConfigurationProviderModule object, which needs no inputs, so the
 * factory has no state.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory implements Factory<Logger> {
  @Override
  public Logger get() {
    return provideLogger$core_productionNormalRelease();
  }

  public static ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory create(
      ) {
    // Every call to create returns the one holder instance, because a stateless factory gives the
    // same results whichever copy is used.
    return InstanceHolder.INSTANCE;
  }

  public static Logger provideLogger$core_productionNormalRelease() {
    // Throws NullPointerException if the module returns no logger.
    return Preconditions.checkNotNullFromProvides(ConfigurationProviderModule.INSTANCE.provideLogger$core_productionNormalRelease());
  }

  /**
   * The JVM initialises this holder on the first call to create, and class initialisation runs
   * once, so no explicit locking is needed.
   */
  private static final class InstanceHolder {
    private static final ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory INSTANCE = new ConfigurationProviderModule_ProvideLogger$core_productionNormalReleaseFactory();
  }
}
