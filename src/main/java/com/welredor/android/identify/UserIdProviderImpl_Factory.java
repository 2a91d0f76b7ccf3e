/*
 * Builds UserIdProviderImpl objects, which need no dependencies. create() returns one shared
 * factory from a lazily loaded holder, and each get() constructs a new instance through
 * newInstance.
 */
package com.welredor.android.identify;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@Instrumented
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class UserIdProviderImpl_Factory implements Factory<UserIdProviderImpl> {
  /**
   * Despite the Singleton scope metadata, this method allocates a new object on each call. Sharing
   * one instance depends on the caller caching the result.
   */
  @Override
  public UserIdProviderImpl get() {
    return newInstance();
  }

  public static UserIdProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserIdProviderImpl newInstance() {
    return new UserIdProviderImpl();
  }

  private static final class InstanceHolder {
    private static final UserIdProviderImpl_Factory INSTANCE = new UserIdProviderImpl_Factory();
  }
}
