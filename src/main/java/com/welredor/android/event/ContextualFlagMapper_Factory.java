/*
 * Supplies ContextualFlagMapper objects, a new one on each get(). Having no dependencies, it hands
 * out one shared factory through InstanceHolder.
 */
package com.welredor.android.event;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@Instrumented
@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ContextualFlagMapper_Factory implements Factory<ContextualFlagMapper> {
  @Override
  public ContextualFlagMapper get() {
    return newInstance();
  }

  public static ContextualFlagMapper_Factory create() {
    return ContextualFlagMapper_Factory.InstanceHolder.INSTANCE;
  }

  public static ContextualFlagMapper newInstance() {
    return new ContextualFlagMapper();
  }

  /**
   * Loaded, and INSTANCE built, only on the first create() call; the JVM runs this once even under
   * concurrent callers.
   */
  private abstract static class InstanceHolder {
    private static final ContextualFlagMapper_Factory INSTANCE = new ContextualFlagMapper_Factory();
  }
}
