/*
 * Declares the typed binding for view_tab_layout_loading, a layout with no bindable variables that
 * exposes four views: a root ConstraintLayout, two tab views and a separator. The constructor only
 * stores the references the subclass hands it. The static inflate and bind methods go through
 * ViewDataBinding with this layout id and supply DataBindingUtil's default component when none is
 * given.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewTabLayoutLoadingBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so callers get no widget-specific API without a cast.
     */
    @NonNull
    public final View separator;
    /**
     * The layout's root, which the subclass takes from index 0 of its mapped bindings.
     */
    @NonNull
    public final ConstraintLayout tabLayout;
    @NonNull
    public final View tabLayoutFirst;
    @NonNull
    public final View tabLayoutSecond;

    /**
     * Parameter order is separator, tabLayout, tabLayoutFirst, tabLayoutSecond; the subclass must
     * pass the matching slots from its id table, not the slots in layout order.
     */
    protected ViewTabLayoutLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View separator, ConstraintLayout tabLayout, View tabLayoutFirst,
            View tabLayoutSecond) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.tabLayout = tabLayout;
        this.tabLayoutFirst = tabLayoutFirst;
        this.tabLayoutSecond = tabLayoutSecond;
    }

    /**
     * With attachToParent true the inflated root is added to parent; the returned binding exposes
     * the four views either way.
     */
    @NonNull
    public static ViewTabLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewTabLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_tab_layout_loading, parent, attachToParent, component);
    }

    /**
     * No parent: the root is created detached, and the caller must add it to a container.
     */
    @NonNull
    public static ViewTabLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewTabLayoutLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.view_tab_layout_loading, null, false, component);
    }

    /**
     * view must have been inflated from view_tab_layout_loading, because the result is cast to
     * this type.
     */
    public static ViewTabLayoutLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTabLayoutLoadingBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewTabLayoutLoadingBinding) ViewDataBinding.bind(component, view, R.layout.view_tab_layout_loading);
    }
}
