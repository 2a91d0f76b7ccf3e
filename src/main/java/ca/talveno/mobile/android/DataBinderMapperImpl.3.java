package ca.talveno.mobile.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ca.talveno.mobile.android.databinding.ViewIapLoadingPlanBindingImpl;
import ca.talveno.mobile.android.databinding.ViewIapPlanBindingImpl;
import ca.talveno.mobile.android.databinding.ViewIapPlanContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewIapPlanSeparatorBindingImpl;
import ca.talveno.mobile.android.databinding.ViewInjuriesLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewInjuryItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewInjuryItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewItemDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewItemDividerNotableDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewItemDividerProjectedCutsDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewItemsCarouselLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeadersSectionBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeadersSectionLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeadersSubleaderListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeadersSubleaderListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsHeaderLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsImmersiveArHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsImmersiveArHeaderBindingW720dpImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventDetailsPlayerThumbnailBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventMotionBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeaguesAdItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetGroupDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetLeaguesBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLoadingButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewManageFavouritesBottomSheetBindingImpl;
import ca.talveno.mobile.android.databinding.ViewManageFavouritesBottomSheetGridCellBindingImpl;
import ca.talveno.mobile.android.databinding.ViewMoneyTabValuesColumnBindingImpl;
import ca.talveno.mobile.android.databinding.ViewMultiLabelButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewNewsFeedGameStatusCardBindingImpl;
import ca.talveno.mobile.android.databinding.ViewNewsFeedGameStatusHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerDetailsHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerDetailsHeaderInfoBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerDetailsHeaderInfoContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewPlayerDetailsHeaderInfoLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewRecommendationsHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewRetryableErrorGenericBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScheduleRacingFutureBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScheduleRacingMainBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScheduleRacingPastBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardBlankGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardDateBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardEmptyBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardLabelBindingImpl;
import ca.talveno.mobile.android.databinding.ViewScoreboardLeagueOrderBindingImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Maps a layout id plus the root view's tag to the matching generated binding class. This part
 * covers only ids 101 to 150, and a successful lookup always returns a new binding instance for
 * the given view and component.
 */
