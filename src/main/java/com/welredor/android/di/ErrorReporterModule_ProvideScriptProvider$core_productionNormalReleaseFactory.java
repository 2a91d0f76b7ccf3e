/*
 * Supplies a ScriptProvider by passing another ScriptProvider, taken from a provider, through an
 * ErrorReporterModule instance. The module's result is returned if it is not null, and otherwise a
 * NullPointerException is thrown.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.engine.ScriptProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "javax.inject.Named"
})
@DaggerGenerated
public final class ErrorReporterModule_ProvideScriptProvider$core_productionNormalReleaseFactory implements Factory<ScriptProvider> {
  // The CoroutinesModule, DatabaseModule and EventTrackerModule bindings call a shared INSTANCE.
  // This binding calls an instance method instead, so the factory must keep the module object it
  // was given.
  private final ErrorReporterModule module;

  private final Provider<ScriptProvider> scriptProviderProvider;

  public ErrorReporterModule_ProvideScriptProvider$core_productionNormalReleaseFactory(
      ErrorReporterModule module, Provider<ScriptProvider> scriptProviderProvider) {
    this.module = module;
    this.scriptProviderProvider = scriptProviderProvider;
  }

  @Override
  public ScriptProvider get() {
    // The inner ScriptProvider is fetched on each call, while the module argument stays the same
    // object for the life of this factory.
    return provideScriptProvider$core_productionNormalRelease(module, scriptProviderProvider.get());
  }

  public static ErrorReporterModule_ProvideScriptProvider$core_productionNormalReleaseFactory create(
      ErrorReporterModule module, Provider<ScriptProvider> scriptProviderProvider) {
    return new ErrorReporterModule_ProvideScriptProvider$core_productionNormalReleaseFactory(module, scriptProviderProvider);
  }

  public static ScriptProvider provideScriptProvider$core_productionNormalRelease(
      ErrorReporterModule instance, ScriptProvider scriptProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideScriptProvider$core_productionNormalRelease(scriptProvider));
  }
}
