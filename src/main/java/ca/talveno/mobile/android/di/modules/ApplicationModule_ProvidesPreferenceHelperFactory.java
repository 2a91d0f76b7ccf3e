/*
 * Builds a PreferenceHelper for Dagger from a Context: get() fetches the Context from
 * contextProvider, then calls the module's providesPreferenceHelper. The scope metadata names
 * Singleton, but get() itself stores nothing and calls the module on every call. The static method
 * can be used without a factory instance.
 */
package ca.talveno.mobile.android.di.modules;

import android.content.Context;

import ca.talveno.mobile.android.common.utility.PreferenceHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@Instrumented
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesPreferenceHelperFactory implements Factory<PreferenceHelper> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvidesPreferenceHelperFactory(ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceHelper get() {
    return providesPreferenceHelper(module, contextProvider.get());
  }

  public static ApplicationModule_ProvidesPreferenceHelperFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvidesPreferenceHelperFactory(module, contextProvider);
  }

  // A null from the module method becomes an exception here rather than a null PreferenceHelper.
  public static PreferenceHelper providesPreferenceHelper(ApplicationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesPreferenceHelper(context));
  }
}
