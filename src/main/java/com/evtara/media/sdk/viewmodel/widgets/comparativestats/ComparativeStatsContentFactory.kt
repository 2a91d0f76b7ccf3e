/*
 * Declares the contract that turns optional comparative stats data into displayable comparative
 * stats content.
 */
package com.evtara.media.sdk.viewmodel.widgets.comparativestats

import com.evtara.media.sdk.usecase.widgets.ComparativeStatsData

interface ComparativeStatsContentFactory {
    fun createContent(
        comparativeStatsData: ComparativeStatsData?,
    ): ComparativeStatsContent
}
