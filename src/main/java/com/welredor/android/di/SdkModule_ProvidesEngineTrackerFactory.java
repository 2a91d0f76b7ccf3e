/*
 * Supplies an EngineTracker to Dagger from an SdkModule instance. Both get and the static helper
 * may return null, because the module result passes through unchecked.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.engine.EngineTracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdkModule_ProvidesEngineTrackerFactory implements Factory<EngineTracker> {
  // The module whose providesEngineTracker runs on every get call.
  private final SdkModule module;

  public SdkModule_ProvidesEngineTrackerFactory(SdkModule module) {
    this.module = module;
  }

  @Nullable
  @Override
  public EngineTracker get() {
    return providesEngineTracker(module);
  }

  public static SdkModule_ProvidesEngineTrackerFactory create(SdkModule module) {
    return new SdkModule_ProvidesEngineTrackerFactory(module);
  }

  // Unlike the other SdkModule helpers, this one has no checkNotNullFromProvides, so a null
  // tracker reaches the injection site as is.
  @Nullable
  public static EngineTracker providesEngineTracker(SdkModule instance) {
    return instance.providesEngineTracker();
  }
}
