package com.evtara.media.sdk.model.domain

import kotlinx.serialization.Serializable

/**
 * One entry of a network's live stream list in [LiveStreamsResponse]. Nothing reads its fields yet, so none are
 * declared; the decoder skips the entry's keys.
 */
@Serializable
class LiveStream
