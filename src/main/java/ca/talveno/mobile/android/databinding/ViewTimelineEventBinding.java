/*
 * Declares the binding for a timeline event layout: the event container, a count badge text, the
 * event icon and a selection circle image, plus a bindable wrapper and a TimelineEventViewModel.
 * The setters are abstract and left to a subclass. The static inflate and bind methods obtain an
 * instance for view_timeline_event, and the shorter overloads pass DataBindingUtil's default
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.timeline.TimelineEventViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewTimelineEventBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout eventContainer;
    @NonNull
    public final TextView eventCountBadge;
    @NonNull
    public final ImageView eventIcon;
    @NonNull
    public final ImageView selectionCircle;
    /**
     * Null until setLifecycleOwnerWrapper runs.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected TimelineEventViewModel mViewModel;
    /**
     * The view fields are final and set once here from the views the subclass mapped.
     */
    protected ViewTimelineEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout eventContainer, TextView eventCountBadge, ImageView eventIcon, ImageView selectionCircle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.eventContainer = eventContainer;
        this.eventCountBadge = eventCountBadge;
        this.eventIcon = eventIcon;
        this.selectionCircle = selectionCircle;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    /**
     * Abstract; this class only reads the view model field back through getViewModel.
     */
    public abstract void setViewModel(@Nullable TimelineEventViewModel ViewModel);
    @Nullable
    public TimelineEventViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewTimelineEventBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewTimelineEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewTimelineEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_timeline_event, null, false, component);
    }
    @NonNull
    public static ViewTimelineEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated root is added to the given parent.
     */
    @Deprecated
    @NonNull
    public static ViewTimelineEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewTimelineEventBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_timeline_event, root, attachToRoot, component);
    }
    /**
     * Wraps an existing view from view_timeline_event instead of inflating a new one.
     */
    public static ViewTimelineEventBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewTimelineEventBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewTimelineEventBinding)ViewDataBinding.bind(component, view, R.layout.view_timeline_event);
    }
}
