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
 * Base of the view_betting_money_lines_tab_row layout's binding: the views and variables its callers use.
 */
public abstract class ViewBettingMoneyLinesTabRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView closedValue;

  @NonNull
  public final android.widget.TextView liveValue;

  @NonNull
  public final android.widget.ImageView logo;

  @NonNull
  public final android.widget.ImageView movementImage;

  @NonNull
  public final android.widget.TextView openValue;

  @NonNull
  public final android.widget.TextView title;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabRowViewModel mViewModel;

  protected ViewBettingMoneyLinesTabRowBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView closedValue, android.widget.TextView liveValue, android.widget.ImageView logo, android.widget.ImageView movementImage, android.widget.TextView openValue, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closedValue = closedValue;
    this.liveValue = liveValue;
    this.logo = logo;
    this.movementImage = movementImage;
    this.openValue = openValue;
    this.title = title;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabRowViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.betting.MoneyLinesTabRowViewModel viewModel);

  @NonNull
  public static ViewBettingMoneyLinesTabRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewBettingMoneyLinesTabRowBinding>inflateInternal(inflater, R.layout.view_betting_money_lines_tab_row, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBettingMoneyLinesTabRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewBettingMoneyLinesTabRowBinding bind(@NonNull View view) {
    return (ViewBettingMoneyLinesTabRowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_betting_money_lines_tab_row);
  }
}
