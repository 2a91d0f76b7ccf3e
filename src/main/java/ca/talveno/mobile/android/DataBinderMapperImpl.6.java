package ca.talveno.mobile.android;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleOtherGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoreByPeriodBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoreByPeriodLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryEmptyPeriodBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryPeriodHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryPeriodTitleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScoringSummaryPlayBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonMatchUpsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonMatchUpsItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonMatchUpsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonMatchUpsLoadingEventBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSeasonStatsPerPeriodTeamBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountDoubleTextBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountDoubleTextLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountSectionBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartCountSectionLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetShotsChartLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerCardsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerSubstitutionsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerSubstitutionsItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerSubstitutionsItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetSoccerSubstitutionsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridListRowLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingGridPageBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingLineupBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStartingLineupLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStatsTableBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetStatsTableLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersLeftPlayerBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersLoadingStatBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetTeamLeadersRightPlayerBindingImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
public class DataBinderMapperImpl extends DataBinderMapper {
    
    // Creates the binding for layout indexes 251 to 300 after checking the view's tag.
    private final ViewDataBinding createBinding2(DataBindingComponent component, View view, int localizedLayoutIndex, Object tag) {
        // The cases cover indexes 251 to 300 with no gaps, one per layout, so this method serves
        // 50 layouts (300 - 251 + 1). Within that range there are only two outcomes: a new binding
        // built from component and view, or an IllegalArgumentException. Nothing is cached, so two
        // calls with the same view build two separate bindings. In this range the indexes follow
        // the alphabetical order of the layout names, from schedule_other_game up to
        // team_leaders_right_player. Look an entry's index up by its name rather than counting
        // positions.
        switch(localizedLayoutIndex) {
                // This is the lowest index handled here. An index of 250 or below matches no case
                // and reaches the null return at the end instead of throwing.
                case  251: {
                    // The literal is on the left of equals, so a null tag does not throw a
                    // NullPointerException here. It fails the match and is reported as "Received:
                    // null" by the throw below. The match is exact and case-sensitive, and it
                    // includes the "layout/" prefix and the "_0" suffix.
                    if ("layout/view_widget_schedule_other_game_0".equals(tag)) {
                    return new ViewWidgetScheduleOtherGameBindingImpl(component, view);
                }
                    // A tag that does not fit a known index throws rather than returning null.
                    // Only an index outside this range gives null. The message names the layout
                    // without the "layout/" prefix or "_0" suffix, while the check above needs
                    // both. Compare against the full literal, not the name in the message.
                    throw new IllegalArgumentException("The tag for view_widget_schedule_other_game is invalid. Received: " + tag);
                }
                case  252: {
                    if ("layout/view_widget_score_by_period_0".equals(tag)) {
                    return new ViewWidgetScoreByPeriodBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_score_by_period is invalid. Received: " + tag);
                }
                case  253: {
                    // Loading variants are separate layouts, each with its own index, tag and
                    // binding class. For example, a view tagged
                    // "layout/view_widget_score_by_period_0" passed with index 253 does not fall
                    // back to the non-loading binding at 252. It fails this check and throws.
                    if ("layout/view_widget_score_by_period_loading_0".equals(tag)) {
                    return new ViewWidgetScoreByPeriodLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_score_by_period_loading is invalid. Received: " + tag);
                }
                case  254: {
                    if ("layout/view_widget_scoring_summary_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary is invalid. Received: " + tag);
                }
                case  255: {
                    if ("layout/view_widget_scoring_summary_empty_period_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryEmptyPeriodBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary_empty_period is invalid. Received: " + tag);
                }
                case  256: {
                    if ("layout/view_widget_scoring_summary_loading_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary_loading is invalid. Received: " + tag);
                }
                case  257: {
                    if ("layout/view_widget_scoring_summary_period_header_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryPeriodHeaderBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary_period_header is invalid. Received: " + tag);
                }
                case  258: {
                    if ("layout/view_widget_scoring_summary_period_title_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryPeriodTitleBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary_period_title is invalid. Received: " + tag);
                }
                case  259: {
                    if ("layout/view_widget_scoring_summary_play_0".equals(tag)) {
                    return new ViewWidgetScoringSummaryPlayBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_scoring_summary_play is invalid. Received: " + tag);
                }
                case  260: {
                    if ("layout/view_widget_season_match_ups_0".equals(tag)) {
                    return new ViewWidgetSeasonMatchUpsBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_match_ups is invalid. Received: " + tag);
                }
                case  261: {
                    if ("layout/view_widget_season_match_ups_item_0".equals(tag)) {
                    return new ViewWidgetSeasonMatchUpsItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_match_ups_item is invalid. Received: " + tag);
                }
                case  262: {
                    if ("layout/view_widget_season_match_ups_loading_0".equals(tag)) {
                    return new ViewWidgetSeasonMatchUpsLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_match_ups_loading is invalid. Received: " + tag);
                }
                case  263: {
                    if ("layout/view_widget_season_match_ups_loading_event_0".equals(tag)) {
                    return new ViewWidgetSeasonMatchUpsLoadingEventBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_match_ups_loading_event is invalid. Received: " + tag);
                }
                case  264: {
                    if ("layout/view_widget_season_stats_per_period_0".equals(tag)) {
                    return new ViewWidgetSeasonStatsPerPeriodBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period is invalid. Received: " + tag);
                }
                case  265: {
                    if ("layout/view_widget_season_stats_per_period_loading_0".equals(tag)) {
                    return new ViewWidgetSeasonStatsPerPeriodLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_loading is invalid. Received: " + tag);
                }
                case  266: {
                    // The bottom, middle and top loading rows at 266 to 268 are three distinct
                    // layouts with three binding classes. Their order here is alphabetical, not
                    // the order in which the rows appear on screen.
                    if ("layout/view_widget_season_stats_per_period_loading_team_bottom_0".equals(tag)) {
                    return new ViewWidgetSeasonStatsPerPeriodLoadingTeamBottomBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_loading_team_bottom is invalid. Received: " + tag);
                }
                case  267: {
                    if ("layout/view_widget_season_stats_per_period_loading_team_middle_0".equals(tag)) {
                    return new ViewWidgetSeasonStatsPerPeriodLoadingTeamMiddleBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_loading_team_middle is invalid. Received: " + tag);
                }
                case  268: {
                    if ("layout/view_widget_season_stats_per_period_loading_team_top_0".equals(tag)) {
                    return new ViewWidgetSeasonStatsPerPeriodLoadingTeamTopBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_loading_team_top is invalid. Received: " + tag);
                }
                case  269: {
                    if ("layout/view_widget_season_stats_per_period_team_0".equals(tag)) {
                    // This is the only case in this range whose binding is constructed from an
                    // array of root views. The single view is wrapped in a one-element array. The
                    // tag check before it works the same way as in every other case.
                    return new ViewWidgetSeasonStatsPerPeriodTeamBindingImpl(component, new View[]{view});
                }
                    throw new IllegalArgumentException("The tag for view_widget_season_stats_per_period_team is invalid. Received: " + tag);
                }
                case  270: {
                    if ("layout/view_widget_shots_chart_0".equals(tag)) {
                    return new ViewWidgetShotsChartBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart is invalid. Received: " + tag);
                }
                case  271: {
                    if ("layout/view_widget_shots_chart_count_double_text_0".equals(tag)) {
                    return new ViewWidgetShotsChartCountDoubleTextBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_count_double_text is invalid. Received: " + tag);
                }
                case  272: {
                    if ("layout/view_widget_shots_chart_count_double_text_loading_0".equals(tag)) {
                    return new ViewWidgetShotsChartCountDoubleTextLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_count_double_text_loading is invalid. Received: " + tag);
                }
                case  273: {
                    // The shots chart count section and the count double text at 271 to 274 each
                    // have a loading twin at the next index. Swapping index and view between a
                    // twin pair fails the tag check and throws.
                    if ("layout/view_widget_shots_chart_count_section_0".equals(tag)) {
                    return new ViewWidgetShotsChartCountSectionBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_count_section is invalid. Received: " + tag);
                }
                case  274: {
                    if ("layout/view_widget_shots_chart_count_section_loading_0".equals(tag)) {
                    return new ViewWidgetShotsChartCountSectionLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_count_section_loading is invalid. Received: " + tag);
                }
                case  275: {
                    if ("layout/view_widget_shots_chart_item_0".equals(tag)) {
                    return new ViewWidgetShotsChartItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_item is invalid. Received: " + tag);
                }
                case  276: {
                    if ("layout/view_widget_shots_chart_loading_0".equals(tag)) {
                    return new ViewWidgetShotsChartLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_shots_chart_loading is invalid. Received: " + tag);
                }
                case  277: {
                    if ("layout/view_widget_soccer_cards_0".equals(tag)) {
                    return new ViewWidgetSoccerCardsBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_cards is invalid. Received: " + tag);
                }
                case  278: {
                    if ("layout/view_widget_soccer_cards_item_0".equals(tag)) {
                    return new ViewWidgetSoccerCardsItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_cards_item is invalid. Received: " + tag);
                }
                case  279: {
                    if ("layout/view_widget_soccer_cards_item_loading_0".equals(tag)) {
                    return new ViewWidgetSoccerCardsItemLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_cards_item_loading is invalid. Received: " + tag);
                }
                case  280: {
                    if ("layout/view_widget_soccer_cards_loading_0".equals(tag)) {
                    return new ViewWidgetSoccerCardsLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_cards_loading is invalid. Received: " + tag);
                }
                case  281: {
                    if ("layout/view_widget_soccer_substitutions_0".equals(tag)) {
                    return new ViewWidgetSoccerSubstitutionsBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_substitutions is invalid. Received: " + tag);
                }
                case  282: {
                    if ("layout/view_widget_soccer_substitutions_item_0".equals(tag)) {
                    return new ViewWidgetSoccerSubstitutionsItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_substitutions_item is invalid. Received: " + tag);
                }
                case  283: {
                    if ("layout/view_widget_soccer_substitutions_item_loading_0".equals(tag)) {
                    return new ViewWidgetSoccerSubstitutionsItemLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_substitutions_item_loading is invalid. Received: " + tag);
                }
                case  284: {
                    if ("layout/view_widget_soccer_substitutions_loading_0".equals(tag)) {
                    return new ViewWidgetSoccerSubstitutionsLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_soccer_substitutions_loading is invalid. Received: " + tag);
                }
                case  285: {
                    if ("layout/view_widget_starting_grid_0".equals(tag)) {
                    return new ViewWidgetStartingGridBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid is invalid. Received: " + tag);
                }
                case  286: {
                    if ("layout/view_widget_starting_grid_list_item_0".equals(tag)) {
                    return new ViewWidgetStartingGridListItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid_list_item is invalid. Received: " + tag);
                }
                case  287: {
                    if ("layout/view_widget_starting_grid_list_item_loading_0".equals(tag)) {
                    return new ViewWidgetStartingGridListItemLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid_list_item_loading is invalid. Received: " + tag);
                }
                case  288: {
                    if ("layout/view_widget_starting_grid_list_row_loading_0".equals(tag)) {
                    return new ViewWidgetStartingGridListRowLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid_list_row_loading is invalid. Received: " + tag);
                }
                case  289: {
                    if ("layout/view_widget_starting_grid_loading_0".equals(tag)) {
                    return new ViewWidgetStartingGridLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid_loading is invalid. Received: " + tag);
                }
                case  290: {
                    if ("layout/view_widget_starting_grid_page_0".equals(tag)) {
                    return new ViewWidgetStartingGridPageBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_grid_page is invalid. Received: " + tag);
                }
                case  291: {
                    if ("layout/view_widget_starting_lineup_0".equals(tag)) {
                    return new ViewWidgetStartingLineupBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_lineup is invalid. Received: " + tag);
                }
                case  292: {
                    if ("layout/view_widget_starting_lineup_loading_0".equals(tag)) {
                    return new ViewWidgetStartingLineupLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_starting_lineup_loading is invalid. Received: " + tag);
                }
                case  293: {
                    if ("layout/view_widget_stats_table_0".equals(tag)) {
                    return new ViewWidgetStatsTableBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_stats_table is invalid. Received: " + tag);
                }
                case  294: {
                    if ("layout/view_widget_stats_table_loading_0".equals(tag)) {
                    return new ViewWidgetStatsTableLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_stats_table_loading is invalid. Received: " + tag);
                }
                case  295: {
                    if ("layout/view_widget_team_leaders_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders is invalid. Received: " + tag);
                }
                case  296: {
                    if ("layout/view_widget_team_leaders_item_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersItemBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders_item is invalid. Received: " + tag);
                }
                case  297: {
                    // Left and right player rows are separate layouts (297 and 300) with separate
                    // bindings. A view inflated from one cannot be bound as the other, because the
                    // tag literals differ.
                    if ("layout/view_widget_team_leaders_left_player_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersLeftPlayerBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders_left_player is invalid. Received: " + tag);
                }
                case  298: {
                    if ("layout/view_widget_team_leaders_loading_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersLoadingBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders_loading is invalid. Received: " + tag);
                }
                case  299: {
                    if ("layout/view_widget_team_leaders_loading_stat_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersLoadingStatBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders_loading_stat is invalid. Received: " + tag);
                }
                // This is the highest index handled here. An index of 301 or above matches no case
                // and reaches the null return below.
                case  300: {
                    if ("layout/view_widget_team_leaders_right_player_0".equals(tag)) {
                    return new ViewWidgetTeamLeadersRightPlayerBindingImpl(component, view);
                }
                    throw new IllegalArgumentException("The tag for view_widget_team_leaders_right_player is invalid. Received: " + tag);
                }
        }
        // This line is reached only when the index is outside 251 to 300, because every case
        // inside the switch either returns or throws. A null result therefore always means that no
        // case here owns the index. It never means that the tag was wrong.
        return null;
    }

}
