/*
 * Declares the typed binding for the view_timeslice_button layout. It holds four views (a close
 * ImageView, the ConstraintLayout button, a logo ImageView and a title TextView) plus the
 * InlinePlayerTimeSliceButtonViewModel and LifecycleOwnerWrapper variables, whose setters the
 * implementation supplies. The inflate and bind overloads that take no component use
 * DataBindingUtil's default component, and all of them end in inflateInternal or
 * ViewDataBinding.bind with this layout id.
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

import com.evtara.media.sdk.viewmodel.player.immersive.InlinePlayerTimeSliceButtonViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewTimesliceButtonBinding extends ViewDataBinding {
    /**
     * These are set only through the subclass setters, which also flag the binding for a rebind;
     * the getters just read the fields.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected InlinePlayerTimeSliceButtonViewModel mViewModel;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ConstraintLayout timeSliceButton;
    @NonNull
    public final ImageView timeSliceLogo;
    @NonNull
    public final TextView timeSliceText;

    /**
     * Subclasses must pass their located views in this parameter order: close, timeSliceButton,
     * timeSliceLogo, timeSliceText.
     */
    protected ViewTimesliceButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView close, ConstraintLayout timeSliceButton, ImageView timeSliceLogo,
            TextView timeSliceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.timeSliceButton = timeSliceButton;
        this.timeSliceLogo = timeSliceLogo;
        this.timeSliceText = timeSliceText;
    }

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public InlinePlayerTimeSliceButtonViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable InlinePlayerTimeSliceButtonViewModel viewModel);

    @NonNull
    public static ViewTimesliceButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewTimesliceButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewTimesliceButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null; attachToRoot decides whether the inflated view is added to it.
        return ViewDataBinding.<ViewTimesliceButtonBinding>inflateInternal(inflater, R.layout.view_timeslice_button, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewTimesliceButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so the result is never attached.
        return ViewDataBinding.<ViewTimesliceButtonBinding>inflateInternal(inflater, R.layout.view_timeslice_button, null, false, component);
    }

    public static ViewTimesliceButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewTimesliceButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from view_timeslice_button, so that bind yields this
        // type.
        return (ViewTimesliceButtonBinding)bind(component, view, R.layout.view_timeslice_button);
    }
}
