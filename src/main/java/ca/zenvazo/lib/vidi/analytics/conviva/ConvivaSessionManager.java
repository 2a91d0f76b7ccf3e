/*
 * Keeps one process-wide Conviva client, system factory and player state manager in static fields.
 * initClient builds them once and sets initialized. createConvivaSession first closes the previous
 * session, then builds metadata from the given parameters and passes the new session key and the
 * state manager to the client. deinitClient releases everything and clears the flag, so initClient
 * can run again.
 */
package ca.zenvazo.lib.vidi.analytics.conviva;

import android.content.Context;

import ca.zenvazo.lib.vidi.util.log.Log;

import java.util.Map;

import kn.a_2;
import kn.b_2;
import kn.c_2;
import kn.d_2;
import kn.e_2;
import kn.f_2;

import mn.j_2;

public class ConvivaSessionManager {

  private static e_2 androidSystemFactory;

  private static final Log log = Log.getInstance(ConvivaSessionManager.class.getSimpleName());

  private static b_2 client;
  private static boolean initialized;

  private static ln.b_2 playerStateManager;
  /**
   * -1 means no open session. Cleanup acts only on keys of 0 or above.
   */
  private static int sessionKey = -1;

  public static b_2 initClient(Context context, String convivaUrl, String convivaKey) {
    try {
      if (!initialized) {

        j_2 settings = a_2.a(context);
        f_2 factorySetting = new f_2();
        factorySetting.a = f_2.a_2.DEBUG;
        factorySetting.b = false;
        androidSystemFactory = new e_2(settings, factorySetting);

        c_2 convivaSettings = new c_2(convivaKey);
        convivaSettings.b = 5;
        // A null or empty URL leaves field c at whatever c_2 sets by default.
        if (!(convivaUrl == null || convivaUrl.isEmpty())) {
          convivaSettings.c = convivaUrl;
        }
        client = new b_2(convivaSettings, androidSystemFactory);
        playerStateManager = new ln.b_2(androidSystemFactory);

        initialized = true;
      }
    } catch (Exception e) {
      log.e("Failed to init " + e.getMessage());
    }
    return client;
  }


  public static void deinitClient() {
    if (!initialized) {
      return;
    }

    if (client == null) {
      log.w("Client is not initialized");
      return;
    }

    if (androidSystemFactory != null) {
      androidSystemFactory.r();
    }

    try {
      releasePlayerStateManager();
      client.y();
    } catch (Exception e) {
      log.e("Failed to release client " + e.getMessage());
    }

    // These fields are cleared even if the release threw, so a later initClient starts from
    // scratch.
    androidSystemFactory = null;
    client = null;
    initialized = false;
  }

  public static void createConvivaSession(String label, Map<String, String> convivaParams) {
    if (!initialized || client == null) {
      log.w("Unable to create session client not initialized");
    }

    try {
      // Any open session is closed first, so only one session key is tracked at a time.
      cleanupConvivaSession();
    } catch (Exception e) {
      log.e("Unable to cleanup session " + e.getMessage());
    }

    try {

      // create metadata
      d_2 sessionMetaData = new d_2();
      sessionMetaData.a = convivaParams.get("assetName");
      sessionMetaData.b = convivaParams;
      sessionMetaData.e = convivaParams.get("viewerId");
      sessionMetaData.f = convivaParams.get("applicationName");
      sessionMetaData.g = label;
      sessionMetaData.h = d_2.a_2.VOD;
      // Throws if videoDurationInSec is missing or not an integer. Session creation is then
      // skipped and only a log line remains.
      sessionMetaData.i = Integer.parseInt(convivaParams.get("videoDurationInSec"));
      sessionMetaData.j = -1;

      sessionKey = client.u(sessionMetaData);
      client.r(sessionKey, playerStateManager);

    } catch (Exception e) {
      log.e("Failed to create session " + e.getMessage());
    }
  }

  public static void cleanupConvivaSession() {
    if (!initialized || client == null) {
      log.w("Unable to clean session, client not initialized");
      return;
    }

    if (sessionKey >= 0) {
      try {
        client.s(sessionKey);
      } catch (Exception e) {
        log.e("Failed to cleanup " + e.getMessage());
      }
    }
    // Reset even if s() threw, so a failed cleanup is not attempted again.
    sessionKey = -1;
  }

  public static void releasePlayerStateManager() {
    try {
      if (playerStateManager != null) {
        playerStateManager.w();
        // Nulled only after w() succeeds. If it throws, the old instance stays.
        playerStateManager = null;
      }
    } catch (Exception e) {
      log.e("Error releasing PSM " + e.getMessage());
    }
  }

  public static ln.b_2 getPlayerStateManager() {
    // Recreates the manager lazily after a release, using the current factory, which is null after
    // deinitClient.
    if (playerStateManager == null) {
      playerStateManager = new ln.b_2(androidSystemFactory);
    }

    return playerStateManager;
  }
}
