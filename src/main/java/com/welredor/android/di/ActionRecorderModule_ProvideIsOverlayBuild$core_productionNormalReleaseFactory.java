/*
 * Exposes the module's overlay-build flag as an injectable Boolean. get delegates to the static
 * method, which calls the ActionRecorderModule instance held by the factory. The primitive result
 * is boxed when get returns it.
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
public final class ActionRecorderModule_ProvideIsOverlayBuild$core_productionNormalReleaseFactory implements Factory<Boolean> {
  private final ActionRecorderModule module;

  public ActionRecorderModule_ProvideIsOverlayBuild$core_productionNormalReleaseFactory(
      ActionRecorderModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return provideIsOverlayBuild$core_productionNormalRelease(module);
  }

  public static ActionRecorderModule_ProvideIsOverlayBuild$core_productionNormalReleaseFactory create(
      ActionRecorderModule module) {
    return new ActionRecorderModule_ProvideIsOverlayBuild$core_productionNormalReleaseFactory(module);
  }

  public static boolean provideIsOverlayBuild$core_productionNormalRelease(
      ActionRecorderModule instance) {
    // A primitive boolean cannot be null, so, unlike the factories that return objects, this call
    // has no null check around it.
    return instance.provideIsOverlayBuild$core_productionNormalRelease();
  }
}
