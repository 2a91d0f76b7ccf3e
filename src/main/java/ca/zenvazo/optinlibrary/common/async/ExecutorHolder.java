package ca.zenvazo.optinlibrary.common.async;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the executor shared by {@link AsyncTaskManager} and {@link HandlerHelper}.
 */
@Instrumented
public abstract class ExecutorHolder {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    protected static Executor getExecutor() {
        return executor;
    }
}
