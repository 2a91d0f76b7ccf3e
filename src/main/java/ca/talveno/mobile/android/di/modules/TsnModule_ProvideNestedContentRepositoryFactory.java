/*
 * Supplies a NestedCollectionRepository to Dagger by fetching a ServiceLocator on each get() and
 * passing it to TsnModule.provideNestedContentRepository. The method name and the returned type
 * differ, and the injected type is the NestedCollectionRepository one. The factory keeps only the
 * module and provider, never a result.
 */
package ca.talveno.mobile.android.di.modules;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.repository.NestedCollectionRepository;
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
public final class TsnModule_ProvideNestedContentRepositoryFactory implements Factory<NestedCollectionRepository> {
  private final TsnModule module;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private TsnModule_ProvideNestedContentRepositoryFactory(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.module = module;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  @Override
  public NestedCollectionRepository get() {
    return provideNestedContentRepository(module, serviceLocatorProvider.get());
  }

  public static TsnModule_ProvideNestedContentRepositoryFactory create(TsnModule module,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new TsnModule_ProvideNestedContentRepositoryFactory(module, serviceLocatorProvider);
  }

  // Static entry point shared by get(); the module's result is checked for null and an exception
  // is thrown instead of returning null.
  public static NestedCollectionRepository provideNestedContentRepository(TsnModule instance,
      ServiceLocator serviceLocator) {
    return Preconditions.checkNotNullFromProvides(instance.provideNestedContentRepository(serviceLocator));
  }
}
