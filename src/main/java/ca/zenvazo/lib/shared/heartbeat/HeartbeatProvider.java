package ca.zenvazo.lib.shared.heartbeat;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * The app-wide heartbeat: beats are posted on the main thread.
 */
public final class HeartbeatProvider implements Heartbeat {

    private static HeartbeatProvider instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Listener, Runnable> beats = new HashMap<>();

    private HeartbeatProvider() {
    }

    public static synchronized Heartbeat getInstance() {
        if (instance == null) {
            instance = new HeartbeatProvider();
        }
        return instance;
    }

    @Override
    public synchronized void register(final Listener listener, final int intervalInSeconds) {
        unregister(listener);
        // An interval under one second beats every second.
        final long intervalInMillis = Math.max(1, intervalInSeconds) * 1000L;
        Runnable beat = new Runnable() {
            @Override
            public void run() {
                synchronized (HeartbeatProvider.this) {
                    if (beats.get(listener) != this) {
                        return;
                    }
                    handler.postDelayed(this, intervalInMillis);
                }
                listener.onHeartBeat();
            }
        };
        beats.put(listener, beat);
        handler.postDelayed(beat, intervalInMillis);
    }

    @Override
    public synchronized void unregister(Listener listener) {
        Runnable beat = beats.remove(listener);
        if (beat != null) {
            handler.removeCallbacks(beat);
        }
    }
}
