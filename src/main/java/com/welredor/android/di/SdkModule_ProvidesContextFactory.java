/*
 * Supplies an Android Context to Dagger from an SdkModule instance. get, create and the static
 * helper all end in one module call, and that call's result is checked for null.
 */
package com.welredor.android.di;

import android.content.Context;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@Instrumented
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SdkModule_ProvidesContextFactory implements Factory<Context> {
  // Shared by every get call. Each call asks the module afresh instead of reusing an earlier
  // Context.
  private final SdkModule module;

  public SdkModule_ProvidesContextFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static SdkModule_ProvidesContextFactory create(SdkModule module) {
    return new SdkModule_ProvidesContextFactory(module);
  }

  // Throws NullPointerException when the module returns null. A missing Context therefore fails at
  // injection time rather than later.
  public static Context providesContext(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
