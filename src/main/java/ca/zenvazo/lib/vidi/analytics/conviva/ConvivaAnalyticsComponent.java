/*
 * Feeds player analytics events into a Conviva client. On video_player_created it builds content
 * metadata from the event bundle, gets a session key from a client that all instances share
 * statically, and wraps the client and key in a player interface and an ad interface. Later state,
 * error and scrub events go to the player interface, and IMA ads manager changes go to the ad
 * interface. video_player_destroyed stops and cleans up both interfaces and calls y() on the
 * client. Events that arrive before a successful created event are dropped, because both
 * interfaces are still null.
 */
package ca.zenvazo.lib.vidi.analytics.conviva;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager;
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent;
import ca.zenvazo.lib.vidi.analytics.conviva.metadata.CustomMetadata;
import ca.zenvazo.lib.vidi.util.ApplicationUtil;
import ca.zenvazo.lib.vidi.util.log.Log;

import com.conviva.api.ConvivaException;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kn.a_2;
import kn.b_2;
import kn.c_2;
import kn.d_2;
import kn.e_2;
import kn.f_2;

import mn.j_2;

public class ConvivaAnalyticsComponent implements AnalyticsComponent, AnalyticsManager.ImaMetricsListener {

  /**
   * Produces names such as "[abc] Show - S2E5 - Pilot" for video_id abc, season 2, episode 5 and
   * episode name Pilot. The movie format keeps only the id and the title.
   */
  private static final String FORMAT_ASSET_NAME = "[%s] %s - S%dE%d - %s";
  private static final String FORMAT_MOVIE_ASSET_NAME = "[%s] %s";

  private Log log = Log.getInstance(this.getClass().getSimpleName());

  /**
   * Static, so every component instance shares one client. It is rebuilt only when it is null or
   * when x() returns false.
   */
  private static b_2 convivaClient;
  /**
   * Stays null when provider.h() is false at construction, and is then passed as null to the
   * client constructor.
   */
  private e_2 androidSystemFactory;
  private final ConvivaConfig convivaConfig;
  private CustomMetadata customMetadata;

  private ConvivaAdInterface adInterface;
  private ConvivaPlayerInterface playerInterface;
  /**
   * Read from the application metadata bundle and handed to both the custom tags and the player
   * interface.
   */
  private String exoPlayerVersion;


  /**
   * Constructor sets up the conviva system factory when the system interface allows it.
   *
   * @param context application context
   * @param config  conviva configuration holding the customer key
   */
  public ConvivaAnalyticsComponent(Context context, ConvivaConfig config) {
    exoPlayerVersion = ApplicationUtil.getMetadata(context).getString("exo_player_version");
    this.convivaConfig = config;
    customMetadata = new CustomMetadata(context);

    j_2 provider = a_2.b(context);

    if (provider.h()) {
      f_2 settings = new f_2();
      settings.a = f_2.a_2.DEBUG;
      settings.b = false;

      this.androidSystemFactory = new e_2(provider, settings);
    }

  }

  /**
   * Maps the event bundle to content metadata. Missing keys fall back to defaults: an empty video
   * id, episode 0, ais_id "NA", a duration of 0 and no brand.
   */
  private d_2 getMetadata(Bundle bundle) {

    d_2 contentMetadata = new d_2();

    String videoId = bundle.getString("video_id", "");
    int episodeNumber = bundle.getInt("episode_no", 0);

    // A positive episode_no selects the series format, otherwise the title-only one. For example,
    // episode_no 0 with title "Film" and video_id abc gives "[abc] Film".
    contentMetadata.a = episodeNumber > 0
        ? String.format(Locale.getDefault(), FORMAT_ASSET_NAME, videoId, bundle.getString("show_name"), bundle.getInt("season_no", 0), episodeNumber, bundle.getString("episode_name"))
        : String.format(Locale.getDefault(), FORMAT_MOVIE_ASSET_NAME, videoId, bundle.getString("title"));

    contentMetadata.e = bundle.getString("ais_id", "NA");

    String appName = bundle.getString("brand_name", "");
    // A non-empty brand gets a trailing space before the suffix. Brand X gives "X VIDI Android",
    // and no brand gives just "VIDI Android".
    appName = (appName.isEmpty() ? appName : (appName + " ")).concat("VIDI Android");

    contentMetadata.f = appName;
    // Both fields receive the same manifest host, which is null when the bundle lacks it.
    contentMetadata.g = contentMetadata.d = bundle.getString("manifest_host");
    // The long duration is narrowed by a cast, so values beyond the int range wrap around.
    contentMetadata.i = ((int) bundle.getLong("duration", 0L));

    contentMetadata.j = 30;
    contentMetadata.h = bundle.getBoolean("is_live") ? d_2.a_2.LIVE : d_2.a_2.VOD;

    contentMetadata.b = customMetadata.getTags(bundle, exoPlayerVersion);

    return contentMetadata;
  }


