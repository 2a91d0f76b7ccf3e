// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.pilot.components.content

import com.dralanor.pilot.components.PilotImageResource

/** A local image and what accessibility reads for it. */
data class PilotLocalImageContent(private val resource: PilotImageResource, val contentDescription: String? = null) {
    val imageResource: PilotImageResource get() = resource
}
