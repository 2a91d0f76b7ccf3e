/*
 * Fills a BaseFragment's injected fields from four providers, using Dagger's MembersInjector
 * contract. A component obtains an instance through create() and then calls injectMembers() for
 * each fragment; that method pulls one value from every provider and hands it to the static
 * per-field writers. The writers assign the fragment's fields directly, so those fields must be
 * visible from this package, and they can also be called on their own to set a single field.
 */
package ca.talveno.mobile.android.common.fragment;

import ca.talveno.mobile.android.common.App;

import com.evtara.media.sdk.factories.ServiceLocator;
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase;
import com.newrelic.agent.android.instrumentation.Instrumented;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@Instrumented
@DaggerGenerated
@QualifierMetadata
public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
    /**
     * One provider per injected dependency; they are fixed at construction and consulted again on
     * every injectMembers() call.
     */
    private final Provider<AnalyticsUseCase> analyticsUseCaseProvider;
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<App> appProvider;
    private final Provider<ServiceLocator> serviceLocatorProvider;

    private BaseFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<App> appProvider, Provider<AnalyticsUseCase> analyticsUseCaseProvider, Provider<ServiceLocator> serviceLocatorProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.appProvider = appProvider;
        this.analyticsUseCaseProvider = analyticsUseCaseProvider;
        this.serviceLocatorProvider = serviceLocatorProvider;
    }

    /**
     * Static factory over the private constructor; the argument order (android injector, app,
     * analytics, service locator) must match the constructor's.
     */
    public static MembersInjector<BaseFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<App> appProvider, Provider<AnalyticsUseCase> analyticsUseCaseProvider, Provider<ServiceLocator> serviceLocatorProvider) {
        return new BaseFragment_MembersInjector(androidInjectorProvider, appProvider, analyticsUseCaseProvider, serviceLocatorProvider);
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        // The android injector belongs to the superclass, so it is delegated to the superclass's
        // injector and set before this class's own fields.
        DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, this.androidInjectorProvider.get());
        // Each get() runs during this injection, so whether a fragment receives a shared or a
        // fresh instance depends on how the supplied provider is scoped.
        injectMApp(instance, this.appProvider.get());
        injectAnalyticsUseCase(instance, this.analyticsUseCaseProvider.get());
        injectServiceLocator(instance, this.serviceLocatorProvider.get());
    }

    /**
     * Writes BaseFragment.analyticsUseCase; the annotation records the exact field this static
     * method targets.
     */
    @InjectedFieldSignature("ca.talveno.mobile.android.common.fragment.BaseFragment.analyticsUseCase")
    public static void injectAnalyticsUseCase(BaseFragment instance, AnalyticsUseCase analyticsUseCase) {
        instance.analyticsUseCase = analyticsUseCase;
    }

    /**
     * Despite the method name, this assigns the field named app, as its annotation records.
     */
    @InjectedFieldSignature("ca.talveno.mobile.android.common.fragment.BaseFragment.app")
    public static void injectMApp(BaseFragment instance, App app) {
        instance.app = app;
    }

    /**
     * Writes BaseFragment.serviceLocator directly; no null check is made on the value.
     */
    @InjectedFieldSignature("ca.talveno.mobile.android.common.fragment.BaseFragment.serviceLocator")
    public static void injectServiceLocator(BaseFragment instance, ServiceLocator serviceLocator) {
        instance.serviceLocator = serviceLocator;
    }
}