  /**
   * START the monitoring for the current video.
   *
   * @param bundle which the current video info
   */
  private void onVideoPlayerCreated(Bundle bundle) {

    try {
      c_2 aSetting = new c_2(convivaConfig.customer_key);

      // Reuses the shared client across sessions unless it is missing or x() reports false.
      if (convivaClient == null || !convivaClient.x()) {
        convivaClient = new b_2(aSetting, androidSystemFactory);
      }

      int sessionKey = convivaClient.u(getMetadata(bundle));

      // Any interfaces left by an earlier created event are replaced here. Only
      // video_player_destroyed cleans them up.
      playerInterface = new ConvivaPlayerInterface(convivaClient, exoPlayerVersion, sessionKey);
      adInterface = new ConvivaAdInterface(convivaClient, sessionKey);

    } catch (ConvivaException e) {
      log.e(e.getMessage());
    }
  }

  /**
   * Stops and cleans up the player interface before the ad interface, then calls y() on the shared
   * client. The fields are not cleared, so later state events still reach the old player
   * interface.
   */
  private void onVideoPlayerSessionEnd() {
    try {
      if (playerInterface != null) {
        playerInterface.setPlayerState(ln.b_2.h_2.STOPPED);
        playerInterface.cleanup();
      }

      if (adInterface != null) {
        adInterface.cleanUp();
      }

      if (convivaClient != null) {
        convivaClient.y();
      }

    } catch (ConvivaException e) {
      log.e(e.getMessage());
    }
  }

  @Override
  public void onManagerChanged(AdsManager adsManager, View v) {
    if (adInterface != null) {
      adInterface.currentAdManager(adsManager);
    }
  }

  @Override
  public List<String> getSupportedEvents() {
    return Arrays.asList(
        "video_player_created",
        "video_player_state_ended",
        "video_player_destroyed",
        "video_player_error",
        "video_player_state_buffering",
        "video_player_state_playing",
        "video_player_state_paused",
        "video_player_start_scrub",
        "video_player_stop_scrub"
    );
  }

  @Override
  public void onEventPosted(AnalyticsEvent event) {

    Bundle bundle = event.getBundle();

    switch (event.getName()) {

      case "video_player_created":
        onVideoPlayerCreated(bundle);
        break;
      case "video_player_state_paused":
        if (playerInterface != null) {
          playerInterface.setPlayerState(ln.b_2.h_2.PAUSED);
        }
        break;

      case "video_player_state_playing":
        if (playerInterface != null) {
          playerInterface.setPlayerState(ln.b_2.h_2.PLAYING);
        }
        break;

      case "video_player_state_buffering":
        if (playerInterface != null) {
          playerInterface.setPlayerState(ln.b_2.h_2.BUFFERING);
        }
        break;

      // Ended only marks the state STOPPED. Cleanup waits for video_player_destroyed.
      case "video_player_state_ended":
        if (playerInterface != null) {
          playerInterface.setPlayerState(ln.b_2.h_2.STOPPED);
        }
        break;
      case "video_player_destroyed":
        onVideoPlayerSessionEnd();
        break;

      case "video_player_error":
        if (playerInterface != null) {
          playerInterface.setPlayerError(bundle);
        }
        break;

      case "video_player_start_scrub":
        if (playerInterface != null) {
          playerInterface.setSeekStart(bundle);
        }
        break;

      case "video_player_stop_scrub":
        if (playerInterface != null) {
          playerInterface.setSeekEnd();
        }
        break;

    }

  }

  @Override
  public int hashCode() {
    int result = 0;

    if (this.convivaConfig.customer_key != null) {
      result += this.convivaConfig.customer_key.hashCode();
    }

    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ConvivaAnalyticsComponent)) {
      return false;
    }

    return hashCode() == o.hashCode();
  }

}
