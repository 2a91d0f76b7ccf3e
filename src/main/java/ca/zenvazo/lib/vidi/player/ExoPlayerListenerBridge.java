package ca.zenvazo.lib.vidi.player;

import pp.h1_2;

/**
 * Process-wide holder for a single listener, shared between whoever sets it and whoever reads it.
 */
public class ExoPlayerListenerBridge {

    private static ExoPlayerListenerBridge instance;

    private h1_2 analyticsListener;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ExoPlayerListenerBridge getInstance() {
        if (instance == null) {
            instance = new ExoPlayerListenerBridge();
        }
        return instance;
    }

    public h1_2 getAnalyticsListener() {
        return analyticsListener;
    }

    public void setVideoRendererEventListener(h1_2 analyticsListener) {
        // Replaces any listener set before. It stays null until first set.
        this.analyticsListener = analyticsListener;
    }
}
