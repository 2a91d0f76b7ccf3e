/*
 * Gives Dagger a GetCommentsCountUseCase: get() reads a ServiceLocator from
 * serviceLocatorProvider, then asks TsnModule.provideGetCommentsCountUseCase to build the use case
 * from it. No result field exists and the scope metadata is empty, so every get() produces
 * whatever the module returns at that moment.
 */
package ca.talveno.mobile.android.di.modules;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.usecase.GetCommentsCountUseCase;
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
public final class TsnModule_ProvideGetCommentsCountUseCaseFactory implements Factory<GetCommentsCountUseCase> {
  private final TsnModule module;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private TsnModule_ProvideGetCommentsCountUseCaseFactory(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public GetCommentsCountUseCase get() {
    return provideGetCommentsCountUseCase(module, serviceLocatorProvider.get());
  }

  public static TsnModule_ProvideGetCommentsCountUseCaseFactory create(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new TsnModule_ProvideGetCommentsCountUseCaseFactory(module, serviceLocatorProvider);
  }

  // Enforces a non-null result from the module method by throwing if it returns null.
  public static GetCommentsCountUseCase provideGetCommentsCountUseCase(TsnModule instance,
      ServiceLocator serviceLocator) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetCommentsCountUseCase(serviceLocator));
  }
}
