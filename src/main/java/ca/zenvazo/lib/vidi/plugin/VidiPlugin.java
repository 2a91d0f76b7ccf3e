package ca.zenvazo.lib.vidi.plugin;

import android.os.Bundle;

/**
 * A feature the player runs beside the video (up next, episodes, schedule, concurrency, chapters):
 * initialized when a video loads, refreshed with the video's extras, released with the player. A
 * plugin that finds something hands it back through its callback.
 */
public interface VidiPlugin {

    interface Callback {
        void onResult(Bundle data, VidiPlugin vidiPlugin);
    }

    void initialize();

    void release();

    void setCallback(Callback callback);

    default void refresh(Bundle bundle) {
    }
}
