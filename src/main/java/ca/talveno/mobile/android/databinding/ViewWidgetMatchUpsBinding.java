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

/**
 * Base of the view_widget_match_ups layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetMatchUpsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView stats;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsHeaderBinding statsHeader;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsViewModel mViewModel;

  protected ViewWidgetMatchUpsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView stats, ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsHeaderBinding statsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stats = stats;
    this.statsHeader = statsHeader;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.matchups.MatchUpsViewModel viewModel);

  @NonNull
  public static ViewWidgetMatchUpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetMatchUpsBinding>inflateInternal(inflater, R.layout.view_widget_match_ups, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetMatchUpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetMatchUpsBinding bind(@NonNull View view) {
    return (ViewWidgetMatchUpsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_match_ups);
  }
}
