/*
 * Models a settings section as an ordered list of items, each a variant of the sealed Item
 * interface carrying a string id, so a renderer can match exhaustively over the button, toggle
 * group, dropdown, disabled push topics and label-value cases.
 */
package com.evtara.media.sdk.viewmodel.settings.section

import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotIdentifiableTextImageContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotPicker
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow

@Instrumented
data class SettingsSectionContent(
    val items: List<Item>
) {
    @Instrumented
    sealed interface Item {
        /**
         * Each variant overrides this id, so any Item can be keyed without first matching its
         * subtype.
         */
        val id: String

        @Instrumented
        data class Button(
            override val id: String,
            val button: PilotButton<SettingsSectionButtonContent>
        ) : Item

        @Instrumented
        data class ToggleGroup(
            override val id: String,
            val content: List<SettingsSectionToggleContent>
        ) : Item

        @Instrumented
        data class Dropdown(
            override val id: String,
            val label: String,
            val dropdown: PilotPicker<PilotIdentifiableTextImageContent>,
            val onPickerOpened: (() -> Unit)? = null
        ) : Item

        @Instrumented
        data class DisabledPushTopics(
            override val id: String,
            val label: String,
            val button: PilotButton<SettingsSectionButtonContent>
        ) : Item

        @Instrumented
        data class LabelValue(
            override val id: String,
            val content: StateFlow<SettingsSectionLabelValueContent>
        ) : Item
    }
}
