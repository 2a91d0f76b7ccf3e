/*
 * Base binding for the two-text count row layout, with title and value text views and three
 * bindable inputs: a bold flag, a lifecycle owner wrapper and a DoubleTextViewModel. The bind and
 * inflate overloads all resolve to R.layout.view_widget_shots_chart_count_double_text. Those
 * without a component use DataBindingUtil's default component. Each getter returns the stored
 * field, and the setters are abstract, so a subclass decides how values reach the two text views.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.DoubleTextViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * A concrete subclass must implement the three setters and push the stored values into title and
 * value.
 */
@Instrumented
public abstract class ViewWidgetShotsChartCountDoubleTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView value;
    /**
     * A boxed Boolean, so null is allowed and stays distinct from false until a subclass reads it.
     */
    @Bindable
    protected Boolean mBoldText;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected DoubleTextViewModel mViewModel;

    /**
     * Only stores the two text views; the caller resolves them from the inflated layout.
     */
    protected ViewWidgetShotsChartCountDoubleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView title, TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.value = value;
    }

    /**
     * Binds an already inflated view of this layout with the default binding component.
     */
    public static ViewWidgetShotsChartCountDoubleTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetShotsChartCountDoubleTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewWidgetShotsChartCountDoubleTextBinding)bind(component, view,
                R.layout.view_widget_shots_chart_count_double_text);
    }

    @NonNull
    public static ViewWidgetShotsChartCountDoubleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetShotsChartCountDoubleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetShotsChartCountDoubleTextBinding)inflateInternal(inflater,
                R.layout.view_widget_shots_chart_count_double_text, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWidgetShotsChartCountDoubleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetShotsChartCountDoubleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (ViewWidgetShotsChartCountDoubleTextBinding)inflateInternal(inflater,
                R.layout.view_widget_shots_chart_count_double_text, (ViewGroup)null, false, component);
    }

    /**
     * May return null when no bold flag has been set.
     */
    @Nullable
    public Boolean getBoldText() {
        return this.mBoldText;
    }

    /**
     * Implementations must store the flag and schedule a rebind for it to affect the text views.
     */
    public abstract void setBoldText(@Nullable Boolean boldText);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return this.mLifecycleOwnerWrapper;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public DoubleTextViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * A null view model is allowed; what the texts show for null depends on the subclass.
     */
    public abstract void setViewModel(@Nullable DoubleTextViewModel viewModel);
}
