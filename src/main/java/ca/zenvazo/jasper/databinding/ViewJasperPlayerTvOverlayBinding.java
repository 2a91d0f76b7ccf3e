package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.JasperTvOverlayContainer;
import ca.zenvazo.jasper.common.ui.overlay.TvBottomControlsOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvContentSwitcherOverlay;
import ca.zenvazo.jasper.common.ui.overlay.TvInfoHeader;
import ca.zenvazo.jasper.common.ui.overlay.TvSeekBarContainer;
import ca.zenvazo.jasper.common.ui.overlay.TvTopControlsOverlay;

/**
 * Abstract binding for the TV overlay layout (view_jasper_player_tv_overlay): its views, set once in
 * the constructor; the layout has no variables.
 */
public abstract class ViewJasperPlayerTvOverlayBinding extends ViewDataBinding {
  @NonNull
  public final TvBottomControlsOverlay bottomControlsOverlay;

  @NonNull
  public final ConstraintLayout bottomSectionContainer;

  @NonNull
  public final ConstraintLayout controlButtonsContainer;

  @NonNull
  public final AppCompatButton goToLiveButton;

  @NonNull
  public final TvInfoHeader infoHeader;

  @NonNull
  public final JasperTvOverlayContainer overlayContainer;

  @NonNull
  public final TvSeekBarContainer seekBar;

  @NonNull
  public final Barrier seekbarBarrier;

  @NonNull
  public final TvTopControlsOverlay topControlsOverlay;

  @NonNull
  public final TvContentSwitcherOverlay tvContentSwitcherOverlay;

  protected ViewJasperPlayerTvOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TvBottomControlsOverlay bottomControlsOverlay, ConstraintLayout bottomSectionContainer,
      ConstraintLayout controlButtonsContainer, AppCompatButton goToLiveButton, TvInfoHeader infoHeader,
      JasperTvOverlayContainer overlayContainer, TvSeekBarContainer seekBar, Barrier seekbarBarrier,
      TvTopControlsOverlay topControlsOverlay, TvContentSwitcherOverlay tvContentSwitcherOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomControlsOverlay = bottomControlsOverlay;
    this.bottomSectionContainer = bottomSectionContainer;
    this.controlButtonsContainer = controlButtonsContainer;
    this.goToLiveButton = goToLiveButton;
    this.infoHeader = infoHeader;
    this.overlayContainer = overlayContainer;
    this.seekBar = seekBar;
    this.seekbarBarrier = seekbarBarrier;
    this.topControlsOverlay = topControlsOverlay;
    this.tvContentSwitcherOverlay = tvContentSwitcherOverlay;
  }

  @NonNull
  public static ViewJasperPlayerTvOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewJasperPlayerTvOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerTvOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewJasperPlayerTvOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_player_tv_overlay, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewJasperPlayerTvOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewJasperPlayerTvOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_player_tv_overlay, null, false, component);
  }

  public static ViewJasperPlayerTvOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerTvOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewJasperPlayerTvOverlayBinding)bind(component, view, R.layout.view_jasper_player_tv_overlay);
  }
}
