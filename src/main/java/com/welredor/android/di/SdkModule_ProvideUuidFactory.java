/*
 * Dagger Factory that returns the module's Function0<String>, a no-argument string-producing
 * function. No scope is recorded, but a Named qualifier is. Each get() asks the module again.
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
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class SdkModule_ProvideUuidFactory implements Factory<Function0<String>> {
  private final SdkModule module;

  public SdkModule_ProvideUuidFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Function0<String> get() {
    return provideUuid(module);
  }

  public static SdkModule_ProvideUuidFactory create(SdkModule module) {
    return new SdkModule_ProvideUuidFactory(module);
  }

  public static Function0<String> provideUuid(SdkModule instance) {
    // Only the function object is null-checked. Strings returned when it is invoked later are not
    // checked here.
    return Preconditions.checkNotNullFromProvides(instance.provideUuid());
  }
}
