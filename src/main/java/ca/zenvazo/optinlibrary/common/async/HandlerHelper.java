/*
 * Runs work on the UI thread through a Handler bound to the main looper, and on background threads
 * through the executor from ExecutorHolder. BackgroundHandler is used only to wait out a delay
 * before work is handed to that executor. The batch methods give each runnable its own executor
 * task and count completions with a CountDownLatch. They then report completion or interruption
 * back on the UI thread. The blocking variants wrap a single runnable with a one-count latch that
 * the calling thread waits on.
 */
package ca.zenvazo.optinlibrary.common.async;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;

/**
 * Threading utils.
 *
 * @see BackgroundHandler
 */
@Instrumented
public final class HandlerHelper extends ExecutorHolder {
    /**
     * Besides posting UI work, this handler's looper is what isUiThread compares against.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final BackgroundHandler backgroundHandler = new BackgroundHandler();

    public static void doWorkInBackground(Collection<Runnable> runnables) throws InterruptedException {
        // Blocks like the varargs form; with an empty collection the latch starts at zero and the
        // call returns at once.
        doWorkInBackground(runnables.toArray(new Runnable[runnables.size()]));
    }

    public static void runOnBackgroundThread(Runnable runnable) {
        runOnBackgroundThread(runnable, 0);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, 0);
    }

    public static void doWorkInBackground(final Runnable... runnables) throws InterruptedException {
        // One count per entry, released by the entry's own worker on its background thread, or all
        // at once by the error callback. The completion runnable is posted to the UI thread, which may
        // be this caller blocking on the latch, so it only finds the latch released already.
        final CountDownLatch latch = new CountDownLatch(runnables.length);
        // Filled by the error callback before it drains the latch, so the read after await sees
        // the stored value.
        final Holder<Throwable> holder = new Holder<>(null);
        final Runnable[] workers = new Runnable[runnables.length];
        for (int i = 0; i < runnables.length; i++) {
            final Runnable task = runnables[i];
            workers[i] = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Null entries are skipped but still count down, so the latch can always
                        // reach zero.
                        if (task != null) {
                            task.run();
                        }
                    } finally {
                        latch.countDown();
                    }
                }
            };
        }
        doWorkInBackground(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        }, new ValueCallback<Throwable>() {
            @Override
            public void onReceiveValue(Throwable value) {
                holder.set(value);
                while (latch.getCount() > 0) {
                    latch.countDown();
                }
            }
        }, workers);
        // Wait for the latch...
        latch.await();
        Throwable throwable = holder.get();
        if (throwable != null) {
            // A background interruption reaches the caller as an InterruptedException carrying
            // only the original message.
            throw new InterruptedException(throwable.getMessage());
        }
    }

    public static void runOnBackgroundThread(final Runnable runnable, long delay) {
        // A zero delay submits straight to the executor; any other delay waits on
        // backgroundHandler first, so delayed work still ends up on an executor thread.
        if (delay == 0) {
            ExecutorHolder.getExecutor().execute(runnable);
        } else {
            backgroundHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ExecutorHolder.getExecutor().execute(runnable);
                }
            } , delay);
        }
    }

    public static void runOnUiThread(Runnable runnable, long delay) {
        // Only a zero delay on the UI thread runs inline; any delay, or a call from another
        // thread, is queued on the main looper behind messages already waiting there.
        if (delay == 0 && isUiThread()) {
            runnable.run();
        }
        else {
            mainHandler.postDelayed(runnable, delay);
        }
    }

    public static void doWorkInBackground(final Runnable runnable, final ValueCallback<Throwable> onError, final Runnable... runnables) {
        runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // This coordinator runs on an executor thread itself and blocks there until every
                // task, each submitted as its own executor task, has counted down.
                CountDownLatch latch = new CountDownLatch(runnables.length);
                for (final Runnable task : runnables) {
                    runOnBackgroundThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (task != null) {
                                    task.run();
                                }
                            } finally {
                                latch.countDown();
                            }
                        }
                    });
                }
                try {
                    latch.await();
                }
                catch (final InterruptedException e) {
                    // On interruption only the error callback is notified
                    if (onError != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onError.onReceiveValue(e);
                            }
                        });
                    }
                    return;
                }
                catch (Throwable t) {
                    runOnUiThread(runnable);
                    throw t;
                }
                // Reached once every task has finished, including ones that threw, because each
                // counts down in finally; a task's exception is never passed to onError.
                runOnUiThread(runnable);
            }
        });
    }

    public static boolean isUiThread() {
        // Threads without a looper get null from myLooper and so never count as the UI thread.
        return Looper.myLooper() == mainHandler.getLooper();
    }

    public static void runOnBackgroundThreadBlocking(final Runnable runnable) throws InterruptedException {
        final CountDownLatch latch = new CountDownLatch(1);
        runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } finally {
                    latch.countDown();
                }
            }
        });
        latch.await();
    }

    public static void runOnUiThreadBlocking(final Runnable task) throws InterruptedException {
        // Running inline here avoids posting to the UI thread and then blocking that same thread
        // on the latch.
        if (isUiThread()) {
            task.run();
            return;
        }
        final CountDownLatch latch = new CountDownLatch(1);
        HandlerHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                task.run();
                latch.countDown();
            }
        });
        latch.await();
    }
}
