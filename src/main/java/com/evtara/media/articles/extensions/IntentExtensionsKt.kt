/*
 * Turns the component picked in a share chooser into a short platform label.
 */
package com.evtara.media.articles.extensions

import android.content.Intent

fun Intent.sharePlatform(): String {
    // Missing extras or a missing chosen component become the string "null", which matches no
    // branch and ends as "other".
    val chosen = extras?.getObject(Intent.EXTRA_CHOSEN_COMPONENT).toString()
    // Order matters: messenger is checked before facebook, so a name containing both maps to
    // messenger. gmail and outlook come before the broader mail check.
    return when {
        chosen.contains("messenger", ignoreCase = true) -> "messenger"
        chosen.contains("facebook", ignoreCase = true) -> "facebook"
        chosen.contains("pinterest", ignoreCase = true) -> "pinterest"
        chosen.contains("twitter", ignoreCase = true) -> "twitter"
        chosen.contains("gmail", ignoreCase = true) -> "email"
        chosen.contains("outlook", ignoreCase = true) -> "email"
        chosen.contains("mail", ignoreCase = true) -> "email"
        chosen.contains("linkedin", ignoreCase = true) -> "linkedin"
        chosen.contains("reddit", ignoreCase = true) -> "reddit"
        else -> "other"
    }
}
