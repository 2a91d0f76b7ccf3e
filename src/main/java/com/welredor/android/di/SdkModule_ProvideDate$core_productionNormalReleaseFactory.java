/*
 * Dagger Factory that returns the module's Function0<Date>, a no-argument function producing a
 * Date. Its scope and qualifier metadata are empty, so no scope or name is recorded. Every get()
 * goes back to the module.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Date;

import kotlin.jvm.functions.Function0;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class SdkModule_ProvideDate$core_productionNormalReleaseFactory implements Factory<Function0<Date>> {
  private final SdkModule module;

  public SdkModule_ProvideDate$core_productionNormalReleaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Function0<Date> get() {
    return provideDate$core_productionNormalRelease(module);
  }

  public static SdkModule_ProvideDate$core_productionNormalReleaseFactory create(SdkModule module) {
    return new SdkModule_ProvideDate$core_productionNormalReleaseFactory(module);
  }

  public static Function0<Date> provideDate$core_productionNormalRelease(SdkModule instance) {
    // A null function from the module triggers a NullPointerException here. Dates produced by
    // calling the function later are not checked.
    return Preconditions.checkNotNullFromProvides(instance.provideDate$core_productionNormalRelease());
  }
}
