/*
 * Supplies ContextualInformationRequestMapper objects that have no dependencies. create() hands
 * out one shared factory, and get() delegates to newInstance, which makes a new mapper on every
 * call and caches nothing.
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
public final class ContextualInformationRequestMapper_Factory implements Factory<ContextualInformationRequestMapper> {
  @Override
  public ContextualInformationRequestMapper get() {
    return newInstance();
  }

  public static ContextualInformationRequestMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContextualInformationRequestMapper newInstance() {
    return new ContextualInformationRequestMapper();
  }

  /**
   * The JVM initializes this holder class only when create() first reads INSTANCE, so the factory
   * is created lazily and thread-safely without explicit locking.
   */
  private static final class InstanceHolder {
    private static final ContextualInformationRequestMapper_Factory INSTANCE = new ContextualInformationRequestMapper_Factory();
  }
}
