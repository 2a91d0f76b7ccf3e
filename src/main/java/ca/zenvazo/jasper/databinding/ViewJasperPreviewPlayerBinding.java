/*
 * Looks up the preview player's child views by id and keeps them as final fields, so callers read
 * them without repeated lookups. inflate builds the view tree from its layout and passes it to
 * bind, which checks each required id in turn. The first missing id stops the checks and raises a
 * NullPointerException carrying its resource name. The root itself also serves as the
 * jasperPreviewPlayer field, so it must be a ConstraintLayout.
 */
package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.zenvazo.jasper.R;
import ca.zenvazo.jasper.common.ui.overlay.ErrorInfoView;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public final class ViewJasperPreviewPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTitle;

  @NonNull
  public final View errorBackgroundDimmer;

  @NonNull
  public final ErrorInfoView errorInfoView;

  @NonNull
  public final ConstraintLayout errorOverlay;

  @NonNull
  public final ConstraintLayout jasperPreviewPlayer;

  @NonNull
  public final ConstraintLayout loadingOverlay;

  @NonNull
  public final ProgressBar loadingSpinner;

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ImageView thumbnail;

  private ViewJasperPreviewPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTitle, @NonNull View errorBackgroundDimmer,
      @NonNull ErrorInfoView errorInfoView, @NonNull ConstraintLayout errorOverlay,
      @NonNull ConstraintLayout jasperPreviewPlayer, @NonNull ConstraintLayout loadingOverlay,
      @NonNull ProgressBar loadingSpinner, @NonNull ImageButton playButton,
      @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.errorBackgroundDimmer = errorBackgroundDimmer;
    this.errorInfoView = errorInfoView;
    this.errorOverlay = errorOverlay;
    this.jasperPreviewPlayer = jasperPreviewPlayer;
    this.loadingOverlay = loadingOverlay;
    this.loadingSpinner = loadingSpinner;
    this.playButton = playButton;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewJasperPreviewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewJasperPreviewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view itself afterwards, so the method
    // returns the layout root rather than the parent. parent must be non-null when attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.view_jasper_preview_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewJasperPreviewPlayerBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so the code after the labeled block can name whichever
    // view was missing.
    int id;
    // Each failed lookup breaks out of this block. The return inside it runs only when all eight
    // child views are found.
    missingId: {
      id = R.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.errorBackgroundDimmer;
      View errorBackgroundDimmer = ViewBindings.findChildViewById(rootView, id);
      if (errorBackgroundDimmer == null) {
        break missingId;
      }

      id = R.id.errorInfoView;
      ErrorInfoView errorInfoView = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoView == null) {
        break missingId;
      }

      id = R.id.errorOverlay;
      ConstraintLayout errorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlay == null) {
        break missingId;
      }

      // No lookup happens here because the root view is this field, so it never reaches the
      // missing-id path. The cast throws ClassCastException if the root is of another type.
      ConstraintLayout jasperPreviewPlayer = (ConstraintLayout) rootView;

      id = R.id.loadingOverlay;
      ConstraintLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.loadingSpinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new ViewJasperPreviewPlayerBinding((ConstraintLayout) rootView, contentTitle,
          errorBackgroundDimmer, errorInfoView, errorOverlay, jasperPreviewPlayer, loadingOverlay,
          loadingSpinner, playButton, thumbnail);
    }
    // Example: if thumbnail is absent, id still holds R.id.thumbnail, and the message ends with
    // that id's full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
