/*
 * Action without a payload, identified in JSON by TYPE_NAME through @SerialName. Because type is
 * @Transient, it is never written or read as a property and always equals TYPE_NAME.
 */
package com.evtara.media.sdk.model.configuration.settings

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Instrumented
@SerialName(TeamNotificationsAction.TYPE_NAME)
class TeamNotificationsAction: SettingsSectionButtonAction() {
    @Transient
    override val type = TYPE_NAME

    companion object {
        const val TYPE_NAME = "TeamNotificationsAction"
    }
}
