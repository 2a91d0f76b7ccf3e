/*
 * Dagger Factory that returns the manufacturer string from SdkModule.provideManufacturer. Each
 * get() calls the module again. Nothing is cached here despite the recorded Singleton scope and
 * Named qualifier.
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
public final class SdkModule_ProvideManufacturerFactory implements Factory<String> {
  private final SdkModule module;

  public SdkModule_ProvideManufacturerFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideManufacturer(module);
  }

  public static SdkModule_ProvideManufacturerFactory create(SdkModule module) {
    return new SdkModule_ProvideManufacturerFactory(module);
  }

  public static String provideManufacturer(SdkModule instance) {
    // Throws a NullPointerException if the module yields null, so the manufacturer string is never
    // null for consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideManufacturer());
  }
}
