/*
 * Declares a typed handle for each view of the time-slice tutorial overlay layout, plus the two
 * bindable inputs that drive what those views show: a TimeSliceVideoPlayerViewModel and a
 * LifecycleOwnerWrapper. A subclass fills the view fields through the protected constructor and
 * implements the two abstract setters. The static inflate overloads create the hierarchy from
 * R.layout.view_player_timeslice_tutorial_overlay, and the bind overloads wrap a view already
 * inflated from it. The overloads without a component argument pass the library's default
 * component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.evtara.media.sdk.viewmodel.player.timeslice.TimeSliceVideoPlayerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Views are public final fields, so callers reach them without findViewById, and none is
 * reassigned after construction.
 */
public abstract class ViewPlayerTimesliceTutorialOverlayBinding extends ViewDataBinding {
    @NonNull
    public final Barrier descriptionBarrier;

    @NonNull
    public final TextView overlaySubtitle;

    @NonNull
    public final TextView overlayTitle;

    @NonNull
    public final LottieAnimationView panAnimation;

    @NonNull
    public final TextView panDescription;

    @NonNull
    public final LottieAnimationView pinchAnimation;

    @NonNull
    public final TextView pinchDescription;

    @NonNull
    public final TextView startOnboarding;

    @NonNull
    public final LottieAnimationView swipeHorizontalAnimation;

    @NonNull
    public final TextView swipeHorizontalDescription;

    @NonNull
    public final LottieAnimationView swipeVerticalAnimation;

    @NonNull
    public final TextView swipeVerticalDescription;

    @NonNull
    public final ConstraintLayout timesliceTutorialOverlay;

    /**
     * Stored by the subclass setter, then handed to each view-model binder in the binding pass
     * alongside that view's sub-model.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * Root input of the binding pass; null is accepted and leaves every derived sub-model null.
     */
    @Bindable
    protected TimeSliceVideoPlayerViewModel mViewModel;

    /**
     * Receives views already located in the inflated hierarchy; _localFieldCount tells the base
     * class how many observable fields it must track for change callbacks.
     */
    protected ViewPlayerTimesliceTutorialOverlayBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Barrier descriptionBarrier, TextView overlaySubtitle,
            TextView overlayTitle, LottieAnimationView panAnimation, TextView panDescription,
            LottieAnimationView pinchAnimation, TextView pinchDescription, TextView startOnboarding,
            LottieAnimationView swipeHorizontalAnimation, TextView swipeHorizontalDescription,
            LottieAnimationView swipeVerticalAnimation, TextView swipeVerticalDescription,
            ConstraintLayout timesliceTutorialOverlay) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionBarrier = descriptionBarrier;
        this.overlaySubtitle = overlaySubtitle;
        this.overlayTitle = overlayTitle;
        this.panAnimation = panAnimation;
        this.panDescription = panDescription;
        this.pinchAnimation = pinchAnimation;
        this.pinchDescription = pinchDescription;
        this.startOnboarding = startOnboarding;
        this.swipeHorizontalAnimation = swipeHorizontalAnimation;
        this.swipeHorizontalDescription = swipeHorizontalDescription;
        this.swipeVerticalAnimation = swipeVerticalAnimation;
        this.swipeVerticalDescription = swipeVerticalDescription;
        this.timesliceTutorialOverlay = timesliceTutorialOverlay;
    }

    /**
     * Abstract so the implementation can set its dirty bit and request a rebind as well as store
     * the value; the getter only reads the field.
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
     * With attachToRoot true the new hierarchy is added to root; in both cases root supplies
     * layout parameters for the inflated root view.
     */
    @NonNull
    public static ViewPlayerTimesliceTutorialOverlayBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlayerTimesliceTutorialOverlayBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ViewPlayerTimesliceTutorialOverlayBinding>inflateInternal(inflater, R.layout.view_player_timeslice_tutorial_overlay, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given parent layout parameters;
     * the caller must add getRoot() to a container.
     */
    @NonNull
    public static ViewPlayerTimesliceTutorialOverlayBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPlayerTimesliceTutorialOverlayBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewPlayerTimesliceTutorialOverlayBinding>inflateInternal(inflater, R.layout.view_player_timeslice_tutorial_overlay, null, false, component);
    }

    /**
     * Wraps a view that was inflated from this layout without data binding, reusing its existing
     * views instead of inflating new ones.
     */
    public static ViewPlayerTimesliceTutorialOverlayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPlayerTimesliceTutorialOverlayBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewPlayerTimesliceTutorialOverlayBinding)bind(component, view, R.layout.view_player_timeslice_tutorial_overlay);
    }
}
