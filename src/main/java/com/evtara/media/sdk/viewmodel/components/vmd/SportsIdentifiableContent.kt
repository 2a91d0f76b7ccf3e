package com.evtara.media.sdk.viewmodel.components.vmd

import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent

/**
 * A [VMDContent] with an identifier.
 */
interface SportsIdentifiableContent : VMDIdentifiableContent
