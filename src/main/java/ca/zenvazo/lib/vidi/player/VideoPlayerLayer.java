package ca.zenvazo.lib.vidi.player;

import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;

/**
 * One layer of the player's view stack (video, controls, info, ...): the player hands each layer its
 * style, its state bits and its release.
 */
public interface VideoPlayerLayer {

    /**
     * The player view's controllerType attribute, by ordinal: the controls shown in place, or the
     * full-screen ones (always laid out landscape).
     */
    enum ControllerType {
        DEFAULT,
        FULL_SCREEN
    }

    void onConfigurationChange(VideoPlayerStyle style, int controllerType);

    void onStateChange(int state);

    void release();
}
