/*
 * The call-to-action states the player can be in, ending with regular playback.
 */
package com.evtara.media.sdk.viewmodel.player.common

enum class PlayerCallToActionStep {
    DATA_USAGE_MESSAGE_STEP,
    PHONE_USAGE_PERMISSION_STEP,
    REGULAR_PLAYBACK_STEP
}
