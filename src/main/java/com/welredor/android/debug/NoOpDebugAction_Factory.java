/*
 * Supplies NoOpDebugAction instances through a factory that has no dependencies and no state.
 * create hands out one shared factory, while get builds a new action on each call.
 */
package com.welredor.android.debug;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class NoOpDebugAction_Factory implements Factory<NoOpDebugAction> {
  @Override
  public NoOpDebugAction get() {
    return newInstance();
  }

  public static NoOpDebugAction_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NoOpDebugAction newInstance() {
    return new NoOpDebugAction();
  }

  /**
   * The JVM initialises this holder class only on the first access to INSTANCE, which creates the
   * single factory lazily without explicit locking.
   */
  private static final class InstanceHolder {
    private static final NoOpDebugAction_Factory INSTANCE = new NoOpDebugAction_Factory();
  }
}
