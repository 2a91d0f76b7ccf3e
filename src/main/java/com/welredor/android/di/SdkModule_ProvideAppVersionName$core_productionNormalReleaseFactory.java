/*
 * Supplies the application version string, which may be null, by passing a version name from
 * another provider into SdkModule's provideAppVersionName method. Each get() pulls a fresh value
 * from versionNameProvider and hands it to the static helper, which makes the module call. The
 * constructor and create() only store the two references.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class SdkModule_ProvideAppVersionName$core_productionNormalReleaseFactory implements Factory<String> {
  private final SdkModule module;

  /**
   * Read on every get() call, not at construction, so the version name is resolved only when this
   * string is actually requested.
   */
  private final Provider<String> versionNameProvider;

  public SdkModule_ProvideAppVersionName$core_productionNormalReleaseFactory(SdkModule module,
      Provider<String> versionNameProvider) {
    this.module = module;
    this.versionNameProvider = versionNameProvider;
  }

  @Override
  @Nullable
  public String get() {
    // No not-null check is applied here, matching the @Nullable return, so a null from the module
    // reaches the caller unchanged.
    return provideAppVersionName$core_productionNormalRelease(module, versionNameProvider.get());
  }

  public static SdkModule_ProvideAppVersionName$core_productionNormalReleaseFactory create(
      SdkModule module, Provider<String> versionNameProvider) {
    return new SdkModule_ProvideAppVersionName$core_productionNormalReleaseFactory(module, versionNameProvider);
  }

  /**
   * Static form of the module call, usable without a factory instance; it adds nothing beyond
   * delegating to the module.
   */
  @Nullable
  public static String provideAppVersionName$core_productionNormalRelease(SdkModule instance,
      String versionName) {
    return instance.provideAppVersionName$core_productionNormalRelease(versionName);
  }
}
