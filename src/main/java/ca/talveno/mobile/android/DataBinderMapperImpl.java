package ca.talveno.mobile.android;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.talveno.mobile.android.databinding.ActivityIapPlanChangeBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityIapPlanChangeHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityIapPlanListBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityIapPlanSelectionBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityIapTermsBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityMainBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityManageFavouritesBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityMobileDataDialogBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityModalBindingImpl;
import ca.talveno.mobile.android.databinding.ActivitySurveyDialogBindingImpl;
import ca.talveno.mobile.android.databinding.ActivityWebViewModelBindingImpl;
import ca.talveno.mobile.android.databinding.AdLabelBottomBindingImpl;
import ca.talveno.mobile.android.databinding.AdLabelNoneBindingImpl;
import ca.talveno.mobile.android.databinding.AdLabelTopBindingImpl;
import ca.talveno.mobile.android.databinding.BreakingNewsBindingImpl;
import ca.talveno.mobile.android.databinding.EmptyScrollableViewBindingImpl;
import ca.talveno.mobile.android.databinding.EmptyViewBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentCalendarBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentClusterWidgetBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentHighlightsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentLeadersBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentLeagueDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentLeagueEventDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentLeagueInjuriesBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentPlayerDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentScoreboardBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentSeasonEventDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentSingleWidgetBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentStatisticsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentTabbingLayoutBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentTeamDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentTeamScoreboardBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentTimelineBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentTransactionsBindingImpl;
import ca.talveno.mobile.android.databinding.FragmentWidgetsBindingImpl;
import ca.talveno.mobile.android.databinding.IncludeIapPlanSelectionFooterSharedBindingImpl;
import ca.talveno.mobile.android.databinding.IncludeIapPlanSelectionSharedBindingImpl;
import ca.talveno.mobile.android.databinding.IncludeIapPlansSharedBindingImpl;
import ca.talveno.mobile.android.databinding.LayoutStatisticsScrollContainerBindingImpl;
import ca.talveno.mobile.android.databinding.LayoutStatisticsTableBindingImpl;
import ca.talveno.mobile.android.databinding.MediaRouteButtonBlackBindingImpl;
import ca.talveno.mobile.android.databinding.MediaRouteButtonWhiteBindingImpl;
import ca.talveno.mobile.android.databinding.MultiplexPlayerItemBindingImpl;
import ca.talveno.mobile.android.databinding.RowPageMenuCategoryBindingImpl;
import ca.talveno.mobile.android.databinding.RowPageMenuSectionBindingImpl;
import ca.talveno.mobile.android.databinding.TablayoutIapSubscriptionTabBindingImpl;
import ca.talveno.mobile.android.databinding.TablayoutTeamTabBindingImpl;
import ca.talveno.mobile.android.databinding.ViewArticleCommentsButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBaseballDiamondBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBottomNavigationRegularItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeScoreboardBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeagueEventContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLeaguesBottomSheetBindingImpl;
import ca.talveno.mobile.android.databinding.ViewLoadingButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewMultiLabelButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewNewsFeedGameStatusHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewVideoLoadingIndicatorBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodTeamBindingImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;

/*
 * Maps layout identifiers to binding implementations for views and tags.
 */
