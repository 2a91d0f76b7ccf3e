/*
 * Holds the nine views of the immersive game header layout, plus the bindable view model and
 * lifecycle wrapper. The views are titles, a description, a background image, lock and logo
 * images, a highlights button, a start-button container and a constraint barrier. A concrete
 * subclass implements the two setters and decides how the view model reaches these views. The
 * static inflate and bind methods all resolve the layout id
 * view_league_event_details_immersive_game_header. The overloads without a component use
 * DataBindingUtil's default component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ViewLeagueEventDetailsImmersiveGameHeaderBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.TextView actionTitle;
    /**
     * Uses CropImageView rather than a plain ImageView, so any code that casts or configures it
     * must expect that class.
     */
    @NonNull
    public final ca.talveno.mobile.android.common.view.CropImageView backgroundImage;
    /**
     * A ConstraintLayout Barrier that only positions neighbouring views and carries no content to
     * bind.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Barrier buttonsBarrier;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.TextView highlightsButton;
    @NonNull
    public final android.widget.ImageView lock;
    /**
     * The start button is a ConstraintLayout container rather than a Button, so any content it has
     * lives in views inside it.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout startButton;
    @NonNull
    public final android.widget.ImageView timeSliceLogo;
    @NonNull
    public final android.widget.TextView title;
    @Bindable
    protected com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveGameHeaderViewModel mViewModel;
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    /**
     * Receives the views already located in the inflated tree. _localFieldCount is the number of
     * observable fields the base class must watch.
     */
    protected ViewLeagueEventDetailsImmersiveGameHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionTitle
        , ca.talveno.mobile.android.common.view.CropImageView backgroundImage
        , androidx.constraintlayout.widget.Barrier buttonsBarrier
        , android.widget.TextView description
        , android.widget.TextView highlightsButton
        , android.widget.ImageView lock
        , androidx.constraintlayout.widget.ConstraintLayout startButton
        , android.widget.ImageView timeSliceLogo
        , android.widget.TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionTitle = actionTitle;
        this.backgroundImage = backgroundImage;
        this.buttonsBarrier = buttonsBarrier;
        this.description = description;
        this.highlightsButton = highlightsButton;
        this.lock = lock;
        this.startButton = startButton;
        this.timeSliceLogo = timeSliceLogo;
        this.title = title;
    }
    /**
     * Implemented by a subclass, which stores the value and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveGameHeaderViewModel viewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.eventdetails.immersive.ImmersiveGameHeaderViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @NonNull
    public static ViewLeagueEventDetailsImmersiveGameHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewLeagueEventDetailsImmersiveGameHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while this layout id maps to a binding of this type.
        return (ViewLeagueEventDetailsImmersiveGameHeaderBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_league_event_details_immersive_game_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewLeagueEventDetailsImmersiveGameHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewLeagueEventDetailsImmersiveGameHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false produces a detached tree.
        return (ViewLeagueEventDetailsImmersiveGameHeaderBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_league_event_details_immersive_game_header, null, false, component);
    }
    /**
     * view must be the root of a tree inflated from this layout.
     */
    public static ViewLeagueEventDetailsImmersiveGameHeaderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewLeagueEventDetailsImmersiveGameHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is passed first; the layout id selects which binding type bind returns.
        return (ViewLeagueEventDetailsImmersiveGameHeaderBinding)bind(component, view, ca.talveno.mobile.android.R.layout.view_league_event_details_immersive_game_header);
    }
}
