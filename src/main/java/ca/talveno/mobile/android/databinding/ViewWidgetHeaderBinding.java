/*
 * Declares the abstract header binding. It holds seven public final view references: two container
 * layouts, the title, the subtitle, the sponsor title and two logos. It also holds a header view
 * model and a lifecycle owner wrapper that the concrete subclass binds. The static inflate and
 * bind factories resolve the header layout, and those without a component parameter use the
 * default component from DataBindingUtil. The constructor receives views the subclass has already
 * looked up, so the fields are set once and never change.
 */
package ca.talveno.mobile.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewWidgetHeaderBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public static ViewWidgetHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewWidgetHeaderBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_header, root, attachToRoot, component);
    }
    @NonNull
    public static ViewWidgetHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWidgetHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ViewWidgetHeaderBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, ca.talveno.mobile.android.R.layout.view_widget_header, null, false, component);
    }
    /**
     * Attaches to an existing view inflated from the header layout; unlike inflate, it creates no
     * views.
     */
    public static ViewWidgetHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWidgetHeaderBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ViewWidgetHeaderBinding) androidx.databinding.ViewDataBinding.bind(component, view, ca.talveno.mobile.android.R.layout.view_widget_header);
    }
    /**
     * The view parameters come in alphabetical order of field name, not in binding-slot order. The
     * subclass supplies each one from its bindings array by index.
     */
    protected ViewWidgetHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout sponsorContainer
            , android.widget.ImageView sponsorLogo
            , android.widget.TextView sponsorTitle
            , android.widget.TextView subtitle
            , android.widget.TextView title
            , androidx.constraintlayout.widget.ConstraintLayout titleContainer
            , android.widget.ImageView titleLogo
    ) {
        // _localFieldCount comes from the subclass; the header implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.sponsorContainer = sponsorContainer;
        this.sponsorLogo = sponsorLogo;
        this.sponsorTitle = sponsorTitle;
        this.subtitle = subtitle;
        this.title = title;
        this.titleContainer = titleContainer;
        this.titleLogo = titleLogo;
    }
    /**
     * Both container fields are set in the constructor, but the header implementation binds no
     * data to them.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout sponsorContainer;
    @NonNull
    public final android.widget.ImageView sponsorLogo;
    @NonNull
    public final android.widget.TextView sponsorTitle;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleContainer;
    @NonNull
    public final android.widget.ImageView titleLogo;
    /**
     * The setters are abstract so the subclass can record a dirty bit when it stores the value.
     * The protected fields below hold whatever was set, possibly null.
     */
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel ViewModel);
    @Nullable
    public com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel mViewModel;
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper LifecycleOwnerWrapper);
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
}
