/*
 * Declares the views and bindable variables of the track-info loading layout, and offers the ways
 * to get a binding for it: inflating R.layout.view_widget_track_info_loading or binding a view
 * that is already inflated. Each inflate and bind overload without a component fills in
 * DataBindingUtil.getDefaultComponent(). It then delegates to the deprecated overload that takes a
 * component, which does the work and the cast. The view fields are fixed at construction, while
 * storing mLifecycleOwnerWrapper and mViewModel is left to a subclass's setters.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LoadingViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetTrackInfoLoadingBinding extends ViewDataBinding {

    @NonNull
    public final View circuitLength;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final ConstraintLayout loadingContent;
    @NonNull
    public final View raceDistance;
    @NonNull
    public final View topSpeed;
    @NonNull
    public final View totalLaps;
    @NonNull
    public final ImageView track;
    // variables
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Marked bindable so that changes can be announced through notifyPropertyChanged; it stays
     * null until a setter runs.
     */
    @Bindable
    protected LoadingViewModel mViewModel;

    protected ViewWidgetTrackInfoLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View circuitLength, View divider1, View divider2, View divider3, ConstraintLayout loadingContent
            , View raceDistance, View topSpeed, View totalLaps, ImageView track
    ) {
        // _localFieldCount is the number of observable fields the subclass tracks; the Impl
        // subclass passes 0 because it observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.circuitLength = circuitLength;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.loadingContent = loadingContent;
        this.raceDistance = raceDistance;
        this.topSpeed = topSpeed;
        this.totalLaps = totalLaps;
        this.track = track;
    }

    @NonNull
    public static ViewWidgetTrackInfoLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component. attachToRoot decides whether the new hierarchy is
        // added to root or only uses root for its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetTrackInfoLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetTrackInfoLoadingBinding) inflateInternal(inflater, R.layout.view_widget_track_info_loading, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWidgetTrackInfoLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetTrackInfoLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the root view comes back detached and
        // without parent layout parameters.
        return (ViewWidgetTrackInfoLoadingBinding) inflateInternal(inflater, R.layout.view_widget_track_info_loading, null, false, component);
    }

    public static ViewWidgetTrackInfoLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetTrackInfoLoadingBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for a view already inflated from this layout instead of inflating a
        // new one.
        return (ViewWidgetTrackInfoLoadingBinding) bind(component, view, R.layout.view_widget_track_info_loading);
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LoadingViewModel getViewModel() {
        // Returns the last model stored by setViewModel, or null when none has been set.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);
}
