/*
 * Supplies the DebugActionProvider binding by delegating to a method on an ActionRecorderModule
 * instance that the factory holds. The module method receives the queueing and no-op action
 * Providers unresolved, together with a resolved boolean flag, so the module method decides which
 * action to build and when. The result is checked for null before it is returned. The Singleton
 * scope metadata lets the component cache the result.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.debug.DebugActionProvider;
import com.welredor.android.debug.NoOpDebugAction;
import com.welredor.android.debug.QueueingDebugAction;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class ActionRecorderModule_ProvideActionProvider$core_productionNormalReleaseFactory implements Factory<DebugActionProvider> {
  /**
   * The module is an instance rather than a static object, so create must be given the module
   * object that the component holds.
   */
  private final ActionRecorderModule module;

  private final Provider<QueueingDebugAction> queueingDebugActionProvider;

  private final Provider<NoOpDebugAction> noOpDebugActionProvider;

  private final Provider<Boolean> shouldUseDebugActionProvider;

  public ActionRecorderModule_ProvideActionProvider$core_productionNormalReleaseFactory(
      ActionRecorderModule module,
      Provider<QueueingDebugAction> queueingDebugActionProvider,
      Provider<NoOpDebugAction> noOpDebugActionProvider,
      Provider<Boolean> shouldUseDebugActionProvider) {
    this.module = module;
    this.queueingDebugActionProvider = queueingDebugActionProvider;
    this.noOpDebugActionProvider = noOpDebugActionProvider;
    this.shouldUseDebugActionProvider = shouldUseDebugActionProvider;
  }

  @Override
  public DebugActionProvider get() {
    // Only the flag is resolved here, so neither action is constructed by this call. Unboxing the
    // flag throws NullPointerException if its provider yields null.
    return provideActionProvider$core_productionNormalRelease(module, queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugActionProvider.get());
  }

  public static ActionRecorderModule_ProvideActionProvider$core_productionNormalReleaseFactory create(
      ActionRecorderModule module,
      Provider<QueueingDebugAction> queueingDebugActionProvider,
      Provider<NoOpDebugAction> noOpDebugActionProvider,
      Provider<Boolean> shouldUseDebugActionProvider) {
    return new ActionRecorderModule_ProvideActionProvider$core_productionNormalReleaseFactory(module, queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugActionProvider);
  }

  public static DebugActionProvider provideActionProvider$core_productionNormalRelease(
      ActionRecorderModule instance, Provider<QueueingDebugAction> queueingDebugActionProvider,
      Provider<NoOpDebugAction> noOpDebugActionProvider, boolean shouldUseDebugAction) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // injected classes never receive a null provider from this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideActionProvider$core_productionNormalRelease(queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugAction));
  }
}
