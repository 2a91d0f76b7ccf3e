/*
 * Dagger Factory that returns the DeviceArchitecture value from
 * SdkModule.provideDeviceArchitecture. Each get() calls the module afresh; this class keeps no
 * instance, despite the recorded Singleton scope and Named qualifier.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.device.DeviceArchitecture;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class SdkModule_ProvideDeviceArchitectureFactory implements Factory<DeviceArchitecture> {
  private final SdkModule module;

  public SdkModule_ProvideDeviceArchitectureFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public DeviceArchitecture get() {
    return provideDeviceArchitecture(module);
  }

  public static SdkModule_ProvideDeviceArchitectureFactory create(SdkModule module) {
    return new SdkModule_ProvideDeviceArchitectureFactory(module);
  }

  public static DeviceArchitecture provideDeviceArchitecture(SdkModule instance) {
    // Throws a NullPointerException if the module returns null, so consumers can rely on a
    // non-null DeviceArchitecture.
    return Preconditions.checkNotNullFromProvides(instance.provideDeviceArchitecture());
  }
}
