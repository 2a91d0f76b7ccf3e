/*
 * Tests whether an image resource equals the none value and wraps a resource in a StateSelector.
 */
package com.evtara.media.sdk.extensions

import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

fun TrikotImageResource.isNone() = this == TrikotImageResource.none
fun TrikotImageResource.toStateSelector() = StateSelector(this)
