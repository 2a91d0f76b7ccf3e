package com.evtara.media.sdk.model.configuration.navigation

import kotlin.time.Instant

interface DateDependentVisibility {
    /**
     * ISO 8601 / RFC 3339 compliant date-time string.
     * If set, the item is hidden before this date.
     * Otherwise, there is no start bound on visibility.
     */
    val visibleDate: String?

    /**
     * ISO 8601 / RFC 3339 compliant date-time string.
     * If set, the item is hidden after this date.
     * Otherwise, there is no end bound on visibility.
     */
    val hiddenDate: String?
}

internal fun DateDependentVisibility.isWithinVisibleDates(epochMilliseconds: Long): Boolean =
    isWithinVisibleDates(Instant.fromEpochMilliseconds(epochMilliseconds))

/**
 * Both bounds are inclusive, so a date equal to visibleDate or hiddenDate counts as visible. A
 * null bound is skipped, so with neither set every date is visible.
 */
internal fun DateDependentVisibility.isWithinVisibleDates(date: Instant): Boolean {
    val visibleDate = visibleDateInstant()
    if (visibleDate != null) {
        if (date < visibleDate) return false
    }

    val hiddenDate = hiddenDateInstant()
    if (hiddenDate != null) {
        if (date > hiddenDate) return false
    }

    return true
}

/**
 * The string is parsed again on every call. A malformed value makes Instant.parse throw instead of
 * returning null.
 */
internal fun DateDependentVisibility.hiddenDateInstant(): Instant? =
    hiddenDate?.let { Instant.parse(it) }

internal fun DateDependentVisibility.visibleDateInstant(): Instant? =
    visibleDate?.let { Instant.parse(it) }
