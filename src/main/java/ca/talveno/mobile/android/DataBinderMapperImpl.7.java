package ca.talveno.mobile.android;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ca.talveno.mobile.android.databinding.ViewWidgetTestBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoItemDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTrackInfoLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetVerticalListBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetVmdContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetWinProbabilityBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetWinProbabilityLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetWinProbabilityTeamDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWinProbabilityNotablePlayBindingImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Instrumented
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * 311 only sizes the initial storage. It is not an upper limit on entries.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(311);

  // Maps layout tags to layout ids.
  private abstract static class LayoutIdLookup {
    static final HashMap layoutIds = new HashMap<>(313);
  }

@Override
  public List<DataBinderMapper> collectDependencies() {
    // Six slots, one for each mapper added below. Each of them resolves the layouts of its own
    // module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ca.zenvazo.jasper.DataBinderMapperImpl());
    result.add(new com.evtara.media.sports.jasper.DataBinderMapperImpl());
    result.add(new com.evtara.media.um.android.DataBinderMapperImpl());
    result.add(new com.dralanor.coffeeshop.binding.DataBinderMapperImpl());
    result.add(new com.dralanor.trikot.viewmodels.android.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, so callers need only check for 0.
    if (tag == null) {
      return 0;
    }
    // Unboxing a null here would throw, so the result is checked before it is returned as an int.
    Integer tmpVal = (Integer) LayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = (String) BindingNameMap.namesById.get(localId);
    return tmpVal;
  }


  private final ViewDataBinding createViewWidgetBinding(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // Only layout ids 301 to 311 are handled here. Any other id falls through to null, so the
    // caller gets no binding rather than an exception.
    switch (layoutId) {
      case 301: {
        // The id alone is not enough: the view's tag must also name the matching layout's "_0"
        // variant. Calling equals on the literal also covers a null tag, which reaches the
        // exception below instead of causing a NullPointerException.
        if ("layout/view_widget_test_0".equals(tag)) {
          return new ViewWidgetTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_test is invalid. Received: " + tag);
      }
      case 302: {
        if ("layout/view_widget_track_info_0".equals(tag)) {
          return new ViewWidgetTrackInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_track_info is invalid. Received: " + tag);
      }
      case 303: {
        if ("layout/view_widget_track_info_item_0".equals(tag)) {
          return new ViewWidgetTrackInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_track_info_item is invalid. Received: " + tag);
      }
      case 304: {
        if ("layout/view_widget_track_info_item_divider_0".equals(tag)) {
          return new ViewWidgetTrackInfoItemDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_track_info_item_divider is invalid. Received: " + tag);
      }
      case 305: {
        if ("layout/view_widget_track_info_loading_0".equals(tag)) {
          return new ViewWidgetTrackInfoLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_track_info_loading is invalid. Received: " + tag);
      }
      case 306: {
        if ("layout/view_widget_vertical_list_0".equals(tag)) {
          return new ViewWidgetVerticalListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_vertical_list is invalid. Received: " + tag);
      }
      case 307: {
        if ("layout/view_widget_vmd_content_0".equals(tag)) {
          return new ViewWidgetVmdContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_vmd_content is invalid. Received: " + tag);
      }
      case 308: {
        if ("layout/view_widget_win_probability_0".equals(tag)) {
          return new ViewWidgetWinProbabilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_win_probability is invalid. Received: " + tag);
      }
      case 309: {
        if ("layout/view_widget_win_probability_loading_0".equals(tag)) {
          return new ViewWidgetWinProbabilityLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_win_probability_loading is invalid. Received: " + tag);
      }
      case 310: {
        if ("layout/view_widget_win_probability_team_details_0".equals(tag)) {
          return new ViewWidgetWinProbabilityTeamDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_win_probability_team_details is invalid. Received: " + tag);
      }
      case 311: {
        if ("layout/view_win_probability_notable_play_0".equals(tag)) {
          return new ViewWinProbabilityNotablePlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_win_probability_notable_play is invalid. Received: " + tag);
      }
    }
    return null;
  }
}
