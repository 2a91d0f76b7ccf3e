// Stand-in for the Google IMA SDK (an ad service the registry does not serve): the player that plays ads, and its callback.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    interface VideoAdPlayerCallback {
        void onAdProgress(AdMediaInfo adMediaInfo, VideoProgressUpdate videoProgressUpdate);
        void onBuffering(AdMediaInfo adMediaInfo);
        void onContentComplete();
        void onEnded(AdMediaInfo adMediaInfo);
        void onError(AdMediaInfo adMediaInfo);
        void onLoaded(AdMediaInfo adMediaInfo);
        void onPause(AdMediaInfo adMediaInfo);
        void onPlay(AdMediaInfo adMediaInfo);
        void onResume(AdMediaInfo adMediaInfo);
        void onVolumeChanged(AdMediaInfo adMediaInfo, int percentage);
    }
}
