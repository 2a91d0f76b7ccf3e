/*
 * Maps each sharing provider to the package names of that provider's family of apps, so any of
 * several installed variants can be matched rather than only the main app.
 */
package com.evtara.media.articles.extensions

import com.evtara.media.articles.bootstrap.AcSharingProvider

/**
 * Returns a fresh set on each call, and matches are exact package names, so a variant missing from
 * a list is not treated as belonging to that provider.
 */
fun AcSharingProvider.packages(): Set<String> =
    when (this) {
        AcSharingProvider.FACEBOOK -> setOf(
            "com.facebook.katana",
            "com.facebook.orca",
            "com.facebook.lite",
            "com.facebook.talk",
            "com.facebook.pages.app",
            "com.facebook.adsmanager",
            "com.facebook.workchat",
            "com.facebook.work",
            "com.facebook.creatorstudio",
            "com.facebook.stella",
            "com.facebook.bishop",
            "com.facebook.arstudio.player",
        )

        AcSharingProvider.INSTAGRAM -> setOf(
            "com.instagram.android",
            "com.instagram.layout",
            "com.instagram.barcelona",
        )

        AcSharingProvider.WHATSAPP -> setOf(
            "com.whatsapp",
            "com.whatsapp.w4b",
        )
    }
