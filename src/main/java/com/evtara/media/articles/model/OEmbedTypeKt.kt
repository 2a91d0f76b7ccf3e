/*
 * Maps each OEmbedType to its site address, its oEmbed endpoint and its translation key. Every
 * mapping is an exhaustive when, so a new enum value stops compilation until all three handle it.
 * The JvmName annotation fixes the Java class name for these helpers.
 */
@file:JvmName("OEmbedTypeKt")

package com.evtara.media.articles.model

import com.evtara.media.articles.localization.AcKWordTranslation
import com.dralanor.trikot.kword.KWordKey

/**
 * Site root per provider. Both Facebook types share one address, so this value cannot tell them
 * apart.
 */
internal val OEmbedType.baseUrl: String
    get() =
        when (this) {
            OEmbedType.TWITTER -> "https://x.com"
            OEmbedType.INSTAGRAM -> "https://instagram.com"
            OEmbedType.YOUTUBE -> "https://youtube.com"
            OEmbedType.FACEBOOK_POST -> "https://facebook.com"
            OEmbedType.FACEBOOK_VIDEO -> "https://facebook.com"
            OEmbedType.SPOTIFY -> "https://spotify.com"
            OEmbedType.TIKTOK -> "https://tiktok.com"
        }

/**
 * Endpoint for oEmbed lookups. Here the Facebook post and video types split, and Instagram uses
 * the Facebook graph host.
 */
internal val OEmbedType.oEmbedApiUrl: String
    get() =
        when (this) {
            OEmbedType.TWITTER -> "https://publish.twitter.com/oembed"
            OEmbedType.INSTAGRAM -> "https://graph.facebook.com/v20.0/instagram_oembed"
            OEmbedType.YOUTUBE -> "https://www.youtube.com/oembed"
            OEmbedType.FACEBOOK_POST -> "https://graph.facebook.com/v20.0/oembed_post"
            OEmbedType.FACEBOOK_VIDEO -> "https://graph.facebook.com/v20.0/oembed_video"
            OEmbedType.SPOTIFY -> "https://open.spotify.com/oembed"
            OEmbedType.TIKTOK -> "https://www.tiktok.com/oembed"
        }

/**
 * Both Facebook types return the same key, so posts and videos get one label.
 */
internal fun OEmbedType.toTranslationKey(): KWordKey {
    return when (this) {
        OEmbedType.TWITTER -> AcKWordTranslation.AC_SOCIAL_TWITTER
        OEmbedType.INSTAGRAM -> AcKWordTranslation.AC_SOCIAL_INSTAGRAM
        OEmbedType.YOUTUBE -> AcKWordTranslation.AC_SOCIAL_YOUTUBE
        OEmbedType.FACEBOOK_POST -> AcKWordTranslation.AC_SOCIAL_FACEBOOK
        OEmbedType.FACEBOOK_VIDEO -> AcKWordTranslation.AC_SOCIAL_FACEBOOK
        OEmbedType.SPOTIFY -> AcKWordTranslation.AC_SOCIAL_SPOTIFY
        OEmbedType.TIKTOK -> AcKWordTranslation.AC_SOCIAL_TIKTOK
    }
}
