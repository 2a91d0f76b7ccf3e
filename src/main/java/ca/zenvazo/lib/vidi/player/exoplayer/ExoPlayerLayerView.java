/*
 * Hosts an ExoPlayer PlayerView inside a FrameLayout and drives one player per video, with
 * Widevine DRM, optional IMA ads, side-loaded VTT captions and a media session. setVideoMetadata
 * must come first: it releases any previous player, then builds the data source, the helpers and a
 * new player bound to the view and the session. onVideoPlay then builds an online or offline
 * source, wraps it with ads when an ad tag is given, seeks and prepares. Player, analytics and IMA
 * callbacks arrive on this object and its inner listeners and fan out to two lists, one for player
 * events and one for ad events. release tears everything down and sets isRecycled, after which
 * play, pause, resume and stop throw until setVideoMetadata runs again.
 */
package ca.zenvazo.lib.vidi.player.exoplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.media.session.MediaButtonReceiver;

import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider;
import ca.zenvazo.lib.shared.exception.BMIllegalStateException;
import ca.zenvazo.lib.vidi.player.ExoPlayerListenerBridge;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences;
import ca.zenvazo.lib.vidi.player.caption.LiveCaptionHelper;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;
import ca.zenvazo.lib.vidi.player.utils.ExoPlayerDataSource;
import ca.zenvazo.lib.vidi.player.videodescription.VideoDescriptionHelper;
import ca.zenvazo.lib.vidi.util.log.Log;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.exoplayer2.audio.AudioAttributes;



import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

/**
 * Serves as the Player.Listener and AnalyticsListener of each player it builds, so state, error,
 * track and format callbacks land here and are relayed to the registered listeners.
 */
public class ExoPlayerLayerView extends FrameLayout implements ExoPlayerLayer, Player.Listener, AnalyticsListener {

    /**
     * Player event subscribers. Adding skips null and duplicates, release clears the list, and
     * every callback below walks it in insertion order.
     */
    private List<OnPlayerEventListener> listener;
    /**
     * Ad event subscribers, kept the same way. The list is created once in the constructor and
     * only ever cleared, so the null checks on it in the IMA listeners always pass.
     */
    private List<OnAdEventListener> adListener;

    private Context context;
    private PlayerView playerView;
    private SimpleExoPlayer player;
    private ExoPlayerDataSource dataSource;
    private VideoMetadata videoMetadata;
    private Log log;
    /**
     * Last choice made in setCaptionState. onTracksChanged applies it again to each new track set.
     */
    private boolean isCaptioningEnabled = false;
    /**
     * Set by release and cleared at the end of setVideoMetadata. While it is true, play throws
     * IllegalStateException and pause, resume and stop throw BMIllegalStateException. Before the
     * first setVideoMetadata it is false but player is null, so those three calls do nothing.
     */
    private boolean isRecycled;
    private MediaSessionCompat mediaSession;
    private MediaSessionConnector mediaSessionConnector;
    /**
     * Non-null when setVideoMetadata was given a downloaded source. play then uses it as-is
     * instead of building a DRM-protected online source, and isDownloaded reads it.
     */
    private MediaSource offlineMediaSource;
    /**
     * Updated by onDownstreamFormatChanged; null until the first video format has loaded.
     */
    private Format currentVideoFormat;
    private LiveCaptionHelper captionHelper;
    private VideoDescriptionHelper videoDescriptionHelper;
    /**
     * Widevine security level that createMediaDrmProvider receives on each online play; null or
     * empty keeps the default DRM provider.
     */
    private String forcedDrmLevel = null;

    private AdsManager adsManager;
    private AdsManagerEventListener adsManagerEventListener;
    private AdErrorEvent.AdErrorListener adErrorListener;
    /**
     * Built by the first createAdContent call that has a non-empty tag and reused on later plays.
     * release nulls it, so each setVideoMetadata starts over with IMA settings taken from the new
     * metadata.
     */
    private ImaAdsLoader imaAdsLoader;

