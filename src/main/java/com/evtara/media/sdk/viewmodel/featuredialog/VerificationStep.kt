/*
 * Lists the dialog's verification steps, each with the summary sent on a step change.
 */
package com.evtara.media.sdk.viewmodel.featuredialog

enum class VerificationStep(val summary: String) {
    AUTO_ELIGIBLE("auto success"),
    AUTO_NOT_ELIGIBLE("auto not eligible"),
    AUTO_ERROR("auto error"),
    NO_STEP("no step"),
    DEVICE_CAPABILITY_VALIDATION("device capability validation"),
}
