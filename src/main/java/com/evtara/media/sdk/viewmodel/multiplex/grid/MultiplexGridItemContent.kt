package com.evtara.media.sdk.viewmodel.multiplex.grid

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

/**
 * A cell of the multiplex grid: a playing video or the button that opens the channel drawer.
 */
sealed interface MultiplexGridItemContent : VMDIdentifiableContent