    /**
     * Created in each setVideoMetadata. release removes it from the old data source so bandwidth
     * samples from a discarded source stop reaching listeners.
     */
    private ExoPlayerDataSource.Listener bandwidthListener;

    /**
     * Turns IMA ad events into OnAdEventListener calls. Every type except AD_PROGRESS is logged,
     * and an event is forwarded only when it carries an Ad.
     */
    private class AdsManagerEventListener implements AdEvent.AdEventListener {

        @Override
        public void onAdEvent(final AdEvent event) {
            final Ad ad = event.getAd();
            final AdEvent.AdEventType adEventType = event.getType();

            if (adEventType != AdEvent.AdEventType.AD_PROGRESS) {
                log.d("AdEvent.Type: " + adEventType.name());
            }

            // This gate covers every case, so CONTENT_RESUME_REQUESTED and ALL_ADS_COMPLETED,
            // which pass no ad to listeners, are still dropped when the event has no Ad object.
            if (ad != null && adListener != null) {
                switch (adEventType) {
                    case LOADED:
                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onLoaded(ad);
                        }
                        break;
                    case STARTED:
                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onPlay(ad);
                        }
                        break;
                    case PAUSED:
                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onPause(ad);
                        }
                        break;
                    case RESUMED:
                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onResume(ad);
                        }
                        break;
                    case CONTENT_PAUSE_REQUESTED:
                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onContentPause(ad);
                        }
                        break;
                    case CONTENT_RESUME_REQUESTED:
                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onContentResume();
                        }
                        break;
                    case ALL_ADS_COMPLETED:
                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onAllAdsCompleted();
                        }
                        break;
                    case AD_PROGRESS:
                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onProgress(ad);
                        }
                        break;
                    case COMPLETED:
                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onComplete(ad);
                        }
                        break;
                    // LOG events carry their details in the ad data map, and each missing key
                    // keeps its default. A map holding only type "x" gives onLog(500, "x",
                    // "errorMessage").
                    case LOG:
                        int errorCode = 500;
                        String type = "unknown";
                        String errorMessage = "errorMessage";

                        final Map<String, String> adData = event.getAdData();
                        if (adData.containsKey("errorCode")) {
                            // A non-numeric errorCode value makes parseInt throw
                            // NumberFormatException out of this callback.
                            errorCode = Integer.parseInt(adData.get("errorCode"));
                        }
                        if (adData.containsKey("type")) {
                            type = adData.get("type");
                        }
                        if (adData.containsKey("errorMessage")) {
                            errorMessage = adData.get("errorMessage");
                        }

                        log.w("AdEvent.Log: " + errorMessage);

                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onLog(errorCode, type, errorMessage);
                        }
                        break;
                    case CLICKED:
                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onClick(ad);
                        }
                        break;
                    case SKIPPED:
                        for (OnAdEventListener adListener1 : adListener) {
                            adListener1.onSkip(ad);
                        }
                        break;
                    default:
                }
            }
        }
    }

    /**
     * Passes each IMA ad error to every ad listener as the numeric code, the error type as text
     * (or "unknown"), and the message. A null event is only logged.
     */
    private class AdsManagerErrorListener implements AdErrorEvent.AdErrorListener {

        @Override
        public void onAdError(final AdErrorEvent adErrorEvent) {
            if (adErrorEvent != null && adListener != null) {
                final AdError error = adErrorEvent.getError();
                final int errorCode = error.getErrorCodeNumber();
                final String errorType = error.getErrorType() != null ? error.getErrorType().toString() : "unknown";
                final String errorMessage = error.getMessage();

                log.e("AdEvent.Error: " + errorMessage);
                for (OnAdEventListener adListener1 : adListener) {
                    adListener1.onError(errorCode, errorType, errorMessage);
                }
            } else {
                log.e("AdEvent.Error: error undefined");
            }
        }
    }

    public ExoPlayerLayerView(Context context) {
        this(context, null);
    }

    public ExoPlayerLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the PlayerView with the same attributes, hides its built-in controller and creates
     * the media session. No player exists until setVideoMetadata, so play throws before then while
     * pause, resume and stop do nothing.
     */
    public ExoPlayerLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.log = Log.getInstance(getClass().getSimpleName());
        this.listener = new ArrayList<>();
        this.adListener = new ArrayList<>();
        this.playerView = new PlayerView(context, attrs);

        this.playerView.setBackgroundColor(Color.BLACK);
        this.playerView.setUseController(false);
        this.playerView.requestFocus();

        // Media buttons go to MediaButtonReceiver. The session stays inactive until
        // setVideoMetadata attaches a player, and release switches it off again.
        this.mediaSession = new MediaSessionCompat(context, getClass().getSimpleName(), new ComponentName(context, MediaButtonReceiver.class), null);
        this.mediaSessionConnector = new MediaSessionConnector(mediaSession);

        // toggleZoom looks up the subtitle view inside playerView, so it can only run after
        // playerView has been created.
        toggleZoom();
        addView(playerView);
    }

    /**
     * Relays each bandwidth sample from the data source to every player listener.
     */
    private class BandwidthListener implements ExoPlayerDataSource.Listener {
        @Override
        public void onBandwidthSample(final int elapsedMs, final long bytes, final long bitrate) {
            for (OnPlayerEventListener listener1 : listener) {
                listener1.onBandwidthSample(elapsedMs, bytes, bitrate);
            }
        }
    }

    private boolean isDownloaded() {
        return offlineMediaSource != null;
    }

    /**
     * Wraps the content in an IMA-driven AdsMediaSource when adTagUri is non-empty; otherwise it
     * returns null and play keeps the plain source. It reads videoMetadata, dataSource and player,
     * so it runs only after setVideoMetadata.
     */
    private MediaSource createAdContent(final MediaSource mediaSource, final String adTagUri) {
        MediaSource result = null;
        if (!TextUtils.isEmpty(adTagUri)) {
            if (imaAdsLoader == null) {
                final ImaSdkSettings imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
                if (videoMetadata.getExtras() != null) {
                    // Hashed publisher provided ID for the ad requests, if any.
                    final String id = videoMetadata.getExtras().getString("ca.zenvazo.lib.vidi.player.metadata.ADS_HASHED_PUBLISHER_PROVIDED_ID");
                    if (id != null) {
                        imaSdkSettings.setPpid(id);
                    }
                }

                // The IMA language is the content language enum name in lower case, so a constant
                // named FR gives "fr".
                imaSdkSettings.setLanguage(videoMetadata.getContentLanguage().name().toLowerCase());
                adsManagerEventListener = new AdsManagerEventListener();
                adErrorListener = new AdsManagerErrorListener();

                // The metadata gives the VAST timeout in seconds; multiplying by 1000 turns 8 into
                // 8000 ms.
                imaAdsLoader = new ImaAdsLoader.Builder(context)
                    .setImaSdkSettings(imaSdkSettings)
                    .setVastLoadTimeoutMs(videoMetadata.getAdLoadVideoTimeoutInSeconds() * 1000)
                    .setAdEventListener(adsManagerEventListener)
                    .setAdErrorListener(adErrorListener)
                    .build();
            }

            // Ad media sources are built through the player's data source.
            final MediaSourceFactory adsMediaSourceFactory = new MediaSourceFactory() {

                // Starts at DRM_UNSUPPORTED. setDrmSessionManager restores this value when it is passed
                // null.
                private DrmSessionManager drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;

                @Override
                public int[] getSupportedTypes() {
                    return new int[]{ 4, 0 };
                }

                @Override
                public MediaSource createMediaSource(final MediaItem mediaItem) {
                    // Each ad item's local URI goes through the same data source leaf builder as
                    // the content, using whatever DRM session manager was last stored.
                    return dataSource.createLeafMediaSource(mediaItem.localConfiguration.uri, drmSessionManager);
                }

                // Returns this and ignores its argument, as do the user agent, provider and load
                // error policy setters below; only setDrmSessionManager changes what gets built.
                public MediaSourceFactory setDrmHttpDataSourceFactory(final HttpDataSource.Factory factory) {
                    return this;
                }

                public MediaSourceFactory setDrmUserAgent(@Nullable String s) {
                    return this;
                }

                public MediaSourceFactory setDrmSessionManager(final DrmSessionManager drmSessionManager) {
                    this.drmSessionManager = drmSessionManager == null ? DrmSessionManager.DRM_UNSUPPORTED : drmSessionManager;
                    return this;
                }

                public MediaSourceFactory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
                    return this;
                }

                public MediaSourceFactory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
                    return this;
                }
            };

            // Binds the loader to the current player before the source is prepared; release undoes
            // this with setPlayer(null).
            imaAdsLoader.setPlayer(player);

            // The ad tag URI is used both as the tag DataSpec and as the ads id, and playerView
            // supplies the view the ads UI is drawn in.
            result = new AdsMediaSource(
                mediaSource,
                new DataSpec(Uri.parse(adTagUri)),
                adTagUri,
                adsMediaSourceFactory,
                imaAdsLoader,
                playerView
            );
        }

        return result;
    }

    /**
     * Returns a Widevine provider with the requested security level when a level is given,
     * otherwise the framework default. A level such as "l3" is sent upper-cased as "L3".
     */
    private ExoMediaDrm.Provider createMediaDrmProvider(@Nullable final String securityLevel) {
        FrameworkMediaDrm provider = null;

        try {
            if (!TextUtils.isEmpty(securityLevel)) {
                provider = FrameworkMediaDrm.newInstance(C.WIDEVINE_UUID);
                provider.setPropertyString("securityLevel", securityLevel.toUpperCase());
            }
        } catch (IllegalArgumentException e) {
            // Here the instance already exists, so the returned provider wraps it without the
            // forced level.
            log.e("Failed to set DRM security level.", e);
        } catch (UnsupportedDrmException e) {
            // Creation failed, so provider stays null and the default provider is returned.
            log.e("Failed to create DRM instance.", e);
        }

        // If the DRM isn't created or otherwise fails, use the default media drm implementation.
        return (provider == null) ? FrameworkMediaDrm.DEFAULT_PROVIDER : new ExoMediaDrm.AppManagedProvider(provider);
    }

    /**
     * Builds the source for the current metadata, adds ads if a tag is given, positions it and
     * prepares the player. A negative startSeconds means no explicit start position.
     */
    private void play(final String adTagUri, int startSeconds) {
        if (videoMetadata == null) {
            throw new IllegalStateException("video metadata has not been set.");
        } else if (player == null) {
            throw new IllegalStateException("exoplayer was not created.");
        } else if (isRecycled) {
            throw new IllegalStateException("view has been recycled.");
        }

        MediaSource mediaSource = null;
        if (offlineMediaSource == null) {
            log.d("Using online MediaSource");

            // License requests go to the metadata's license URI through an HTTP factory built with
            // the metadata's JWT token.
            final HttpMediaDrmCallback httpMediaDrmCallback = new HttpMediaDrmCallback(videoMetadata.getLicenseUri().toString(), dataSource.buildHttpDataSourceFactory(videoMetadata.getJwtToken()));

            // A new DRM session manager is built on each play, so the level given to
            // setVideoMetadata applies every time.
            final DefaultDrmSessionManager drmSessionManager = new DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, createMediaDrmProvider(forcedDrmLevel))
                    .build(httpMediaDrmCallback);

            mediaSource = dataSource.createLeafMediaSource(videoMetadata.getUri(), drmSessionManager);

            // When the data source provides side-loaded VTT subtitles, they are merged with the
            // video into a single source.
            final MediaSource vttMediaSource = dataSource.getVttMediaSource(videoMetadata);
            if (vttMediaSource != null) {
                mediaSource = new MergingMediaSource(mediaSource, vttMediaSource);
            }
        } else {
            log.d("Using offline MediaSource");
            mediaSource = offlineMediaSource;
        }

        // A null result, from an empty ad tag, keeps the unwrapped source.
        final MediaSource adSource = createAdContent(mediaSource, adTagUri);
        if (adSource != null) {
            mediaSource = adSource;
        }

        player.setPlayWhenReady(true);

        // If a video has been downloaded, and the user is attempting to replay within 5 seconds
        // of the video completion... restart from the beginning...
        if (isDownloaded() && startSeconds > videoMetadata.getDuration() - 5L) {
            // With a duration of 600, a start of 597 is above 595 and becomes 0, while a start of
            // 595 is kept.
            startSeconds = 0;
        }

        // With a start position, the seek happens before setMediaSource and resetPosition is
        // false, so the player keeps that position. A negative start skips the seek and lets
        // setMediaSource reset the position.
        final boolean hasStartPosition = (startSeconds >= 0);
        if (hasStartPosition) {
            onPositionUpdate(startSeconds);
        }

        player.setMediaSource(mediaSource, !hasStartPosition);
        player.prepare();
        // Runs after prepare and reports the player and the content URI to the shared analytics
        // manager.
        AnalyticsManagerProvider.getInstance().onPreparePlayer(player, videoMetadata.getUri());
    }

    /**
     * Returns -1 when there is no player. Otherwise it gives the position in whole seconds,
     * truncated and never below 0, so 12,999 ms reports 12.
     */
    @Override
    public int getPlaybackPosition() {
        return player == null ? -1 : Math.min(Integer.MAX_VALUE, Math.max(0, (int) player.getCurrentPosition() / 1000));
    }

    /**
     * Stays null until a format arrives with both dimensions known; -1 is Format's marker for an
     * unset width or height.
     */
    @Nullable
    @Override
    public Resolution getVideoResolution() {
        Resolution resolution = null;

        final Format videoFormat = currentVideoFormat;
        if (videoFormat != null && videoFormat.width != -1 && videoFormat.height != -1) {
            resolution = new Resolution(videoFormat.width, videoFormat.height);
        }

        return resolution;
    }

    /**
     * The view's current size in pixels, which is 0 x 0 before layout.
     */
    @Override
    public Resolution getPlayerResolution() {
        return new Resolution(playerView.getWidth(), playerView.getHeight());
    }

    @Override
    public Player getPlayer() {
        return player;
    }

    @Override
    public void onVideoPlay(final String adTagUri, int startSeconds) {
        play(adTagUri, startSeconds);
    }

    /**
     * Only clears playWhenReady, so the loaded source stays in place and onVideoResume continues
     * from the same point.
     */
    @Override
    public void onVideoPause() {
        if (isRecycled) {
            throw new BMIllegalStateException("view has been released.");
        }

        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onVideoResume() {
        if (isRecycled) {
            throw new BMIllegalStateException("view has been released.");
        }

        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onVideoStop() {
        if (isRecycled) {
            throw new BMIllegalStateException("view has been released.");
        }

        // Stops playback but keeps the player instance, so a later play can set a source and
        // prepare again.
        if (player != null) {
            player.stop();
        }
    }

    @Override
    public void onStateChange(final int state) {
        // Only state 1 shows the view; any other value uses GONE, so the view also takes no layout
        // space.
        setVisibility(state == 1 ? VISIBLE : GONE);
    }

    @Override
    public void onPositionUpdate(int positionSeconds) {
        if (player != null) {
            // Multiplying by the long 1000L avoids int overflow, so 90 seconds becomes 90,000 ms.
            // play also calls this to apply its start position.
            final long positionMs = Math.min(Long.MAX_VALUE, positionSeconds * 1000L);
            player.seekTo(positionMs);
        }
    }

    /**
     * Safe to call on a view that was never set up, since every step checks for null.
     * setVideoMetadata relies on this by calling it first. The listener is removed before
     * player.release, and the ads loader is unbound once the player is gone.
     */
    @Override
    public void release() {
        if (player != null) {
            player.removeListener(this);
            player.release();
            player = null;
        }

        if (imaAdsLoader != null) {
            imaAdsLoader.setPlayer(null);
            imaAdsLoader.release();
            imaAdsLoader = null;
        }

        if (playerView != null) {
            final FrameLayout overlay = playerView.getOverlayFrameLayout();
            if (overlay != null) {
                overlay.removeAllViews();
            }
        }

        // setVideoMetadata calls release first, so listeners added before it are dropped here and
        // must be added again after it.
        adListener.clear();
        listener.clear();

        if (dataSource != null) {
            if (bandwidthListener != null) {
                dataSource.removeListener(bandwidthListener);
            }
            dataSource = null;
        }

        videoMetadata = null;
        // From this point pause, resume, stop and play throw until setVideoMetadata builds a new
        // player.
        isRecycled = true;

        if (adsManager != null) {
            if (adErrorListener != null) {
                adsManager.removeAdErrorListener(adErrorListener);
            }

            if (adsManagerEventListener != null) {
                adsManager.removeAdEventListener(adsManagerEventListener);
            }

            adsManager = null;
        }

        // Only deactivates the session; setVideoMetadata turns it back on.
        mediaSession.setActive(false);
    }

    @Override
    public void toggleZoom() {
        // Reads the zoom preference and the orientation on each call, so onConfigurationChange
        // reruns it after a rotation.
        final boolean zoomEnabled = new VideoPlayerPreferences(context).isZoomEnabled();
        final boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Padding applies only when zoom is on and the device is in landscape; otherwise 0 removes
        // any padding set earlier.
        final int subtitlesPadding = zoomEnabled && isLandscape ? getResources().getDimensionPixelSize(R.dimen.bml_player_zoom_captioning_padding) : 0;

        // Pad the subtitles while zoomed in landscape.
        playerView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_subtitles).setPadding(0, subtitlesPadding, 0, subtitlesPadding);

        // 4 zooms to fill the view, 0 fits the video inside it.
        playerView.setResizeMode((zoomEnabled && isLandscape) ? 4 : 0);
    }

    /**
     * Removes the blackout image, if drawBlackoutView placed one, from the overlay.
     */
    @Override
    public void clearBlackoutView() {
        FrameLayout overlay = playerView.getOverlayFrameLayout();
        if (overlay != null) {
            overlay.removeAllViews();
        }
    }

    /**
     * Entry point for each new video, and it must come before onVideoPlay. It resets the view,
     * then builds the data source, the caption and description helpers and a player wired to the
     * view, the session and the listeners.
     */
    @Override
    public void setVideoMetadata(
        final VideoMetadata metadata,
        @Nullable final MediaSource offlineMediaSource,
        @Nullable final String forcedDrmLevel
    ) {
        // Clears the previous player, ads loader, bandwidth listener and both listener lists
        // before anything new is built.
        release();

        this.offlineMediaSource = offlineMediaSource;
        this.videoMetadata = metadata;
        this.bandwidthListener = new BandwidthListener();
        this.forcedDrmLevel = forcedDrmLevel;
        this.dataSource = new ExoPlayerDataSource(context, videoMetadata.getJwtToken());
        this.dataSource.addListener(bandwidthListener);

        // Captions come from the stream's own tracks for live video or when VTT is disabled.
        if (videoMetadata.isLive() || videoMetadata.isVttEnabled() == Boolean.FALSE) {
            captionHelper = new LiveCaptionHelper(dataSource.getTrackSelector());
        }
        // Created for every video, unlike the caption helper, and shares the track selector the
        // player is built with.
        videoDescriptionHelper = new VideoDescriptionHelper(dataSource.getTrackSelector(), this.getContext());

        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
        builder.setTrackSelector(dataSource.getTrackSelector());
        // The custom load control reports each buffered duration, and every player listener
        // receives it.
        builder.setLoadControl(new CustomLoadControl(new BufferedDurationListener() {
            @Override
            public void onBufferedDuration(final long durationMs) {
                for (final OnPlayerEventListener listener1 : listener) {
                    listener1.onBufferedDuration(durationMs);
                }
            }
        }));
        player = builder.build();
        // Registers this view for state, error and track callbacks.
        player.addListener(this);

        // On Android 10+, apply audio attributes with the requested audio capture policy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && videoMetadata.getExtras() != null) {
            // A capture policy in the extras overrides the default one. The final true lets the
            // player manage audio focus.
            player.setAudioAttributes(new AudioAttributes.Builder()
                .setAllowedCapturePolicy(videoMetadata.getExtras().getInt("audio_capture_policy", 0x03))
                .setUsage(1)
                .setContentType(3)
                .build(), true);
        }

        // A shared analytics listener, if one is registered, is attached before this view's own.
        final AnalyticsListener analyticsListener = ExoPlayerListenerBridge.getInstance().getAnalyticsListener();
        if (analyticsListener != null) {
            player.addAnalyticsListener(analyticsListener);
        }

        player.addAnalyticsListener(this);

        playerView.setPlayer(player);

        mediaSessionConnector.setPlayer(player);
        mediaSession.setActive(true);
        isRecycled = false;

        if (dataSource != null) {
            // The metadata id must be numeric text; anything else makes parseInt throw
            // NumberFormatException.
            dataSource.setPlayerCreated(Integer.parseInt(videoMetadata.getId()));
        }
    }

    @Override
    public void onConfigurationChange(final VideoPlayerStyle style, final int type) {
        toggleZoom();
    }

    @Override
    public void addOnAdEventListener(final OnAdEventListener ad) {
        // Ignores null and any listener already present by equals, so adding the same one twice
        // still gives one callback per event.
        if (ad != null && !adListener.contains(ad)) {
            adListener.add(ad);
        }
    }

    @Override
    public void removeOnAdEventListener(final OnAdEventListener ad) {
        if (ad != null) {
            adListener.remove(ad);
        }
    }

    @Override
    public void addOnPlayerEventListener(final OnPlayerEventListener listener) {
        if (listener != null && !this.listener.contains(listener)) {
            this.listener.add(listener);
        }
    }

    @Override
    public void removeOnPlayerEventListener(final OnPlayerEventListener listener) {
        if (listener != null) {
            this.listener.remove(listener);
        }
    }

    @Override
    public void setCaptionState(int state) {
        // Only state 1 enables captions. The subtitle view is shown or hidden, and for live or
        // non-VTT video the caption helper also switches the player's text tracks.
        isCaptioningEnabled = state == 1;

        final FrameLayout captionLayout = playerView.getSubtitleView();
        if (captionLayout != null) {
            captionLayout.setVisibility(isCaptioningEnabled ? VISIBLE : GONE);
        }

        if (captionHelper != null) {
            captionHelper.enableCaptions(player, isCaptioningEnabled);
        }
    }

    @Override
    public void setVideoDescriptionState(final boolean enabled) {
        // Does nothing until setVideoMetadata has created the helper.
        if (videoDescriptionHelper != null) {
            videoDescriptionHelper.enableVideoDescription(enabled);
        }
    }

    /**
     * Replaces the overlay content with a new frame holding an empty ImageView and returns that
     * view to be filled. If the PlayerView has no overlay, the returned view is never attached.
     */
    private ImageView setBlackoutView() {
        final FrameLayout frameLayout = new FrameLayout(getContext());
        final ImageView blackout = new ImageView(context);

        frameLayout.addView(blackout);

        FrameLayout overlay = playerView.getOverlayFrameLayout();
        if (overlay != null) {
            overlay.removeAllViews();
            overlay.addView(frameLayout);
        }

        return blackout;
    }

    @Override
    public void drawBlackoutView(@DrawableRes int drawableId) {
        ImageView blackout = setBlackoutView();
        blackout.setScaleType(ImageView.ScaleType.FIT_XY);
        blackout.setImageResource(drawableId);
    }

    @Override
    public void drawBlackoutView(String imageUrl) {
        // Glide loads the image asynchronously into the blackout view, tied to this view's
        // lifecycle.
        com.bumptech.glide.Glide.with(this).load(imageUrl).into(setBlackoutView());
    }

    /**
     * Turns the player's numeric playback states, named in the logs, into listener calls; the
     * ENDED and READY cases also depend on playWhenReady.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        switch (playbackState) {
            case 2:
                log.d("PlayerStateChanged to STATE_BUFFERING");

                for (OnPlayerEventListener listener1 : listener) {
                    listener1.onPlayerBuffering();
                }
                break;

            case 4:
                log.d("PlayerStateChanged to STATE_ENDED");

                for (OnPlayerEventListener listener1 : listener) {
                    // Finish is reported only when playback was meant to continue, so reaching the
                    // end while paused sends nothing.
                    if (playWhenReady) {
                        listener1.onPlayerFinish();
                    }
                }
                break;

            case 1:
                log.d("PlayerStateChanged to STATE_IDLE");

                for (OnPlayerEventListener listener1 : listener) {
                    listener1.onPlayerIdle();
                }
                break;

            case 3:
                log.d("PlayerStateChanged to STATE_READY");

                for (OnPlayerEventListener listener1 : listener) {
                    // READY after onVideoPause has cleared playWhenReady reports onPlayerPause;
                    // otherwise listeners get onPlayerPlay.
                    if (playWhenReady) {
                        listener1.onPlayerPlay();
                    } else {
                        listener1.onPlayerPause();
                    }
                }
                break;

            default:
                log.w("Unhandled ExoPlayer playbackState " + playbackState);
        }
    }

    /**
     * Keeps the latest video format for getVideoResolution.
     */
    @Override
    public void onDownstreamFormatChanged(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData) {
        // Keeps formats from video and default-type loads only, so audio or text formats never
        // replace the stored video format.
        if (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO || mediaLoadData.trackType == C.TRACK_TYPE_DEFAULT) {
            currentVideoFormat = mediaLoadData.trackFormat;
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        log.e("Exoplayer ExoPlaybackException: " + error.getMessage());

        // Every player error is logged and passed on, cast to ExoPlaybackException.
        for (OnPlayerEventListener listener1 : listener) {
            listener1.onPlayerError((ExoPlaybackException) error);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        return;
    }

    /**
     * Applies the last caption choice to the new track set. The description helper then recomputes
     * whether a described track exists, and every listener is told the result.
     */
    @Override
    public void onTracksChanged(Tracks tracks) {
        if (captionHelper != null) {
            captionHelper.enableCaptions(player, isCaptioningEnabled);
        }

        if (videoDescriptionHelper != null) {
            videoDescriptionHelper.onTracksChanged();

            for (OnPlayerEventListener listener1 : listener) {
                listener1.onTracksChanged(videoDescriptionHelper.getHasVideoDescriptionTrackAvailable());
            }
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // Only logs the reason as text; codes outside 0 to 5 are logged as UNKNOWN.
        String reasonText = "UNKNOWN";
        switch (reason) {
            case 0:
                reasonText = "AUTO_TRANSITION";
                break;
            case 1:
                reasonText = "SEEK";
                break;
            case 2:
                reasonText = "SEEK_ADJUSTMENT";
                break;
            case 3:
                reasonText = "SKIP";
                break;
            case 4:
                reasonText = "REMOVE";
                break;
            case 5:
                reasonText = "INTERNAL";
                break;
        }

        log.w("ExoPlayer position discontinuity for video " + videoMetadata.getTitle() + " [" + videoMetadata.getId() + "] - reason: " + reasonText);
    }
}
