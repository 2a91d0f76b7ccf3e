/*
 * Synchronously reports whether to show the onboarding dialog, and offers a call that marks it
 * completed.
 */
package com.evtara.media.sdk.usecase

interface OnboardingDialogUseCase {
    fun shouldDisplayOnboardingDialog(): Boolean
    fun setOnboardingDialogCompleted()
}
