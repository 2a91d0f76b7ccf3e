/*
 * Gives typed access to the right-hand player panel of the at-bat widget. Its photo, name, stats
 * and team logo views are exposed, and an at-bat player view model and a lifecycle owner wrapper
 * are carried as bindable variables. Static factories inflate view_widget_at_bat_right_player or
 * bind an existing view of it. A subclass implements the setters, and the getters return what was
 * last stored. The four view fields are final, so they are fixed at construction and never
 * reassigned.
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

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatPlayerViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetAtBatRightPlayerBinding extends ViewDataBinding {
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView stats;
    @NonNull
    public final ImageView teamLogo;
    /**
     * Null until the subclass setter stores a value; protected so that setter can write it
     * directly.
     */
    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    @Bindable
    protected AtBatPlayerViewModel mViewModel;

    /**
     * Stores the views in the order image, name, stats, teamLogo. A subclass must pass them in
     * that order; both ImageViews share a type, as do both TextViews, so a swap would still
     * compile.
     */
    protected ViewWidgetAtBatRightPlayerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView image, TextView name, TextView stats, ImageView teamLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.name = name;
        this.stats = stats;
        this.teamLogo = teamLogo;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    /**
     * Returns the last stored wrapper, or null before any setter call.
     */
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable AtBatPlayerViewModel viewModel);

    @Nullable
    public AtBatPlayerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component; root gets the new view added only when attachToRoot is true.
     */
    @NonNull
    public static ViewWidgetAtBatRightPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetAtBatRightPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWidgetAtBatRightPlayerBinding>inflateInternal(inflater, R.layout.view_widget_at_bat_right_player, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching it.
     */
    @NonNull
    public static ViewWidgetAtBatRightPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewWidgetAtBatRightPlayerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ViewWidgetAtBatRightPlayerBinding>inflateInternal(inflater, R.layout.view_widget_at_bat_right_player, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of creating one.
     */
    public static ViewWidgetAtBatRightPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewWidgetAtBatRightPlayerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id selects the binding to build; the cast holds only when view is this
        // layout's root.
        return (ViewWidgetAtBatRightPlayerBinding)bind(component, view, R.layout.view_widget_at_bat_right_player);
    }
}
