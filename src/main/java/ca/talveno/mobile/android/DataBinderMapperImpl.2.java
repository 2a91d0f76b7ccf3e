package ca.talveno.mobile.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingMoneyLinesTabRowBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingOverUnderOddsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingOverUnderOddsSingleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingOverUnderTabBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingSpreadTabBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBettingTeamLogoBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBottomNavigationBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBottomNavigationRegularItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewBottomSheetHandleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedDualItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedDualItemDonutBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDonutBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsLabelsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedExpectedGoalsPlotsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedItemSideBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsFeaturedTripleVerticalItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsRegularItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsTeamHeaderItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewComparativeStatsVerticalItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewContainerAccentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewContainerAccentLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewDonutStatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewDonutStatListLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewDonutStatLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewEmptyContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewErrorBindingImpl;
import ca.talveno.mobile.android.databinding.ViewEventItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewFavouriteItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewFavouriteOptionGridItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewFavouriteOptionHeaderItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewFavouritesDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewFavouritesHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewGameFlowBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightItemBindingW720dpImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalListBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalSelectableListBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHighlightsHorizontalSelectableListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeDividerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleHorizontalBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeLoadingArticleVerticalBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeLoadingGridBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeLoadingLinearBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeLoadingScoreboardBindingImpl;
import ca.talveno.mobile.android.databinding.ViewHomeScoreboardBindingImpl;
import ca.talveno.mobile.android.databinding.ViewIapEmptyPlanBindingImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Maps each layout id from 51 through 100, together with the tag on the inflated root view, to the
 * binding class for that layout. A tag that doesn't match the id throws, and an id outside that
 * range yields null. The annotation marks the class for the New Relic Android agent's
 * instrumentation.
 */
