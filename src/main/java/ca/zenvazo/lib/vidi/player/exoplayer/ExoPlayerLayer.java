/*
 * Defines the contract for a video layer built on ExoPlayer. It exposes the underlying Player and
 * its resolutions and takes playback lifecycle calls. It also accepts metadata with a media
 * source, caption and description state, and zoom toggling. It draws or clears a blackout view. Ad
 * and player events go to listeners registered through matching add and remove methods. Buffered
 * duration reaches BufferedDurationListener from CustomLoadControl, which reports it on each
 * shouldContinueLoading call before delegating to the default load control.
 */
package ca.zenvazo.lib.vidi.player.exoplayer;

import ca.zenvazo.lib.vidi.player.VideoPlayerLayer;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;

/**
 * Defines a player layer, specifically for the Google ExoPlayer for Android.
 */
public interface ExoPlayerLayer extends VideoPlayerLayer {
  void addOnAdEventListener(final OnAdEventListener listener);

  void addOnPlayerEventListener(final OnPlayerEventListener listener);

  void clearBlackoutView();

  /**
   * The blackout view shows either a text message or, through the overload below, a drawable
   * resource id.
   */
  void drawBlackoutView(final String message);

  void drawBlackoutView(final int drawableId);

  Player getPlayer();

  Resolution getPlayerResolution();

  int getPlaybackPosition();

  Resolution getVideoResolution();

  void onVideoPlay(final String url, final int duration);

  void onVideoPause();
  void onVideoResume();
  void onVideoStop();

  void onPositionUpdate(final int seconds);
  void setVideoMetadata(VideoMetadata videoMetadata, MediaSource mediaSource, String seekto);

  void removeOnAdEventListener(final OnAdEventListener listener);

  void removeOnPlayerEventListener(final OnPlayerEventListener listener);

  void setCaptionState(int state);

  void setVideoDescriptionState(boolean state);

  void toggleZoom();

  /**
   * A mutable width and height pair. Its constructor is package-private, so only this package
   * creates instances.
   */
  class Resolution {
    public int width;
    public int height;

    Resolution(int width, int height) {
      this.width = width;
      this.height = height;
    }

    @Override
    public String toString() {
      // Formats as width then height with a comma, for example "1920,1080".
      return width + "," + height;
    }
  }

  /**
   * Called when the buffered duration is changed.
   */
  interface BufferedDurationListener {
    /**
     * CustomLoadControl passes its bufferedDurationUs argument here unchanged, so the value is in
     * microseconds.
     */
    default void onBufferedDuration(long bufferedDuration) {}
  }

  /**
   * All ad callbacks default to empty bodies, so a listener overrides only what it needs.
   */
  interface OnAdEventListener {
    default void onClick(final Ad advertisement) {}
    default void onComplete(final Ad advertisement) {}
    default void onPause(final Ad advertisement) {}
    default void onPlay(final Ad advertisement) {}
    default void onResume(final Ad advertisement) {}
    default void onSkip(final Ad advertisement) {}
    default void onLoaded(final Ad advertisement) {}
    default void onContentPause(final Ad advertisement) {}
    default void onContentResume() {}
    default void onAllAdsCompleted() {}
    default void onError(final int code, final String message, final String mediaId) { }
    default void onProgress(final Ad advertisement) { }
    default void onLog(final int code, final String message, final String mediaId) {}
  }

  /**
   * Listen for player events.
   */
  interface OnPlayerEventListener {
    default void onPlayerBuffering() {}
    default void onPlayerPlay() {}
    default void onPlayerPause() {}
    default void onPlayerFinish() {}
    default void onPlayerError(final ExoPlaybackException error) {}
    default void onBufferedDuration(long bufferedDuration) {}
    default void onBandwidthSample(final int elapsedMs, final long bytes, final long bitrate){}
    default void onPlayerIdle(){}
    default void onTracksChanged(boolean videoTrackSelected) {}
  }
}
