/*
 * Produces the boolean that decides which debug action type to use, which the ActionRecorderModule
 * derives from the overlay-build flag. The flag is resolved from its Provider on each get and
 * passed in as a primitive. The module's primitive result is boxed back into a Boolean.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class ActionRecorderModule_ProvideShouldUseDebugActionType$core_productionNormalReleaseFactory implements Factory<Boolean> {
  private final ActionRecorderModule module;

  private final Provider<Boolean> isOverlayBuildProvider;

  public ActionRecorderModule_ProvideShouldUseDebugActionType$core_productionNormalReleaseFactory(
      ActionRecorderModule module, Provider<Boolean> isOverlayBuildProvider) {
    this.module = module;
    this.isOverlayBuildProvider = isOverlayBuildProvider;
  }

  @Override
  public Boolean get() {
    // Unboxing the overlay flag throws NullPointerException if its provider yields null. Each get
    // queries the flag again unless the component caches that binding.
    return provideShouldUseDebugActionType$core_productionNormalRelease(module, isOverlayBuildProvider.get());
  }

  public static ActionRecorderModule_ProvideShouldUseDebugActionType$core_productionNormalReleaseFactory create(
      ActionRecorderModule module, Provider<Boolean> isOverlayBuildProvider) {
    return new ActionRecorderModule_ProvideShouldUseDebugActionType$core_productionNormalReleaseFactory(module, isOverlayBuildProvider);
  }

  public static boolean provideShouldUseDebugActionType$core_productionNormalRelease(
      ActionRecorderModule instance, boolean isOverlayBuild) {
    return instance.provideShouldUseDebugActionType$core_productionNormalRelease(isOverlayBuild);
  }
}
