package ca.talveno.mobile.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import ca.talveno.mobile.android.R;
import ca.talveno.mobile.android.common.view.DotsIndicator;

import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel;
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;

/**
 * Base of the starting grid widget's binding: the pages of the grid (one a group of drivers, laid
 * side by side) and the dots that tell which page shows, driven by one ListWidgetViewModel.
 */
public abstract class ViewWidgetStartingGridBinding extends ViewDataBinding {
    @NonNull
    public final DotsIndicator indicator;

    @NonNull
    public final RecyclerView items;

    @Bindable
    protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

    @Bindable
    protected ListWidgetViewModel mViewModel;

    protected ViewWidgetStartingGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            DotsIndicator indicator, RecyclerView items) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indicator = indicator;
        this.items = items;
    }

    public abstract void setLifecycleOwnerWrapper(@Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

    @Nullable
    public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
        return mLifecycleOwnerWrapper;
    }

    public abstract void setViewModel(@Nullable ListWidgetViewModel viewModel);

    @Nullable
    public ListWidgetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewWidgetStartingGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ViewWidgetStartingGridBinding>inflateInternal(inflater, R.layout.view_widget_starting_grid, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewWidgetStartingGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewWidgetStartingGridBinding bind(@NonNull View view) {
        return (ViewWidgetStartingGridBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_starting_grid);
    }
}
