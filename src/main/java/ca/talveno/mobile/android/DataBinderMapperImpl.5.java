package ca.talveno.mobile.android;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import ca.talveno.mobile.android.databinding.ViewWidgetGameFlowChartItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetGameFlowLegendBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetGameFlowLegendItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetHorizontalStatListBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGameResultBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGameResultLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGamesBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGamesListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGamesListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLastGamesLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLeadersBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLeadersListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLeadersListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetLeadersLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetListItemNavigationButtonBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsHeaderBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsRowBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetMatchUpsRowLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerDetailsLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerDoubleTextListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerDoubleTextListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportBodyListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportBodyListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportFooterListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportFooterListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportHeaderListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportHeaderListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerNewsReportLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerVerticalDoubleTextListBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPlayerVerticalDoubleTextListLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPodiumBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPodiumListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPodiumListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetPodiumLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersColumnsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersContentBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersContentLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersListItemBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRaceLeadersListItemLoadingBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetRacingStandingsBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleLoadingMainGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleLoadingOtherGameBindingImpl;
import ca.talveno.mobile.android.databinding.ViewWidgetScheduleMainGameBindingImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Maps each widget layout id in this file to its binding class. An id and a view tag must name the
 * same layout before a binding is built.
 */
@Instrumented
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Ids run from 201 to 250 with no gaps, one per layout, in alphabetical order of the layout
   * names. Each value is also a case label in the switch below. Java rejects duplicate case
   * constants, so two layouts cannot share a value. Adding a layout takes a new constant, a new
   * case with its tag string, and a new import.
   */
  private static final int LAYOUT_VIEWWIDGETGAMEFLOWCHARTITEM = 201;

  private static final int LAYOUT_VIEWWIDGETGAMEFLOWLEGEND = 202;

  private static final int LAYOUT_VIEWWIDGETGAMEFLOWLEGENDITEM = 203;

  private static final int LAYOUT_VIEWWIDGETHEADER = 204;

  private static final int LAYOUT_VIEWWIDGETHORIZONTALSTATLIST = 205;

  private static final int LAYOUT_VIEWWIDGETLASTGAMERESULT = 206;

  /**
   * Each loading layout has its own id and its own binding class, separate from the layout it
   * stands in for. For example, 206 and 207 are not interchangeable. Passing 206 with the tag
   * "layout/view_widget_last_game_result_loading_0" throws, because 206 only accepts
   * "layout/view_widget_last_game_result_0".
   */
  private static final int LAYOUT_VIEWWIDGETLASTGAMERESULTLOADING = 207;

  private static final int LAYOUT_VIEWWIDGETLASTGAMES = 208;

  private static final int LAYOUT_VIEWWIDGETLASTGAMESLISTITEM = 209;

  private static final int LAYOUT_VIEWWIDGETLASTGAMESLISTITEMLOADING = 210;

  private static final int LAYOUT_VIEWWIDGETLASTGAMESLOADING = 211;

  private static final int LAYOUT_VIEWWIDGETLEADERS = 212;

  private static final int LAYOUT_VIEWWIDGETLEADERSLISTITEM = 213;

  private static final int LAYOUT_VIEWWIDGETLEADERSLISTITEMLOADING = 214;

  private static final int LAYOUT_VIEWWIDGETLEADERSLOADING = 215;

  private static final int LAYOUT_VIEWWIDGETLISTITEMNAVIGATIONBUTTON = 216;

  private static final int LAYOUT_VIEWWIDGETMATCHUPS = 217;

  private static final int LAYOUT_VIEWWIDGETMATCHUPSHEADER = 218;

  private static final int LAYOUT_VIEWWIDGETMATCHUPSLOADING = 219;

  private static final int LAYOUT_VIEWWIDGETMATCHUPSROW = 220;

  private static final int LAYOUT_VIEWWIDGETMATCHUPSROWLOADING = 221;

  private static final int LAYOUT_VIEWWIDGETPLAYERDETAILS = 222;

  private static final int LAYOUT_VIEWWIDGETPLAYERDETAILSLOADING = 223;

  private static final int LAYOUT_VIEWWIDGETPLAYERDOUBLETEXTLISTITEM = 224;

  private static final int LAYOUT_VIEWWIDGETPLAYERDOUBLETEXTLISTITEMLOADING = 225;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORT = 226;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTBODYLISTITEM = 227;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTBODYLISTITEMLOADING = 228;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTFOOTERLISTITEM = 229;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTFOOTERLISTITEMLOADING = 230;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTHEADERLISTITEM = 231;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTHEADERLISTITEMLOADING = 232;

  private static final int LAYOUT_VIEWWIDGETPLAYERNEWSREPORTLOADING = 233;

  private static final int LAYOUT_VIEWWIDGETPLAYERVERTICALDOUBLETEXTLIST = 234;

  private static final int LAYOUT_VIEWWIDGETPLAYERVERTICALDOUBLETEXTLISTLOADING = 235;

  private static final int LAYOUT_VIEWWIDGETPODIUM = 236;

  private static final int LAYOUT_VIEWWIDGETPODIUMLISTITEM = 237;

  private static final int LAYOUT_VIEWWIDGETPODIUMLISTITEMLOADING = 238;

  private static final int LAYOUT_VIEWWIDGETPODIUMLOADING = 239;

  private static final int LAYOUT_VIEWWIDGETRACELEADERS = 240;

  private static final int LAYOUT_VIEWWIDGETRACELEADERSCOLUMNS = 241;

  private static final int LAYOUT_VIEWWIDGETRACELEADERSCONTENT = 242;

  private static final int LAYOUT_VIEWWIDGETRACELEADERSCONTENTLOADING = 243;

  private static final int LAYOUT_VIEWWIDGETRACELEADERSLISTITEM = 244;

  private static final int LAYOUT_VIEWWIDGETRACELEADERSLISTITEMLOADING = 245;

  private static final int LAYOUT_VIEWWIDGETRACINGSTANDINGS = 246;

  private static final int LAYOUT_VIEWWIDGETSCHEDULE = 247;

  private static final int LAYOUT_VIEWWIDGETSCHEDULELOADINGMAINGAME = 248;

  private static final int LAYOUT_VIEWWIDGETSCHEDULELOADINGOTHERGAME = 249;

  /**
   * 250 is the highest id handled here. Any larger id reaches the final null return.
   */
  private static final int LAYOUT_VIEWWIDGETSCHEDULEMAINGAME = 250;

  // Builds the binding for each widget layout id from 201 to 250, checking the layout tag first.
  private final ViewDataBinding createLayoutBinding4(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // Only the id picks the case, and the tag is read only inside the matched case. Each case
    // either returns a binding or throws, so no case falls through to the next one or to the final
    // return.
    switch(internalId) {
      case LAYOUT_VIEWWIDGETGAMEFLOWCHARTITEM: {
        // The literal is the receiver of equals, so a null tag gives false and reaches the throw
        // below rather than a NullPointerException. A tag that is not a String never matches. The
        // match is exact: no trimming, no case folding, and the "_0" suffix must be present. Every
        // case below follows this pattern.
        if ("layout/view_widget_game_flow_chart_item_0".equals(tag)) {
          // A new binding object is created on every call, and nothing is cached or reused between
          // calls. The same component and view passed in are handed straight to the constructor.
          return new ViewWidgetGameFlowChartItemBindingImpl(bindingComponent, view);
        }
        // The id names one layout but the view carries another layout's tag. Building this binding
        // class over that view would bind it to a layout it was not made for, so the mismatch
        // fails here instead. The message includes the received tag, and a null tag prints as
        // "null". Every case below throws the same way.
        throw new IllegalArgumentException("The tag for view_widget_game_flow_chart_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETGAMEFLOWLEGEND: {
        if ("layout/view_widget_game_flow_legend_0".equals(tag)) {
          return new ViewWidgetGameFlowLegendBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_game_flow_legend is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETGAMEFLOWLEGENDITEM: {
        if ("layout/view_widget_game_flow_legend_item_0".equals(tag)) {
          return new ViewWidgetGameFlowLegendItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_game_flow_legend_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETHEADER: {
        if ("layout/view_widget_header_0".equals(tag)) {
          return new ViewWidgetHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_header is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETHORIZONTALSTATLIST: {
        if ("layout/view_widget_horizontal_stat_list_0".equals(tag)) {
          return new ViewWidgetHorizontalStatListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_horizontal_stat_list is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLASTGAMERESULT: {
        if ("layout/view_widget_last_game_result_0".equals(tag)) {
          return new ViewWidgetLastGameResultBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_game_result is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLASTGAMERESULTLOADING: {
        if ("layout/view_widget_last_game_result_loading_0".equals(tag)) {
          return new ViewWidgetLastGameResultLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_game_result_loading is invalid. Received: " + tag);
      }
      // Ids 208 through 211 cover the last-games family. The list, its row, and the loading
      // versions of both each have their own id, so a list and its rows never share a binding
      // class.
      case LAYOUT_VIEWWIDGETLASTGAMES: {
        if ("layout/view_widget_last_games_0".equals(tag)) {
          return new ViewWidgetLastGamesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_games is invalid. Received: " + tag);
      }
      // The row layout id (209) and the row loading id (210) sit next to each other only because
      // of alphabetical order. No range or offset arithmetic links a layout to its loading
      // variant, so each pair must be matched by name.
      case LAYOUT_VIEWWIDGETLASTGAMESLISTITEM: {
        if ("layout/view_widget_last_games_list_item_0".equals(tag)) {
          return new ViewWidgetLastGamesListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_games_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLASTGAMESLISTITEMLOADING: {
        if ("layout/view_widget_last_games_list_item_loading_0".equals(tag)) {
          return new ViewWidgetLastGamesListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_games_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLASTGAMESLOADING: {
        if ("layout/view_widget_last_games_loading_0".equals(tag)) {
          return new ViewWidgetLastGamesLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_last_games_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLEADERS: {
        if ("layout/view_widget_leaders_0".equals(tag)) {
          return new ViewWidgetLeadersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_leaders is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLEADERSLISTITEM: {
        if ("layout/view_widget_leaders_list_item_0".equals(tag)) {
          return new ViewWidgetLeadersListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_leaders_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLEADERSLISTITEMLOADING: {
        if ("layout/view_widget_leaders_list_item_loading_0".equals(tag)) {
          return new ViewWidgetLeadersListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_leaders_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETLEADERSLOADING: {
        if ("layout/view_widget_leaders_loading_0".equals(tag)) {
          return new ViewWidgetLeadersLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_leaders_loading is invalid. Received: " + tag);
      }
      // The navigation button row (216) is shared by name with no widget family prefix. Its tag is
      // checked the same way as every other case.
      case LAYOUT_VIEWWIDGETLISTITEMNAVIGATIONBUTTON: {
        if ("layout/view_widget_list_item_navigation_button_0".equals(tag)) {
          return new ViewWidgetListItemNavigationButtonBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_list_item_navigation_button is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETMATCHUPS: {
        if ("layout/view_widget_match_ups_0".equals(tag)) {
          return new ViewWidgetMatchUpsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_match_ups is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETMATCHUPSHEADER: {
        if ("layout/view_widget_match_ups_header_0".equals(tag)) {
          return new ViewWidgetMatchUpsHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_match_ups_header is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETMATCHUPSLOADING: {
        if ("layout/view_widget_match_ups_loading_0".equals(tag)) {
          return new ViewWidgetMatchUpsLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_match_ups_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETMATCHUPSROW: {
        if ("layout/view_widget_match_ups_row_0".equals(tag)) {
          return new ViewWidgetMatchUpsRowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_match_ups_row is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETMATCHUPSROWLOADING: {
        if ("layout/view_widget_match_ups_row_loading_0".equals(tag)) {
          return new ViewWidgetMatchUpsRowLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_match_ups_row_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERDETAILS: {
        if ("layout/view_widget_player_details_0".equals(tag)) {
          return new ViewWidgetPlayerDetailsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_details is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERDETAILSLOADING: {
        if ("layout/view_widget_player_details_loading_0".equals(tag)) {
          return new ViewWidgetPlayerDetailsLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_details_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERDOUBLETEXTLISTITEM: {
        if ("layout/view_widget_player_double_text_list_item_0".equals(tag)) {
          return new ViewWidgetPlayerDoubleTextListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_double_text_list_item is invalid. Received: " + tag);
      }
      // Double-text rows (224, 225) and the vertical double-text list (234, 235) are separate
      // layouts with separate ids. A tag from one family never matches a case from the other.
      case LAYOUT_VIEWWIDGETPLAYERDOUBLETEXTLISTITEMLOADING: {
        if ("layout/view_widget_player_double_text_list_item_loading_0".equals(tag)) {
          return new ViewWidgetPlayerDoubleTextListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_double_text_list_item_loading is invalid. Received: " + tag);
      }
      // The player news report spans ids 226 to 233. It has a main layout, body, footer and header
      // rows, a loading variant of each row, and a report loading layout. That makes eight ids,
      // each with its own tag and binding class.
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORT: {
        if ("layout/view_widget_player_news_report_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTBODYLISTITEM: {
        if ("layout/view_widget_player_news_report_body_list_item_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportBodyListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_body_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTBODYLISTITEMLOADING: {
        if ("layout/view_widget_player_news_report_body_list_item_loading_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportBodyListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_body_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTFOOTERLISTITEM: {
        if ("layout/view_widget_player_news_report_footer_list_item_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportFooterListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_footer_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTFOOTERLISTITEMLOADING: {
        if ("layout/view_widget_player_news_report_footer_list_item_loading_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportFooterListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_footer_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTHEADERLISTITEM: {
        if ("layout/view_widget_player_news_report_header_list_item_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportHeaderListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_header_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTHEADERLISTITEMLOADING: {
        if ("layout/view_widget_player_news_report_header_list_item_loading_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportHeaderListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_header_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERNEWSREPORTLOADING: {
        if ("layout/view_widget_player_news_report_loading_0".equals(tag)) {
          return new ViewWidgetPlayerNewsReportLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_news_report_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERVERTICALDOUBLETEXTLIST: {
        if ("layout/view_widget_player_vertical_double_text_list_0".equals(tag)) {
          return new ViewWidgetPlayerVerticalDoubleTextListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_vertical_double_text_list is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPLAYERVERTICALDOUBLETEXTLISTLOADING: {
        if ("layout/view_widget_player_vertical_double_text_list_loading_0".equals(tag)) {
          return new ViewWidgetPlayerVerticalDoubleTextListLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_player_vertical_double_text_list_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPODIUM: {
        if ("layout/view_widget_podium_0".equals(tag)) {
          return new ViewWidgetPodiumBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_podium is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPODIUMLISTITEM: {
        if ("layout/view_widget_podium_list_item_0".equals(tag)) {
          return new ViewWidgetPodiumListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_podium_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPODIUMLISTITEMLOADING: {
        if ("layout/view_widget_podium_list_item_loading_0".equals(tag)) {
          return new ViewWidgetPodiumListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_podium_list_item_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETPODIUMLOADING: {
        if ("layout/view_widget_podium_loading_0".equals(tag)) {
          return new ViewWidgetPodiumLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_podium_loading is invalid. Received: " + tag);
      }
      // Race leaders uses ids 240 to 245 for the container, columns, content and list item, with
      // loading variants only for content and list item. Columns has no loading counterpart here.
      case LAYOUT_VIEWWIDGETRACELEADERS: {
        if ("layout/view_widget_race_leaders_0".equals(tag)) {
          return new ViewWidgetRaceLeadersBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETRACELEADERSCOLUMNS: {
        if ("layout/view_widget_race_leaders_columns_0".equals(tag)) {
          return new ViewWidgetRaceLeadersColumnsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders_columns is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETRACELEADERSCONTENT: {
        if ("layout/view_widget_race_leaders_content_0".equals(tag)) {
          return new ViewWidgetRaceLeadersContentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders_content is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETRACELEADERSCONTENTLOADING: {
        if ("layout/view_widget_race_leaders_content_loading_0".equals(tag)) {
          return new ViewWidgetRaceLeadersContentLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders_content_loading is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETRACELEADERSLISTITEM: {
        if ("layout/view_widget_race_leaders_list_item_0".equals(tag)) {
          return new ViewWidgetRaceLeadersListItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETRACELEADERSLISTITEMLOADING: {
        if ("layout/view_widget_race_leaders_list_item_loading_0".equals(tag)) {
          return new ViewWidgetRaceLeadersListItemLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_race_leaders_list_item_loading is invalid. Received: " + tag);
      }
      // Racing standings (246) has only one layout id and no loading variant in this switch.
      case LAYOUT_VIEWWIDGETRACINGSTANDINGS: {
        if ("layout/view_widget_racing_standings_0".equals(tag)) {
          return new ViewWidgetRacingStandingsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_racing_standings is invalid. Received: " + tag);
      }
      // Schedule layouts use 247 to 250, and the main-game and loading-main-game layouts are not
      // adjacent. For example, id 250 with the tag
      // "layout/view_widget_schedule_loading_main_game_0" throws, because that tag belongs to 248.
      case LAYOUT_VIEWWIDGETSCHEDULE: {
        if ("layout/view_widget_schedule_0".equals(tag)) {
          return new ViewWidgetScheduleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_schedule is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETSCHEDULELOADINGMAINGAME: {
        if ("layout/view_widget_schedule_loading_main_game_0".equals(tag)) {
          return new ViewWidgetScheduleLoadingMainGameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_schedule_loading_main_game is invalid. Received: " + tag);
      }
      // There is a loading layout for the other-game slot (249), but no matching non-loading
      // other-game layout among these ids.
      case LAYOUT_VIEWWIDGETSCHEDULELOADINGOTHERGAME: {
        if ("layout/view_widget_schedule_loading_other_game_0".equals(tag)) {
          return new ViewWidgetScheduleLoadingOtherGameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_schedule_loading_other_game is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWIDGETSCHEDULEMAINGAME: {
        if ("layout/view_widget_schedule_main_game_0".equals(tag)) {
          return new ViewWidgetScheduleMainGameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_widget_schedule_main_game is invalid. Received: " + tag);
      }
    }
    // An id outside 201 to 250 (for example 200 or 251) matches no case and returns null instead
    // of throwing. Callers must check for null. A known id paired with the wrong tag throws, but
    // an unknown id comes back quietly.
    return null;
  }

}
