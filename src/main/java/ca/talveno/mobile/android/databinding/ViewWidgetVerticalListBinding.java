/*
 * Exposes the single RecyclerView of the vertical list widget layout, together with bindable
 * LifecycleOwnerWrapper and ListWidgetViewModel variables. A binding comes from inflating
 * R.layout.view_widget_vertical_list or from binding an existing view. The overloads without a
 * component fill in the default component and forward to the deprecated ones, which do the work
 * and the cast. Storing the variables and refreshing the list are left to the subclass's setters.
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
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetVerticalListBinding extends ViewDataBinding {

    /**
     * Fixed at construction; in the Impl subclass it is the layout's root view.
     */
    @NonNull
    public final RecyclerView table;
    // variables
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected ListWidgetViewModel mViewModel;

    protected ViewWidgetVerticalListBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RecyclerView table
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.table = table;
    }

    @NonNull
    public static ViewWidgetVerticalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated list is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetVerticalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetVerticalListBinding) inflateInternal(inflater, R.layout.view_widget_vertical_list, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWidgetVerticalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetVerticalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned view is detached.
        return (ViewWidgetVerticalListBinding) inflateInternal(inflater, R.layout.view_widget_vertical_list, null, false, component);
    }

    public static ViewWidgetVerticalListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetVerticalListBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of creating one.
        return (ViewWidgetVerticalListBinding) bind(component, view, R.layout.view_widget_vertical_list);
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    /**
     * Null until a model is set. The list items are read from the model at bind time, not here.
     */
    @Nullable
    public ListWidgetViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable ListWidgetViewModel viewModel);
}
