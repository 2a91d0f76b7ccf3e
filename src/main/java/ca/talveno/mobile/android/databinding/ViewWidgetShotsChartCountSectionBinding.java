/*
 * Declares the abstract binding for one team's shot-count section. It holds a team name, a logo, a
 * spacer and three nested two-text bindings for goals, shots and shots on goal. Subclass setters
 * write the lifecycle owner wrapper and the ShotsChartCountByPlayTypeViewModel, and the getters
 * return them. The static factories inflate or bind the view_widget_shots_chart_count_section
 * layout and cast the result to this type.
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

import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartCountByPlayTypeViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetShotsChartCountSectionBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * The fields are protected so the subclass setters can store a new value before flagging a
     * rebind.
     */
    @Bindable
    protected ShotsChartCountByPlayTypeViewModel mViewModel;

    // views
    @NonNull
    public final ViewWidgetShotsChartCountDoubleTextBinding goals;
    /**
     * goals, shots and shotsOnGoal are nested bindings rather than views, so each has its own
     * setters and rebind cycle.
     */
    @NonNull
    public final ImageView logo;
    @NonNull
    public final ViewWidgetShotsChartCountDoubleTextBinding shots;
    @NonNull
    public final ViewWidgetShotsChartCountDoubleTextBinding shotsOnGoal;
    /**
     * spacer is held as a plain View; nothing in this class binds it.
     */
    @NonNull
    public final View spacer;
    @NonNull
    public final TextView teamName;

    protected ViewWidgetShotsChartCountSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewWidgetShotsChartCountDoubleTextBinding goals
        , ImageView logo
        , ViewWidgetShotsChartCountDoubleTextBinding shots
        , ViewWidgetShotsChartCountDoubleTextBinding shotsOnGoal
        , View spacer
        , TextView teamName
    ) {
        // The views and nested bindings are final and assigned once here, and they are non-null
        // for the binding's lifetime.
        super(_bindingComponent, _root, _localFieldCount);
        this.goals = goals;
        this.logo = logo;
        this.shots = shots;
        this.shotsOnGoal = shotsOnGoal;
        this.spacer = spacer;
        this.teamName = teamName;
    }

    //getters and setters
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    public abstract void setViewModel(@Nullable ShotsChartCountByPlayTypeViewModel ViewModel);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    @Nullable
    public ShotsChartCountByPlayTypeViewModel getViewModel() {
        return mViewModel;
    }

    //static utils
    @NonNull
        public static ViewWidgetShotsChartCountSectionBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot) {
        // With no component given, DataBindingUtil.getDefaultComponent() is used. attachToRoot
        // decides whether the inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetShotsChartCountSectionBinding inflate(@NonNull LayoutInflater inflater,@Nullable ViewGroup root,boolean attachToRoot,@Nullable Object bindingComponent) {
        // The cast succeeds only when inflateInternal returns a binding of this type for the
        // section layout.
        return (ViewWidgetShotsChartCountSectionBinding) ViewDataBinding.inflateInternal(inflater,
            R.layout.view_widget_shots_chart_count_section, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewWidgetShotsChartCountSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetShotsChartCountSectionBinding inflate(@NonNull LayoutInflater inflater,@Nullable Object bindingComponent) {
        // No parent is passed, so this always inflates the layout detached (null root,
        // attachToRoot false).
        return (ViewWidgetShotsChartCountSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_shots_chart_count_section, null, false, bindingComponent);
    }
    public static ViewWidgetShotsChartCountSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetShotsChartCountSectionBinding bind(@NonNull View view,@Nullable Object bindingComponent) {
        // This binds an existing view already inflated from the section layout instead of
        // inflating a new one.
        return (ViewWidgetShotsChartCountSectionBinding)bind(bindingComponent, view, R.layout.view_widget_shots_chart_count_section);
    }
}
