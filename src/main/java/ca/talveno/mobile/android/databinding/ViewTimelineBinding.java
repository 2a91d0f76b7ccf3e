/*
 * Declares the binding for the timeline layout: past and future line views, a markers container
 * and the outer timeline container. It also holds a bindable wrapper and a TimelineViewModel,
 * whose setters a subclass implements. The static inflate and bind methods produce an instance for
 * view_timeline, and the shorter overloads pass DataBindingUtil's default component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.timeline.LineView;

import com.evtara.media.sdk.viewmodel.timeline.TimelineViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewTimelineBinding extends ViewDataBinding {
    @NonNull
    public final LineView futureLine;
    /**
     * ViewTimelineBindingImpl binds no view model value to markers; the container is only exposed
     * through this field.
     */
    @NonNull
    public final ConstraintLayout markers;
    @NonNull
    public final LineView pastLine;
    @NonNull
    public final ConstraintLayout timelineContainer;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Null until setViewModel runs; the subclass reads it when rebinding.
     */
    @Bindable
    protected TimelineViewModel mViewModel;
    /**
     * The local field count is passed through so the base class knows how many observed fields to
     * track.
     */
    protected ViewTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LineView futureLine, ConstraintLayout markers, LineView pastLine, ConstraintLayout timelineContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.futureLine = futureLine;
        this.markers = markers;
        this.pastLine = pastLine;
        this.timelineContainer = timelineContainer;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    /**
     * ViewTimelineBindingImpl assigns mViewModel, sets its dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable TimelineViewModel ViewModel);
    @Nullable
    public TimelineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewTimelineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewTimelineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_timeline, null, false, component);
    }
    @NonNull
    public static ViewTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewTimelineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_timeline, root, attachToRoot, component);
    }
    /**
     * Binds to a view already inflated from view_timeline instead of inflating a new one.
     */
    public static ViewTimelineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTimelineBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTimelineBinding)ViewDataBinding.bind(component, view, R.layout.view_timeline);
    }
}
