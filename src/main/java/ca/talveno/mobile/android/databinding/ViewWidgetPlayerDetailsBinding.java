/*
 * Gives typed access to the view_widget_player_details layout by exposing ten views as final
 * fields. They include image views for the team logos and the player picture, text views for the
 * name and the highlighted stat, and a HorizontalChainLayout for the stat list. A lifecycle owner
 * wrapper and a WidgetPlayerDetailsViewModel are held in protected bindable fields. Their setters
 * are abstract, and the subclass implements them and turns the values into view updates. The
 * static inflate and bind methods all resolve to ViewDataBinding calls with that layout id, and
 * the shorter overloads supply the default binding component.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.HorizontalChainLayout;

import com.evtara.media.sdk.viewmodel.widgets.WidgetPlayerDetailsViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetPlayerDetailsBinding extends ViewDataBinding {
    @NonNull
    public final View background;

    @NonNull
    public final ImageView backgroundArrow;

    @NonNull
    public final ImageView fullTeamLogo;

    @NonNull
    public final TextView highlightedStat;

    @NonNull
    public final ImageView playerImage;

    @NonNull
    public final TextView playerName;

    /**
     * The subclass sets this view's background from the view model's team color when it rebinds.
     */
    @NonNull
    public final View rectangle;

    /**
     * Filled from the view model's player stats through HorizontalChainLayout.bind.
     */
    @NonNull
    public final HorizontalChainLayout stats;

    @NonNull
    public final ImageView teamLogo;

    /**
     * Exposed only as a reference, since no binding pass writes to it.
     */
    @NonNull
    public final Space teamLogoSpace;

    /**
     * The subclass passes this value with each view model to every binder call.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected WidgetPlayerDetailsViewModel mViewModel;

    /**
     * Argument order matters, because the subclass casts the slots of its mapped array in exactly
     * this order. Adding or moving a view means changing both sides.
     */
    protected ViewWidgetPlayerDetailsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View background, ImageView backgroundArrow, ImageView fullTeamLogo,
            TextView highlightedStat, ImageView playerImage, TextView playerName, View rectangle,
            HorizontalChainLayout stats, ImageView teamLogo, Space teamLogoSpace) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.backgroundArrow = backgroundArrow;
        this.fullTeamLogo = fullTeamLogo;
        this.highlightedStat = highlightedStat;
        this.playerImage = playerImage;
        this.playerName = playerName;
        this.rectangle = rectangle;
        this.stats = stats;
        this.teamLogo = teamLogo;
        this.teamLogoSpace = teamLogoSpace;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable WidgetPlayerDetailsViewModel viewModel);

    @Nullable
    public WidgetPlayerDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflater adds the root to the given parent. With false the parent
     * only supplies layout params.
     */
    @NonNull
    public static ViewWidgetPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWidgetPlayerDetailsBinding>inflateInternal(inflater, R.layout.view_widget_player_details, root, attachToRoot, component);
    }

    /**
     * Inflates detached, with no parent layout params.
     */
    @NonNull
    public static ViewWidgetPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetPlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewWidgetPlayerDetailsBinding>inflateInternal(inflater, R.layout.view_widget_player_details, null, false, component);
    }

    /**
     * Expects a view from the player details layout, and the result is cast to this type.
     */
    public static ViewWidgetPlayerDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetPlayerDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewWidgetPlayerDetailsBinding)ViewDataBinding.bind(component, view, R.layout.view_widget_player_details);
    }
}
