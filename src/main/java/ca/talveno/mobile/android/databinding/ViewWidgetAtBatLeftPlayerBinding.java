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
 * Base of the view_widget_at_bat_left_player layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetAtBatLeftPlayerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView image;

  @NonNull
  public final android.widget.TextView name;

  @NonNull
  public final android.widget.TextView stats;

  @NonNull
  public final android.widget.ImageView teamLogo;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatPlayerViewModel mViewModel;

  protected ViewWidgetAtBatLeftPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.TextView name, android.widget.TextView stats, android.widget.ImageView teamLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
    this.stats = stats;
    this.teamLogo = teamLogo;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatPlayerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatPlayerViewModel viewModel);

  @NonNull
  public static ViewWidgetAtBatLeftPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetAtBatLeftPlayerBinding>inflateInternal(inflater, R.layout.view_widget_at_bat_left_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetAtBatLeftPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetAtBatLeftPlayerBinding bind(@NonNull View view) {
    return (ViewWidgetAtBatLeftPlayerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_at_bat_left_player);
  }
}
