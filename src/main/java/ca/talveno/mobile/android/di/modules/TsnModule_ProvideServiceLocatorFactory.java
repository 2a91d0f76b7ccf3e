/*
 * Creates the ServiceLocator from a Context; the TsnModule factories for configuration,
 * environment, comment counts, nested content, playback authentication, user preferences and
 * analytics each take a Provider of it. The scope metadata names Singleton, though get() itself
 * calls the module on each call.
 */
package ca.talveno.mobile.android.di.modules;

import android.content.Context;

import com.evtara.media.sdk.factories.ServiceLocator;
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
public final class TsnModule_ProvideServiceLocatorFactory implements Factory<ServiceLocator> {
  private final TsnModule module;

  private final Provider<Context> contextProvider;

  private TsnModule_ProvideServiceLocatorFactory(TsnModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServiceLocator get() {
    return provideServiceLocator(module, contextProvider.get());
  }

  public static TsnModule_ProvideServiceLocatorFactory create(TsnModule module,
      Provider<Context> contextProvider) {
    return new TsnModule_ProvideServiceLocatorFactory(module, contextProvider);
  }

  // Throws rather than returning null if the module produces no locator.
  public static ServiceLocator provideServiceLocator(TsnModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceLocator(context));
  }
}
