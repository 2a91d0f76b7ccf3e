/*
 * Supplies a Boolean flag to Dagger from an SdkModule instance. get boxes the primitive boolean
 * that the static helper reads from the module.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdkModule_ProvidesEnableMetricDateTimeFactory implements Factory<Boolean> {
  // The module queried on each get call. Nothing is stored between calls, so a changing module
  // value shows up in the next call.
  private final SdkModule module;

  public SdkModule_ProvidesEnableMetricDateTimeFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return providesEnableMetricDateTime(module);
  }

  public static SdkModule_ProvidesEnableMetricDateTimeFactory create(SdkModule module) {
    return new SdkModule_ProvidesEnableMetricDateTimeFactory(module);
  }

  // Returns a primitive boolean, which cannot be null, so no null check follows. For example, a
  // module value of false comes out of get as Boolean.FALSE.
  public static boolean providesEnableMetricDateTime(SdkModule instance) {
    return instance.providesEnableMetricDateTime();
  }
}
