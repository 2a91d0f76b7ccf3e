/*
 * Declares the view fields and bindable variables for the view_transaction_item layout, and the
 * static entry points that inflate or attach to it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout resource, and the two-argument bind hands the
 * resource to ViewDataBinding.bind. The overloads without a component fill in DataBindingUtil's
 * default component. The setters are abstract: a subclass such as ViewTransactionItemBindingImpl
 * supplies the views through the constructor and implements them.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.teamdetails.TeamPlayerItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewTransactionItemBinding extends ViewDataBinding {

    // views
    @NonNull

    public final TextView description;
    @NonNull

    public final ImageView playerImage;
    @NonNull

    public final TextView playerName;
    // variables
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Protected so the subclass setter can store the model that getViewModel returns.
     */
    @Bindable
    protected TeamPlayerItemViewModel mViewModel;

    @NonNull
    public static ViewTransactionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent with attachToRoot false, so the inflated view is returned
        // unattached.
        return inflate(inflater, null, false, bindingComponent);
    }
    @NonNull
    public static ViewTransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTransactionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout resource decides which binding class inflateInternal builds, and the result
        // is cast to this type.
        return (ViewTransactionItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_transaction_item, root, attachToRoot, bindingComponent);
    }
    public static ViewTransactionItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTransactionItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ViewTransactionItemBinding)bind(bindingComponent, view, R.layout.view_transaction_item);
    }

    /**
     * Receives views already located by the subclass; the fields are final, so they stay fixed for
     * the binding's lifetime.
     */
    protected ViewTransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView description, ImageView playerImage, TextView playerName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.playerImage = playerImage;
        this.playerName = playerName;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * Implemented by the subclass, which also marks the binding dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable TeamPlayerItemViewModel ViewModel);
    @Nullable
    public TeamPlayerItemViewModel getViewModel() {
        return mViewModel;
    }

}
