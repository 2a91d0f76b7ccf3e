/*
 * Typed handle for the next-episode top-controls list item layout. It exposes seven views as final
 * fields and holds two bindable inputs: a lifecycle owner wrapper and the next-episode button view
 * model. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's resource id, using the default binding component unless
 * a caller supplies one. The setters are abstract, so the concrete binding decides how a new value
 * becomes a rebind. The getters only read the protected fields, which stay null until set.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.TvImageButtonWithBorder;
import ca.zenvazo.jasper.common.ui.TvTopControlsButton;
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperTopControlsButtonNextEpisode;

import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public abstract class ViewJasperTvTopControlsNextEpisodeButtonListItemBinding extends ViewDataBinding {
  /**
   * Each view reference is assigned once in the constructor and is NonNull, so callers can use it
   * after inflation without a null check.
   */
  @NonNull
  public final FrameLayout customTooltipContainer;

  @NonNull
  public final FrameLayout defaultTooltipContainer;

  @NonNull
  public final CardView nextEpisodeTooltip;

  @NonNull
  public final TvImageButtonWithBorder topControlsButton;

  @NonNull
  public final TvTopControlsButton topControlsButtonContainer;

  @NonNull
  public final TextView topControlsTooltip;

  @NonNull
  public final ConstraintLayout tvUpNextView;

  /**
   * Holds the last value passed to setLifecycleOwnerWrapper; it is protected so the implementing
   * setter can store it and its binding pass can read it.
   */
  @Bindable
  protected LifecycleOwnerWrapper mLifecycleOwnerWrapper;

  @Bindable
  protected JasperTopControlsButtonNextEpisode mViewModel;

  /**
   * _localFieldCount is passed through to ViewDataBinding unchanged; the Impl subclass passes 0
   * because it tracks no observable fields.
   */
  protected ViewJasperTvTopControlsNextEpisodeButtonListItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, FrameLayout customTooltipContainer,
      FrameLayout defaultTooltipContainer, CardView nextEpisodeTooltip,
      TvImageButtonWithBorder topControlsButton, TvTopControlsButton topControlsButtonContainer,
      TextView topControlsTooltip, ConstraintLayout tvUpNextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customTooltipContainer = customTooltipContainer;
    this.defaultTooltipContainer = defaultTooltipContainer;
    this.nextEpisodeTooltip = nextEpisodeTooltip;
    this.topControlsButton = topControlsButton;
    this.topControlsButtonContainer = topControlsButtonContainer;
    this.topControlsTooltip = topControlsTooltip;
    this.tvUpNextView = tvUpNextView;
  }

  /**
   * Abstract so the implementation can set a dirty bit and schedule a rebind as well as store the
   * value.
   */
  public abstract void setLifecycleOwnerWrapper(
      @Nullable LifecycleOwnerWrapper lifecycleOwnerWrapper);

  @Nullable
  public LifecycleOwnerWrapper getLifecycleOwnerWrapper() {
    return mLifecycleOwnerWrapper;
  }

  public abstract void setViewModel(
      @Nullable JasperTopControlsButtonNextEpisode viewModel);

  @Nullable
  public JasperTopControlsButtonNextEpisode getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; whether the new view is added to root follows the usual
   * LayoutInflater attachToRoot rule.
   */
  @NonNull
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvTopControlsNextEpisodeButtonListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_top_controls_next_episode_button_list_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperTvTopControlsNextEpisodeButtonListItemBinding>inflateInternal(inflater, R.layout.view_jasper_tv_top_controls_next_episode_button_list_item, root, attachToRoot, component);
  }

  /**
   * Wraps an already-inflated view instead of inflating a new one; this layout's id is passed so
   * ViewDataBinding can match the view to this binding.
   */
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperTvTopControlsNextEpisodeButtonListItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewJasperTvTopControlsNextEpisodeButtonListItemBinding)bind(component, view, R.layout.view_jasper_tv_top_controls_next_episode_button_list_item);
  }
}
