package com.evtara.media.sdk.usecase.settings

/**
 * View data for a single section within the Settings screen.
 *
 * Each section is an ordered list of [Item]s.
 *
 * @property items ordered list of elements to render within this section
 */
data class SettingsSectionViewData(
    val items: List<Item> = emptyList(),
) {

    /**
     * A single renderable element inside a settings section.
     */
    sealed interface Item {

        /**
         * A button row with a label. Optionally carries an action
         * to perform when clicked.
         *
         * @property label display text for the button
         * @property action optional action to execute on click
         */
        data class Button(val label: String, val action: ButtonAction? = null) : Item

        /**
         * A toggle row.
         *
         * @property type which toggle this represents
         */
        data class Toggle(val type: ToggleType) : Item

        /**
         * A dropdown row.
         *
         * @property type which dropdown this represents
         */
        data class Dropdown(val type: DropdownType) : Item

        /**
         * A button row whose presentation depends on state.
         *
         * @property type which stateful button this represents
         */
        data class StatefulButton(val type: StatefulButtonType) : Item

        /**
         * A label-value row whose presentation depends on state.
         *
         * @property type which label-value row this represents
         */
        data class StatefulLabelValue(val type: StatefulLabelValueType) : Item
    }

    /**
     * Identifies the specific action a [Item.Button] triggers on click.
     */
    sealed interface ButtonAction {
        /** Opens team notifications. */
        data object TeamNotifications : ButtonAction

        /** Opens the privacy settings. */
        data object PrivacySettings : ButtonAction

        /** Opens the privacy notice. */
        data object PrivacyNotice : ButtonAction

        /** Opens the given [url]. */
        data class ExternalLink(val url: String) : ButtonAction
    }

    /**
     * Identifies which toggle switch to display.
     */
    enum class ToggleType {
        /** Mobile network toggle. */
        MOBILE_NETWORK,

        /** Push topics toggle. */
        PUSH_TOPICS,
    }

    /**
     * Identifies which dropdown to display.
     */
    enum class DropdownType {
        /** App appearance selection. */
        APPEARANCE,

        /** Article font size selection. */
        ARTICLE_FONT_SIZE,

        /** Default tab selection. */
        DEFAULT_TAB,
    }

    /**
     * Identifies which state-dependent button to display.
     */
    enum class StatefulButtonType {
        /** Sign-in / logout button. */
        AUTH_TOGGLE,

        /** Delete account button. */
        DELETE_ACCOUNT,

        /** Restore purchases button. */
        RESTORE_PURCHASES,

        /** Subscription management button. */
        SUBSCRIPTION_MANAGE,
    }

    /**
     * Identifies which label-value row to display.
     */
    enum class StatefulLabelValueType {
        /** The user's email address. */
        EMAIL,

        /** The user's subscription. */
        SUBSCRIPTION,
    }
}
