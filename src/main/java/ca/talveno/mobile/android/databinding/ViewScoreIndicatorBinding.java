/*
 * Declares typed handles to the score indicator layout's views and its two bindable inputs, a
 * ScoreIndicatorViewModel and a LifecycleOwnerWrapper. Views are supplied once through the
 * protected constructor, and the abstract setters are left to a subclass. The static inflate and
 * bind overloads create or wrap the R.layout.view_score_indicator hierarchy, passing the library's
 * default component when none is given.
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

import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewScoreIndicatorBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout content;

    /**
     * An included layout, exposed as its own binding object rather than as a view, so its views
     * and variables are reached through it; rightTeam has the same type.
     */
    @NonNull
    public final ViewScoreIndicatorTeamBinding leftTeam;

    @NonNull
    public final ImageView liveIcon;

    @NonNull
    public final TextView liveLabel;

    @NonNull
    public final TextView periodTitle;

    /**
     * Typed only as View, so callers get no widget-specific methods on it.
     */
    @NonNull
    public final View rectangle;

    @NonNull
    public final ViewScoreIndicatorTeamBinding rightTeam;

    @NonNull
    public final TextView toggleButton;

    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected ScoreIndicatorViewModel mViewModel;

    /**
     * Both team parameters are child bindings rather than views; the rest are views located in the
     * inflated hierarchy.
     */
    protected ViewScoreIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView arrow, ConstraintLayout container, ConstraintLayout content,
            ViewScoreIndicatorTeamBinding leftTeam, ImageView liveIcon, TextView liveLabel,
            TextView periodTitle, View rectangle, ViewScoreIndicatorTeamBinding rightTeam,
            TextView toggleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.container = container;
        this.content = content;
        this.leftTeam = leftTeam;
        this.liveIcon = liveIcon;
        this.liveLabel = liveLabel;
        this.periodTitle = periodTitle;
        this.rectangle = rectangle;
        this.rightTeam = rightTeam;
        this.toggleButton = toggleButton;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    /**
     * The getter below returns whatever was last stored, including null; nothing here checks the
     * model.
     */
    public abstract void setViewModel(@Nullable ScoreIndicatorViewModel viewModel);

    @Nullable
    public ScoreIndicatorViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * A parent passed with attachToRoot false still gives the inflated root layout parameters from
     * that parent without adding it.
     */
    @NonNull
    public static ViewScoreIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewScoreIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewScoreIndicatorBinding>inflateInternal(inflater, R.layout.view_score_indicator, root, attachToRoot, component);
    }

    /**
     * Inflates detached and without parent layout parameters; the caller must add getRoot() to a
     * container.
     */
    @NonNull
    public static ViewScoreIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewScoreIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ViewScoreIndicatorBinding>inflateInternal(inflater, R.layout.view_score_indicator, null, false, component);
    }

    /**
     * Wraps an existing view inflated from view_score_indicator instead of inflating a new
     * hierarchy.
     */
    public static ViewScoreIndicatorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewScoreIndicatorBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewScoreIndicatorBinding)bind(component, view, R.layout.view_score_indicator);
    }
}
