/*
 * Base binding for the shots-chart widget layout. It holds the tagged child views of
 * R.layout.view_widget_shots_chart as final fields, plus two bindable slots: a lifecycle owner
 * wrapper and a ShotsChartWidgetViewModel. Every static bind and inflate overload funnels into the
 * ViewDataBinding helpers with that one layout resource. The overloads without a component pass
 * DataBindingUtil's default component. The setters are abstract, so a subclass decides how a new
 * value reaches the views. The getters only return what was last stored.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.BindableSpinner;
import ca.talveno.mobile.android.common.view.DynamicTabTabLayout;

import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotsChartWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Concrete behaviour, such as dirty tracking and pushing values into views, comes from
 * ViewWidgetShotsChartBindingImpl, which fills these fields from its binding array.
 */
@Instrumented
public abstract class ViewWidgetShotsChartBinding extends ViewDataBinding {
    @NonNull
    public final ImageView background;
    @NonNull
    public final FrameLayout drawingZone;
    @NonNull
    public final BindableSpinner periodSpinner;
    @NonNull
    public final BindableSpinner playersSpinner;
    @NonNull
    public final RecyclerView playsCarousel;
    @NonNull
    public final BindableSpinner shotType;
    @NonNull
    public final DynamicTabTabLayout tabLayout;
    /**
     * Null until setLifecycleOwnerWrapper is called; subclasses pass it to every binder so
     * subscriptions follow the owner's lifecycle.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Root view model; its getters feed the content, loading, header and error parts of the
     * layout.
     */
    @Bindable
    protected ShotsChartWidgetViewModel mViewModel;

    /**
     * Only stores the views it is given; the caller resolves them from the inflated hierarchy
     * before calling.
     */
    protected ViewWidgetShotsChartBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView background,
            FrameLayout drawingZone, BindableSpinner periodSpinner, BindableSpinner playersSpinner,
            RecyclerView playsCarousel, BindableSpinner shotType, DynamicTabTabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.drawingZone = drawingZone;
        this.periodSpinner = periodSpinner;
        this.playersSpinner = playersSpinner;
        this.playsCarousel = playsCarousel;
        this.shotType = shotType;
        this.tabLayout = tabLayout;
    }

    /**
     * Binds an already inflated view of this layout, using the default binding component.
     */
    public static ViewWidgetShotsChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetShotsChartBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewWidgetShotsChartBinding)bind(component, view, R.layout.view_widget_shots_chart);
    }

    @NonNull
    public static ViewWidgetShotsChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetShotsChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetShotsChartBinding)inflateInternal(inflater, R.layout.view_widget_shots_chart, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWidgetShotsChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetShotsChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false attach flag mean the layout parameters from the XML root are not
        // resolved against any container.
        return (ViewWidgetShotsChartBinding)inflateInternal(inflater, R.layout.view_widget_shots_chart, (ViewGroup)null, false, component);
    }

    /**
     * Returns the stored field directly, so it reflects the last setter call even before bindings
     * have run.
     */
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return this.mLifecycleOwnerWrapper;
    }

    /**
     * Implementations must store the value and schedule a rebind; storing alone leaves the views
     * unchanged.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public ShotsChartWidgetViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable ShotsChartWidgetViewModel viewModel);
}
