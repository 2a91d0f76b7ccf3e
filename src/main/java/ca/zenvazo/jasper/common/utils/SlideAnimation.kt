package ca.zenvazo.jasper.common.utils

import ca.zenvazo.jasper.R

/**
 * An enum class that contains the different slide animations.
 *
 * @property slideIn Resource id for the slide in animation
 * @property slideOut Resource id for the slide out animation
 */
enum class SlideAnimation(
    val slideIn: Int,
    val slideOut: Int
) {
    /**
     * Entry and exit both use the bottom edge, so the view leaves the way it came in.
     */
    FROM_BOTTOM(
        slideIn = R.anim.slide_in_from_bottom,
        slideOut = R.anim.slide_out_to_bottom
    )
}
