package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Abstract base class for the layout of view_widget_comparative_stats.xml.
 *
 * @see ViewWidgetComparativeStatsBindingImpl
 */
@Instrumented
public abstract class ViewWidgetComparativeStatsBinding extends ViewDataBinding {
    /**
     * The list is the only view exposed here. The header, loading and error includes stay private
     * in ViewWidgetComparativeStatsBindingImpl.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView items;
    /**
     * The variable the layout was inflated with.
     *
     * @see #setLifecycleOwnerWrapper the setter.
     * @see #getLifecycleOwnerWrapper() the getter.
     */
    @Bindable
    protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * The variable the layout was inflated with.
     *
     * @see #setViewModel the setter.
     * @see #getViewModel() the getter.
     */
    @Bindable
    protected com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsWidgetViewModel mViewModel;
    /**
     * Inflates the {@link ViewWidgetComparativeStatsBinding} from the passed parameters.
     *
     * @param inflater The {@link LayoutInflater} to be used for inflating the views.
     * @param root The parent to attach the inflation to.
     * @param attachToRoot Whether to attach the inflation to the root.
     */
    @NonNull
    public static ViewWidgetComparativeStatsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Supplies the default component. The deprecated four-argument form does the inflation
        // against view_widget_comparative_stats.
        return ViewWidgetComparativeStatsBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the {@link ViewWidgetComparativeStatsBinding} from the passed parameters.
     *
     * @param inflater The {@link LayoutInflater} to be used for inflating the views.
     */
    @NonNull
    public static ViewWidgetComparativeStatsBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent and no attach. The caller must add the returned root itself, and parent layout
        // params are not applied during inflation.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given {@link View} to a new {@link ViewWidgetComparativeStatsBinding}.
     *
     * @param view The view to bind.
     * @return The new {@link ViewWidgetComparativeStatsBinding}.
     */
    public static ViewWidgetComparativeStatsBinding bind(@NonNull final View view) {
        // The deprecated bind passes the view_widget_comparative_stats layout id, so view is
        // expected to be that layout's root.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use {@link ViewWidgetComparativeStatsBinding#inflate(LayoutInflater, ViewGroup, boolean)}.
     *
     */
    @Deprecated
    @NonNull
    public static ViewWidgetComparativeStatsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot,
        @Nullable final Object component) {
        // The cast relies on the layout id being this class's layout. A different id would yield
        // another binding type.
        return (ViewWidgetComparativeStatsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_comparative_stats, root, attachToRoot, component);
    }

    /**
     * Use {@link ViewWidgetComparativeStatsBinding#inflate(LayoutInflater)}.
     *
     */
    @Deprecated
    @NonNull
    public static ViewWidgetComparativeStatsBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final Object component) {
        return (ViewWidgetComparativeStatsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_widget_comparative_stats, null, false, component);
    }

    /**
     * Use {@link ViewWidgetComparativeStatsBinding#bind(View)}.
     *
     */
    @Deprecated
    public static ViewWidgetComparativeStatsBinding bind(@NonNull final View view, @Nullable final Object component) {
        return (ViewWidgetComparativeStatsBinding)bind(component, view, R.layout.view_widget_comparative_stats);
    }
    /**
     * Constructs a new instance.
     *
     * @param bindingComponent The bindings to use with this binding.
     * @param root The outermost view of the layout associated with this binding.
     * @param localFieldCount The number of fields within the layout having a representation in the binding class.
     * @param items The view on which to set this binding. Cannot be {@code null}.
     */
    protected ViewWidgetComparativeStatsBinding(Object bindingComponent, View root, int localFieldCount, @NonNull final androidx.recyclerview.widget.RecyclerView items) {
        // ViewWidgetComparativeStatsBindingImpl passes localFieldCount 0 and the RecyclerView
        // taken from bindings slot 2.
        super(bindingComponent, root, localFieldCount);
        this.items = items;
    }
    /**
     * Returns the value of {@code LifecycleOwnerWrapper} set with {@link #setLifecycleOwnerWrapper}.
     *
     * @return The value or the variable previously set.
     */
    @Nullable
    public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        // Null until set. On the next pass the value is forwarded to the included header, loading
        // and error bindings.
        return mLifecycleOwnerWrapper;
    }
    /**
     * Sets the {@code  LifecycleOwnerWrapper} to bind.
     *
     * @param lifecycleOwnerWrapper The {@code  LifecycleOwnerWrapper} to bind.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);
    /**
     * Returns the value of {@code ViewModel} set with {@link #setViewModel}.
     *
     * @return The value or the variable previously set.
     */
    @Nullable
    public com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsWidgetViewModel getViewModel() {
        // Null until set. With null, the subclass binds a null list and null child view models.
        return mViewModel;
    }
    /**
     * Sets the {@code  ViewModel} to bind.
     *
     * @param viewModel The {@code  ViewModel} to bind.
     */
    public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.comparativestats.ComparativeStatsWidgetViewModel viewModel);
}
