/*
 * Holds the views of the plan-list screen and its two bindable variables, a lifecycle owner
 * wrapper and an IAPPlanListViewModel, and provides static ways to inflate or bind
 * R.layout.activity_iap_plan_list. The concrete subclass supplies the two setters, which mark the
 * binding dirty, while the getters here return the stored fields. Overloads that take no component
 * pass DataBindingUtil's default component to the overload that takes one.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.iap.list.IAPPlanListViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ActivityIapPlanListBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final TextView cancelPlan;
    @NonNull
    public final ComposeView composeToolbar;
    @NonNull
    public final ViewRetryableErrorGenericBinding error;
    @NonNull
    public final IncludeIapPlansSharedBinding iapPlans;
    @NonNull
    public final Button nextButton;
    /**
     * Written only through the subclass setters; the getter returns null until the first set.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected IAPPlanListViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks; the two included
     * bindings arrive already built from the layout.
     */
    protected ActivityIapPlanListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appbar
        , TextView cancelPlan
        , ComposeView composeToolbar
        , ViewRetryableErrorGenericBinding error
        , IncludeIapPlansSharedBinding iapPlans
        , Button nextButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.cancelPlan = cancelPlan;
        this.composeToolbar = composeToolbar;
        this.error = error;
        this.iapPlans = iapPlans;
        this.nextButton = nextButton;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable IAPPlanListViewModel ViewModel);
    @Nullable
    public IAPPlanListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityIapPlanListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component; the view is created without a parent and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityIapPlanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false returns a detached view tree that the caller must
        // add to a hierarchy, for example with setContentView.
        return ViewDataBinding.<ActivityIapPlanListBinding>inflateInternal(
            inflater, R.layout.activity_iap_plan_list, null, false, component
        );
    }

    @NonNull
    public static ActivityIapPlanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, root must not be null, because the inflated views are added
        // to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityIapPlanListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityIapPlanListBinding>inflateInternal(
            inflater, R.layout.activity_iap_plan_list, root, attachToRoot, component
        );
    }

    /**
     * Wraps a view that was already inflated from activity_iap_plan_list, instead of inflating a
     * new one.
     */
    public static ActivityIapPlanListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIapPlanListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityIapPlanListBinding)bind(component, view, R.layout.activity_iap_plan_list);
    }
}
