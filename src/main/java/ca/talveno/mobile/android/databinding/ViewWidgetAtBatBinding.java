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
 * Base of the view_widget_at_bat layout's binding: the views and variables its callers use.
 */
public abstract class ViewWidgetAtBatBinding extends ViewDataBinding {
  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatBinding balls;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsBinding lastBatterPlayer;

  @NonNull
  public final android.widget.TextView lastBatterTitle;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetAtBatLeftPlayerBinding leftPlayer;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsBinding onDeckPlayer;

  @NonNull
  public final android.widget.TextView onDeckTitle;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatBinding outs;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetAtBatRightPlayerBinding rightPlayer;

  @NonNull
  public final ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatBinding strikes;

  @NonNull
  public final android.widget.TextView versus;

  @Bindable
  protected com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatWidgetViewModel mViewModel;

  protected ViewWidgetAtBatBinding(Object _bindingComponent, View _root, int _localFieldCount, ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatBinding balls, ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsBinding lastBatterPlayer, android.widget.TextView lastBatterTitle, ca.talveno.mobile.android.databinding.ViewWidgetAtBatLeftPlayerBinding leftPlayer, ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsBinding onDeckPlayer, android.widget.TextView onDeckTitle, ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatBinding outs, ca.talveno.mobile.android.databinding.ViewWidgetAtBatRightPlayerBinding rightPlayer, ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatBinding strikes, android.widget.TextView versus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balls = balls;
    this.lastBatterPlayer = lastBatterPlayer;
    this.lastBatterTitle = lastBatterTitle;
    this.leftPlayer = leftPlayer;
    this.onDeckPlayer = onDeckPlayer;
    this.onDeckTitle = onDeckTitle;
    this.outs = outs;
    this.rightPlayer = rightPlayer;
    this.strikes = strikes;
    this.versus = versus;
  }

  @Nullable
  public com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setLifecycleOwnerWrapper(@Nullable com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatWidgetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable com.evtara.media.sdk.viewmodel.widgets.atbat.AtBatWidgetViewModel viewModel);

  @NonNull
  public static ViewWidgetAtBatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ViewWidgetAtBatBinding>inflateInternal(inflater, R.layout.view_widget_at_bat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWidgetAtBatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewWidgetAtBatBinding bind(@NonNull View view) {
    return (ViewWidgetAtBatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_widget_at_bat);
  }
}
