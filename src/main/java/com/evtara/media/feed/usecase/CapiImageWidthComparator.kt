/*
 * Orders images by width, so sorting with it puts the narrowest images first.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.capi.models.CapiImage

import kotlin.comparisons.compareValues

val capiImageWidthComparator = Comparator<CapiImage> { first, second ->
    compareValues(first.width, second.width)
}
