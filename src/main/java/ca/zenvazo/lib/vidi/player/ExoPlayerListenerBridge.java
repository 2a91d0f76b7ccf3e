/*
 * Process-wide holder through which one part of the player stores an ExoPlayer AnalyticsListener
 * and another reads it later; only the most recent listener is kept, and null is returned until
 * one is set.
 */
package ca.zenvazo.lib.vidi.player;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public class ExoPlayerListenerBridge {

    private static ExoPlayerListenerBridge instance;

    private AnalyticsListener analyticsListener;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized ExoPlayerListenerBridge getInstance() {
        if (instance == null) {
            instance = new ExoPlayerListenerBridge();
        }
        return instance;
    }

    public AnalyticsListener getAnalyticsListener() {
        return analyticsListener;
    }

    public void setVideoRendererEventListener(AnalyticsListener analyticsListener) {
        this.analyticsListener = analyticsListener;
    }
}
