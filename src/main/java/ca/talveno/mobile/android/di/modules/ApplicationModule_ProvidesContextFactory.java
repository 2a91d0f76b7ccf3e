/*
 * Supplies the application Context to Dagger: each get() asks appProvider for the App and passes
 * it to ApplicationModule.providesContext. The factory keeps no result, so every call reaches the
 * module again. The create method builds a factory, and the static providesContext lets a caller
 * skip the instance.
 */
package ca.talveno.mobile.android.di.modules;

import android.content.Context;

import ca.talveno.mobile.android.common.App;

import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@Instrumented
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApplicationModule_ProvidesContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  private final Provider<App> appProvider;

  private ApplicationModule_ProvidesContextFactory(ApplicationModule module,
      Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public Context get() {
    return providesContext(module, appProvider.get());
  }

  public static ApplicationModule_ProvidesContextFactory create(ApplicationModule module,
      Provider<App> appProvider) {
    return new ApplicationModule_ProvidesContextFactory(module, appProvider);
  }

  // checkNotNullFromProvides throws if the module method returns null, so a Context from here is
  // never null.
  public static Context providesContext(ApplicationModule instance, App app) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext(app));
  }
}
