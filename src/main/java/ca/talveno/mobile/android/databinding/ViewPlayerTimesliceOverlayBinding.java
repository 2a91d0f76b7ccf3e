/*
 * Declares the ten view references and two bindable variables for the time-slice player overlay
 * layout, leaving the setters abstract so a subclass decides how a change is recorded and
 * scheduled. Every static inflate and bind method resolves to
 * R.layout.view_player_timeslice_overlay through ViewDataBinding and casts the result to this
 * type. The overloads without a component pass the default DataBindingComponent. The getters only
 * return the stored fields, which the subclass setters write.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class ViewPlayerTimesliceOverlayBinding extends ViewDataBinding {

    @NonNull
    public final TextView extraViewButton;

    @NonNull
    public final MaterialProgressBar immersiveOverlayLoading;

    @NonNull
    public final TextView timesliceElapsedTime;

    @NonNull
    public final ImageView timesliceInfo;

    @NonNull
    public final TextView timesliceLiveLabel;

    @NonNull
    public final TextView timesliceLivePastTime;

    @NonNull
    public final AppCompatImageView timesliceOverlayBack;

    @NonNull
    public final ImageView timesliceOverlayClosedCaption;

    @NonNull
    public final AppCompatImageView timesliceOverlayPlayPause;

    @NonNull
    public final TextView timesliceTotalTime;

    // variables
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Written by the subclass's setViewModel; a null value leaves every overlay child bound to
     * null.
     */
    @Bindable
    protected TimeSliceVideoPlayerViewModel mViewModel;

    /**
     * Implementations must store the wrapper in mLifecycleOwnerWrapper, since
     * getLifecycleOwnerWrapper reads only that field.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable TimeSliceVideoPlayerViewModel viewModel);

    @Nullable
    public TimeSliceVideoPlayerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
     * passes 0.
     */
    protected ViewPlayerTimesliceOverlayBinding(Object bindingComponent, View root, int localFieldCount
        , TextView extraViewButton
        , MaterialProgressBar immersiveOverlayLoading
        , TextView timesliceElapsedTime
        , ImageView timesliceInfo
        , TextView timesliceLiveLabel
        , TextView timesliceLivePastTime
        , AppCompatImageView timesliceOverlayBack
        , ImageView timesliceOverlayClosedCaption
        , AppCompatImageView timesliceOverlayPlayPause
        , TextView timesliceTotalTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.extraViewButton = extraViewButton;
        this.immersiveOverlayLoading = immersiveOverlayLoading;
        this.timesliceElapsedTime = timesliceElapsedTime;
        this.timesliceInfo = timesliceInfo;
        this.timesliceLiveLabel = timesliceLiveLabel;
        this.timesliceLivePastTime = timesliceLivePastTime;
        this.timesliceOverlayBack = timesliceOverlayBack;
        this.timesliceOverlayClosedCaption = timesliceOverlayClosedCaption;
        this.timesliceOverlayPlayPause = timesliceOverlayPlayPause;
        this.timesliceTotalTime = timesliceTotalTime;
    }

    // inflate

    @NonNull
    public static ViewPlayerTimesliceOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent; attachToRoot behaves as in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewPlayerTimesliceOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the overlay layout and returns the binding created for it,
        // which is cast to this type.
        return (ViewPlayerTimesliceOverlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_player_timeslice_overlay, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewPlayerTimesliceOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so no parent layout params are applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewPlayerTimesliceOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewPlayerTimesliceOverlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_player_timeslice_overlay, null, false, component);
    }

    public static ViewPlayerTimesliceOverlayBinding bind (@NonNull View view) {
        // Wraps an already inflated view, which must come from view_player_timeslice_overlay.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewPlayerTimesliceOverlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for this view and the overlay layout id, using the given component.
        return (ViewPlayerTimesliceOverlayBinding)bind(bindingComponent, view, R.layout.view_player_timeslice_overlay);
    }

}
