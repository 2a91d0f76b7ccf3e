/*
 * Builds QueueingDebugAction instances from an enabled flag and a clock function, and resolves
 * both from their Providers on each get. The Named qualifier metadata shows that named bindings
 * are involved, so the component must supply the matching named inputs.
 */
package com.welredor.android.debug;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.jvm.functions.Function0;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Instrumented
public final class QueueingDebugAction_Factory implements Factory<QueueingDebugAction> {
  private final Provider<Boolean> enabledProvider;

  private final Provider<Function0<Long>> clockProvider;

  public QueueingDebugAction_Factory(Provider<Boolean> enabledProvider,
      Provider<Function0<Long>> clockProvider) {
    this.enabledProvider = enabledProvider;
    this.clockProvider = clockProvider;
  }

  @Override
  public QueueingDebugAction get() {
    // enabledProvider yields a boxed Boolean, which is unboxed for newInstance's primitive
    // parameter, so a null from that provider throws NullPointerException here.
    return newInstance(enabledProvider.get(), clockProvider.get());
  }

  public static QueueingDebugAction_Factory create(Provider<Boolean> enabledProvider,
      Provider<Function0<Long>> clockProvider) {
    return new QueueingDebugAction_Factory(enabledProvider, clockProvider);
  }

  public static QueueingDebugAction newInstance(boolean enabled, Function0<Long> clock) {
    return new QueueingDebugAction(enabled, clock);
  }
}
