package ca.zenvazo.lib.shared.analytics.manager;

/**
 * Holds the one analytics manager that the player, its plugins and its trackers share.
 */
public final class AnalyticsManagerProvider {

    private static AnalyticsManager instance;

    private AnalyticsManagerProvider() {
    }

    /**
     * The shared manager, a DefaultAnalyticsManager made on first use.
     */
    public static synchronized AnalyticsManager getInstance() {
        if (instance == null) {
            instance = new DefaultAnalyticsManager();
        }
        return instance;
    }
}
