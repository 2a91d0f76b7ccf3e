/*
 * Supplies the DebugActionRecorder binding by calling a method on the ActionRecorderModule
 * instance that is stored in this factory. The queueing and no-op action Providers are forwarded
 * unresolved, so this factory never builds either action. Only the boolean flag is resolved before
 * the call. The module's result passes a null check, and the Singleton scope metadata lets the
 * component keep the one recorder it produces.
 */
package com.welredor.android.di;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.welredor.android.debug.DebugActionRecorder;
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
public final class ActionRecorderModule_ProvideActionRecorder$core_productionNormalReleaseFactory implements Factory<DebugActionRecorder> {
  /**
   * This is a module instance, not a static object, so the component must pass the same configured
   * module to create.
   */
  private final ActionRecorderModule module;

  private final Provider<QueueingDebugAction> queueingDebugActionProvider;

  private final Provider<NoOpDebugAction> noOpDebugActionProvider;

  private final Provider<Boolean> shouldUseDebugActionProvider;

  public ActionRecorderModule_ProvideActionRecorder$core_productionNormalReleaseFactory(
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
  public DebugActionRecorder get() {
    // Each get queries the flag provider once and unboxes the result, so a null Boolean fails with
    // NullPointerException before the module is called.
    return provideActionRecorder$core_productionNormalRelease(module, queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugActionProvider.get());
  }

  public static ActionRecorderModule_ProvideActionRecorder$core_productionNormalReleaseFactory create(
      ActionRecorderModule module,
      Provider<QueueingDebugAction> queueingDebugActionProvider,
      Provider<NoOpDebugAction> noOpDebugActionProvider,
      Provider<Boolean> shouldUseDebugActionProvider) {
    return new ActionRecorderModule_ProvideActionRecorder$core_productionNormalReleaseFactory(module, queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugActionProvider);
  }

  public static DebugActionRecorder provideActionRecorder$core_productionNormalRelease(
      ActionRecorderModule instance, Provider<QueueingDebugAction> queueingDebugActionProvider,
      Provider<NoOpDebugAction> noOpDebugActionProvider, boolean shouldUseDebugAction) {
    // A null recorder from the module is turned into a NullPointerException here rather than being
    // injected into callers.
    return Preconditions.checkNotNullFromProvides(instance.provideActionRecorder$core_productionNormalRelease(queueingDebugActionProvider, noOpDebugActionProvider, shouldUseDebugAction));
  }
}
