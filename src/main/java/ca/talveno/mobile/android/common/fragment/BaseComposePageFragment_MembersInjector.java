/*
 * Fills the injected fields of a BaseComposePageFragment from five Dagger providers. injectMembers
 * calls get once on each provider per injection. It writes the values through the superclass
 * injectors first (android injector, then app, analytics use case and service locator) and sets
 * this class's own serviceLocator field last. Two providers supply a ServiceLocator: one feeds the
 * BaseFragment service locator and the other feeds the page-level field declared on
 * BaseComposePageFragment. create only builds an injector, so a new instance is needed for each
 * set of providers.
 */
package ca.talveno.mobile.android.common.fragment;

import ca.talveno.mobile.android.common.App;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.model.configuration.navigation.page.Page;
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase;
import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate;
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BaseComposePageFragment_MembersInjector<PageType extends Page, VM extends VMDViewModel, NavigationDelegate extends VMDNavigationDelegate> implements MembersInjector<BaseComposePageFragment<PageType, VM, NavigationDelegate>> {
    /**
     * The fields are raw Provider types, so their element types exist only in the constructor
     * parameters. injectMembers casts each get result back to the expected type.
     */
    private final Provider androidInjectorProvider;
    private final Provider analyticsUseCaseProvider;
    private final Provider appProvider;
    private final Provider pageServiceLocatorProvider;
    private final Provider serviceLocatorProvider;

    /**
     * Callers must pass the providers in this order: android injector, app, analytics, service
     * locator, page service locator. The two ServiceLocator providers share a type, so swapping
     * them still compiles but sends each locator to the other field.
     */
    public BaseComposePageFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider2, Provider<App> appProvider2, Provider<AnalyticsUseCase> analyticsUseCaseProvider2, Provider<ServiceLocator> serviceLocatorProvider2, Provider<ServiceLocator> pageServiceLocatorProvider2) {
        this.androidInjectorProvider = androidInjectorProvider2;
        this.appProvider = appProvider2;
        this.analyticsUseCaseProvider = analyticsUseCaseProvider2;
        this.serviceLocatorProvider = serviceLocatorProvider2;
        this.pageServiceLocatorProvider = pageServiceLocatorProvider2;
    }

    /**
     * The type parameters let one static factory build an injector for any concrete
     * parameterization of the fragment.
     */
    public static <PageType extends Page, VM extends VMDViewModel, NavigationDelegate extends VMDNavigationDelegate> MembersInjector<BaseComposePageFragment<PageType, VM, NavigationDelegate>> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider2, Provider<App> appProvider2, Provider<AnalyticsUseCase> analyticsUseCaseProvider2, Provider<ServiceLocator> serviceLocatorProvider2, Provider<ServiceLocator> pageServiceLocatorProvider2) {
        BaseComposePageFragment_MembersInjector<PageType, VM, NavigationDelegate> baseComposePageFragment_MembersInjector = new BaseComposePageFragment_MembersInjector<>(androidInjectorProvider2, appProvider2, analyticsUseCaseProvider2, serviceLocatorProvider2, pageServiceLocatorProvider2);
        return baseComposePageFragment_MembersInjector;
    }

    /**
     * The annotation records which field is filled. The direct assignment needs that field to be
     * visible from this package.
     */
    @InjectedFieldSignature("ca.talveno.mobile.android.common.fragment.BaseComposePageFragment.serviceLocator")
    public static <PageType extends Page, VM extends VMDViewModel, NavigationDelegate extends VMDNavigationDelegate> void injectServiceLocator(BaseComposePageFragment<PageType, VM, NavigationDelegate> baseComposePageFragment, ServiceLocator serviceLocator) {
        baseComposePageFragment.serviceLocator = serviceLocator;
    }

    @Override
    public void injectMembers(BaseComposePageFragment<PageType, VM, NavigationDelegate> baseComposePageFragment) {
        // Follows the class hierarchy downward: the dialog fragment's injector first, then the
        // BaseFragment fields, then this class's own field.
        DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(baseComposePageFragment, (DispatchingAndroidInjector) this.androidInjectorProvider.get());
        BaseFragment_MembersInjector.injectMApp(baseComposePageFragment, (App) this.appProvider.get());
        BaseFragment_MembersInjector.injectAnalyticsUseCase(baseComposePageFragment, (AnalyticsUseCase) this.analyticsUseCaseProvider.get());
        BaseFragment_MembersInjector.injectServiceLocator(baseComposePageFragment, (ServiceLocator) this.serviceLocatorProvider.get());
        // Uses the separate page provider, so this field can hold a different ServiceLocator than
        // the one set on BaseFragment just above.
        injectServiceLocator(baseComposePageFragment, (ServiceLocator) this.pageServiceLocatorProvider.get());
    }
}
