/*
 * Declares the typed binding for the view_highlights_horizontal_list_item layout, one row of the
 * horizontal highlights list. Besides two bindable variables, a lifecycle owner wrapper and a
 * VideoHighlightItemViewModel, it exposes the row's title TextView. It also exposes the nested
 * binding of the included thumbnail layout, so callers can reach that child directly. Static
 * inflate and bind methods route to the ViewDataBinding helpers with this layout's id, and use the
 * default component when none is given.
 */
package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.R;

import com.evtara.media.sdk.viewmodel.highlights.item.VideoHighlightItemViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewHighlightsHorizontalListItemBinding extends ViewDataBinding  {

    /**
     * Child binding for the included thumbnail layout; the concrete class forwards the thumbnail
     * sub-model, the lifecycle owner and the wrapper to it.
     */
    @NonNull
    public final ViewVideoHighlightThumbnailOriginalBinding thumbnail;
    @NonNull
    public final TextView title;

    /**
     * Receives the views and child binding already resolved by the concrete class's mapBindings
     * call and only stores them; _localFieldCount tells the base class how many observable slots
     * to track.
     */
    protected ViewHighlightsHorizontalListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      ViewVideoHighlightThumbnailOriginalBinding thumbnail, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = thumbnail;
        this.title = title;
    }

    @Bindable
    @Nullable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;
    /**
     * Source of the cell style, title and thumbnail sub-model read by the concrete binding.
     */
    @Bindable
    @Nullable
    protected VideoHighlightItemViewModel mViewModel;

    /**
     * Implementations store the value, flag it and request a rebind; the row updates on the next
     * pass.
     */
    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable VideoHighlightItemViewModel viewModel);

    @Nullable
    public VideoHighlightItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewHighlightsHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewHighlightsHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewHighlightsHorizontalListItemBinding) ViewDataBinding.<ViewHighlightsHorizontalListItemBinding>inflateInternal(inflater, R.layout.view_highlights_horizontal_list_item, root, attachToRoot, component);
    }

    @NonNull
    public static ViewHighlightsHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewHighlightsHorizontalListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false give an unattached root with no layout params from a parent.
        return (ViewHighlightsHorizontalListItemBinding) ViewDataBinding.<ViewHighlightsHorizontalListItemBinding>inflateInternal(inflater, R.layout.view_highlights_horizontal_list_item, null, false, component);
    }

    /**
     * Binds a view that is already inflated; it is expected to be the root of
     * view_highlights_horizontal_list_item.
     */
    public static ViewHighlightsHorizontalListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewHighlightsHorizontalListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewHighlightsHorizontalListItemBinding)bind(component, view, R.layout.view_highlights_horizontal_list_item);
    }
}
