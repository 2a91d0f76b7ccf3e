/*
 * Dagger Factory that hands out the module's Function0<Long>, a no-argument function returning a
 * Long. The empty scope and qualifier metadata record neither a scope nor a name for this binding.
 * Each get() asks the module again for the function object.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlin.jvm.functions.Function0;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class SdkModule_ProvideCurrentTimeFunc$core_productionNormalReleaseFactory implements Factory<Function0<Long>> {
  private final SdkModule module;

  public SdkModule_ProvideCurrentTimeFunc$core_productionNormalReleaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Function0<Long> get() {
    return provideCurrentTimeFunc$core_productionNormalRelease(module);
  }

  public static SdkModule_ProvideCurrentTimeFunc$core_productionNormalReleaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideCurrentTimeFunc$core_productionNormalReleaseFactory(module);
  }

  public static Function0<Long> provideCurrentTimeFunc$core_productionNormalRelease(
      SdkModule instance) {
    // Only the function object is null-checked. The Long it returns when invoked later is not
    // checked by this class.
    return Preconditions.checkNotNullFromProvides(instance.provideCurrentTimeFunc$core_productionNormalRelease());
  }
}
