/*
 * Dagger Factory that returns the package name string from SdkModule.providePackageName. Each
 * get() calls the module again. This class caches nothing, although a Singleton scope and Named
 * qualifier are recorded.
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
public final class SdkModule_ProvidePackageNameFactory implements Factory<String> {
  private final SdkModule module;

  public SdkModule_ProvidePackageNameFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePackageName(module);
  }

  public static SdkModule_ProvidePackageNameFactory create(SdkModule module) {
    return new SdkModule_ProvidePackageNameFactory(module);
  }

  public static String providePackageName(SdkModule instance) {
    // checkNotNullFromProvides guarantees a non-null package name or throws a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePackageName());
  }
}
