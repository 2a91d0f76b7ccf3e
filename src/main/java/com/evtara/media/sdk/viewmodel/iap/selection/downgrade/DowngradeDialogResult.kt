package com.evtara.media.sdk.viewmodel.iap.selection.downgrade

import kotlinx.serialization.Serializable

/**
 * The answer of the downgrade dialog: CONFIRM goes on with the downgrade, CANCEL keeps the
 * current plan. Serializable so it can be handed back to the plan selection screen.
 */
@Serializable
enum class DowngradeDialogResult {
    CONFIRM,
    CANCEL,
}
