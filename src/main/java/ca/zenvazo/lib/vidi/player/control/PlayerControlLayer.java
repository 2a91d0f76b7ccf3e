/*
 * Defines the contract for the player's on-screen control layer. It hosts pause ads and reflects
 * play, pause, position, cast, caption, video-description, skip-break, up-next and panel states
 * pushed in by the player. User actions such as scrubbing and button clicks go back out through
 * registered OnEventListener instances. Implementations must provide every method except
 * onVideoStop, which defaults to doing nothing.
 */
package ca.zenvazo.lib.vidi.player.control;

import ca.zenvazo.lib.vidi.player.VideoPlayerLayer;
import ca.zenvazo.lib.vidi.player.ads.AdsViewGroup;
import ca.zenvazo.lib.vidi.player.ads.PauseAd;
import ca.zenvazo.lib.vidi.player.metadata.BreakInfo;
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo;

import com.google.android.exoplayer2.Player;

public interface PlayerControlLayer extends VideoPlayerLayer {
  void addOnEventListener(final OnEventListener listener);
  void removeOnEventListener(final OnEventListener listener);

  void addPauseAdListener(AdsViewGroup.PauseAdsListener listener);
  void removePauseAdListener(AdsViewGroup.PauseAdsListener listener);
  void clearPauseAds();
  void setPauseAds(PauseAd pauseAd, boolean isShowRules);

  int getSegmentNumber();
  int getTotalSegments();
  /**
   * Gives the layer the ExoPlayer Player whose state it shows.
   */
  void setPlayer(Player player);

  void onToggleZoom(boolean isZoomed);

  void onCastStateChange(int castState);
  void onCaptionStateChange(int captionState);
  void onVideoDescriptionStateChange(boolean videoDescriptionState);
  void onSkipBreakStateChange(int state, BreakInfo breakInfo);
  void onUpnextStateChange(int state, UpNextInfo upNextInfo);
  void onEpisodesAndInfoPanelVisibilityChange(Boolean visible);

  void setLiveShowName(String showName);

  void onVideoPlay();

  void onVideoPause();

  /**
   * Empty default, so layers that ignore stop need not override it.
   */
  default void onVideoStop() {}

  void onVideoPositionChange(int position);

  int getSeekBarPosition();

  void handleVideoDescriptionButtonVisibility(boolean visibility);

  void enableEpisodeListButton();

  /**
   * Listen to video related events for the player.
   */
  interface OnEventListener {
    /**
     * Every callback has an empty default body, so a listener overrides only the events it
     * handles.
     */
    default void onPositionChange(int position) {}
    default void onScrubStart() {}
    default void onScrubStop() {}
    default void onZoomStateChange() {}
    default void onCaptionStateChange() {}
    default void onVideoDescriptionChange() {}
    default void onSkipBreakButtonClicked(BreakInfo breakInfo) {}
    default void onCastClick() {}
    default void onEpisodesClick() {}
    default void onUpnextClick() {}
    default void onPlayPauseClick() {}
    default void onFastForwardClick() {}
    default void onRewindClick() {}
    default void onStopClick() {}
    default void onInfoClick() {}
    default void onLayerClick() {}
    default void onUpNextClosed() {}
    default void onBackClick() {}
    default void onFullscreenButtonClicked() {}
  }
}
