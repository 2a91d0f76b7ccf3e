/*
 * Base binding for one player-stat row. It holds a lifecycle owner wrapper and a label list item
 * view model as bindable variables. Static factories inflate view_widget_at_bat_player_stat or
 * bind an existing view of it. No view fields are exposed, so callers reach the layout only
 * through the two variables. The setters are abstract; a subclass stores the value and schedules
 * the rebind that pushes it into the layout.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetAtBatPlayerStatBinding extends ViewDataBinding {
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected LabelListItemViewModel mViewModel;

    /**
     * No views are passed up because this binding exposes none; only the observed-field count goes
     * to the base class.
     */
    protected ViewWidgetAtBatPlayerStatBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    /**
     * Returns whatever the last setter call stored, or null if none has run yet.
     */
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable LabelListItemViewModel viewModel);

    @Nullable
    public LabelListItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Routes to the deprecated overload with the default component, which inflates the stat row
     * layout.
     */
    @NonNull
    public static ViewWidgetAtBatPlayerStatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetAtBatPlayerStatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWidgetAtBatPlayerStatBinding>inflateInternal(inflater, R.layout.view_widget_at_bat_player_stat, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching it.
     */
    @NonNull
    public static ViewWidgetAtBatPlayerStatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetAtBatPlayerStatBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewWidgetAtBatPlayerStatBinding>inflateInternal(inflater, R.layout.view_widget_at_bat_player_stat, null, false, component);
    }

    /**
     * Reuses a view already inflated from this layout; the cast in the overload below holds only
     * for that layout.
     */
    public static ViewWidgetAtBatPlayerStatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetAtBatPlayerStatBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ViewWidgetAtBatPlayerStatBinding)bind(component, view, R.layout.view_widget_at_bat_player_stat);
    }
}
