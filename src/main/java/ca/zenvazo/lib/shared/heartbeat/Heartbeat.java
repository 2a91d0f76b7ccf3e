package ca.zenvazo.lib.shared.heartbeat;

/**
 * Calls each registered listener back at its own interval, in seconds, until it is unregistered.
 */
public interface Heartbeat {

    interface Listener {
        void onHeartBeat();
    }

    /**
     * Registering a listener again replaces its interval.
     */
    void register(Listener listener, int intervalInSeconds);

    void unregister(Listener listener);
}
