/*
 * Models the two sport page states: Data holds a title and the league entries in navigation order,
 * and Empty holds a localized message and an icon that are shown when no league resolves.
 */
package com.evtara.media.sdk.usecase.more

import com.evtara.media.sdk.model.configuration.sports.SportIdentifier
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
sealed class MorePageSportViewData {
    @Instrumented
    data class Data(
        val title: String,
        val leagues: List<League>
    ) : MorePageSportViewData() {
        @Instrumented
        data class League(
            val name: String,
            val logoUrl: String,
            val sportIdentifier: SportIdentifier
        )
    }

    @Instrumented
    data class Empty(
        val message: String,
        val icon: ZenvaZoImageResources
    ) : MorePageSportViewData()
}
