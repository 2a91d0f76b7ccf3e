/*
 * Builds a PlatformProviderImpl from an Android Context for dependency injection. The Context
 * Provider is stored by create and resolved on every get, so each call constructs a new instance.
 * The ScopeMetadata carries no scope, so the binding is unscoped and the component does not cache
 * it.
 */
package com.welredor.android.context;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Instrumented
public final class PlatformProviderImpl_Factory implements Factory<PlatformProviderImpl> {
  private final Provider<Context> contextProvider;

  public PlatformProviderImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PlatformProviderImpl get() {
    return newInstance(contextProvider.get());
  }

  public static PlatformProviderImpl_Factory create(Provider<Context> contextProvider) {
    return new PlatformProviderImpl_Factory(contextProvider);
  }

  public static PlatformProviderImpl newInstance(Context context) {
    return new PlatformProviderImpl(context);
  }
}
