/*
 * Gives access to the ComposeVMDWidgetViewModelView of the VMD content widget layout and holds
 * bindable LifecycleOwnerWrapper and VMDWidgetViewModel variables for it. A binding is made by
 * inflating R.layout.view_widget_vmd_content or by binding a view already built from that layout.
 * The overloads without a component fill in the default component and then delegate to the
 * deprecated ones. How the variables reach the compose view is decided by a subclass's setters and
 * bind step.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.binding.ComposeVMDWidgetViewModelView;

import com.evtara.media.sdk.viewmodel.widgets.VMDWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetVmdContentBinding extends ViewDataBinding {

    /**
     * Supplied by the subclass from the mapped views and never reassigned.
     */
    @NonNull
    public final ComposeVMDWidgetViewModelView composeView;
    // variables
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Protected and bindable, so the subclass can write it in its setter and announce the change.
     */
    @Bindable
    protected VMDWidgetViewModel mViewModel;

    protected ViewWidgetVmdContentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ComposeVMDWidgetViewModelView composeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
    }

    @NonNull
    public static ViewWidgetVmdContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only lends
        // its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetVmdContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetVmdContentBinding) inflateInternal(inflater, R.layout.view_widget_vmd_content, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWidgetVmdContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetVmdContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned view is detached.
        return (ViewWidgetVmdContentBinding) inflateInternal(inflater, R.layout.view_widget_vmd_content, null, false, component);
    }

    public static ViewWidgetVmdContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetVmdContentBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns a binding over an existing view built from this layout instead of inflating a
        // new one.
        return (ViewWidgetVmdContentBinding) bind(component, view, R.layout.view_widget_vmd_content);
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public VMDWidgetViewModel getViewModel() {
        // Null until setViewModel stores a model.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable VMDWidgetViewModel viewModel);
}
