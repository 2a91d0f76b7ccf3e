/*
 * Models the tabs of the notification settings screen as a closed set, so a `when` over it can
 * cover every case. Each tab carries a position, a label and a selected flag.
 */
package com.evtara.media.sdk.usecase.notifications

import com.dralanor.pilot.components.PilotRemoteImage
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
public sealed interface LocalNotificationSettingTabViewData {
    public val index: Int
    public val title: String
    public val selected: Boolean
    /**
     * A tab for one league. It adds the league's datacrunch id and a logo that may be absent (null
     * by default).
     */
    public data class League(
        override val index: Int,
        override val title: String,
        override val selected: Boolean,
        val leagueDatacrunchId: String,
        val logo: PilotRemoteImage? = null,
    ) : LocalNotificationSettingTabViewData
    public data class MyNotifications(
        override val index: Int,
        override val title: String,
        override val selected: Boolean,
    ) : LocalNotificationSettingTabViewData
}
