package ca.zenvazo.optinlibrary.common.async;

import android.os.Handler;
import android.os.HandlerThread;

import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * A handler on its own background thread, used by {@link HandlerHelper} to time delayed work.
 */
@Instrumented
final class BackgroundHandler extends Handler {

    BackgroundHandler() {
        super(startThread().getLooper());
    }

    private static HandlerThread startThread() {
        HandlerThread thread = new HandlerThread("OptInBackgroundHandler");
        thread.start();
        return thread;
    }
}
