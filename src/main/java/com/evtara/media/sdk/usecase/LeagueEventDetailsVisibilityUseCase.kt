/*
 * Declares one setter that toggles the visibility of league event details.
 */
package com.evtara.media.sdk.usecase

interface LeagueEventDetailsVisibilityUseCase {
    fun setVisibility(isVisible: Boolean)
}
