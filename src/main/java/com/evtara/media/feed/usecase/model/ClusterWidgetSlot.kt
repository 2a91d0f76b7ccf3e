/*
 * Two widget slot kinds, WIDE and TALL, carrying no data.
 */
package com.evtara.media.feed.usecase.model

enum class ClusterWidgetSlot {
    WIDE,

    TALL,
}
