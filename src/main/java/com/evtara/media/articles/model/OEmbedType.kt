/*
 * Enumerates seven embed providers, each mapped elsewhere to URLs and a label key.
 */
package com.evtara.media.articles.model

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented enum class OEmbedType {
    TWITTER,
    INSTAGRAM,
    YOUTUBE,
    FACEBOOK_POST,
    FACEBOOK_VIDEO,
    SPOTIFY,
    TIKTOK,
}
