package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts

import org.reactivestreams.Publisher

/**
 * Provides helper methods for handling complex operations in the keyboard shortcut use case.
 */
public interface KeyboardShortcutsHelper {

    /**
     * Specifies whether the features or keys depending on seeking should be prevented. This value
     * can be calculated using various publishers to see if the minimized overlay is not displayed or playing an ad.
     */
    public val shouldPreventKeyboardSeeking: Publisher<Boolean>
}
