/*
 * Wraps the seek-bar layout. inflate builds it from R.layout.view_jasper_player_overlay_seekbar,
 * and bind looks up three required children: the remaining-time text, the SeekBar and its
 * SeekBarTooltip. The returned holder keeps those views together with the root ConstraintLayout,
 * and the seek field of the overlay binding holds an instance of it.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.SeekBar;
import ca.zenvazo.jasper.common.ui.overlay.SeekBarTooltip;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class ViewJasperPlayerOverlaySeekbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView remainingTime;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final SeekBarTooltip seekbarTooltip;

  private ViewJasperPlayerOverlaySeekbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView remainingTime, @NonNull SeekBar seekBar,
      @NonNull SeekBarTooltip seekbarTooltip) {
    this.rootView = rootView;
    this.remainingTime = remainingTime;
    this.seekBar = seekBar;
    this.seekbarTooltip = seekbarTooltip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added by hand, so parent must be non-null
    // when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.view_jasper_player_overlay_seekbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperPlayerOverlaySeekbarBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order remainingTime, seekBar, seekbarTooltip, and id is updated
    // before each lookup so the error names the first child that is missing. If seekBar is absent,
    // the message names R.id.seekBar and seekbarTooltip is never looked up.
    missingId: {
      id = R.id.remainingTime;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The found view is assigned as a SeekBar, so a view of another type under this ID throws
      // ClassCastException instead of reaching the missing-ID path.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekbarTooltip;
      SeekBarTooltip seekbarTooltip = ViewBindings.findChildViewById(rootView, id);
      if (seekbarTooltip == null) {
        break missingId;
      }

      return new ViewJasperPlayerOverlaySeekbarBinding((ConstraintLayout) rootView, remainingTime,
          seekBar, seekbarTooltip);
    }
    // Reached only by a break, and id then holds the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
