/*
 * Maps Android layout resource ids to the data binding classes that wrap inflated views, for 85
 * layouts. getDataBinder turns a resource id into a dense local id through layoutIdMap and
 * requires a tag on the root view. It then routes by local id to one of two factory switches,
 * which match the tag string and construct the binding. getLayoutId runs the reverse path from tag
 * to resource id, and convertBrIdToString names four variable ids. All tables are static and
 * filled in static initializers, so instances share them and no call order is needed. Unknown
 * layouts give null or 0.
 */
package ca.zenvazo.jasper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ca.zenvazo.jasper.databinding.JasperCastContentSwitcherFragmentBindingImpl;
import ca.zenvazo.jasper.databinding.JasperCastExpandedControllerActivityBindingImpl;
import ca.zenvazo.jasper.databinding.JasperCastExpandedControllerActivityBindingLandImpl;
import ca.zenvazo.jasper.databinding.JasperCastInfoPanelFragmentBindingImpl;
import ca.zenvazo.jasper.databinding.JasperCastLanguageFragmentBindingImpl;
import ca.zenvazo.jasper.databinding.JasperCastMiniControllerFragmentBindingImpl;
import ca.zenvazo.jasper.databinding.JasperTvPanelExtraButtonBindingImpl;
import ca.zenvazo.jasper.databinding.JasperTvSkipBreaksButtonBindingImpl;
import ca.zenvazo.jasper.databinding.ViewGenericListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperBlackoutOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperCastAdsBannerBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperCastBannerContainerBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperCastSkipBannerBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperCastUpNextBannerBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperClosedCaptionBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperConfirmationPopupBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperContentSwitcherListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperContentSwitcherOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperDebugButtonListViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperDebugTextListViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperInfoOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperLanguagesMenuBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperLiveBackgroundOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperLoadingOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperMinimizedPlayerOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperMinimizedPlayerOverlayHolderBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPerformanceValueViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerAdBreakInfoBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerAdOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerAdOverlayProgressBarTvBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTooltipBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerOverlaySeekbarTooltipTvBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerSettingsAdvancedSettingsBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerSettingsPlaybackSpeedBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvInfoHeaderBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvInfoOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperPlayerTvOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSeasonListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSeasonOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSeasonSelectionButtonBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSettingsBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSettingsMainMenuBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSettingsOptionBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperSettingsSubMenuBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperToastBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvBaseMinimizedPlayerOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvBlackoutOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvBottomButtonListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvBottomControlsOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvCaptionsStyleListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvCaptionsStyleTitleListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvCaptionsStylerOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvContentSwitcherOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugButtonListViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperHdrBadgeBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugCloseButtonViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugModalBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvDebugTextListViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvEndScreenOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvErrorOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvLiveContentSwitcherListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvLoadingOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvMinimizedPlayerOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvMinimizedPlayerOverlayHolderBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvPanelBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvPanelListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvPerformanceOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvPerformanceValueViewBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvPlayerAdOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvSkipBreaksOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsButtonWithTooltipListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsNextEpisodeButtonListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvTopControlsOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvUpNextBaseCardBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvUpNextBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvUpNextOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvVodContentSwitcherListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperTvWatchNextOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperUpNextBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperUpNextOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewJasperWatchNextOverlayBindingImpl;
import ca.zenvazo.jasper.databinding.ViewRelatedContentListItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewRelatedContentRestartButtonItemBindingImpl;
import ca.zenvazo.jasper.databinding.ViewRelatedContentSeparatorItemBindingImpl;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance fields, so every instance behaves the same and all lookups go
 * through static tables. The annotation from the imported agent package is the class's only link
 * to that package; no method here calls into it.
 */