@Instrumented
public class DataBinderMapperImpl extends DataBinderMapper {
  // Turns a layout id and its tag into the matching generated binding.
  private final ViewDataBinding createLayoutBinding(DataBindingComponent bindingComponent, View root,
      int localizedLayoutId, Object tag) {
    // Only ids 51 through 100 have a case here. Any other value skips the whole switch and reaches
    // the null return below, so it never throws.
    switch (localizedLayoutId) {
      // Each case ties one id to one layout. The tag literal, the binding class and the layout
      // name in the error message must all name the same layout, so renaming a layout means
      // changing all three together.
      case 51: {
        // Calling equals on the literal, not on tag, lets a null tag fail the match instead of
        // raising a NullPointerException. A null tag therefore ends in the
        // IllegalArgumentException with "Received: null".
        if ("layout/view_betting_money_lines_tab_0".equals(tag)) {
          return new ViewBettingMoneyLinesTabBindingImpl(bindingComponent, root);
        }
        // A tag that doesn't match means the root came from a different layout than the id claims.
        // Throwing here means a binding is never built over a view tree it doesn't describe.
        throw new IllegalArgumentException("The tag for view_betting_money_lines_tab is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/view_betting_money_lines_tab_row_0".equals(tag)) {
          return new ViewBettingMoneyLinesTabRowBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_money_lines_tab_row is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/view_betting_over_under_odds_0".equals(tag)) {
          return new ViewBettingOverUnderOddsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_over_under_odds is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/view_betting_over_under_odds_single_0".equals(tag)) {
          return new ViewBettingOverUnderOddsSingleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_over_under_odds_single is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/view_betting_over_under_tab_0".equals(tag)) {
          return new ViewBettingOverUnderTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_over_under_tab is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/view_betting_spread_tab_0".equals(tag)) {
          return new ViewBettingSpreadTabBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_spread_tab is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/view_betting_team_logo_0".equals(tag)) {
          return new ViewBettingTeamLogoBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_betting_team_logo is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/view_bottom_navigation_0".equals(tag)) {
          return new ViewBottomNavigationBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_bottom_navigation is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/view_bottom_navigation_regular_item_0".equals(tag)) {
          // This binding's constructor takes an array of root views rather than a single view. The
          // one root is wrapped in a one-element array, and passing root directly would not fit
          // that constructor.
          return new ViewBottomNavigationRegularItemBindingImpl(bindingComponent, new View[]{root});
        }
        throw new IllegalArgumentException("The tag for view_bottom_navigation_regular_item is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/view_bottom_sheet_handle_0".equals(tag)) {
          return new ViewBottomSheetHandleBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_bottom_sheet_handle is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/view_comparative_stats_featured_dual_item_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedDualItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_dual_item is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/view_comparative_stats_featured_dual_item_donut_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedDualItemDonutBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_dual_item_donut is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/view_comparative_stats_featured_expected_goals_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedExpectedGoalsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_expected_goals is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/view_comparative_stats_featured_expected_goals_donut_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedExpectedGoalsDonutBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_expected_goals_donut is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/view_comparative_stats_featured_expected_goals_double_text_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedExpectedGoalsDoubleTextBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_expected_goals_double_text is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/view_comparative_stats_featured_expected_goals_labels_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedExpectedGoalsLabelsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_expected_goals_labels is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/view_comparative_stats_featured_expected_goals_plots_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedExpectedGoalsPlotsBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_expected_goals_plots is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/view_comparative_stats_featured_item_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_item is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/view_comparative_stats_featured_item_side_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedItemSideBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_item_side is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/view_comparative_stats_featured_triple_vertical_item_0".equals(tag)) {
          return new ViewComparativeStatsFeaturedTripleVerticalItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_featured_triple_vertical_item is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/view_comparative_stats_regular_item_0".equals(tag)) {
          return new ViewComparativeStatsRegularItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_regular_item is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/view_comparative_stats_team_header_item_0".equals(tag)) {
          return new ViewComparativeStatsTeamHeaderItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_team_header_item is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/view_comparative_stats_vertical_item_0".equals(tag)) {
          return new ViewComparativeStatsVerticalItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_comparative_stats_vertical_item is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/view_container_accent_0".equals(tag)) {
          return new ViewContainerAccentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_container_accent is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/view_container_accent_loading_0".equals(tag)) {
          return new ViewContainerAccentLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_container_accent_loading is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/view_donut_stat_0".equals(tag)) {
          return new ViewDonutStatBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_donut_stat is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/view_donut_stat_list_loading_0".equals(tag)) {
          return new ViewDonutStatListLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_donut_stat_list_loading is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/view_donut_stat_loading_0".equals(tag)) {
          return new ViewDonutStatLoadingBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_donut_stat_loading is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/view_empty_content_0".equals(tag)) {
          return new ViewEmptyContentBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_empty_content is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/view_error_0".equals(tag)) {
          return new ViewErrorBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_error is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/view_event_item_0".equals(tag)) {
          return new ViewEventItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_event_item is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/view_favourite_item_0".equals(tag)) {
          return new ViewFavouriteItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_favourite_item is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/view_favourite_option_grid_item_0".equals(tag)) {
          return new ViewFavouriteOptionGridItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_favourite_option_grid_item is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/view_favourite_option_header_item_0".equals(tag)) {
          return new ViewFavouriteOptionHeaderItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_favourite_option_header_item is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/view_favourites_divider_0".equals(tag)) {
          return new ViewFavouritesDividerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_favourites_divider is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/view_favourites_header_0".equals(tag)) {
          return new ViewFavouritesHeaderBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_favourites_header is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/view_game_flow_0".equals(tag)) {
          return new ViewGameFlowBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_game_flow is invalid. Received: " + tag);
      }
      // Id 88 is the only case with two accepted tags. The tag, not the id, decides which binding
      // class is built: "layout-w720dp/..." gives the W720dp class and "layout/..." gives the
      // default one.
      case 88: {
        // Both checks are exact string matches, so their order doesn't change the result. A
        // further variant of this layout needs its own check placed before the throw, or its tag
        // will be rejected.
        if ("layout-w720dp/view_highlight_item_0".equals(tag)) {
          return new ViewHighlightItemBindingW720dpImpl(bindingComponent, root);
        }
        if ("layout/view_highlight_item_0".equals(tag)) {
          return new ViewHighlightItemBindingImpl(bindingComponent, root);
        }
        // Reached when the tag matches neither variant, which includes a null tag.
        throw new IllegalArgumentException("The tag for view_highlight_item is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/view_highlights_horizontal_list_0".equals(tag)) {
          return new ViewHighlightsHorizontalListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_highlights_horizontal_list is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/view_highlights_horizontal_list_item_0".equals(tag)) {
          return new ViewHighlightsHorizontalListItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_highlights_horizontal_list_item is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/view_highlights_horizontal_selectable_list_0".equals(tag)) {
          return new ViewHighlightsHorizontalSelectableListBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_highlights_horizontal_selectable_list is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/view_highlights_horizontal_selectable_list_item_0".equals(tag)) {
          return new ViewHighlightsHorizontalSelectableListItemBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_highlights_horizontal_selectable_list_item is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/view_home_divider_0".equals(tag)) {
          return new ViewHomeDividerBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_divider is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/view_home_loading_article_horizontal_0".equals(tag)) {
          return new ViewHomeLoadingArticleHorizontalBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_loading_article_horizontal is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/view_home_loading_article_vertical_0".equals(tag)) {
          return new ViewHomeLoadingArticleVerticalBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_loading_article_vertical is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/view_home_loading_grid_0".equals(tag)) {
          return new ViewHomeLoadingGridBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_loading_grid is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/view_home_loading_linear_0".equals(tag)) {
          return new ViewHomeLoadingLinearBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_loading_linear is invalid. Received: " + tag);
      }
      case 98: {
        if ("layout/view_home_loading_scoreboard_0".equals(tag)) {
          return new ViewHomeLoadingScoreboardBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_home_loading_scoreboard is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/view_home_scoreboard_0".equals(tag)) {
          // As with id 59, this constructor takes an array of roots, so the single root is wrapped
          // in a one-element array.
          return new ViewHomeScoreboardBindingImpl(bindingComponent, new View[]{root});
        }
        throw new IllegalArgumentException("The tag for view_home_scoreboard is invalid. Received: " + tag);
      }
      case 100: {
        if ("layout/view_iap_empty_plan_0".equals(tag)) {
          return new ViewIapEmptyPlanBindingImpl(bindingComponent, root);
        }
        throw new IllegalArgumentException("The tag for view_iap_empty_plan is invalid. Received: " + tag);
      }
    }
    // An unknown id yields null here instead of an exception. Callers of this method have to
    // handle a null binding themselves.
    return null;
  }
}
