/*
 * Declares the bindable variables for the view_transaction_title layout and the static inflate and
 * bind entry points for it. It exposes no view fields, and its constructor takes only the
 * component, root and local field count, so a subclass keeps its own reference to the label. The
 * overloads without a component use DataBindingUtil's default component. Every inflate path ends
 * in inflateInternal with the layout resource.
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

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewTransactionTitleBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Typed as LabelListItemViewModel; the subclass binds this object itself to the label rather
     * than one of its properties.
     */
    @Bindable
    protected LabelListItemViewModel mViewModel;

    @NonNull
    public static ViewTransactionTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTransactionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and attachToRoot false return the view unattached.
        return inflate(inflater, null, false, bindingComponent);
    }
    @NonNull
    public static ViewTransactionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTransactionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewTransactionTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_transaction_title, root, attachToRoot, bindingComponent);
    }
    public static ViewTransactionTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTransactionTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind is given the layout resource so it can build the binding for that
        // layout.
        return (ViewTransactionTitleBinding)bind(bindingComponent, view, R.layout.view_transaction_title);
    }

    protected ViewTransactionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Implemented by the subclass, which marks the binding dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable LabelListItemViewModel ViewModel);
    @Nullable
    public LabelListItemViewModel getViewModel() {
        return mViewModel;
    }

}
