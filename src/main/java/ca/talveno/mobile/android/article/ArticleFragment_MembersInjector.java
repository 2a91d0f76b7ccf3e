/*
 * Fills an ArticleFragment's injected fields from five providers: first the Android injector, then
 * the app, analytics use case and service locator held by BaseFragment, and last the view-model
 * factory declared by ArticleFragment. A fresh value is taken from each provider on every
 * injectMembers call, and none is kept by the injector.
 */
package ca.talveno.mobile.android.article;

import androidx.lifecycle.ViewModelProvider;

import ca.talveno.mobile.android.common.App;
import ca.talveno.mobile.android.common.fragment.BaseFragment_MembersInjector;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ArticleFragment_MembersInjector implements MembersInjector<ArticleFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> appProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ArticleFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> appProvider, Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.appProvider = appProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static factory equivalent to the constructor, taking the providers in the same order.
  public static MembersInjector<ArticleFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> appProvider, Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> serviceLocatorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ArticleFragment_MembersInjector(androidInjectorProvider, appProvider, analyticsUseCaseProvider, serviceLocatorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ArticleFragment instance) {
    // Fields are set from the most general base type down to this fragment's own field.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, appProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, serviceLocatorProvider.get());
    injectMViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Writes the package-private field directly, which works because this class shares the
  // fragment's package.
  @InjectedFieldSignature("ca.talveno.mobile.android.article.ArticleFragment.mViewModelFactory")
  public static void injectMViewModelFactory(ArticleFragment instance,
      ViewModelProvider.Factory mViewModelFactory) {
    instance.mViewModelFactory = mViewModelFactory;
  }
}