@Instrumented
public class DataBinderMapperImpl extends DataBinderMapper {
  // Creates the binding for layout ids 101 to 150 after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Each case ties one numeric layout id to one expected tag and one binding class. Changing an
    // id, a tag or a class alone breaks the pairing, and then every view of that layout fails with
    // IllegalArgumentException. Ids run without gaps from 101 to 150, one per case.
    switch(internalId) {
      case 101: {
        // The tag is compared with equals on the expected string, so a null tag never matches and
        // ends in the exception rather than a NullPointerException. The match is exact: the folder
        // prefix, the layout name and the trailing _0 must all agree.
        if ("layout/view_iap_loading_plan_0".equals(tag)) {
          return new ViewIapLoadingPlanBindingImpl(component, view);
        }
        // String concatenation prints a null tag as "null". The message therefore always names
        // both the expected layout and what was actually received, which shows whether a view was
        // inflated from the wrong layout or carries no tag.
        throw new IllegalArgumentException("The tag for view_iap_loading_plan is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/view_iap_plan_0".equals(tag)) {
          return new ViewIapPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_iap_plan is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/view_iap_plan_content_0".equals(tag)) {
          return new ViewIapPlanContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_iap_plan_content is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/view_iap_plan_separator_0".equals(tag)) {
          return new ViewIapPlanSeparatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_iap_plan_separator is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/view_injuries_loading_0".equals(tag)) {
          return new ViewInjuriesLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_injuries_loading is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/view_injury_item_0".equals(tag)) {
          return new ViewInjuryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_injury_item is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/view_injury_item_loading_0".equals(tag)) {
          return new ViewInjuryItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_injury_item_loading is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/view_item_divider_0".equals(tag)) {
          return new ViewItemDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_divider is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/view_item_divider_notable_divider_0".equals(tag)) {
          return new ViewItemDividerNotableDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_divider_notable_divider is invalid. Received: " + tag);
      }
      case 110: {
        if ("layout/view_item_divider_projected_cuts_divider_0".equals(tag)) {
          return new ViewItemDividerProjectedCutsDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_item_divider_projected_cuts_divider is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/view_items_carousel_loading_0".equals(tag)) {
          return new ViewItemsCarouselLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_items_carousel_loading is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/view_leaders_section_0".equals(tag)) {
          return new ViewLeadersSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leaders_section is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/view_leaders_section_loading_0".equals(tag)) {
          return new ViewLeadersSectionLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leaders_section_loading is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/view_leaders_subleader_list_item_0".equals(tag)) {
          return new ViewLeadersSubleaderListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leaders_subleader_list_item is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/view_leaders_subleader_list_item_loading_0".equals(tag)) {
          return new ViewLeadersSubleaderListItemLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leaders_subleader_list_item_loading is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/view_league_event_0".equals(tag)) {
          return new ViewLeagueEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/view_league_event_content_0".equals(tag)) {
          // This binding is constructed from a View array rather than a single View, so the root
          // view is wrapped as a one-element array. The same wrapping appears for ids 125, 128,
          // 132 and 134. Passing the bare view to these constructors instead would not match the
          // argument type used here.
          return new ViewLeagueEventContentBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_league_event_content is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/view_league_event_details_header_loading_0".equals(tag)) {
          return new ViewLeagueEventDetailsHeaderLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event_details_header_loading is invalid. Received: " + tag);
      }
      case 119: {
        // Layout id 119 is the only one here with two accepted tags, one per resource folder
        // variant. The default-folder tag yields the base binding class and the tag from the
        // w720dp folder yields a separate implementation class. Every folder variant of this
        // layout must be listed, because any tag not listed, even for the same layout name, falls
        // through to the exception below. The two tags differ, so the order of these checks does
        // not change which class is chosen.
        if ("layout/view_league_event_details_immersive_ar_header_0".equals(tag)) {
          return new ViewLeagueEventDetailsImmersiveArHeaderBindingImpl(component, view);
        }
        // The w720dp tag keeps its folder qualifier in the string, so the exact comparison tells
        // it apart from the default tag above. This branch returns
        // ViewLeagueEventDetailsImmersiveArHeaderBindingW720dpImpl instead of the base class.
        if ("layout-w720dp/view_league_event_details_immersive_ar_header_0".equals(tag)) {
          return new ViewLeagueEventDetailsImmersiveArHeaderBindingW720dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event_details_immersive_ar_header is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/view_league_event_details_player_thumbnail_0".equals(tag)) {
          return new ViewLeagueEventDetailsPlayerThumbnailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event_details_player_thumbnail is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/view_league_event_loading_0".equals(tag)) {
          return new ViewLeagueEventLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event_loading is invalid. Received: " + tag);
      }
      case 122: {
        if ("layout/view_league_event_motion_0".equals(tag)) {
          return new ViewLeagueEventMotionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_event_motion is invalid. Received: " + tag);
      }
      case 123: {
        if ("layout/view_league_item_0".equals(tag)) {
          return new ViewLeagueItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_league_item is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/view_leagues_ad_item_0".equals(tag)) {
          return new ViewLeaguesAdItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leagues_ad_item is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/view_leagues_bottom_sheet_0".equals(tag)) {
          // Like 117, this binding takes its root as a one-element View array.
          return new ViewLeaguesBottomSheetBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_leagues_bottom_sheet is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/view_leagues_bottom_sheet_group_details_0".equals(tag)) {
          return new ViewLeaguesBottomSheetGroupDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leagues_bottom_sheet_group_details is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/view_leagues_bottom_sheet_leagues_0".equals(tag)) {
          return new ViewLeaguesBottomSheetLeaguesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_leagues_bottom_sheet_leagues is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/view_loading_button_0".equals(tag)) {
          // Like 117, this binding takes its root as a one-element View array.
          return new ViewLoadingButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_loading_button is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/view_manage_favourites_bottom_sheet_0".equals(tag)) {
          return new ViewManageFavouritesBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_manage_favourites_bottom_sheet is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/view_manage_favourites_bottom_sheet_grid_cell_0".equals(tag)) {
          return new ViewManageFavouritesBottomSheetGridCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_manage_favourites_bottom_sheet_grid_cell is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/view_money_tab_values_column_0".equals(tag)) {
          return new ViewMoneyTabValuesColumnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_money_tab_values_column is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/view_multi_label_button_0".equals(tag)) {
          // Like 117, this binding takes its root as a one-element View array.
          return new ViewMultiLabelButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_multi_label_button is invalid. Received: " + tag);
      }
      case 133: {
        if ("layout/view_news_feed_game_status_card_0".equals(tag)) {
          return new ViewNewsFeedGameStatusCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_news_feed_game_status_card is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/view_news_feed_game_status_header_0".equals(tag)) {
          // Like 117, this binding takes its root as a one-element View array.
          return new ViewNewsFeedGameStatusHeaderBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_news_feed_game_status_header is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/view_player_details_header_0".equals(tag)) {
          return new ViewPlayerDetailsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_details_header is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/view_player_details_header_info_0".equals(tag)) {
          return new ViewPlayerDetailsHeaderInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_details_header_info is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/view_player_details_header_info_content_0".equals(tag)) {
          return new ViewPlayerDetailsHeaderInfoContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_details_header_info_content is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/view_player_details_header_info_loading_0".equals(tag)) {
          return new ViewPlayerDetailsHeaderInfoLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_player_details_header_info_loading is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/view_recommendations_header_0".equals(tag)) {
          return new ViewRecommendationsHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recommendations_header is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/view_retryable_error_generic_0".equals(tag)) {
          return new ViewRetryableErrorGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_retryable_error_generic is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/view_schedule_racing_future_0".equals(tag)) {
          return new ViewScheduleRacingFutureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_racing_future is invalid. Received: " + tag);
      }
      case 142: {
        if ("layout/view_schedule_racing_main_0".equals(tag)) {
          return new ViewScheduleRacingMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_racing_main is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/view_schedule_racing_past_0".equals(tag)) {
          return new ViewScheduleRacingPastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_schedule_racing_past is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/view_scoreboard_blank_game_0".equals(tag)) {
          return new ViewScoreboardBlankGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_blank_game is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/view_scoreboard_button_0".equals(tag)) {
          return new ViewScoreboardButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_button is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/view_scoreboard_date_0".equals(tag)) {
          return new ViewScoreboardDateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_date is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/view_scoreboard_divider_0".equals(tag)) {
          return new ViewScoreboardDividerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_divider is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/view_scoreboard_empty_0".equals(tag)) {
          return new ViewScoreboardEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_empty is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/view_scoreboard_label_0".equals(tag)) {
          return new ViewScoreboardLabelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_label is invalid. Received: " + tag);
      }
      case 150: {
        if ("layout/view_scoreboard_league_order_0".equals(tag)) {
          return new ViewScoreboardLeagueOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scoreboard_league_order is invalid. Received: " + tag);
      }
    }
    // An internalId outside the cases above (anything other than 101 to 150) gets null, not an
    // exception. Callers must read null as "not handled in this range" and look elsewhere. Only a
    // known id paired with a wrong tag throws.
    return null;
  }

}
