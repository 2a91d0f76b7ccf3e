package ca.talveno.mobile.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ca.talveno.mobile.android.databinding.ViewScoreboardPlayerCellBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardPlayerFlagBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardReorderHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardSectionBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardSinglePlayerGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardTeamGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardTennisGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardTennisGamePlayerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardTennisGamePlayerSetBindingImpl;
import ca.talveno.mobile.android.databinding.ViewSearchEmptyBindingImpl;
import ca.talveno.mobile.android.databinding.ViewSearchTextInputBindingImpl;
import ca.talveno.mobile.android.databinding.ViewShotsChartNotablePlayBindingImpl;
import ca.talveno.mobile.android.databinding.ViewShotsChartNotablePlayLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewShowcasedEventsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewStatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewStatsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewStatsFilterBottomSheetBindingImpl;
import ca.talveno.mobile.android.databinding.ViewStatsFilterItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewStatsFilterTitleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTabLayoutLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTeamDetailsHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTextAndIconTabBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimelineBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimelineEventBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimelineLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimelineMarkerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTimelineMarkerFilledBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTransactionItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewTransactionTitleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewVideoHighlightThumbnailCBindingImpl;
import ca.talveno.mobile.android.databinding.ViewVideoHighlightThumbnailOriginalBindingImpl;
import ca.talveno.mobile.android.databinding.ViewVideoLoadingIndicatorBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAdLabelBottomBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAdLabelNoneBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAdLabelTopBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatLeftPlayerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatPlayerStatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatRightPlayerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetAtBatStatCircleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetBettingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetBioBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetBioInfoBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetBioLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetComparativeStatsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetComparativeStatsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetComparativeStatsLoadingItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetGameFlowBindingImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Annotation from the New Relic Android agent library, marking this class as instrumented.
 */
@Instrumented
public class DataBinderMapperImpl extends DataBinderMapper {

