/*
 * Drives playback on a Cast receiver through the session's RemoteMediaClient and reports its state
 * to one CastListener. The constructor attaches to CastManager's current session, if any, and
 * listens for connection events: a new session is attached through connect, and a disconnect runs
 * release. connect registers RemoteMediaListener for status and a progress listener with a 5000 ms
 * interval, which stores the position in castProgress. Control methods forward to the client and
 * do nothing while there is none. load sends MediaInfo carrying CastConfig JSON as custom data,
 * plus load options with a start position.
 */
package ca.zenvazo.lib.vidi.player.cast.v3;

import android.content.Context;

import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences;
import ca.zenvazo.lib.vidi.player.cast.CastConfig;
import ca.zenvazo.lib.vidi.player.cast.CastConnectionListener;
import ca.zenvazo.lib.vidi.player.cast.CastController;
import ca.zenvazo.lib.vidi.player.cast.CastListener;
import ca.zenvazo.lib.vidi.player.cast.CastManager;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.util.log.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class CastControllerV3 implements CastController {

    /**
     * Read on each buildMediaInfo, so a path set through updateConfigPath affects only later
     * loads.
     */
    private String configPath;
    /**
     * Held weakly so this controller does not keep the Context alive; once the Context is
     * collected, get() returns null and that null is passed to CastConfig.getCastConfig.
     */
    private WeakReference<Context> context;
    private Log log = Log.getInstance(CastControllerV3.class.getSimpleName());

    /**
     * Null until connect finds a session that has a client; every control method checks it before
     * acting.
     */
    private RemoteMediaClient remoteMediaClient;
    private RemoteMediaClient.Callback remoteMediaClientCallBack;
    private CastListener castListener;
    /**
     * Stays -1 until the first progress callback, and is not reset by release.
     */
    private long castProgress = -1;
    /**
     * Assigned last in the constructor; connect, which runs earlier, does not read it, but
     * buildMediaInfo does.
     */
    private final VideoPlayerPreferences videoPlayerPreferences;

    /**
     * Records and forwards only the position; totalDuration is dropped, and updates are not
     * forwarded while no listener is set.
     */
    private RemoteMediaClient.ProgressListener castProgressListener = new RemoteMediaClient.ProgressListener() {

        @Override
        public void onProgressUpdated(long progress, long totalDuration) {
            castProgress = progress;
            if (castListener != null) {
                castListener.onPlayerPositionUpdated(progress);
            }
        }
    };

    public CastControllerV3(Context context, String configPath) {
        this.configPath = configPath;
        this.context = new WeakReference<>(context);
        CastManager castManager = CastManager.getInstance(context);
        remoteMediaClientCallBack = new RemoteMediaListener();
        // Attaches at once if a session already exists; otherwise remoteMediaClient stays null
        // until onCastConnected.
        connect(castManager.getCastSession());
        castManager.addCastConnectionListener(new SimpleCastListener());
        videoPlayerPreferences = new VideoPlayerPreferences(context);
    }

    private MediaInfo buildMediaInfo(VideoMetadata metadata) {
        int streamType = metadata.isLive() ? MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED;
        // If the config lookup throws, this empty object is still sent as custom data and the load
        // goes ahead, with only an onPlayerError report.
        JSONObject config = new JSONObject();

        try {
            config = CastConfig.getCastConfig(context.get(), configPath, metadata, videoPlayerPreferences).asJson();
        } catch (Exception e) {
            if (castListener != null) {
                castListener.onPlayerError("Load config failed");
            }
        }

        MediaInfo.Builder builder = new MediaInfo.Builder(metadata.getId());
        builder.setStreamType(streamType);
        // Content type is fixed to video/mp4 whatever the metadata says.
        builder.setContentType("video/mp4");
        builder.setCustomData(config);
        builder.setStreamDuration(metadata.getDuration());
        return builder.build();
    }

    private com.google.android.gms.cast.MediaLoadOptions buildMediaLoadOptions(VideoMetadata metadata, float lastPosition) {
        // A positive lastPosition wins; zero or negative falls back to the metadata's stored
        // position, and the float is truncated, so 42.9 becomes 42.
        int position = (int) (lastPosition > 0 ? lastPosition : metadata.getLastPosition());

        com.google.android.gms.cast.MediaLoadOptions.Builder builder = new com.google.android.gms.cast.MediaLoadOptions.Builder();
        builder.setAutoplay(true);
        // The position is treated as seconds and converted to milliseconds, so 42 becomes 42000.
        builder.setPlayPosition(position * 1000);

        return builder.build();
    }

    private void connect(CastSession castSession) {
        // A null session leaves remoteMediaClient as it was, so the controller keeps using any
        // earlier client.
        if (castSession == null) {
            return;
        }

        remoteMediaClient = castSession.getRemoteMediaClient();

        if (remoteMediaClient != null) {
            remoteMediaClient.registerCallback(remoteMediaClientCallBack);
            remoteMediaClient.addProgressListener(castProgressListener, 5000L);
        }
    }

    /*
    Public methods
     */

    /**
     * Get cast progress.
     *
     * @return Cast progress, -1 by default.
     */
    public long getCastProgress() {
        return castProgress;
    }

    /*
    Player interface methods
     */

    @Override
    public void load(VideoMetadata metadata, float lastPlayerPosition) {
        // Without a connected client the load is dropped silently and no listener call is made.
        if (remoteMediaClient != null) {
            remoteMediaClient.load(buildMediaInfo(metadata), buildMediaLoadOptions(metadata, lastPlayerPosition));
        }
    }

    @Override
    public void play() {
        if (remoteMediaClient != null) {
            remoteMediaClient.play();
        }
    }

    @Override
    public void pause() {
        if (remoteMediaClient != null) {
            remoteMediaClient.pause();
        }
    }

    @Override
    public void stop() {
        if (remoteMediaClient != null) {
            remoteMediaClient.stop();
        }
    }

    @Override
    public void seek(int millis) {
        if (remoteMediaClient != null) {
            // millis is passed through unchanged, so callers must already supply milliseconds.
            remoteMediaClient.seek(millis);
        }
    }

    @Override
    public void release() {
        // Detaches both listeners from the client, then reports onPlayerFinish even when no client
        // was ever connected; onCastDisconnected also comes through here.
        if (remoteMediaClient != null) {
            remoteMediaClient.unregisterCallback(remoteMediaClientCallBack);
            remoteMediaClient.removeProgressListener(castProgressListener);
        }

        if (castListener != null) {
            castListener.onPlayerFinish();
        }
    }

    @Override
    public void statusRequest() {
        if (remoteMediaClient != null) {
            // The reply arrives through RemoteMediaListener.onStatusUpdated.
            remoteMediaClient.requestStatus();
        }
    }

    @Override
    public void updateConfigPath(String configPath) {
        this.configPath = configPath;
    }

    @Override
    public void setCastListener(CastListener castListener) {
        this.castListener = castListener;
    }

    @Override
    public void removeCastListener() {
        // Afterwards status updates are ignored, and progress is still stored in castProgress but
        // no longer forwarded.
        castListener = null;
    }

    /*
    Supporting inner classes
     */

    private class SimpleCastListener implements CastConnectionListener {

        @Override
        public void onCastConnected(CastSession castSession) {
            // A new session replaces remoteMediaClient and gets both listeners registered on its
            // client.
            connect(castSession);
        }

        @Override
        public void onCastDisconnected() {
            release();
        }
    }

    /**
     * Translates receiver status changes into CastListener calls; nothing happens while either the
     * client or the listener is missing.
     */
    private class RemoteMediaListener extends RemoteMediaClient.Callback {

        @Override
        public void onMetadataUpdated() {
            // Only delegates to the base callback; metadata changes are not forwarded.
            super.onMetadataUpdated();
        }

        @Override
        public void onStatusUpdated() {
            super.onStatusUpdated();

            if (remoteMediaClient != null && castListener != null) {
                int playerState = remoteMediaClient.getPlayerState();
                int idleReason = remoteMediaClient.getIdleReason();

                // Player states
                switch (playerState) {
                    // Media player is actively playing content
                    case MediaStatus.PLAYER_STATE_PLAYING:
                        castListener.onPlayerPlay();
                        break;
                    // Media playback is temporarily paused
                    case MediaStatus.PLAYER_STATE_PAUSED:
                        castListener.onPlayerPause();
                        break;
                    // Media is buffering
                    case MediaStatus.PLAYER_STATE_BUFFERING:
                        castListener.onPlayerBuffering();
                        break;
                    // Loading content
                    case MediaStatus.PLAYER_STATE_LOADING:
                        castListener.onPlayerLoading();
                        break;
                    // Media player is active but currently idle
                    case MediaStatus.PLAYER_STATE_IDLE:
                        // An idle receiver counts as finished only for IDLE_REASON_FINISHED; any
                        // other idle reason goes to onPlayerIdle.
                        if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                            castListener.onPlayerFinish();
                        } else {
                            castListener.onPlayerIdle();
                        }
                        break;
                    default:
                        // Any unlisted state is reported as an error carrying its numeric value.
                        castListener.onPlayerError("State default: " + playerState);
                        break;
                }
            }
        }
    }

}
