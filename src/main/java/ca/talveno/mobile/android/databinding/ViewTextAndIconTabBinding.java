/*
 * Declares the binding for the text-and-icon tab layout: it holds the badge, icon and title views
 * plus a bindable wrapper and a TextAndIconTabViewModel. The two setters are left to a subclass,
 * which records changes and rebinds. The static inflate and bind methods obtain an instance for
 * that layout, and the overloads without a component argument pass DataBindingUtil's default
 * component.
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

import com.evtara.media.sdk.viewmodel.components.tab.TextAndIconTabViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewTextAndIconTabBinding extends ViewDataBinding {
    @NonNull
    public final TextView badge;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    /**
     * Read by executeBindings in the subclass; stays null until setLifecycleOwnerWrapper is
     * called.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected TextAndIconTabViewModel mViewModel;
    /**
     * The local field count tells the base class how many observable fields the subclass tracks.
     */
    protected ViewTextAndIconTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView badge, ImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.icon = icon;
        this.title = title;
    }
    /**
     * ViewTextAndIconTabBindingImpl stores the wrapper and schedules a rebind, so the views update
     * on the next pass rather than at once.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable TextAndIconTabViewModel ViewModel);
    @Nullable
    public TextAndIconTabViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewTextAndIconTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTextAndIconTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewTextAndIconTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_text_and_icon_tab, null, false, component);
    }
    /**
     * Same as the component overload but with the default component; attachToRoot decides whether
     * the inflated root is added to the given parent.
     */
    @NonNull
    public static ViewTextAndIconTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTextAndIconTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewTextAndIconTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_text_and_icon_tab, root, attachToRoot, component);
    }
    /**
     * Wraps a view already inflated from view_text_and_icon_tab instead of inflating a new one.
     */
    public static ViewTextAndIconTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTextAndIconTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTextAndIconTabBinding)ViewDataBinding.bind(component, view, R.layout.view_text_and_icon_tab);
    }
}
