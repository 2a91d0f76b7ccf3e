// Stand-in for the data-binding mapper of the maker's sports app core module (sports.mobile.app.core, not
// served, none of its sources here): binds the one layout of its own the app uses, activity_vidi_player
// (main/activity/VidiPlayerActivity), to its binding.
package sports.mobile.app.core;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ca.talveno.mobile.android.R;
import sports.mobile.app.core.databinding.ActivityVidiPlayerBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG_ACTIVITY_VIDI_PLAYER = "layout/activity_vidi_player_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (layoutId != R.layout.activity_vidi_player) return null;
    Object tag = view.getTag();
    if (!TAG_ACTIVITY_VIDI_PLAYER.equals(tag)) {
      throw new IllegalArgumentException("The tag for activity_vidi_player is invalid. Received: " + tag);
    }
    return new ActivityVidiPlayerBindingImpl(bindingComponent, view);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG_ACTIVITY_VIDI_PLAYER.equals(tag) ? R.layout.activity_vidi_player : 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return null;
  }
}
