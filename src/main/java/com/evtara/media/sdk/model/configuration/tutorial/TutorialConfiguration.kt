/*
 * Holds a serializable tutorial setup: an on/off flag, a list of pages and an optional skip
 * button. Each page carries text, an optional image and a required continue button. Buttons keep
 * the serialized "behavior" string as given and turn it into a typed behavior when constructed.
 */
package com.evtara.media.sdk.model.configuration.tutorial

import com.evtara.media.configoverride.annotations.OverrideSerializer
import com.evtara.media.sdk.model.configuration.ImageAsset
import com.evtara.media.sdk.serialization.EnumWithCustomKey
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@OverrideSerializer
@Serializable
public data class TutorialConfiguration(
    val enabled: Boolean = false,
    val pages: List<PageConfiguration> = emptyList(),
    val skipButton: ButtonConfiguration? = null,
) : java.io.Serializable {

    /**
     * mainText and continueButton have no defaults, so a serialized page without them cannot be
     * decoded.
     */
    @Serializable
    public data class PageConfiguration(
        val mainText: String,
        val secondaryText: String? = null,
        val image: ImageAsset? = null,
        val continueButton: ButtonConfiguration,
    ) : java.io.Serializable

    /**
     * When "behavior" is absent, the raw value defaults to CLOSE's key; a null raw value also ends
     * up as CLOSE because no key matches it.
     */
    @Serializable
    public data class ButtonConfiguration(
        val text: String,
        val deeplinkUrl: String? = null,
        @SerialName("behavior")
        val rawBehavior: String? = ButtonBehavior.CLOSE.customKey,
    ) : java.io.Serializable {

        // Resolved case-insensitively from the raw value; unknown values fall back to CLOSE.
        @Transient
        public val behavior: ButtonBehavior =
            ButtonBehavior.entries.find { buttonBehavior ->
                buttonBehavior.customKey.equals(rawBehavior.orEmpty(), ignoreCase = true)
            } ?: ButtonBehavior.CLOSE

        /**
         * Keys are compared ignoring case, so "Deeplink" resolves to DEEPLINK.
         */
        public enum class ButtonBehavior(override val customKey: String) :
            EnumWithCustomKey<String> {
            CONTINUE("continue"),
            CLOSE("close"),
            DEEPLINK("deeplink"),
        }
    }

    public companion object {
        /**
         * Equals a configuration built with every default: disabled, no pages, no skip button.
         */
        public val empty: TutorialConfiguration = TutorialConfiguration(
            enabled = false,
            pages = emptyList(),
            skipButton = null,
        )
    }
}
