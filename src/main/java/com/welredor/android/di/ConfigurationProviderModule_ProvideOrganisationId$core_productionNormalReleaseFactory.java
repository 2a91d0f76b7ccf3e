/*
 * Supplies the organisation identifier String from the ConfigurationProviderModule object and has
 * no dependencies. The Named qualifier metadata marks this String binding as named, and create
 * returns one shared factory instance.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory implements Factory<String> {
  @Override
  public String get() {
    return provideOrganisationId$core_productionNormalRelease();
  }

  public static ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static String provideOrganisationId$core_productionNormalRelease() {
    // The identifier is null-checked, so a missing value from the module fails with
    // NullPointerException when it is first injected rather than later.
    return Preconditions.checkNotNullFromProvides(ConfigurationProviderModule.INSTANCE.provideOrganisationId$core_productionNormalRelease());
  }

  private static final class InstanceHolder {
    private static final ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory INSTANCE = new ConfigurationProviderModule_ProvideOrganisationId$core_productionNormalReleaseFactory();
  }
}
