/*
 * Declares the typed binding for the view_highlights_horizontal_list layout. It holds two bindable
 * variables, a lifecycle owner wrapper and a HorizontalHighlightListViewModel, and leaves their
 * setters to the concrete class. Static inflate and bind entry points all end in the
 * ViewDataBinding helpers with R.layout.view_highlights_horizontal_list. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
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

import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewHighlightsHorizontalListBinding extends ViewDataBinding  {

    /**
     * Read by the concrete class's executeBindings; assigning it directly schedules no rebind,
     * which is why writes go through setLifecycleOwnerWrapper.
     */
    @Bindable
    @Nullable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Source of the list and the cell style that the concrete binding pushes to its RecyclerView.
     */
    @Bindable
    @Nullable
    protected HorizontalHighlightListViewModel mViewModel;

    protected ViewHighlightsHorizontalListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Implementations store the value, mark it dirty and request a rebind, so the views change
     * only on the next binding pass.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    /**
     * Returns the stored field as is, which is null until a wrapper has been set.
     */
    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable HorizontalHighlightListViewModel viewModel);

    @Nullable
    public HorizontalHighlightListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Inflates the layout with root as the parent and attaches it only when attachToRoot is true.
     */
    @NonNull
    public static ViewHighlightsHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewHighlightsHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root still supplies layout params when attachToRoot is false, as LayoutInflater does for
        // a non-null parent.
        return (ViewHighlightsHorizontalListBinding) ViewDataBinding.<ViewHighlightsHorizontalListBinding>inflateInternal(inflater, R.layout.view_highlights_horizontal_list, root, attachToRoot, component);
    }

    @NonNull
    public static ViewHighlightsHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewHighlightsHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is unattached and gets no
        // layout params from a parent.
        return (ViewHighlightsHorizontalListBinding) ViewDataBinding.<ViewHighlightsHorizontalListBinding>inflateInternal(inflater, R.layout.view_highlights_horizontal_list, null, false, component);
    }

    /**
     * Binds a view that is already inflated instead of inflating a new one; view is expected to be
     * the root of view_highlights_horizontal_list.
     */
    public static ViewHighlightsHorizontalListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHighlightsHorizontalListBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewHighlightsHorizontalListBinding)bind(component, view, R.layout.view_highlights_horizontal_list);
    }
}
