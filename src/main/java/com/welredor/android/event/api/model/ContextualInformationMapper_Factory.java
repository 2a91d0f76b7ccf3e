/*
 * Builds ContextualInformationMapper objects. The mapper needs no dependencies, so every caller of
 * create() gets one shared factory object, and each get() call builds a fresh mapper through
 * newInstance.
 */
package com.welredor.android.event.api.model;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@Instrumented
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ContextualInformationMapper_Factory implements Factory<ContextualInformationMapper> {
  @Override
  public ContextualInformationMapper get() {
    return newInstance();
  }

  /**
   * Returns the held instance instead of allocating one, because the factory keeps no state and
   * one copy can serve every caller.
   */
  public static ContextualInformationMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContextualInformationMapper newInstance() {
    return new ContextualInformationMapper();
  }

  private static final class InstanceHolder {
    private static final ContextualInformationMapper_Factory INSTANCE = new ContextualInformationMapper_Factory();
  }
}
