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
 * Base of the view_widget_at_bat_stat layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetAtBatStatBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView circles;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatGameDetailViewModel mViewModel;

  protected ViewWidgetAtBatStatBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView circles, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circles = circles;
    this.title = title;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatGameDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatGameDetailViewModel viewModel);

  @NonNull
  public static ViewWidgetAtBatStatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetAtBatStatBinding>inflateInternal(inflater, R.layout.view_widget_at_bat_stat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetAtBatStatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetAtBatStatBinding bind(@NonNull View view) {
    return (ViewWidgetAtBatStatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_at_bat_stat);
  }
}
