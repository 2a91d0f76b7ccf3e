/*
 * Declares the base for the per-team row: it holds the background, logo, name and score views and
 * the two bindable variables, and offers static inflate and bind factories for the team layout.
 * The setters are abstract, so a subclass stores the value and schedules the rebind, while the
 * getters here return the protected fields.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

public abstract class ViewScoreIndicatorTeamBinding extends ViewDataBinding {
    @NonNull
    public final View background;
    @NonNull
    public final ImageView logo;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView score;
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected ScoreIndicatorTeamViewModel mViewModel;

    /**
     * The subclass resolves these views from its bindings array before calling this constructor;
     * _localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected ViewScoreIndicatorTeamBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View background
        , ImageView logo
        , TextView name
        , TextView score
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.logo = logo;
        this.name = name;
        this.score = score;
    }
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModel ViewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.scoreindicator.ScoreIndicatorTeamViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ViewScoreIndicatorTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fall back to DataBindingUtil's default component and
        // delegate to the forms that take one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewScoreIndicatorTeamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewScoreIndicatorTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the team layout is inflated standalone, not attached
        // to any container.
        return ViewDataBinding.<ViewScoreIndicatorTeamBinding>inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_score_indicator_team, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewScoreIndicatorTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ViewScoreIndicatorTeamBinding>inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_score_indicator_team, root, attachToRoot, bindingComponent);
    }
    public static ViewScoreIndicatorTeamBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewScoreIndicatorTeamBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from the team layout; the result of the general bind is cast to this
        // type.
        return (ViewScoreIndicatorTeamBinding)bind(bindingComponent, view, ca.talveno.mobile.android.R.layout.view_score_indicator_team);
    }
}
