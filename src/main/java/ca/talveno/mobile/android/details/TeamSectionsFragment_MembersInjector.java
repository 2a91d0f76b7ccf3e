/*
 * Dagger members injector for the generic TeamSectionsFragment. The type parameters only carry
 * through to the fragment type. No injection step uses T or NavigationDelegate, so one injector
 * shape serves every parameterization. injectMembers reads each of the five providers once and
 * sets the dialog-fragment base field, then the three BaseFragment fields, then the fragment's own
 * serviceLocator. The constructor and create just store the providers.
 */
package ca.talveno.mobile.android.details;

import ca.talveno.mobile.android.common.App;
import ca.talveno.mobile.android.common.fragment.BaseFragment_MembersInjector;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.model.configuration.navigation.page.Page;
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase;
import com.evtara.media.sdk.viewmodel.common.TeamSectionsNavigationDelegate;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TeamSectionsFragment_MembersInjector<T extends Page, NavigationDelegate extends TeamSectionsNavigationDelegate> implements MembersInjector<TeamSectionsFragment<T, NavigationDelegate>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<App> mAppProvider;

  private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;

  // Routed to BaseFragment's injector. serviceLocatorProvider is routed to TeamSectionsFragment's
  // own field, and the two may or may not be the same object.
  private final Provider<ServiceLocator> baseServiceLocatorProvider;

  private final Provider<ServiceLocator> serviceLocatorProvider;

  public TeamSectionsFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> mAppProvider, Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.mAppProvider = mAppProvider;
    this.analyticsUseCaseProvider = analyticsUseCaseProvider;
    this.baseServiceLocatorProvider = baseServiceLocatorProvider;
    this.serviceLocatorProvider = serviceLocatorProvider;
  }

  // The generic bounds repeat the class's own bounds so the returned injector matches
  // TeamSectionsFragment<T, NavigationDelegate>. Nothing is resolved here.
  public static <T extends Page, NavigationDelegate extends TeamSectionsNavigationDelegate> MembersInjector<TeamSectionsFragment<T, NavigationDelegate>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<App> mAppProvider, Provider<AnalyticsUseCase> analyticsUseCaseProvider,
      Provider<ServiceLocator> baseServiceLocatorProvider,
      Provider<ServiceLocator> serviceLocatorProvider) {
    return new TeamSectionsFragment_MembersInjector<T, NavigationDelegate>(androidInjectorProvider, mAppProvider, analyticsUseCaseProvider, baseServiceLocatorProvider, serviceLocatorProvider);

  }

  @Override
  public void injectMembers(TeamSectionsFragment<T, NavigationDelegate> instance) {
    // Fields are filled from the top base class down. If a provider throws, every field after it
    // stays unset.
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectMApp(instance, mAppProvider.get());
    BaseFragment_MembersInjector.injectAnalyticsUseCase(instance, analyticsUseCaseProvider.get());
    BaseFragment_MembersInjector.injectServiceLocator(instance, baseServiceLocatorProvider.get());
    // Runs after the base fields, so this class's serviceLocator is set last.
    injectServiceLocator(instance, serviceLocatorProvider.get());
  }

  @InjectedFieldSignature("ca.talveno.mobile.android.details.TeamSectionsFragment.serviceLocator")
  public static <T extends Page, NavigationDelegate extends TeamSectionsNavigationDelegate> void injectServiceLocator(
      TeamSectionsFragment<T, NavigationDelegate> instance, ServiceLocator serviceLocator) {
    // Assigned directly, so the field must be reachable from this package and not final. The
    // generic parameters do not affect the write.
    instance.serviceLocator = serviceLocator;
  }
}
