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

// The base of the view_betting_over_under_odds layout's binding (what the data-binding compiler writes beside
// ViewBettingOverUnderOddsBindingImpl): its views and variables.
public abstract class ViewBettingOverUnderOddsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView overValue;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout totalContainer;

  @NonNull
  public final android.widget.TextView totalValue;

  @NonNull
  public final android.widget.TextView underValue;

  @Bindable
  protected java.lang.Boolean mDarkBackground;

  @Bindable
  protected java.lang.Boolean mIsBold;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsViewModel mViewModel;

  protected ViewBettingOverUnderOddsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView overValue,
      android.widget.TextView title,
      androidx.constraintlayout.widget.ConstraintLayout totalContainer,
      android.widget.TextView totalValue,
      android.widget.TextView underValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overValue = overValue;
    this.title = title;
    this.totalContainer = totalContainer;
    this.totalValue = totalValue;
    this.underValue = underValue;
  }

  @Nullable
  public java.lang.Boolean getDarkBackground() {
    return mDarkBackground;
  }

  public abstract void setDarkBackground(@Nullable java.lang.Boolean darkBackground);

  @Nullable
  public java.lang.Boolean getIsBold() {
    return mIsBold;
  }

  public abstract void setIsBold(@Nullable java.lang.Boolean isBold);

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.betting.OverUnderOddsViewModel viewModel);

  @NonNull
  public static ViewBettingOverUnderOddsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewBettingOverUnderOddsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewBettingOverUnderOddsBinding>inflateInternal(inflater, R.layout.view_betting_over_under_odds, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBettingOverUnderOddsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ViewBettingOverUnderOddsBinding bind(@NonNull View view) {
    return (ViewBettingOverUnderOddsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_betting_over_under_odds);
  }
}
