/*
 * Abstract binding for one placeholder event row of the loading layout. It exposes the left team
 * image and the title view and declares no variables. The factories inflate or bind
 * view_widget_season_match_ups_loading_event, using the default component when none is given.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetSeasonMatchUpsLoadingEventBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView leftTeam;
    /**
     * Typed only as View, so callers get only View methods from it.
     */
    @NonNull
    public final View title;

    protected ViewWidgetSeasonMatchUpsLoadingEventBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView leftTeam
        , View title
    ) {
        // Both views are final and set once here from the views the subclass has mapped.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftTeam = leftTeam;
        this.title = title;
    }

    @NonNull
    public static ViewWidgetSeasonMatchUpsLoadingEventBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonMatchUpsLoadingEventBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the row layout under root and returns its binding, attaching only if
        // attachToRoot is true.
        return (ViewWidgetSeasonMatchUpsLoadingEventBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading_event, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWidgetSeasonMatchUpsLoadingEventBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetSeasonMatchUpsLoadingEventBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the caller must place the returned root itself.
        return (ViewWidgetSeasonMatchUpsLoadingEventBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading_event, null, false, component);
    }
    public static ViewWidgetSeasonMatchUpsLoadingEventBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetSeasonMatchUpsLoadingEventBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds to a view already inflated from this row layout.
        return (ViewWidgetSeasonMatchUpsLoadingEventBinding)androidx.databinding.ViewDataBinding.bind(component, view, ca.talveno.mobile.android.R.layout.view_widget_season_match_ups_loading_event);
    }
}
