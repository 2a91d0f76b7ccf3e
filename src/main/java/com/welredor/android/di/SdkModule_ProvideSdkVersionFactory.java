/*
 * Dagger Factory that returns the SDK version string from SdkModule.provideSdkVersion. Each get()
 * calls the module again. Nothing is cached here despite the recorded Singleton scope and Named
 * qualifier.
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
public final class SdkModule_ProvideSdkVersionFactory implements Factory<String> {
  private final SdkModule module;

  public SdkModule_ProvideSdkVersionFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideSdkVersion(module);
  }

  public static SdkModule_ProvideSdkVersionFactory create(SdkModule module) {
    return new SdkModule_ProvideSdkVersionFactory(module);
  }

  public static String provideSdkVersion(SdkModule instance) {
    // A null version string from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSdkVersion());
  }
}
