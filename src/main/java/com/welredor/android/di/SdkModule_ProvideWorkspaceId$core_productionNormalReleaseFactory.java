/*
 * Supplies a String to Dagger by reading it from an SdkModule instance. The constructor stores the
 * module, create wraps the constructor, and get delegates to the static provide method. The static
 * method makes the module call and rejects a null result, so every route reaches the module the
 * same way.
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdkModule_ProvideWorkspaceId$core_productionNormalReleaseFactory implements Factory<String> {
  // The module is fixed at construction, and get reads from it again on every call.
  private final SdkModule module;

  public SdkModule_ProvideWorkspaceId$core_productionNormalReleaseFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Nothing is cached here, so two calls to get run the module method twice.
    return provideWorkspaceId$core_productionNormalRelease(module);
  }

  public static SdkModule_ProvideWorkspaceId$core_productionNormalReleaseFactory create(
      SdkModule module) {
    return new SdkModule_ProvideWorkspaceId$core_productionNormalReleaseFactory(module);
  }

  // Also callable without a factory instance. A null from the module makes
  // checkNotNullFromProvides throw NullPointerException, so callers never see null.
  public static String provideWorkspaceId$core_productionNormalRelease(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideWorkspaceId$core_productionNormalRelease());
  }
}
