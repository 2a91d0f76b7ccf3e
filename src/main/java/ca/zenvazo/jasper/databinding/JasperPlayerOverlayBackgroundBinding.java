package ca.zenvazo.jasper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.zenvazo.jasper.R;

/**
 * View binding for jasper_player_overlay_background, the dimmed backdrop that the player overlay
 * includes under its controls. It binds no view but its root.
 */
public final class JasperPlayerOverlayBackgroundBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private JasperPlayerOverlayBackgroundBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JasperPlayerOverlayBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.jasper_player_overlay_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JasperPlayerOverlayBackgroundBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new JasperPlayerOverlayBackgroundBinding(rootView);
  }
}
