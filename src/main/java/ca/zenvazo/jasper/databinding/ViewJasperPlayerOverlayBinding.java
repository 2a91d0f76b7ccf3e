/*
 * Holds typed references to the player overlay's views, plus the nested bindings for the live
 * indicator and the seek bar, so callers can reach them without looking views up by ID. The static
 * inflate methods build the view tree from R.layout.view_jasper_player_overlay through
 * ViewDataBinding.inflateInternal. The bind methods wrap a tree that was already inflated from
 * that layout. Both routes end in a concrete subclass, which passes the views to the protected
 * constructor. The overloads without a component argument fill in DataBindingUtil's default
 * component and then delegate to the overload that takes an explicit component.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;

import ca.zenvazo.jasper.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * The class is abstract so that a concrete subclass can pull the views out of the inflated tree
 * and hand them to the constructor. Every field is public and final, set once during construction
 * and never reassigned.
 */
@Instrumented
public abstract class ViewJasperPlayerOverlayBinding extends ViewDataBinding {
  
@NonNull
  public final ImageButton backButton;

@NonNull
  public final MediaRouteButton castButton;

@NonNull
  public final ImageButton closeButton;

@NonNull
  public final ImageButton closedCaptionsButton;

@NonNull
  public final ImageButton contentSwitcherButton;

@NonNull
  public final TextView contentTitle;

@NonNull
  public final ConstraintLayout customBrandZone;

@NonNull
  public final ImageButton describedVideoButton;

@NonNull
  public final ImageButton displayModeButton;

@NonNull
  public final LinearLayout displayOptionsContainer;

@NonNull
  public final ImageButton fullscreenButton;

@NonNull
  public final ImageButton infoButton;

@NonNull
  public final ImageButton languageButton;

/**
 * liveIndicator and seek hold the bindings of included layouts rather than views, so the subclass
 * creates them by calling each layout's own bind method on the included root.
 */
@NonNull
  public final ViewJasperPlayerOverlayLiveBinding liveIndicator;

@NonNull
  public final ImageButton multiplexButton;

@NonNull
  public final ImageButton pipButton;

@NonNull
  public final ImageButton playPauseButton;

@NonNull
  public final ViewJasperPlayerOverlaySeekbarBinding seek;

@NonNull
  public final ImageButton settingsButton;

@NonNull
  public final ImageButton skipBackwardButton;

@NonNull
  public final ImageButton skipForwardButton;

@NonNull
  public final LinearLayout topLeftButtonsContainer;

@NonNull
  public final Flow topRightButtonsFlowContainer;
  
  /**
   * The views arrive in a fixed positional order that matches the field list. Many arguments share
   * the type ImageButton, so swapping two of them still compiles but wires the wrong button to a
   * field. _localFieldCount is forwarded to ViewDataBinding as the number of observed local
   * fields.
   */
  protected ViewJasperPlayerOverlayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backButton, MediaRouteButton castButton,
      ImageButton closeButton, ImageButton closedCaptionsButton,
      ImageButton contentSwitcherButton, TextView contentTitle,
      ConstraintLayout customBrandZone, ImageButton describedVideoButton,
      ImageButton displayModeButton, LinearLayout displayOptionsContainer,
      ImageButton fullscreenButton, ImageButton infoButton, ImageButton languageButton,
      ViewJasperPlayerOverlayLiveBinding liveIndicator, ImageButton multiplexButton,
      ImageButton pipButton, ImageButton playPauseButton,
      ViewJasperPlayerOverlaySeekbarBinding seek, ImageButton settingsButton,
      ImageButton skipBackwardButton, ImageButton skipForwardButton,
      LinearLayout topLeftButtonsContainer, Flow topRightButtonsFlowContainer) {
    // The superclass constructor must run first, because it records the root view and the binding
    // component before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.castButton = castButton;
    this.closeButton = closeButton;
    this.closedCaptionsButton = closedCaptionsButton;
    this.contentSwitcherButton = contentSwitcherButton;
    this.contentTitle = contentTitle;
    this.customBrandZone = customBrandZone;
    this.describedVideoButton = describedVideoButton;
    this.displayModeButton = displayModeButton;
    this.displayOptionsContainer = displayOptionsContainer;
    this.fullscreenButton = fullscreenButton;
    this.infoButton = infoButton;
    this.languageButton = languageButton;
    this.liveIndicator = liveIndicator;
    this.multiplexButton = multiplexButton;
    this.pipButton = pipButton;
    this.playPauseButton = playPauseButton;
    this.seek = seek;
    this.settingsButton = settingsButton;
    this.skipBackwardButton = skipBackwardButton;
    this.skipForwardButton = skipForwardButton;
    this.topLeftButtonsContainer = topLeftButtonsContainer;
    this.topRightButtonsFlowContainer = topRightButtonsFlowContainer;
  }

  /**
   * root supplies layout params to the inflated view even when attachToRoot is false; when
   * attachToRoot is true, the inflated tree is also added to root.
   */
  @NonNull
  public static ViewJasperPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type of inflateInternal, which inflates the
    // overlay layout and returns the binding created for it.
    return ViewDataBinding.<ViewJasperPlayerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_player_overlay, root, attachToRoot, component);
  }

  @NonNull
  public static ViewJasperPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewJasperPlayerOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so layout params from the XML root are not resolved against a
    // container, and the caller must add the returned root view itself.
    return ViewDataBinding.<ViewJasperPlayerOverlayBinding>inflateInternal(inflater, R.layout.view_jasper_player_overlay, null, false, component);
  }

  /**
   * Use this for a view already inflated from view_jasper_player_overlay, for example one found
   * inside a larger hierarchy, rather than inflating a new tree.
   */
  public static ViewJasperPlayerOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewJasperPlayerOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the binding found for this layout ID is an overlay binding; passing a
    // view from a different layout breaks that assumption.
    return (ViewJasperPlayerOverlayBinding)bind(component, view, R.layout.view_jasper_player_overlay);
  }
}
