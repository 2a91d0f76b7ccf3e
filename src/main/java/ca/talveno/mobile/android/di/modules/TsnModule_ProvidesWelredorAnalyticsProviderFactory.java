/*
 * Supplies AndroidWelredorAnalyticsProvider to a Dagger graph. On each get() it fetches a
 * ServiceLocator from its provider and hands it, with the stored TsnModule, to the static
 * providesWelredorAnalyticsProvider, which calls the module method and rejects null. The scope
 * metadata is empty, so the binding is unscoped and every request calls the module method again.
 */
package ca.talveno.mobile.android.di.modules;

import ca.talveno.mobile.android.analytics.AndroidWelredorAnalyticsProvider;

import com.evtara.media.sdk.factories.ServiceLocator;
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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TsnModule_ProvidesWelredorAnalyticsProviderFactory implements Factory<AndroidWelredorAnalyticsProvider> {
  private final TsnModule module;

  // Resolved lazily, once per get() call.
  private final Provider<ServiceLocator> serviceLocatorProvider;

  private TsnModule_ProvidesWelredorAnalyticsProviderFactory(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public AndroidWelredorAnalyticsProvider get() {
    return providesWelredorAnalyticsProvider(module, serviceLocatorProvider.get());
  }

  // The constructor is private, so callers build the factory through create().
  public static TsnModule_ProvidesWelredorAnalyticsProviderFactory create(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new TsnModule_ProvidesWelredorAnalyticsProviderFactory(module, serviceLocatorProvider);
  }

  public static AndroidWelredorAnalyticsProvider providesWelredorAnalyticsProvider(TsnModule instance,
      ServiceLocator serviceLocator) {
    // A null return from the module method throws NullPointerException here instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.providesWelredorAnalyticsProvider(serviceLocator));
  }
}
