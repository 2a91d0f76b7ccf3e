/*
 * Uses slideIn as the enter animation and slideOut as the pop-exit animation, and sets no exit or
 * pop-enter animation.
 */
package ca.zenvazo.jasper.common.utils

import androidx.fragment.app.FragmentTransaction

internal fun FragmentTransaction.setCustomSlideAnimation(animation: SlideAnimation): FragmentTransaction {
    return setCustomAnimations(animation.slideIn, 0, 0, animation.slideOut)
}