  /*
   * Maps layout ids 151 to 200 to their generated binding classes, checking the root view's
   * layout tag first.
   */
  private final ViewDataBinding createLayoutBinding3(DataBindingComponent bindingComponent,
      View root, int layoutId, Object tag) {
    // Each id is paired with exactly one layout name and one binding class, and the tag checked
    // inside the case repeats that layout name. Changing the id, the tag or the class on its own
    // breaks that pairing, and the mismatch only shows up as an exception or a wrong binding at
    // runtime.
    switch (layoutId) {
      // Id 151 is the lowest id this method handles; anything below it matches no case and returns
      // null.
      case 151: {
        // The tag is compared with String.equals on the literal, so a null tag, a tag that is not
        // a String, or one with any other text never matches and falls through to the throw below.
        // The trailing "_0" is part of the expected value and must be kept.
        if ("layout/view_scoreboard_player_cell_0".equals(tag)) {
          return new ViewScoreboardPlayerCellBindingImpl(bindingComponent, root);
        }
        // A known id with the wrong tag is an error, not a null result. The root view does not
        // carry the tag of the layout this id names, so no binding is built for it. The received
        // tag, which may print as "null", goes into the message so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for view_scoreboard_player_cell is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/view_scoreboard_player_flag_0".equals(tag)) {
          return new ViewScoreboardPlayerFlagBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_player_flag is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/view_scoreboard_reorder_header_0".equals(tag)) {
          return new ViewScoreboardReorderHeaderBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_reorder_header is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/view_scoreboard_section_0".equals(tag)) {
          return new ViewScoreboardSectionBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_section is invalid. Received: " + tag);
      }
      case 155: {
        if ("layout/view_scoreboard_single_player_game_0".equals(tag)) {
          return new ViewScoreboardSinglePlayerGameBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_single_player_game is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/view_scoreboard_team_game_0".equals(tag)) {
          return new ViewScoreboardTeamGameBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_team_game is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/view_scoreboard_tennis_game_0".equals(tag)) {
          return new ViewScoreboardTennisGameBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_tennis_game is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/view_scoreboard_tennis_game_player_0".equals(tag)) {
          return new ViewScoreboardTennisGamePlayerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_tennis_game_player is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/view_scoreboard_tennis_game_player_set_0".equals(tag)) {
          return new ViewScoreboardTennisGamePlayerSetBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_tennis_game_player_set is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/view_search_empty_0".equals(tag)) {
          return new ViewSearchEmptyBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_search_empty is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/view_search_text_input_0".equals(tag)) {
          return new ViewSearchTextInputBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_search_text_input is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/view_shots_chart_notable_play_0".equals(tag)) {
          return new ViewShotsChartNotablePlayBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_shots_chart_notable_play is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/view_shots_chart_notable_play_loading_0".equals(tag)) {
          return new ViewShotsChartNotablePlayLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_shots_chart_notable_play_loading is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/view_showcased_events_0".equals(tag)) {
          return new ViewShowcasedEventsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_showcased_events is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/view_stat_0".equals(tag)) {
          return new ViewStatBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_stat is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/view_stats_0".equals(tag)) {
          return new ViewStatsBindingImpl(bindingComponent, root);
        }
        // view_stat and view_stats differ by one letter. The whole-string comparison keeps ids 165
        // and 166 from accepting each other's root view.
        throw new IllegalArgumentException("The tag for view_stats is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/view_stats_filter_bottom_sheet_0".equals(tag)) {
          return new ViewStatsFilterBottomSheetBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_stats_filter_bottom_sheet is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/view_stats_filter_item_0".equals(tag)) {
          return new ViewStatsFilterItemBindingImpl(bindingComponent, root);
        }
        // The two timeline marker tags share a prefix. Matching is exact, not by prefix, so a root
        // tagged for view_timeline_marker that arrives with id 177 throws instead of being bound
        // as the filled variant.
        throw new IllegalArgumentException("The tag for view_stats_filter_item is invalid. Received: " + tag);
      }
      case 169: {
        // Here the layout name itself ends in "_c", so the expected tag ends in "_c_0". Only the
        // final "_0" is the ending that every tag in this method shares.
        if ("layout/view_stats_filter_title_0".equals(tag)) {
          return new ViewStatsFilterTitleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_stats_filter_title is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/view_tab_layout_loading_0".equals(tag)) {
          return new ViewTabLayoutLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_tab_layout_loading is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/view_team_details_header_0".equals(tag)) {
          return new ViewTeamDetailsHeaderBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_team_details_header is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/view_text_and_icon_tab_0".equals(tag)) {
          return new ViewTextAndIconTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_text_and_icon_tab is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/view_timeline_0".equals(tag)) {
          return new ViewTimelineBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_timeline is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/view_timeline_event_0".equals(tag)) {
          return new ViewTimelineEventBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_timeline_event is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/view_timeline_loading_0".equals(tag)) {
          return new ViewTimelineLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_timeline_loading is invalid. Received: " + tag);
      }
      case 176: {
        if ("layout/view_timeline_marker_0".equals(tag)) {
          return new ViewTimelineMarkerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_timeline_marker is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/view_timeline_marker_filled_0".equals(tag)) {
          return new ViewTimelineMarkerFilledBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_timeline_marker_filled is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/view_transaction_item_0".equals(tag)) {
          return new ViewTransactionItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_transaction_item is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/view_transaction_title_0".equals(tag)) {
          return new ViewTransactionTitleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_transaction_title is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/view_video_highlight_thumbnail_c_0".equals(tag)) {
          return new ViewVideoHighlightThumbnailCBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_video_highlight_thumbnail_c is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/view_video_highlight_thumbnail_original_0".equals(tag)) {
          return new ViewVideoHighlightThumbnailOriginalBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_video_highlight_thumbnail_original is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/view_video_loading_indicator_0".equals(tag)) {
          // This is the only case in this method that wraps root in a one-element View array
          // before passing it on; every other binding here receives the single root view. Keep the
          // array form when editing this case, since this constructor is called with that shape.
          return new ViewVideoLoadingIndicatorBindingImpl(bindingComponent, new View[]{root});
        }
        throw new IllegalArgumentException("The tag for view_video_loading_indicator is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/view_widget_ad_label_bottom_0".equals(tag)) {
          return new ViewWidgetAdLabelBottomBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_ad_label_bottom is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/view_widget_ad_label_none_0".equals(tag)) {
          return new ViewWidgetAdLabelNoneBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_ad_label_none is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/view_widget_ad_label_top_0".equals(tag)) {
          return new ViewWidgetAdLabelTopBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_ad_label_top is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/view_widget_at_bat_0".equals(tag)) {
          return new ViewWidgetAtBatBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/view_widget_at_bat_left_player_0".equals(tag)) {
          return new ViewWidgetAtBatLeftPlayerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_left_player is invalid. Received: " + tag);
      }
      case 188: {
        if ("layout/view_widget_at_bat_loading_0".equals(tag)) {
          return new ViewWidgetAtBatLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_loading is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/view_widget_at_bat_player_stat_0".equals(tag)) {
          return new ViewWidgetAtBatPlayerStatBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_player_stat is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/view_widget_at_bat_right_player_0".equals(tag)) {
          return new ViewWidgetAtBatRightPlayerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_right_player is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/view_widget_at_bat_stat_0".equals(tag)) {
          return new ViewWidgetAtBatStatBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_stat is invalid. Received: " + tag);
      }
      case 192: {
        if ("layout/view_widget_at_bat_stat_circle_0".equals(tag)) {
          return new ViewWidgetAtBatStatCircleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_at_bat_stat_circle is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/view_widget_betting_0".equals(tag)) {
          return new ViewWidgetBettingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_betting is invalid. Received: " + tag);
      }
      case 194: {
        if ("layout/view_widget_bio_0".equals(tag)) {
          return new ViewWidgetBioBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_bio is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/view_widget_bio_info_0".equals(tag)) {
          return new ViewWidgetBioInfoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_bio_info is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/view_widget_bio_loading_0".equals(tag)) {
          return new ViewWidgetBioLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_bio_loading is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/view_widget_comparative_stats_0".equals(tag)) {
          return new ViewWidgetComparativeStatsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_comparative_stats is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/view_widget_comparative_stats_loading_0".equals(tag)) {
          return new ViewWidgetComparativeStatsLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_comparative_stats_loading is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/view_widget_comparative_stats_loading_item_0".equals(tag)) {
          return new ViewWidgetComparativeStatsLoadingItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_comparative_stats_loading_item is invalid. Received: " + tag);
      }
      case 200: {
        if ("layout/view_widget_game_flow_0".equals(tag)) {
          // Id 200 is the highest id this method handles; anything above it matches no case and
          // returns null.
          return new ViewWidgetGameFlowBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_widget_game_flow is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId falls outside 151 to 200, because every case inside that range
    // either returns a binding or throws. Callers must treat null as meaning the id is not handled
    // here, never as a tag mismatch.
    return null;
  }

}
