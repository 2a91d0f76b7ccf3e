/*
 * Models a settings button action with no data, identified only by its type constant, which is
 * also its serial name.
 */
package com.evtara.media.sdk.model.configuration.settings

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Action that opens privacy notice.
 */
@Serializable
@SerialName(PrivacyNoticeAction.TYPE_NAME)
@Instrumented
class PrivacyNoticeAction : SettingsSectionButtonAction() {

    /**
     * Not encoded; always the constant below.
     */
    @Transient
    override val type = TYPE_NAME

    companion object {
        const val TYPE_NAME = "PrivacyNoticeAction"
    }
}
