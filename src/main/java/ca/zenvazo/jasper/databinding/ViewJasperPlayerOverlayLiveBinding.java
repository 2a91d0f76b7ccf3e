/*
 * Wraps the live-indicator layout. inflate builds it from
 * R.layout.view_jasper_player_overlay_live, and bind looks up its one required child,
 * liveIndicatorButton, to return a holder for the root ConstraintLayout and that button.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class ViewJasperPlayerOverlayLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton liveIndicatorButton;

  private ViewJasperPlayerOverlayLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton liveIndicatorButton) {
    this.rootView = rootView;
    this.liveIndicatorButton = liveIndicatorButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperPlayerOverlayLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperPlayerOverlayLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated without attaching and then added by hand, so parent must be
    // non-null whenever attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_jasper_player_overlay_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperPlayerOverlayLiveBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves the labeled block with id still holding the ID that was not found, skipping
    // the successful return and reaching the error path below.
    missingId: {
      id = R.id.liveIndicatorButton;
      AppCompatButton liveIndicatorButton = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ViewJasperPlayerOverlayLiveBinding((ConstraintLayout) rootView,
          liveIndicatorButton);
    }
    // getResourceName turns the numeric ID into its resource name, so the exception message names
    // the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
