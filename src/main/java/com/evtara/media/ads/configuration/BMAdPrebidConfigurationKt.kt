/*
 * Fixed slot ids that getSlots returns when test inventory is on; fluid reuses the
 * medium-rectangle id.
 */
package com.evtara.media.ads.configuration

internal val testSlots: Map<String, String> = mutableMapOf<String, String>().apply {
    put("banner", "1001-sreq-test-320x50-imp-1")
    put("mediumRectangle", "1001-sreq-test-300x250-imp-1")
    put("fluid", "1001-sreq-test-300x250-imp-1")
}
