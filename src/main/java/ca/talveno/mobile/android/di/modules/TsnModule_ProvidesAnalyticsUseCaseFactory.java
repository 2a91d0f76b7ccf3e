/*
 * Hands Dagger an AnalyticsUseCase: each get() fetches a ServiceLocator from
 * serviceLocatorProvider and calls TsnModule.providesAnalyticsUseCase with it. Nothing is stored
 * between calls, and the scope metadata is empty. create simply wraps the module and provider in a
 * new factory.
 */
package ca.talveno.mobile.android.di.modules;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase;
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
public final class TsnModule_ProvidesAnalyticsUseCaseFactory implements Factory<AnalyticsUseCase> {
  private final TsnModule module;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private TsnModule_ProvidesAnalyticsUseCaseFactory(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public AnalyticsUseCase get() {
    return providesAnalyticsUseCase(module, serviceLocatorProvider.get());
  }

  public static TsnModule_ProvidesAnalyticsUseCaseFactory create(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new TsnModule_ProvidesAnalyticsUseCaseFactory(module, serviceLocatorProvider);
  }

  // Can be called directly without a factory; throws if the module returns null.
  public static AnalyticsUseCase providesAnalyticsUseCase(TsnModule instance,
      ServiceLocator serviceLocator) {
    return Preconditions.checkNotNullFromProvides(instance.providesAnalyticsUseCase(serviceLocator));
  }
}
