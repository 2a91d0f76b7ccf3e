/*
 * Declares the plan-selection screen's app bar, compose toolbar and two included bindings, one for
 * a retryable error and one for shared plan-selection content, along with two bindable variables:
 * a lifecycle owner wrapper and an IAPPlanSelectionViewModel. A concrete subclass implements the
 * two setters, and the getters return the stored fields. The static inflate and bind overloads all
 * resolve to R.layout.activity_iap_plan_selection, and those without a component pass
 * DataBindingUtil's default component on.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.iap.selection.IAPPlanSelectionViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ActivityIapPlanSelectionBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final ComposeView composeToolbar;
    @NonNull
    public final ViewRetryableErrorGenericBinding error;
    @NonNull
    public final IncludeIapPlanSelectionSharedBinding iapPlanSelectionShared;
    /**
     * Written only through the subclass setters; both getters return null until the first set.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected IAPPlanSelectionViewModel mViewModel;

    /**
     * The included bindings arrive already built, so the subclass only needs to register them and
     * track them through _localFieldCount.
     */
    protected ActivityIapPlanSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbar
        , ComposeView composeToolbar
        , ViewRetryableErrorGenericBinding error
        , IncludeIapPlanSelectionSharedBinding iapPlanSelectionShared
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.composeToolbar = composeToolbar;
        this.error = error;
        this.iapPlanSelectionShared = iapPlanSelectionShared;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable IAPPlanSelectionViewModel ViewModel);
    @Nullable
    public IAPPlanSelectionViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityIapPlanSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityIapPlanSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null root and attachToRoot false, the view tree comes back detached, and the
        // caller must add it to a hierarchy.
        return ViewDataBinding.<ActivityIapPlanSelectionBinding>inflateInternal(
            inflater, R.layout.activity_iap_plan_selection, null, false, component
        );
    }

    @NonNull
    public static ActivityIapPlanSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, root must not be null, because the inflated views are added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityIapPlanSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityIapPlanSelectionBinding>inflateInternal(
            inflater, R.layout.activity_iap_plan_selection, root, attachToRoot, component
        );
    }

    /**
     * Wraps a view that was already inflated from activity_iap_plan_selection, instead of
     * inflating a new one.
     */
    public static ActivityIapPlanSelectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIapPlanSelectionBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ActivityIapPlanSelectionBinding)bind(component, view, R.layout.activity_iap_plan_selection);
    }
}
