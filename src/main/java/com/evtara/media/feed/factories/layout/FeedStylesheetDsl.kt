/*
 * DSL marker that stops nested blocks from implicitly reaching outer builders' members.
 */
package com.evtara.media.feed.factories.layout

import kotlin.DslMarker
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@DslMarker
@Retention(AnnotationRetention.BINARY)
annotation class FeedStylesheetDsl
