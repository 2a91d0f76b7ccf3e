/*
 * Dagger Factory that returns the build type string from SdkModule.provideBuildType. Each get()
 * calls the module again. Nothing is cached in this class, even though its annotations record a
 * Singleton scope and a Named qualifier.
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
public final class SdkModule_ProvideBuildTypeFactory implements Factory<String> {
  private final SdkModule module;

  public SdkModule_ProvideBuildTypeFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBuildType(module);
  }

  public static SdkModule_ProvideBuildTypeFactory create(SdkModule module) {
    return new SdkModule_ProvideBuildTypeFactory(module);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if the module returns null, so get()
   * never yields null.
   */
  public static String provideBuildType(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBuildType());
  }
}