@Instrumented
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout resource id to this class's own layout number, which the switch cases below use.
   * SparseIntArray.get returns 0 for a missing key, so 0 must never be a real mapped number; the
   * cases shown start at 1. The 311 is only the starting capacity, and the array grows if more
   * entries are put in.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(311);

  /**
   * Binds a layout whose root is made of several views. It returns null when views is null or
   * empty, when layoutId has no entry in layoutIds, or when the mapped number has no case in this
   * switch. It throws when the first view has no tag, or when its tag belongs to a different
   * layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Check for a valid array of views
    if(views == null || views.length == 0) {
        // An empty array returns here, so views[0] below is never read out of range.
        return null;
    }
    // Determine if a view can be bound to the given layout.
    int localizedLayoutId = layoutIds.get(layoutId);
    // A result of 0 means layoutId is unknown. Any number that is not positive skips the tag check
    // and returns null without reading views[0].
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other views in the array go to the binding
      // without any check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // An untagged first view throws a plain RuntimeException here, not the
        // IllegalArgumentException used for a wrong tag. So code that catches only one of these
        // will miss the other.
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no default branch. A positive mapped number that is not listed falls out
      // of it and returns null instead of throwing.
      switch(localizedLayoutId) {
        // Numbers 15 and 49 also have cases in the single-view method. There the lone view is
        // wrapped in a one-element array, so both paths build the same binding class.
        case 15: {
          // The tag must equal the string exactly. For example, number 15 with tag
          // "layout/breaking_news_0" builds BreakingNewsBindingImpl, while number 15 with any
          // other tag throws instead of returning null.
          if ("layout/breaking_news_0".equals(tag)) {
            return new BreakingNewsBindingImpl(component, views);
          }
          // The tag is joined into the message by string concatenation, so a non-String tag is
          // shown through its toString.
          throw new IllegalArgumentException("The tag for breaking_news is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/view_baseball_diamond_0".equals(tag)) {
            return new ViewBaseballDiamondBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_baseball_diamond is invalid. Received: " + tag);
        }
        // Numbers 59 and above have cases only in this method. The single-view method has no case
        // for them and returns null.
        case 59: {
          if ("layout/view_bottom_navigation_regular_item_0".equals(tag)) {
            return new ViewBottomNavigationRegularItemBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_bottom_navigation_regular_item is invalid. Received: " + tag);
        }
        case 99: {
          if ("layout/view_home_scoreboard_0".equals(tag)) {
            return new ViewHomeScoreboardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_home_scoreboard is invalid. Received: " + tag);
        }
        case 117: {
          if ("layout/view_league_event_content_0".equals(tag)) {
            return new ViewLeagueEventContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_league_event_content is invalid. Received: " + tag);
        }
        case 125: {
          if ("layout/view_leagues_bottom_sheet_0".equals(tag)) {
            return new ViewLeaguesBottomSheetBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_leagues_bottom_sheet is invalid. Received: " + tag);
        }
        case 128: {
          if ("layout/view_loading_button_0".equals(tag)) {
            return new ViewLoadingButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_loading_button is invalid. Received: " + tag);
        }
        case 132: {
          if ("layout/view_multi_label_button_0".equals(tag)) {
            return new ViewMultiLabelButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_multi_label_button is invalid. Received: " + tag);
        }
        case 134: {
          if ("layout/view_news_feed_game_status_header_0".equals(tag)) {
            return new ViewNewsFeedGameStatusHeaderBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_news_feed_game_status_header is invalid. Received: " + tag);
        }
        case 182: {
          if ("layout/view_video_loading_indicator_0".equals(tag)) {
            return new ViewVideoLoadingIndicatorBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_video_loading_indicator is invalid. Received: " + tag);
        }
        case 269: {
          if ("layout/view_widget_season_stats_per_period_team_0".equals(tag)) {
            return new ViewWidgetSeasonStatsPerPeriodTeamBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_team is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown layoutId, a mapped number of 0 or less, or a positive number with no
    // case above.
    return null;
  }

  // Binds a single root view for the first group of layout identifiers.
  private final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // The cases use the same numbering as the values stored in layoutIds, from 1 through 50 in
    // this method. Any other number skips every case and returns null below.
    switch(layoutId) {
        // The tag is not checked for null in this method. A null tag fails every equals test and
        // ends in IllegalArgumentException with "Received: null", not the RuntimeException thrown
        // by the array method.
        case 1: {
          if ("layout/activity_iap_plan_change_0".equals(tag)) {
            return new ActivityIapPlanChangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_plan_change is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_iap_plan_change_header_0".equals(tag)) {
            return new ActivityIapPlanChangeHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_plan_change_header is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_iap_plan_list_0".equals(tag)) {
            return new ActivityIapPlanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_plan_list is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_iap_plan_selection_0".equals(tag)) {
            return new ActivityIapPlanSelectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_plan_selection is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_iap_terms_0".equals(tag)) {
            return new ActivityIapTermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_iap_terms is invalid. Received: " + tag);
        }
        case 6: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_manage_favourites_0".equals(tag)) {
            return new ActivityManageFavouritesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_favourites is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_mobile_data_dialog_0".equals(tag)) {
            return new ActivityMobileDataDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_data_dialog is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_modal_0".equals(tag)) {
            return new ActivityModalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_modal is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_survey_dialog_0".equals(tag)) {
            return new ActivitySurveyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_survey_dialog is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_web_view_model_0".equals(tag)) {
            return new ActivityWebViewModelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view_model is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/ad_label_bottom_0".equals(tag)) {
            return new AdLabelBottomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_label_bottom is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/ad_label_none_0".equals(tag)) {
            return new AdLabelNoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_label_none is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/ad_label_top_0".equals(tag)) {
            return new AdLabelTopBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ad_label_top is invalid. Received: " + tag);
        }
        // This number is shared with the array method, so both entry points must agree on the tag
        // string and the binding class.
        case 15: {
          if ("layout/breaking_news_0".equals(tag)) {
            // BreakingNewsBindingImpl is built from a view array, so the single view is wrapped in
            // a one-element array. The array method passes its whole array unchanged.
            return new BreakingNewsBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for breaking_news is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/empty_scrollable_view_0".equals(tag)) {
            return new EmptyScrollableViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_scrollable_view is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/empty_view_0".equals(tag)) {
            return new EmptyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/fragment_cluster_widget_0".equals(tag)) {
            return new FragmentClusterWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_cluster_widget is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/fragment_highlights_0".equals(tag)) {
            return new FragmentHighlightsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_highlights is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/fragment_leaders_0".equals(tag)) {
            return new FragmentLeadersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_leaders is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/fragment_league_details_0".equals(tag)) {
            return new FragmentLeagueDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league_details is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/fragment_league_event_details_0".equals(tag)) {
            return new FragmentLeagueEventDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league_event_details is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/fragment_league_injuries_0".equals(tag)) {
            return new FragmentLeagueInjuriesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_league_injuries is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/fragment_player_details_0".equals(tag)) {
            return new FragmentPlayerDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_player_details is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/fragment_scoreboard_0".equals(tag)) {
            return new FragmentScoreboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scoreboard is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/fragment_season_event_details_0".equals(tag)) {
            return new FragmentSeasonEventDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_season_event_details is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/fragment_single_widget_0".equals(tag)) {
            return new FragmentSingleWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_widget is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/fragment_statistics_0".equals(tag)) {
            return new FragmentStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/fragment_tabbing_layout_0".equals(tag)) {
            return new FragmentTabbingLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tabbing_layout is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/fragment_team_details_0".equals(tag)) {
            return new FragmentTeamDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_team_details is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/fragment_team_scoreboard_0".equals(tag)) {
            return new FragmentTeamScoreboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_team_scoreboard is invalid. Received: " + tag);
        }
        case 33: {
          if ("layout/fragment_timeline_0".equals(tag)) {
            return new FragmentTimelineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timeline is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/fragment_transactions_0".equals(tag)) {
            return new FragmentTransactionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transactions is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/fragment_widgets_0".equals(tag)) {
            return new FragmentWidgetsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widgets is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/include_iap_plan_selection_footer_shared_0".equals(tag)) {
            return new IncludeIapPlanSelectionFooterSharedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_iap_plan_selection_footer_shared is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/include_iap_plan_selection_shared_0".equals(tag)) {
            return new IncludeIapPlanSelectionSharedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_iap_plan_selection_shared is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/include_iap_plans_shared_0".equals(tag)) {
            return new IncludeIapPlansSharedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_iap_plans_shared is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/layout_statistics_scroll_container_0".equals(tag)) {
            return new LayoutStatisticsScrollContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_statistics_scroll_container is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/layout_statistics_table_0".equals(tag)) {
            return new LayoutStatisticsTableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_statistics_table is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/media_route_button_black_0".equals(tag)) {
            return new MediaRouteButtonBlackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_route_button_black is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/media_route_button_white_0".equals(tag)) {
            return new MediaRouteButtonWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for media_route_button_white is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/multiplex_player_item_0".equals(tag)) {
            return new MultiplexPlayerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for multiplex_player_item is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/row_page_menu_category_0".equals(tag)) {
            return new RowPageMenuCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_page_menu_category is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/row_page_menu_section_0".equals(tag)) {
            return new RowPageMenuSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_page_menu_section is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/tablayout_iap_subscription_tab_0".equals(tag)) {
            return new TablayoutIapSubscriptionTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tablayout_iap_subscription_tab is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/tablayout_team_tab_0".equals(tag)) {
            return new TablayoutTeamTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for tablayout_team_tab is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/view_article_comments_button_0".equals(tag)) {
            return new ViewArticleCommentsButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_article_comments_button is invalid. Received: " + tag);
        }
        // This number is also shared with the array method, just like case 15.
        case 49: {
          if ("layout/view_baseball_diamond_0".equals(tag)) {
            // ViewBaseballDiamondBindingImpl is also built from a view array, so the single view
            // is wrapped here in the same way as for case 15.
            return new ViewBaseballDiamondBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_baseball_diamond is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/view_betting_loading_0".equals(tag)) {
            return new ViewBettingLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_betting_loading is invalid. Received: " + tag);
        }
    }
    // A number with no case returns null here, while a listed number with a wrong tag throws.
    // Callers can therefore tell "not handled here" apart from "handled but mis-tagged".
    return null;
  }
}