@Instrumented
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 85 with no gaps, and none is 0. SparseIntArray.get returns 0 for a
   * missing key, and getDataBinder reads 0 as a layout this class does not handle, so 0 must stay
   * unused as a local id.
   */
  private static final int LAYOUT_JASPERCASTCONTENTSWITCHERFRAGMENT = 1;

  /**
   * Local id 2 belongs to the one layout that has two tag variants, a layout-land file and a
   * default file. createBindingGroupOne builds a different binding class for each of the two tags.
   */
  private static final int LAYOUT_JASPERCASTEXPANDEDCONTROLLERACTIVITY = 2;

  private static final int LAYOUT_JASPERCASTINFOPANELFRAGMENT = 3;

  private static final int LAYOUT_JASPERCASTLANGUAGEFRAGMENT = 4;

  private static final int LAYOUT_JASPERCASTMINICONTROLLERFRAGMENT = 5;

  /**
   * This id and all others from 1 to 50 are handled by createBindingGroupOne, because the group is
   * (id - 1) / 50; here (6 - 1) / 50 = 0.
   */
  private static final int LAYOUT_JASPERTVPANELEXTRABUTTON = 6;

  private static final int LAYOUT_JASPERTVSKIPBREAKSBUTTON = 7;

  /**
   * view_generic_list_item has no jasper in its file name, unlike its neighbours. Routing depends
   * only on this value 8, never on the name.
   */
  private static final int LAYOUT_VIEWGENERICLISTITEM = 8;

  private static final int LAYOUT_VIEWJASPERBLACKOUTOVERLAY = 9;

  private static final int LAYOUT_VIEWJASPERCASTADSBANNER = 10;

  private static final int LAYOUT_VIEWJASPERCASTBANNERCONTAINER = 11;

  private static final int LAYOUT_VIEWJASPERCASTSKIPBANNER = 12;

  private static final int LAYOUT_VIEWJASPERCASTUPNEXTBANNER = 13;

  private static final int LAYOUT_VIEWJASPERCLOSEDCAPTION = 14;

  private static final int LAYOUT_VIEWJASPERCONFIRMATIONPOPUP = 15;

  private static final int LAYOUT_VIEWJASPERCONTENTSWITCHERLISTITEM = 16;

  private static final int LAYOUT_VIEWJASPERCONTENTSWITCHEROVERLAY = 17;

  private static final int LAYOUT_VIEWJASPERDEBUGBUTTONLISTVIEW = 18;

  private static final int LAYOUT_VIEWJASPERDEBUGTEXTLISTVIEW = 19;

  private static final int LAYOUT_VIEWJASPERINFOOVERLAY = 20;

  private static final int LAYOUT_VIEWJASPERLANGUAGESMENU = 21;

  private static final int LAYOUT_VIEWJASPERLIVEBACKGROUNDOVERLAY = 22;

  private static final int LAYOUT_VIEWJASPERLOADINGOVERLAY = 23;

  private static final int LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAY = 24;

  private static final int LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAYHOLDER = 25;

  private static final int LAYOUT_VIEWJASPERPERFORMANCEVALUEVIEW = 26;

  /**
   * Local id 27 is one of two layouts whose binding class is constructed from a View array. It has
   * a case in both getDataBinder overloads and is the only array-built id in group one.
   */
  private static final int LAYOUT_VIEWJASPERPLAYERADBREAKINFO = 27;

  private static final int LAYOUT_VIEWJASPERPLAYERADOVERLAY = 28;

  private static final int LAYOUT_VIEWJASPERPLAYERADOVERLAYPROGRESSBARTV = 29;

  private static final int LAYOUT_VIEWJASPERPLAYEROVERLAY = 30;

  private static final int LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIP = 31;

  private static final int LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIPTV = 32;

  private static final int LAYOUT_VIEWJASPERPLAYERSETTINGSADVANCEDSETTINGS = 33;

  private static final int LAYOUT_VIEWJASPERPLAYERSETTINGSPLAYBACKSPEED = 34;

  private static final int LAYOUT_VIEWJASPERPLAYERTVINFOHEADER = 35;

  private static final int LAYOUT_VIEWJASPERPLAYERTVINFOOVERLAY = 36;

  private static final int LAYOUT_VIEWJASPERPLAYERTVOVERLAY = 37;

  private static final int LAYOUT_VIEWJASPERSEASONLISTITEM = 38;

  private static final int LAYOUT_VIEWJASPERSEASONOVERLAY = 39;

  private static final int LAYOUT_VIEWJASPERSEASONSELECTIONBUTTON = 40;

  private static final int LAYOUT_VIEWJASPERSETTINGS = 41;

  private static final int LAYOUT_VIEWJASPERSETTINGSMAINMENU = 42;

  private static final int LAYOUT_VIEWJASPERSETTINGSOPTION = 43;

  private static final int LAYOUT_VIEWJASPERSETTINGSSUBMENU = 44;

  private static final int LAYOUT_VIEWJASPERTOAST = 45;

  /**
   * (46 - 1) / 50 = 0. The Tv-named ids from 46 to 50 are still in group one, while the Tv-named
   * ids from 51 on fall into group two.
   */
  private static final int LAYOUT_VIEWJASPERTVBASEMINIMIZEDPLAYEROVERLAY = 46;

  private static final int LAYOUT_VIEWJASPERTVBLACKOUTOVERLAY = 47;

  private static final int LAYOUT_VIEWJASPERTVBOTTOMBUTTONLISTITEM = 48;

  private static final int LAYOUT_VIEWJASPERTVBOTTOMCONTROLSOVERLAY = 49;

  /**
   * This is the last id of group one: (50 - 1) / 50 = 0. Renumbering a layout across this boundary
   * means moving its case into the other factory method as well; otherwise getDataBinder returns
   * null for it.
   */
  private static final int LAYOUT_VIEWJASPERTVCAPTIONSSTYLELISTITEM = 50;

  /**
   * This is the first id of group two: (51 - 1) / 50 = 1. This id and every later one is built by
   * createBindingGroupTwo.
   */
  private static final int LAYOUT_VIEWJASPERTVCAPTIONSSTYLETITLELISTITEM = 51;

  private static final int LAYOUT_VIEWJASPERTVCAPTIONSSTYLEROVERLAY = 52;

  private static final int LAYOUT_VIEWJASPERTVCONTENTSWITCHEROVERLAY = 53;

  private static final int LAYOUT_VIEWJASPERTVDEBUGBUTTONLISTVIEW = 54;

  private static final int LAYOUT_VIEWJASPERTVDEBUGCLOSEBUTTONVIEW = 55;

  private static final int LAYOUT_VIEWJASPERTVDEBUGMODAL = 56;

  private static final int LAYOUT_VIEWJASPERTVDEBUGOVERLAY = 57;

  private static final int LAYOUT_VIEWJASPERTVDEBUGTEXTLISTVIEW = 58;

  private static final int LAYOUT_VIEWJASPERTVENDSCREENOVERLAY = 59;

  private static final int LAYOUT_VIEWJASPERTVERROROVERLAY = 60;

  private static final int LAYOUT_VIEWJASPERTVLIVECONTENTSWITCHERLISTITEM = 61;

  private static final int LAYOUT_VIEWJASPERTVLOADINGOVERLAY = 62;

  private static final int LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAY = 63;

  private static final int LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAYHOLDER = 64;

  private static final int LAYOUT_VIEWJASPERTVPANEL = 65;

  private static final int LAYOUT_VIEWJASPERTVPANELLISTITEM = 66;

  private static final int LAYOUT_VIEWJASPERTVPERFORMANCEOVERLAY = 67;

  private static final int LAYOUT_VIEWJASPERTVPERFORMANCEVALUEVIEW = 68;

  private static final int LAYOUT_VIEWJASPERTVPLAYERADOVERLAY = 69;

  private static final int LAYOUT_VIEWJASPERTVSKIPBREAKSOVERLAY = 70;

  private static final int LAYOUT_VIEWJASPERTVTOPCONTROLSBUTTONWITHTOOLTIPLISTITEM = 71;

  private static final int LAYOUT_VIEWJASPERTVTOPCONTROLSNEXTEPISODEBUTTONLISTITEM = 72;

  private static final int LAYOUT_VIEWJASPERTVTOPCONTROLSOVERLAY = 73;

  private static final int LAYOUT_VIEWJASPERTVUPNEXT = 74;

  /**
   * This is the second array-built layout. It has cases in the View[] overload and in
   * createBindingGroupTwo, where a single view is wrapped into an array.
   */
  private static final int LAYOUT_VIEWJASPERTVUPNEXTBASECARD = 75;

  private static final int LAYOUT_VIEWJASPERTVUPNEXTOVERLAY = 76;

  private static final int LAYOUT_VIEWJASPERTVVODCONTENTSWITCHERLISTITEM = 77;

  private static final int LAYOUT_VIEWJASPERTVWATCHNEXTOVERLAY = 78;

  private static final int LAYOUT_VIEWJASPERUPNEXT = 79;

  private static final int LAYOUT_VIEWJASPERUPNEXTOVERLAY = 80;

  private static final int LAYOUT_VIEWJASPERWATCHNEXTOVERLAY = 81;

  /**
   * Local ids 82 to 84 cover layouts whose file names start with view_related_content rather than
   * view_jasper. The prefix has no effect on routing, which uses only these numbers.
   */
  private static final int LAYOUT_VIEWRELATEDCONTENTLISTITEM = 82;

  private static final int LAYOUT_VIEWRELATEDCONTENTRESTARTBUTTONITEM = 83;

  private static final int LAYOUT_VIEWRELATEDCONTENTSEPARATORITEM = 84;

  /**
   * The numeric value decides the group, not the place of its import or its put call: (85 - 1) /
   * 50 = 1. A new layout would take 86. Any id above 100 yields group 2, which getDataBinder has
   * no case for, so such a layout would return null.
   */
  private static final int LAYOUT_VIEWJASPERHDRBADGE = 85;

  /**
   * This is the forward table from R.layout resource id to local id. The constructor argument is
   * only an initial capacity and does not cap the number of entries. Lookups of resource ids not
   * put here return 0, the SparseIntArray default.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(84);

  static {
    // Runs once during class initialization, so the table is full before any getDataBinder call
    // can read it. Each resource id appears once; a repeated put for the same key would replace
    // the earlier local id.
    layoutIdMap.put(R.layout.jasper_cast_content_switcher_fragment, LAYOUT_JASPERCASTCONTENTSWITCHERFRAGMENT);
    // One entry covers both the layout-land and default files of this layout, because both share
    // this resource id. The tag, checked later, picks the binding class.
    layoutIdMap.put(R.layout.jasper_cast_expanded_controller_activity, LAYOUT_JASPERCASTEXPANDEDCONTROLLERACTIVITY);
    layoutIdMap.put(R.layout.jasper_cast_info_panel_fragment, LAYOUT_JASPERCASTINFOPANELFRAGMENT);
    layoutIdMap.put(R.layout.jasper_cast_language_fragment, LAYOUT_JASPERCASTLANGUAGEFRAGMENT);
    layoutIdMap.put(R.layout.jasper_cast_mini_controller_fragment, LAYOUT_JASPERCASTMINICONTROLLERFRAGMENT);
    layoutIdMap.put(R.layout.jasper_tv_panel_extra_button, LAYOUT_JASPERTVPANELEXTRABUTTON);
    layoutIdMap.put(R.layout.jasper_tv_skip_breaks_button, LAYOUT_JASPERTVSKIPBREAKSBUTTON);
    layoutIdMap.put(R.layout.view_generic_list_item, LAYOUT_VIEWGENERICLISTITEM);
    layoutIdMap.put(R.layout.view_jasper_blackout_overlay, LAYOUT_VIEWJASPERBLACKOUTOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_cast_ads_banner, LAYOUT_VIEWJASPERCASTADSBANNER);
    layoutIdMap.put(R.layout.view_jasper_cast_banner_container, LAYOUT_VIEWJASPERCASTBANNERCONTAINER);
    layoutIdMap.put(R.layout.view_jasper_cast_skip_banner, LAYOUT_VIEWJASPERCASTSKIPBANNER);
    layoutIdMap.put(R.layout.view_jasper_cast_up_next_banner, LAYOUT_VIEWJASPERCASTUPNEXTBANNER);
    layoutIdMap.put(R.layout.view_jasper_closed_caption, LAYOUT_VIEWJASPERCLOSEDCAPTION);
    layoutIdMap.put(R.layout.view_jasper_confirmation_popup, LAYOUT_VIEWJASPERCONFIRMATIONPOPUP);
    layoutIdMap.put(R.layout.view_jasper_content_switcher_list_item, LAYOUT_VIEWJASPERCONTENTSWITCHERLISTITEM);
    layoutIdMap.put(R.layout.view_jasper_content_switcher_overlay, LAYOUT_VIEWJASPERCONTENTSWITCHEROVERLAY);
    layoutIdMap.put(R.layout.view_jasper_debug_button_list_view, LAYOUT_VIEWJASPERDEBUGBUTTONLISTVIEW);
    layoutIdMap.put(R.layout.view_jasper_debug_text_list_view, LAYOUT_VIEWJASPERDEBUGTEXTLISTVIEW);
    layoutIdMap.put(R.layout.view_jasper_info_overlay, LAYOUT_VIEWJASPERINFOOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_languages_menu, LAYOUT_VIEWJASPERLANGUAGESMENU);
    layoutIdMap.put(R.layout.view_jasper_live_background_overlay, LAYOUT_VIEWJASPERLIVEBACKGROUNDOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_loading_overlay, LAYOUT_VIEWJASPERLOADINGOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_minimized_player_overlay, LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAY);
    layoutIdMap.put(R.layout.view_jasper_minimized_player_overlay_holder, LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAYHOLDER);
    layoutIdMap.put(R.layout.view_jasper_performance_value_view, LAYOUT_VIEWJASPERPERFORMANCEVALUEVIEW);
    // Maps to 27, so both getDataBinder overloads accept this resource id.
    layoutIdMap.put(R.layout.view_jasper_player_ad_break_info, LAYOUT_VIEWJASPERPLAYERADBREAKINFO);
    layoutIdMap.put(R.layout.view_jasper_player_ad_overlay, LAYOUT_VIEWJASPERPLAYERADOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_player_ad_overlay_progress_bar_tv, LAYOUT_VIEWJASPERPLAYERADOVERLAYPROGRESSBARTV);
    layoutIdMap.put(R.layout.view_jasper_player_overlay, LAYOUT_VIEWJASPERPLAYEROVERLAY);
    layoutIdMap.put(R.layout.view_jasper_player_overlay_seekbar_tooltip, LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIP);
    layoutIdMap.put(R.layout.view_jasper_player_overlay_seekbar_tooltip_tv, LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIPTV);
    layoutIdMap.put(R.layout.view_jasper_player_settings_advanced_settings, LAYOUT_VIEWJASPERPLAYERSETTINGSADVANCEDSETTINGS);
    layoutIdMap.put(R.layout.view_jasper_player_settings_playback_speed, LAYOUT_VIEWJASPERPLAYERSETTINGSPLAYBACKSPEED);
    layoutIdMap.put(R.layout.view_jasper_player_tv_info_header, LAYOUT_VIEWJASPERPLAYERTVINFOHEADER);
    layoutIdMap.put(R.layout.view_jasper_player_tv_info_overlay, LAYOUT_VIEWJASPERPLAYERTVINFOOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_player_tv_overlay, LAYOUT_VIEWJASPERPLAYERTVOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_season_list_item, LAYOUT_VIEWJASPERSEASONLISTITEM);
    layoutIdMap.put(R.layout.view_jasper_season_overlay, LAYOUT_VIEWJASPERSEASONOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_season_selection_button, LAYOUT_VIEWJASPERSEASONSELECTIONBUTTON);
    layoutIdMap.put(R.layout.view_jasper_settings, LAYOUT_VIEWJASPERSETTINGS);
    layoutIdMap.put(R.layout.view_jasper_settings_main_menu, LAYOUT_VIEWJASPERSETTINGSMAINMENU);
    layoutIdMap.put(R.layout.view_jasper_settings_option, LAYOUT_VIEWJASPERSETTINGSOPTION);
    layoutIdMap.put(R.layout.view_jasper_settings_sub_menu, LAYOUT_VIEWJASPERSETTINGSSUBMENU);
    layoutIdMap.put(R.layout.view_jasper_toast, LAYOUT_VIEWJASPERTOAST);
    layoutIdMap.put(R.layout.view_jasper_tv_base_minimized_player_overlay, LAYOUT_VIEWJASPERTVBASEMINIMIZEDPLAYEROVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_blackout_overlay, LAYOUT_VIEWJASPERTVBLACKOUTOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_bottom_button_list_item, LAYOUT_VIEWJASPERTVBOTTOMBUTTONLISTITEM);
    layoutIdMap.put(R.layout.view_jasper_tv_bottom_controls_overlay, LAYOUT_VIEWJASPERTVBOTTOMCONTROLSOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_captions_style_list_item, LAYOUT_VIEWJASPERTVCAPTIONSSTYLELISTITEM);
    layoutIdMap.put(R.layout.view_jasper_tv_captions_style_title_list_item, LAYOUT_VIEWJASPERTVCAPTIONSSTYLETITLELISTITEM);
    layoutIdMap.put(R.layout.view_jasper_tv_captions_styler_overlay, LAYOUT_VIEWJASPERTVCAPTIONSSTYLEROVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_content_switcher_overlay, LAYOUT_VIEWJASPERTVCONTENTSWITCHEROVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_debug_button_list_view, LAYOUT_VIEWJASPERTVDEBUGBUTTONLISTVIEW);
    layoutIdMap.put(R.layout.view_jasper_tv_debug_close_button_view, LAYOUT_VIEWJASPERTVDEBUGCLOSEBUTTONVIEW);
    layoutIdMap.put(R.layout.view_jasper_tv_debug_modal, LAYOUT_VIEWJASPERTVDEBUGMODAL);
    layoutIdMap.put(R.layout.view_jasper_tv_debug_overlay, LAYOUT_VIEWJASPERTVDEBUGOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_debug_text_list_view, LAYOUT_VIEWJASPERTVDEBUGTEXTLISTVIEW);
    layoutIdMap.put(R.layout.view_jasper_tv_end_screen_overlay, LAYOUT_VIEWJASPERTVENDSCREENOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_error_overlay, LAYOUT_VIEWJASPERTVERROROVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_live_content_switcher_list_item, LAYOUT_VIEWJASPERTVLIVECONTENTSWITCHERLISTITEM);
    layoutIdMap.put(R.layout.view_jasper_tv_loading_overlay, LAYOUT_VIEWJASPERTVLOADINGOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_minimized_player_overlay, LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_minimized_player_overlay_holder, LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAYHOLDER);
    layoutIdMap.put(R.layout.view_jasper_tv_panel, LAYOUT_VIEWJASPERTVPANEL);
    layoutIdMap.put(R.layout.view_jasper_tv_panel_list_item, LAYOUT_VIEWJASPERTVPANELLISTITEM);
    layoutIdMap.put(R.layout.view_jasper_tv_performance_overlay, LAYOUT_VIEWJASPERTVPERFORMANCEOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_performance_value_view, LAYOUT_VIEWJASPERTVPERFORMANCEVALUEVIEW);
    layoutIdMap.put(R.layout.view_jasper_tv_player_ad_overlay, LAYOUT_VIEWJASPERTVPLAYERADOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_skip_breaks_overlay, LAYOUT_VIEWJASPERTVSKIPBREAKSOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_top_controls_button_with_tooltip_list_item, LAYOUT_VIEWJASPERTVTOPCONTROLSBUTTONWITHTOOLTIPLISTITEM);
    layoutIdMap.put(R.layout.view_jasper_tv_top_controls_next_episode_button_list_item, LAYOUT_VIEWJASPERTVTOPCONTROLSNEXTEPISODEBUTTONLISTITEM);
    layoutIdMap.put(R.layout.view_jasper_tv_top_controls_overlay, LAYOUT_VIEWJASPERTVTOPCONTROLSOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_up_next, LAYOUT_VIEWJASPERTVUPNEXT);
    // Maps to 75. Like 27, this resource id is accepted by both getDataBinder overloads.
    layoutIdMap.put(R.layout.view_jasper_tv_up_next_base_card, LAYOUT_VIEWJASPERTVUPNEXTBASECARD);
    layoutIdMap.put(R.layout.view_jasper_tv_up_next_overlay, LAYOUT_VIEWJASPERTVUPNEXTOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_tv_vod_content_switcher_list_item, LAYOUT_VIEWJASPERTVVODCONTENTSWITCHERLISTITEM);
    layoutIdMap.put(R.layout.view_jasper_tv_watch_next_overlay, LAYOUT_VIEWJASPERTVWATCHNEXTOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_up_next, LAYOUT_VIEWJASPERUPNEXT);
    layoutIdMap.put(R.layout.view_jasper_up_next_overlay, LAYOUT_VIEWJASPERUPNEXTOVERLAY);
    layoutIdMap.put(R.layout.view_jasper_watch_next_overlay, LAYOUT_VIEWJASPERWATCHNEXTOVERLAY);
    layoutIdMap.put(R.layout.view_related_content_list_item, LAYOUT_VIEWRELATEDCONTENTLISTITEM);
    layoutIdMap.put(R.layout.view_related_content_restart_button_item, LAYOUT_VIEWRELATEDCONTENTRESTARTBUTTONITEM);
    layoutIdMap.put(R.layout.view_related_content_separator_item, LAYOUT_VIEWRELATEDCONTENTSEPARATORITEM);
    // Put last with local id 85. SparseIntArray keeps its keys sorted itself, so the order of
    // these put calls does not affect lookups.
    layoutIdMap.put(R.layout.view_jasper_hdr_badge, LAYOUT_VIEWJASPERHDRBADGE);
  }

  /**
   * Returns the binding for one inflated root view, or null when layoutId is not in layoutIdMap.
   * Example: R.layout.view_jasper_toast maps to 45, and the tag must equal
   * 'layout/view_jasper_toast_0'. Then (45 - 1) / 50 = 0 routes it to createBindingGroupOne, which
   * builds a ViewJasperToastBindingImpl from the component and the view. The component is only
   * passed on to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that belongs to another module reads back as 0 here and ends at the final
    // return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Only positive values pass, and every local id is at least 1, so this test is exactly "is one
    // of this class's layouts".
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so views of layouts handled elsewhere are
      // never required to carry one.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a variant. This method therefore
      // throws a RuntimeException instead of returning null, keeping it apart from the
      // unknown-layout case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits local ids into buckets of 50: ids 1 to 50 give 0 and ids 51 to 85 give 1.
      // Subtracting 1 first keeps 50 in bucket 0; 50 / 50 alone would be 1, the same bucket as 51
      // / 50.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Ids 1 to 50. A tag mismatch inside throws IllegalArgumentException rather than
          // returning.
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 85, with the same tag rules as group one.
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unknown resource ids, and for any bucket other than 0 or 1, which no current id
    // produces.
    return null;
  }

  /**
   * Overload for a binding spread over several root views. Only local ids 27 and 75 have a case.
   * Any other known id, even with a valid tag, falls through to null here, so those layouts must
   * use the single-view overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null before any lookup. This also keeps views[0] below in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // As in the single-view overload, an id from another module reads back as 0 and skips to the
    // final return.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of later views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No bucket split is used here, because only two ids need cases; the local id is compared
      // directly.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWJASPERPLAYERADBREAKINFO: {
          // Same tag string as in createBindingGroupOne, so both paths accept the same inflated
          // root for this layout.
          if ("layout/view_jasper_player_ad_break_info_0".equals(tag)) {
            // The array is handed to the constructor as given; its length is checked only for
            // being non-zero.
            return new ViewJasperPlayerAdBreakInfoBindingImpl(component, views);
          }
          // A known layout with the wrong tag throws. The exception names the expected layout and
          // echoes the tag that was received.
          throw new IllegalArgumentException("The tag for view_jasper_player_ad_break_info is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWJASPERTVUPNEXTBASECARD: {
          // Same tag as the wrapped single-view case for local id 75 in createBindingGroupTwo.
          if ("layout/view_jasper_tv_up_next_base_card_0".equals(tag)) {
            return new ViewJasperTvUpNextBaseCardBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_jasper_tv_up_next_base_card is invalid. Received: " + tag);
        }
      }
    }
    // Unknown resource ids, and known ids other than 27 and 75, end here.
    return null;
  }

  /**
   * Factory for local ids 1 to 50. Each case calls equals on a literal tag string, so any tag that
   * is not an equal String fails to match. A mismatch throws IllegalArgumentException quoting the
   * received tag. An id without a case falls through to null.
   */
  private ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_JASPERCASTCONTENTSWITCHERFRAGMENT: {
        if ("layout/jasper_cast_content_switcher_fragment_0".equals(tag)) {
          return new JasperCastContentSwitcherFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jasper_cast_content_switcher_fragment is invalid. Received: " + tag);
      }
      // The only case with two accepted tags. The layout-land tag is tested first and builds the
      // Land binding class; the default layout tag builds the plain class. The tag is what tells
      // which of the two files was inflated.
      case  LAYOUT_JASPERCASTEXPANDEDCONTROLLERACTIVITY: {
        if ("layout-land/jasper_cast_expanded_controller_activity_0".equals(tag)) {
          return new JasperCastExpandedControllerActivityBindingLandImpl(component, view);
        }
        if ("layout/jasper_cast_expanded_controller_activity_0".equals(tag)) {
          return new JasperCastExpandedControllerActivityBindingImpl(component, view);
        }
        // Any other tag throws here, including the tag of a different layout.
        throw new IllegalArgumentException("The tag for jasper_cast_expanded_controller_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_JASPERCASTINFOPANELFRAGMENT: {
        if ("layout/jasper_cast_info_panel_fragment_0".equals(tag)) {
          return new JasperCastInfoPanelFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jasper_cast_info_panel_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_JASPERCASTLANGUAGEFRAGMENT: {
        if ("layout/jasper_cast_language_fragment_0".equals(tag)) {
          return new JasperCastLanguageFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jasper_cast_language_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_JASPERCASTMINICONTROLLERFRAGMENT: {
        if ("layout/jasper_cast_mini_controller_fragment_0".equals(tag)) {
          return new JasperCastMiniControllerFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jasper_cast_mini_controller_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_JASPERTVPANELEXTRABUTTON: {
        if ("layout/jasper_tv_panel_extra_button_0".equals(tag)) {
          return new JasperTvPanelExtraButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jasper_tv_panel_extra_button is invalid. Received: " + tag);
      }
      case  LAYOUT_JASPERTVSKIPBREAKSBUTTON: {
        if ("layout/jasper_tv_skip_breaks_button_0".equals(tag)) {
          return new JasperTvSkipBreaksButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jasper_tv_skip_breaks_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGENERICLISTITEM: {
        if ("layout/view_generic_list_item_0".equals(tag)) {
          return new ViewGenericListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_generic_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERBLACKOUTOVERLAY: {
        if ("layout/view_jasper_blackout_overlay_0".equals(tag)) {
          return new ViewJasperBlackoutOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_blackout_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERCASTADSBANNER: {
        if ("layout/view_jasper_cast_ads_banner_0".equals(tag)) {
          return new ViewJasperCastAdsBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_cast_ads_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERCASTBANNERCONTAINER: {
        if ("layout/view_jasper_cast_banner_container_0".equals(tag)) {
          return new ViewJasperCastBannerContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_cast_banner_container is invalid. Received: " + tag);
      }
      // Worked path: R.layout.view_jasper_cast_skip_banner maps to 12, and (12 - 1) / 50 = 0
      // brings it here. Only the tag 'layout/view_jasper_cast_skip_banner_0' then builds
      // ViewJasperCastSkipBannerBindingImpl.
      case  LAYOUT_VIEWJASPERCASTSKIPBANNER: {
        if ("layout/view_jasper_cast_skip_banner_0".equals(tag)) {
          return new ViewJasperCastSkipBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_cast_skip_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERCASTUPNEXTBANNER: {
        if ("layout/view_jasper_cast_up_next_banner_0".equals(tag)) {
          return new ViewJasperCastUpNextBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_cast_up_next_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERCLOSEDCAPTION: {
        if ("layout/view_jasper_closed_caption_0".equals(tag)) {
          return new ViewJasperClosedCaptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_closed_caption is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERCONFIRMATIONPOPUP: {
        if ("layout/view_jasper_confirmation_popup_0".equals(tag)) {
          return new ViewJasperConfirmationPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_confirmation_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERCONTENTSWITCHERLISTITEM: {
        if ("layout/view_jasper_content_switcher_list_item_0".equals(tag)) {
          return new ViewJasperContentSwitcherListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_content_switcher_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERCONTENTSWITCHEROVERLAY: {
        if ("layout/view_jasper_content_switcher_overlay_0".equals(tag)) {
          return new ViewJasperContentSwitcherOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_content_switcher_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERDEBUGBUTTONLISTVIEW: {
        if ("layout/view_jasper_debug_button_list_view_0".equals(tag)) {
          return new ViewJasperDebugButtonListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_debug_button_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERDEBUGTEXTLISTVIEW: {
        if ("layout/view_jasper_debug_text_list_view_0".equals(tag)) {
          return new ViewJasperDebugTextListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_debug_text_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERINFOOVERLAY: {
        if ("layout/view_jasper_info_overlay_0".equals(tag)) {
          return new ViewJasperInfoOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_info_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERLANGUAGESMENU: {
        if ("layout/view_jasper_languages_menu_0".equals(tag)) {
          return new ViewJasperLanguagesMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_languages_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERLIVEBACKGROUNDOVERLAY: {
        if ("layout/view_jasper_live_background_overlay_0".equals(tag)) {
          return new ViewJasperLiveBackgroundOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_live_background_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERLOADINGOVERLAY: {
        if ("layout/view_jasper_loading_overlay_0".equals(tag)) {
          return new ViewJasperLoadingOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_loading_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAY: {
        if ("layout/view_jasper_minimized_player_overlay_0".equals(tag)) {
          return new ViewJasperMinimizedPlayerOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_minimized_player_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERMINIMIZEDPLAYEROVERLAYHOLDER: {
        if ("layout/view_jasper_minimized_player_overlay_holder_0".equals(tag)) {
          return new ViewJasperMinimizedPlayerOverlayHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_minimized_player_overlay_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERPERFORMANCEVALUEVIEW: {
        if ("layout/view_jasper_performance_value_view_0".equals(tag)) {
          return new ViewJasperPerformanceValueViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_performance_value_view is invalid. Received: " + tag);
      }
      // Local id 27 on the single-view path. The view is wrapped in a one-element array, because
      // this binding class is constructed from a View array.
      case  LAYOUT_VIEWJASPERPLAYERADBREAKINFO: {
        if ("layout/view_jasper_player_ad_break_info_0".equals(tag)) {
          return new ViewJasperPlayerAdBreakInfoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_jasper_player_ad_break_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERPLAYERADOVERLAY: {
        if ("layout/view_jasper_player_ad_overlay_0".equals(tag)) {
          return new ViewJasperPlayerAdOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_player_ad_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERPLAYERADOVERLAYPROGRESSBARTV: {
        if ("layout/view_jasper_player_ad_overlay_progress_bar_tv_0".equals(tag)) {
          return new ViewJasperPlayerAdOverlayProgressBarTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_player_ad_overlay_progress_bar_tv is invalid. Received: " + tag);
      }
      // Worked path: R.layout.view_jasper_player_overlay maps to 30, and (30 - 1) / 50 = 0 sends
      // it to this method. The tag 'layout/view_jasper_player_overlay_0' selects
      // ViewJasperPlayerOverlayBindingImpl.
      case  LAYOUT_VIEWJASPERPLAYEROVERLAY: {
        if ("layout/view_jasper_player_overlay_0".equals(tag)) {
          return new ViewJasperPlayerOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_player_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIP: {
        if ("layout/view_jasper_player_overlay_seekbar_tooltip_0".equals(tag)) {
          return new ViewJasperPlayerOverlaySeekbarTooltipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_player_overlay_seekbar_tooltip is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERPLAYEROVERLAYSEEKBARTOOLTIPTV: {
        if ("layout/view_jasper_player_overlay_seekbar_tooltip_tv_0".equals(tag)) {
          return new ViewJasperPlayerOverlaySeekbarTooltipTvBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_player_overlay_seekbar_tooltip_tv is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERPLAYERSETTINGSADVANCEDSETTINGS: {
        if ("layout/view_jasper_player_settings_advanced_settings_0".equals(tag)) {
          return new ViewJasperPlayerSettingsAdvancedSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_player_settings_advanced_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERPLAYERSETTINGSPLAYBACKSPEED: {
        if ("layout/view_jasper_player_settings_playback_speed_0".equals(tag)) {
          return new ViewJasperPlayerSettingsPlaybackSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_player_settings_playback_speed is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERPLAYERTVINFOHEADER: {
        if ("layout/view_jasper_player_tv_info_header_0".equals(tag)) {
          return new ViewJasperPlayerTvInfoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_player_tv_info_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERPLAYERTVINFOOVERLAY: {
        if ("layout/view_jasper_player_tv_info_overlay_0".equals(tag)) {
          return new ViewJasperPlayerTvInfoOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_player_tv_info_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERPLAYERTVOVERLAY: {
        if ("layout/view_jasper_player_tv_overlay_0".equals(tag)) {
          return new ViewJasperPlayerTvOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_player_tv_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERSEASONLISTITEM: {
        if ("layout/view_jasper_season_list_item_0".equals(tag)) {
          return new ViewJasperSeasonListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_season_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERSEASONOVERLAY: {
        if ("layout/view_jasper_season_overlay_0".equals(tag)) {
          return new ViewJasperSeasonOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_season_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERSEASONSELECTIONBUTTON: {
        if ("layout/view_jasper_season_selection_button_0".equals(tag)) {
          return new ViewJasperSeasonSelectionButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_season_selection_button is invalid. Received: " + tag);
      }
      // Worked mismatch: layoutId is R.layout.view_jasper_settings, but the root carries
      // 'layout/view_jasper_settings_option_0'. The map gives 41 and this equals fails. The
      // exception names view_jasper_settings and echoes the option tag; there is no fallback to
      // the option's binding.
      case  LAYOUT_VIEWJASPERSETTINGS: {
        if ("layout/view_jasper_settings_0".equals(tag)) {
          return new ViewJasperSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERSETTINGSMAINMENU: {
        if ("layout/view_jasper_settings_main_menu_0".equals(tag)) {
          return new ViewJasperSettingsMainMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_settings_main_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERSETTINGSOPTION: {
        if ("layout/view_jasper_settings_option_0".equals(tag)) {
          return new ViewJasperSettingsOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_settings_option is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERSETTINGSSUBMENU: {
        if ("layout/view_jasper_settings_sub_menu_0".equals(tag)) {
          return new ViewJasperSettingsSubMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_settings_sub_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTOAST: {
        if ("layout/view_jasper_toast_0".equals(tag)) {
          return new ViewJasperToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVBASEMINIMIZEDPLAYEROVERLAY: {
        if ("layout/view_jasper_tv_base_minimized_player_overlay_0".equals(tag)) {
          return new ViewJasperTvBaseMinimizedPlayerOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_base_minimized_player_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVBLACKOUTOVERLAY: {
        if ("layout/view_jasper_tv_blackout_overlay_0".equals(tag)) {
          return new ViewJasperTvBlackoutOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_blackout_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVBOTTOMBUTTONLISTITEM: {
        if ("layout/view_jasper_tv_bottom_button_list_item_0".equals(tag)) {
          return new ViewJasperTvBottomButtonListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_bottom_button_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVBOTTOMCONTROLSOVERLAY: {
        if ("layout/view_jasper_tv_bottom_controls_overlay_0".equals(tag)) {
          return new ViewJasperTvBottomControlsOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_bottom_controls_overlay is invalid. Received: " + tag);
      }
      // Local id 50, the last id this method handles.
      case  LAYOUT_VIEWJASPERTVCAPTIONSSTYLELISTITEM: {
        if ("layout/view_jasper_tv_captions_style_list_item_0".equals(tag)) {
          return new ViewJasperTvCaptionsStyleListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_captions_style_list_item is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder with the current ids, because every id from 1 to 50 has a
    // case above.
    return null;
  }

  /**
   * Factory for local ids 51 to 85. It uses the same literal-tag matching, exceptions and null
   * fall-through as createBindingGroupOne.
   */
  private ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51, the first id routed here, since (51 - 1) / 50 = 1.
      case  LAYOUT_VIEWJASPERTVCAPTIONSSTYLETITLELISTITEM: {
        if ("layout/view_jasper_tv_captions_style_title_list_item_0".equals(tag)) {
          return new ViewJasperTvCaptionsStyleTitleListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_captions_style_title_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVCAPTIONSSTYLEROVERLAY: {
        if ("layout/view_jasper_tv_captions_styler_overlay_0".equals(tag)) {
          return new ViewJasperTvCaptionsStylerOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_captions_styler_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVCONTENTSWITCHEROVERLAY: {
        if ("layout/view_jasper_tv_content_switcher_overlay_0".equals(tag)) {
          return new ViewJasperTvContentSwitcherOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_content_switcher_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVDEBUGBUTTONLISTVIEW: {
        if ("layout/view_jasper_tv_debug_button_list_view_0".equals(tag)) {
          return new ViewJasperTvDebugButtonListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_debug_button_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVDEBUGCLOSEBUTTONVIEW: {
        if ("layout/view_jasper_tv_debug_close_button_view_0".equals(tag)) {
          return new ViewJasperTvDebugCloseButtonViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_debug_close_button_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVDEBUGMODAL: {
        if ("layout/view_jasper_tv_debug_modal_0".equals(tag)) {
          return new ViewJasperTvDebugModalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_debug_modal is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVDEBUGOVERLAY: {
        if ("layout/view_jasper_tv_debug_overlay_0".equals(tag)) {
          return new ViewJasperTvDebugOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_debug_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVDEBUGTEXTLISTVIEW: {
        if ("layout/view_jasper_tv_debug_text_list_view_0".equals(tag)) {
          return new ViewJasperTvDebugTextListViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_debug_text_list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVENDSCREENOVERLAY: {
        if ("layout/view_jasper_tv_end_screen_overlay_0".equals(tag)) {
          return new ViewJasperTvEndScreenOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_end_screen_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVERROROVERLAY: {
        if ("layout/view_jasper_tv_error_overlay_0".equals(tag)) {
          return new ViewJasperTvErrorOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_error_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVLIVECONTENTSWITCHERLISTITEM: {
        if ("layout/view_jasper_tv_live_content_switcher_list_item_0".equals(tag)) {
          return new ViewJasperTvLiveContentSwitcherListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_live_content_switcher_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVLOADINGOVERLAY: {
        if ("layout/view_jasper_tv_loading_overlay_0".equals(tag)) {
          return new ViewJasperTvLoadingOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_loading_overlay is invalid. Received: " + tag);
      }
      // Worked path: R.layout.view_jasper_tv_minimized_player_overlay maps to 63, and (63 - 1) /
      // 50 = 1 routes it here. The tag must be 'layout/view_jasper_tv_minimized_player_overlay_0'.
      case  LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAY: {
        if ("layout/view_jasper_tv_minimized_player_overlay_0".equals(tag)) {
          return new ViewJasperTvMinimizedPlayerOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_minimized_player_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVMINIMIZEDPLAYEROVERLAYHOLDER: {
        if ("layout/view_jasper_tv_minimized_player_overlay_holder_0".equals(tag)) {
          return new ViewJasperTvMinimizedPlayerOverlayHolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_minimized_player_overlay_holder is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVPANEL: {
        if ("layout/view_jasper_tv_panel_0".equals(tag)) {
          return new ViewJasperTvPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVPANELLISTITEM: {
        if ("layout/view_jasper_tv_panel_list_item_0".equals(tag)) {
          return new ViewJasperTvPanelListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_panel_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVPERFORMANCEOVERLAY: {
        if ("layout/view_jasper_tv_performance_overlay_0".equals(tag)) {
          return new ViewJasperTvPerformanceOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_performance_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVPERFORMANCEVALUEVIEW: {
        if ("layout/view_jasper_tv_performance_value_view_0".equals(tag)) {
          return new ViewJasperTvPerformanceValueViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_performance_value_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVPLAYERADOVERLAY: {
        if ("layout/view_jasper_tv_player_ad_overlay_0".equals(tag)) {
          return new ViewJasperTvPlayerAdOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_player_ad_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVSKIPBREAKSOVERLAY: {
        if ("layout/view_jasper_tv_skip_breaks_overlay_0".equals(tag)) {
          return new ViewJasperTvSkipBreaksOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_skip_breaks_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVTOPCONTROLSBUTTONWITHTOOLTIPLISTITEM: {
        if ("layout/view_jasper_tv_top_controls_button_with_tooltip_list_item_0".equals(tag)) {
          return new ViewJasperTvTopControlsButtonWithTooltipListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_top_controls_button_with_tooltip_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVTOPCONTROLSNEXTEPISODEBUTTONLISTITEM: {
        if ("layout/view_jasper_tv_top_controls_next_episode_button_list_item_0".equals(tag)) {
          return new ViewJasperTvTopControlsNextEpisodeButtonListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_top_controls_next_episode_button_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVTOPCONTROLSOVERLAY: {
        if ("layout/view_jasper_tv_top_controls_overlay_0".equals(tag)) {
          return new ViewJasperTvTopControlsOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_top_controls_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVUPNEXT: {
        if ("layout/view_jasper_tv_up_next_0".equals(tag)) {
          return new ViewJasperTvUpNextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_up_next is invalid. Received: " + tag);
      }
      // Local id 75. The single view is wrapped in a one-element array, matching the View[]
      // constructor that the array overload also uses.
      case  LAYOUT_VIEWJASPERTVUPNEXTBASECARD: {
        if ("layout/view_jasper_tv_up_next_base_card_0".equals(tag)) {
          return new ViewJasperTvUpNextBaseCardBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_up_next_base_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVUPNEXTOVERLAY: {
        if ("layout/view_jasper_tv_up_next_overlay_0".equals(tag)) {
          return new ViewJasperTvUpNextOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_up_next_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVVODCONTENTSWITCHERLISTITEM: {
        if ("layout/view_jasper_tv_vod_content_switcher_list_item_0".equals(tag)) {
          return new ViewJasperTvVodContentSwitcherListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_vod_content_switcher_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERTVWATCHNEXTOVERLAY: {
        if ("layout/view_jasper_tv_watch_next_overlay_0".equals(tag)) {
          return new ViewJasperTvWatchNextOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_tv_watch_next_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERUPNEXT: {
        if ("layout/view_jasper_up_next_0".equals(tag)) {
          return new ViewJasperUpNextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_up_next is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERUPNEXTOVERLAY: {
        if ("layout/view_jasper_up_next_overlay_0".equals(tag)) {
          return new ViewJasperUpNextOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_up_next_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWJASPERWATCHNEXTOVERLAY: {
        if ("layout/view_jasper_watch_next_overlay_0".equals(tag)) {
          return new ViewJasperWatchNextOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_watch_next_overlay is invalid. Received: " + tag);
      }
      // Worked path: R.layout.view_related_content_list_item maps to 82, and (82 - 1) / 50 = 1.
      // Its tag keeps the view_related_content prefix of its file name.
      case  LAYOUT_VIEWRELATEDCONTENTLISTITEM: {
        if ("layout/view_related_content_list_item_0".equals(tag)) {
          return new ViewRelatedContentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_related_content_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRELATEDCONTENTRESTARTBUTTONITEM: {
        if ("layout/view_related_content_restart_button_item_0".equals(tag)) {
          return new ViewRelatedContentRestartButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_related_content_restart_button_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRELATEDCONTENTSEPARATORITEM: {
        if ("layout/view_related_content_separator_item_0".equals(tag)) {
          return new ViewRelatedContentSeparatorItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_related_content_separator_item is invalid. Received: " + tag);
      }
      // Local id 85 comes last here to match its numeric value, not its import position.
      case  LAYOUT_VIEWJASPERHDRBADGE: {
        if ("layout/view_jasper_hdr_badge_0".equals(tag)) {
          return new ViewJasperHdrBadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_jasper_hdr_badge is invalid. Received: " + tag);
      }
    }
    // Not reached from getDataBinder with the current ids, because every id from 51 to 85 has a
    // case above.
    return null;
  }

  /**
   * Lists the mappers for layouts and variables held in other modules, which the data binding
   * library consults for ids this class does not know. A fresh list and fresh mapper instances are
   * built on every call; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the data binding library's base adapters package. It is written with its full
    // package path because its simple name is the same as this class's.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from an imported view-model module. It is also fully qualified, because its simple
    // name clashes with this class.
    result.add(new com.dralanor.trikot.viewmodels.android.DataBinderMapperImpl());
    return result;
  }

  /**
   * Reverse lookup from a view tag string to an R.layout resource id. A null tag returns 0 at
   * once. An unknown tag also returns 0: the map yields a null Integer, and the conditional avoids
   * unboxing it into an int, which would throw a NullPointerException. Example: both expanded
   * controller tags return R.layout.jasper_cast_expanded_controller_activity.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first access here triggers initialization of InnerLayoutIdLookup and fills its map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id: 1 gives 'item' and 3 gives 'viewModel'. An id not in the table
   * gives null, the SparseArray default, and is returned as is.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holder for the variable-name table. The JVM initializes a nested class on first use, so this
   * table is built on the first convertBrIdToString call rather than when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      // Keys 0 to 3 are contiguous, and the capacity of 4 equals the entry count.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "lifecycleOwnerWrapper");
      sKeys.put(3, "viewModel");
    }
  }

  /**
   * Holder for the tag-to-resource-id map, built on the first getLayoutId call. It has 86 keys for
   * 85 layouts, because one layout has two tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(85);

    static {
      // Every key here must match, character for character, the tag string its case compares in
      // the factory methods; otherwise getLayoutId and getDataBinder disagree about a view.
      sKeys.put("layout/jasper_cast_content_switcher_fragment_0", R.layout.jasper_cast_content_switcher_fragment);
      // The layout-land and default tags are two keys that map to the same resource id; a HashMap
      // allows equal values under different keys.
      sKeys.put("layout-land/jasper_cast_expanded_controller_activity_0", R.layout.jasper_cast_expanded_controller_activity);
      sKeys.put("layout/jasper_cast_expanded_controller_activity_0", R.layout.jasper_cast_expanded_controller_activity);
      sKeys.put("layout/jasper_cast_info_panel_fragment_0", R.layout.jasper_cast_info_panel_fragment);
      sKeys.put("layout/jasper_cast_language_fragment_0", R.layout.jasper_cast_language_fragment);
      sKeys.put("layout/jasper_cast_mini_controller_fragment_0", R.layout.jasper_cast_mini_controller_fragment);
      sKeys.put("layout/jasper_tv_panel_extra_button_0", R.layout.jasper_tv_panel_extra_button);
      sKeys.put("layout/jasper_tv_skip_breaks_button_0", R.layout.jasper_tv_skip_breaks_button);
      sKeys.put("layout/view_generic_list_item_0", R.layout.view_generic_list_item);
      sKeys.put("layout/view_jasper_blackout_overlay_0", R.layout.view_jasper_blackout_overlay);
      sKeys.put("layout/view_jasper_cast_ads_banner_0", R.layout.view_jasper_cast_ads_banner);
      sKeys.put("layout/view_jasper_cast_banner_container_0", R.layout.view_jasper_cast_banner_container);
      sKeys.put("layout/view_jasper_cast_skip_banner_0", R.layout.view_jasper_cast_skip_banner);
      sKeys.put("layout/view_jasper_cast_up_next_banner_0", R.layout.view_jasper_cast_up_next_banner);
      sKeys.put("layout/view_jasper_closed_caption_0", R.layout.view_jasper_closed_caption);
      sKeys.put("layout/view_jasper_confirmation_popup_0", R.layout.view_jasper_confirmation_popup);
      sKeys.put("layout/view_jasper_content_switcher_list_item_0", R.layout.view_jasper_content_switcher_list_item);
      sKeys.put("layout/view_jasper_content_switcher_overlay_0", R.layout.view_jasper_content_switcher_overlay);
      sKeys.put("layout/view_jasper_debug_button_list_view_0", R.layout.view_jasper_debug_button_list_view);
      sKeys.put("layout/view_jasper_debug_text_list_view_0", R.layout.view_jasper_debug_text_list_view);
      sKeys.put("layout/view_jasper_info_overlay_0", R.layout.view_jasper_info_overlay);
      sKeys.put("layout/view_jasper_languages_menu_0", R.layout.view_jasper_languages_menu);
      sKeys.put("layout/view_jasper_live_background_overlay_0", R.layout.view_jasper_live_background_overlay);
      sKeys.put("layout/view_jasper_loading_overlay_0", R.layout.view_jasper_loading_overlay);
      sKeys.put("layout/view_jasper_minimized_player_overlay_0", R.layout.view_jasper_minimized_player_overlay);
      sKeys.put("layout/view_jasper_minimized_player_overlay_holder_0", R.layout.view_jasper_minimized_player_overlay_holder);
      sKeys.put("layout/view_jasper_performance_value_view_0", R.layout.view_jasper_performance_value_view);
      // Tag for local id 27, accepted by both getDataBinder overloads.
      sKeys.put("layout/view_jasper_player_ad_break_info_0", R.layout.view_jasper_player_ad_break_info);
      sKeys.put("layout/view_jasper_player_ad_overlay_0", R.layout.view_jasper_player_ad_overlay);
      sKeys.put("layout/view_jasper_player_ad_overlay_progress_bar_tv_0", R.layout.view_jasper_player_ad_overlay_progress_bar_tv);
      sKeys.put("layout/view_jasper_player_overlay_0", R.layout.view_jasper_player_overlay);
      sKeys.put("layout/view_jasper_player_overlay_seekbar_tooltip_0", R.layout.view_jasper_player_overlay_seekbar_tooltip);
      sKeys.put("layout/view_jasper_player_overlay_seekbar_tooltip_tv_0", R.layout.view_jasper_player_overlay_seekbar_tooltip_tv);
      sKeys.put("layout/view_jasper_player_settings_advanced_settings_0", R.layout.view_jasper_player_settings_advanced_settings);
      sKeys.put("layout/view_jasper_player_settings_playback_speed_0", R.layout.view_jasper_player_settings_playback_speed);
      sKeys.put("layout/view_jasper_player_tv_info_header_0", R.layout.view_jasper_player_tv_info_header);
      sKeys.put("layout/view_jasper_player_tv_info_overlay_0", R.layout.view_jasper_player_tv_info_overlay);
      sKeys.put("layout/view_jasper_player_tv_overlay_0", R.layout.view_jasper_player_tv_overlay);
      sKeys.put("layout/view_jasper_season_list_item_0", R.layout.view_jasper_season_list_item);
      sKeys.put("layout/view_jasper_season_overlay_0", R.layout.view_jasper_season_overlay);
      sKeys.put("layout/view_jasper_season_selection_button_0", R.layout.view_jasper_season_selection_button);
      sKeys.put("layout/view_jasper_settings_0", R.layout.view_jasper_settings);
      sKeys.put("layout/view_jasper_settings_main_menu_0", R.layout.view_jasper_settings_main_menu);
      sKeys.put("layout/view_jasper_settings_option_0", R.layout.view_jasper_settings_option);
      sKeys.put("layout/view_jasper_settings_sub_menu_0", R.layout.view_jasper_settings_sub_menu);
      sKeys.put("layout/view_jasper_toast_0", R.layout.view_jasper_toast);
      sKeys.put("layout/view_jasper_tv_base_minimized_player_overlay_0", R.layout.view_jasper_tv_base_minimized_player_overlay);
      sKeys.put("layout/view_jasper_tv_blackout_overlay_0", R.layout.view_jasper_tv_blackout_overlay);
      sKeys.put("layout/view_jasper_tv_bottom_button_list_item_0", R.layout.view_jasper_tv_bottom_button_list_item);
      sKeys.put("layout/view_jasper_tv_bottom_controls_overlay_0", R.layout.view_jasper_tv_bottom_controls_overlay);
      sKeys.put("layout/view_jasper_tv_captions_style_list_item_0", R.layout.view_jasper_tv_captions_style_list_item);
      sKeys.put("layout/view_jasper_tv_captions_style_title_list_item_0", R.layout.view_jasper_tv_captions_style_title_list_item);
      sKeys.put("layout/view_jasper_tv_captions_styler_overlay_0", R.layout.view_jasper_tv_captions_styler_overlay);
      sKeys.put("layout/view_jasper_tv_content_switcher_overlay_0", R.layout.view_jasper_tv_content_switcher_overlay);
      sKeys.put("layout/view_jasper_tv_debug_button_list_view_0", R.layout.view_jasper_tv_debug_button_list_view);
      sKeys.put("layout/view_jasper_tv_debug_close_button_view_0", R.layout.view_jasper_tv_debug_close_button_view);
      sKeys.put("layout/view_jasper_tv_debug_modal_0", R.layout.view_jasper_tv_debug_modal);
      sKeys.put("layout/view_jasper_tv_debug_overlay_0", R.layout.view_jasper_tv_debug_overlay);
      sKeys.put("layout/view_jasper_tv_debug_text_list_view_0", R.layout.view_jasper_tv_debug_text_list_view);
      sKeys.put("layout/view_jasper_tv_end_screen_overlay_0", R.layout.view_jasper_tv_end_screen_overlay);
      sKeys.put("layout/view_jasper_tv_error_overlay_0", R.layout.view_jasper_tv_error_overlay);
      sKeys.put("layout/view_jasper_tv_live_content_switcher_list_item_0", R.layout.view_jasper_tv_live_content_switcher_list_item);
      sKeys.put("layout/view_jasper_tv_loading_overlay_0", R.layout.view_jasper_tv_loading_overlay);
      sKeys.put("layout/view_jasper_tv_minimized_player_overlay_0", R.layout.view_jasper_tv_minimized_player_overlay);
      sKeys.put("layout/view_jasper_tv_minimized_player_overlay_holder_0", R.layout.view_jasper_tv_minimized_player_overlay_holder);
      sKeys.put("layout/view_jasper_tv_panel_0", R.layout.view_jasper_tv_panel);
      sKeys.put("layout/view_jasper_tv_panel_list_item_0", R.layout.view_jasper_tv_panel_list_item);
      sKeys.put("layout/view_jasper_tv_performance_overlay_0", R.layout.view_jasper_tv_performance_overlay);
      sKeys.put("layout/view_jasper_tv_performance_value_view_0", R.layout.view_jasper_tv_performance_value_view);
      sKeys.put("layout/view_jasper_tv_player_ad_overlay_0", R.layout.view_jasper_tv_player_ad_overlay);
      sKeys.put("layout/view_jasper_tv_skip_breaks_overlay_0", R.layout.view_jasper_tv_skip_breaks_overlay);
      sKeys.put("layout/view_jasper_tv_top_controls_button_with_tooltip_list_item_0", R.layout.view_jasper_tv_top_controls_button_with_tooltip_list_item);
      sKeys.put("layout/view_jasper_tv_top_controls_next_episode_button_list_item_0", R.layout.view_jasper_tv_top_controls_next_episode_button_list_item);
      sKeys.put("layout/view_jasper_tv_top_controls_overlay_0", R.layout.view_jasper_tv_top_controls_overlay);
      sKeys.put("layout/view_jasper_tv_up_next_0", R.layout.view_jasper_tv_up_next);
      // Tag for local id 75, accepted by both getDataBinder overloads.
      sKeys.put("layout/view_jasper_tv_up_next_base_card_0", R.layout.view_jasper_tv_up_next_base_card);
      sKeys.put("layout/view_jasper_tv_up_next_overlay_0", R.layout.view_jasper_tv_up_next_overlay);
      sKeys.put("layout/view_jasper_tv_vod_content_switcher_list_item_0", R.layout.view_jasper_tv_vod_content_switcher_list_item);
      sKeys.put("layout/view_jasper_tv_watch_next_overlay_0", R.layout.view_jasper_tv_watch_next_overlay);
      sKeys.put("layout/view_jasper_up_next_0", R.layout.view_jasper_up_next);
      sKeys.put("layout/view_jasper_up_next_overlay_0", R.layout.view_jasper_up_next_overlay);
      sKeys.put("layout/view_jasper_watch_next_overlay_0", R.layout.view_jasper_watch_next_overlay);
      sKeys.put("layout/view_related_content_list_item_0", R.layout.view_related_content_list_item);
      sKeys.put("layout/view_related_content_restart_button_item_0", R.layout.view_related_content_restart_button_item);
      sKeys.put("layout/view_related_content_separator_item_0", R.layout.view_related_content_separator_item);
      // Last key, for local id 85. HashMap insertion order does not affect lookup.
      sKeys.put("layout/view_jasper_hdr_badge_0", R.layout.view_jasper_hdr_badge);
    }
  }
}
