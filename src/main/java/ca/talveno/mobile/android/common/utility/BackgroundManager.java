/*
 * Tracks whether any activity of the app is resumed and tells registered listeners when the app
 * moves between foreground and background. A single instance is created by init, or by the get
 * overloads that take an Application or Context, and registers itself for activity lifecycle
 * callbacks; the no-argument get throws until then. A resume marks the app as foreground and
 * notifies listeners only if it was in the background. A pause schedules a check 500 ms later,
 * which reports the move to background only if no resume has cancelled it in the meantime.
 */
package ca.talveno.mobile.android.common.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * Observable object that tracks whether the app is in the foreground or not.
 */
public class BackgroundManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Both callbacks are invoked in registration order; an exception thrown by one listener is
     * logged and the remaining listeners are still notified.
     */
    public interface BackgroundListener {
        void onTransitionedToForeground();
        void onTransitionedToBackground();

    }

    /**
     * Set once by init and never cleared, so every later call returns the same object.
     */
    private static BackgroundManager instance;
    private static final String logTag = LogHelper.makeLogTag(BackgroundManager.class);

    /**
     * True from a resume until the delayed background check fires; it starts false so that the
     * first resume counts as a move to foreground.
     */
    private boolean inForeground = false;
    /**
     * Set by every pause and cleared by every resume; the delayed check reports background only
     * while this is still true.
     */
    private boolean paused = true;
    /**
     * Copy-on-write, so listeners may register or unregister from inside a callback without
     * disturbing the notification loop in progress.
     */
    private List<BackgroundListener> listeners = new CopyOnWriteArrayList<BackgroundListener>();
    /**
     * Uses the looper of the thread that constructs the instance, and the delayed background
     * checks run there.
     */
    private Handler handler = new Handler();
    /**
     * The most recently scheduled background check, kept so that a later pause or resume can
     * cancel it.
     */
    private Runnable pendingBackgroundCheck;

    /**
     * Initializes on first use; later calls return the existing instance and ignore the argument.
     */
    public static BackgroundManager get(Application application) {
        if (instance == null) {
            init(application);
        }

        return instance;
    }

    /**
     * Initializes from the application context on first use and throws IllegalStateException when
     * that context is not an Application.
     */
    public static BackgroundManager get(final Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            if (appContext instanceof Application) {
                BackgroundManager.init((Application)appContext);
            } else {
                throw new IllegalStateException(
                    "BackgroundManager was not initialized and cannot obtain the Application object"
                );
            }
        }
        return instance;
    }

    /**
     * Works only after init or one of the overloads that take an argument has run at least once.
     */
    public static BackgroundManager get() {
        if (instance == null) {
            throw new IllegalStateException(
                "BackgroundManager is not initialized - invoke at least once with parameterised init/get"
            );
        } else {
            return instance;
        }
    }

    private boolean isForeground() {
        return this.inForeground;
    }

    /**
     * Runs from the delayed check. Requiring both flags means that a check firing after a resume,
     * or while already in background, does nothing.
     */
    private void dispatchTransitionToBackground() {
        if (this.inForeground && this.paused) {
            this.inForeground = false;
            LogHelper.LOGI(logTag, "Transitioned to background; notifying listeners.");
            for (BackgroundListener listener : this.listeners) {
                try {
                    listener.onTransitionedToBackground();
                } catch (Exception e) {
                    LogHelper.LOGE(logTag, "Failed to notify listener of transition to background", e);
                }
            }
        }
    }

    /**
     * Creates and registers the instance only once; a later call with a different Application
     * returns the first instance and does not register it there.
     */
    public static BackgroundManager init(Application application){
        if (instance == null) {
            instance = new BackgroundManager();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isBackground() {
        return !isForeground();
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(@NotNull Activity activity) {}

    @Override
    public void onActivityResumed(@NotNull Activity activity) {
        paused = false;
        boolean wasBackground = !this.inForeground;
        this.inForeground = true;

        // Cancelling the pending check means that switching activities, where one pauses and the
        // next resumes within 500 ms, is never reported as going to background.
        if (this.pendingBackgroundCheck != null) {
            handler.removeCallbacks(this.pendingBackgroundCheck);
        }

        if (wasBackground) {
            LogHelper.LOGI(logTag, "Transitioned to foreground; notifying listeners.");
            for (BackgroundListener listener : listeners) {
                try {
                    listener.onTransitionedToForeground();
                } catch (Exception e) {
                    LogHelper.LOGE(logTag, "Failed to notify listener of transition to foreground", e);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
        paused = true;
        // Only one check is pending at a time, so each new pause restarts the 500 ms window.
        if (pendingBackgroundCheck != null) {
            handler.removeCallbacks(pendingBackgroundCheck);
        }

        // With a pause at t=0 the check is due at t=500 ms; a resume at t=200 removes it,
        // otherwise at t=500 inForeground becomes false and listeners are told about the
        // background.
        handler.postDelayed(
            pendingBackgroundCheck =  () -> {
                dispatchTransitionToBackground();
            },
            500L
        );
    }

    @Override
    public void onActivityStopped(@NotNull Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle bundle) {}

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {}

    /**
     * A listener added twice is notified twice; unregistering removes one occurrence.
     */
    public void registerListener(BackgroundListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(BackgroundListener listener) {
        listeners.remove(listener);
    }

}
