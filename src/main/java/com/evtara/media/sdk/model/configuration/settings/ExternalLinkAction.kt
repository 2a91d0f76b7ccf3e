/*
 * Models a settings button action holding a URL; the shared type constant serves as both its
 * serial name and its runtime type value.
 */
package com.evtara.media.sdk.model.configuration.settings

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Action that opens given URL.
 *
 * @param url Url to open.
 */
@Serializable
@SerialName(ExternalLinkAction.TYPE_NAME)
@Instrumented
class ExternalLinkAction(
    val url: String
) : SettingsSectionButtonAction(){

    /**
     * Kept out of the encoded form; the value always comes from the constant below.
     */
    @Transient
    override val type = TYPE_NAME

    companion object {
        const val TYPE_NAME = "ExternalLinkAction"
    }
}
