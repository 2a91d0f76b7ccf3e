/*
 * Turns a JSON object of welcome-screen override strings into an AccountWelcomeConfiguration, and
 * writes one back out by handing it to the configuration's generated serializer. On decoding, the
 * raw JSON object is read once. Each constructor argument is then filled by the inherited
 * deserializePrimitiveString helper for one key from the private companion. The platform and form
 * factor given at construction go straight to the OverrideSerializer base class, which owns any
 * use of them. Reading depends on a JSON decoder, and the argument order must match the
 * configuration's constructor exactly.
 */
package com.evtara.media.sdk.model.configuration.serializer

import com.evtara.media.sdk.model.configuration.welcome.AccountWelcomeConfiguration
import com.evtara.media.sdk.platform.FormFactor
import com.evtara.media.sdk.platform.Platform
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

/**
 * Keeps no state of its own: both constructor parameters are passed only to the OverrideSerializer
 * superclass, so anything platform- or form-factor-specific in decoding comes from the inherited
 * helper rather than from this class.
 */
internal class AccountWelcomeConfigurationSerializer(
    platform: Platform,
    formFactor: FormFactor
) : OverrideSerializer<AccountWelcomeConfiguration>(platform, formFactor) {
    /**
     * Declares a primitive STRING kind under the serial name
     * "AccountWelcomeConfigurationSerializer", even though deserialize reads a full JSON object;
     * formats that inspect the descriptor see only this primitive shape, not the configuration's
     * fields.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AccountWelcomeConfigurationSerializer", PrimitiveKind.STRING)

    /**
     * Builds the configuration from 80 string lookups against one JSON object, one per companion
     * key, with no fallback or validation of its own; what each field gets when a key is absent or
     * not a string is decided by deserializePrimitiveString in the base class.
     */
    override fun deserialize(decoder: Decoder): AccountWelcomeConfiguration {
        // The cast means this serializer works only with a kotlinx JSON decoder; any other format
        // fails here with a ClassCastException. The jsonObject accessor throws
        // IllegalArgumentException when the decoded element is an array, primitive or null, so a
        // non-object payload never reaches the constructor call.
        val jsonOverride = decoder.let { it as JsonDecoder }.decodeJsonElement().jsonObject

        // Arguments are positional and every one is a string lookup, so the compiler cannot catch
        // a swapped or skipped entry. For example, moving OFFER_ADDITIONAL_PLAN_LOGO_URL above
        // BDU_OFFER_ADDITIONAL_PLAN_LOGO_URL would silently put each value into the other field.
        // The order here differs from the companion's order, where offer-additional keys come
        // before BDU-additional keys. This argument list, checked against the constructor, is the
        // only reference for field order.
        return AccountWelcomeConfiguration(
            deserializePrimitiveString(jsonOverride, BACKGROUND_IMAGE),
            deserializePrimitiveString(jsonOverride, BACKGROUND_IMAGE_LANDSCAPE),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_MAIN_PLAN_LOGO_URL),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_MAIN_PLAN_TITLE),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_MAIN_PLAN_TITLE_BOLD),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_MAIN_PLAN_FIRST_BUTTON_WARNING_LOGO),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_MAIN_PLAN_FIRST_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_MAIN_PLAN_FIRST_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_MAIN_PLAN_SECOND_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_MAIN_PLAN_SECOND_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_MAIN_PLAN_THIRD_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_MAIN_PLAN_END_OF_PAGE_LINK),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_MAIN_PLAN_END_OF_PAGE_LINK_TEXT),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_LOGO_URL),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_TITLE),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_TITLE_BOLD),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_FIRST_BUTTON_WARNING_LOGO),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_FIRST_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_FIRST_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_SECOND_BUTTON_WARNING_TEXT_SIGNED_IN_DTC),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_SECOND_BUTTON_WARNING_TEXT_SIGNED_IN_BDU),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_SECOND_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_THIRD_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_END_OF_PAGE_LINK),
            deserializePrimitiveString(jsonOverride, OFFER_MAIN_PLAN_END_OF_PAGE_LINK_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_OFFER_ADDITIONAL_PLAN_LOGO_URL),
            deserializePrimitiveString(jsonOverride, BDU_OFFER_ADDITIONAL_PLAN_TITLE),
            deserializePrimitiveString(jsonOverride, BDU_OFFER_ADDITIONAL_PLAN_TITLE_BOLD),
            deserializePrimitiveString(jsonOverride, BDU_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_LOGO),
            deserializePrimitiveString(jsonOverride, BDU_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_OFFER_ADDITIONAL_PLAN_THIRD_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK),
            deserializePrimitiveString(jsonOverride, BDU_OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK_TEXT),
            deserializePrimitiveString(jsonOverride, OFFER_ADDITIONAL_PLAN_LOGO_URL),
            deserializePrimitiveString(jsonOverride, OFFER_ADDITIONAL_PLAN_TITLE),
            deserializePrimitiveString(jsonOverride, OFFER_ADDITIONAL_PLAN_TITLE_BOLD),
            deserializePrimitiveString(jsonOverride, OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_LOGO),
            deserializePrimitiveString(jsonOverride, OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, OFFER_ADDITIONAL_PLAN_THIRD_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK),
            deserializePrimitiveString(jsonOverride, OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK_TEXT),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_ADDITIONAL_PLAN_LOGO_URL),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_ADDITIONAL_PLAN_TITLE),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_ADDITIONAL_PLAN_TITLE_BOLD),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_LOGO),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_ADDITIONAL_PLAN_THIRD_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK),
            deserializePrimitiveString(jsonOverride, LOGGED_OUT_OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_REFRESH_TOKEN_LOGO_URL),
            deserializePrimitiveString(jsonOverride, BDU_REFRESH_TOKEN_TITLE),
            deserializePrimitiveString(jsonOverride, BDU_REFRESH_TOKEN_TITLE_BOLD),
            deserializePrimitiveString(jsonOverride, BDU_REFRESH_TOKEN_FIRST_BUTTON_WARNING_LOGO),
            deserializePrimitiveString(jsonOverride, BDU_REFRESH_TOKEN_FIRST_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_REFRESH_TOKEN_FIRST_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_REFRESH_TOKEN_SECOND_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_REFRESH_TOKEN_SECOND_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_REFRESH_TOKEN_THIRD_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_REFRESH_TOKEN_END_OF_PAGE_LINK),
            deserializePrimitiveString(jsonOverride, BDU_REFRESH_TOKEN_END_OF_PAGE_LINK_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_FORCE_LINK_LOGO_URL),
            deserializePrimitiveString(jsonOverride, BDU_FORCE_LINK_TITLE),
            deserializePrimitiveString(jsonOverride, BDU_FORCE_LINK_TITLE_BOLD),
            deserializePrimitiveString(jsonOverride, BDU_FORCE_LINK_FIRST_BUTTON_WARNING_LOGO),
            deserializePrimitiveString(jsonOverride, BDU_FORCE_LINK_FIRST_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_FORCE_LINK_FIRST_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_FORCE_LINK_SECOND_BUTTON_WARNING_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_FORCE_LINK_SECOND_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_FORCE_LINK_THIRD_BUTTON_TEXT),
            deserializePrimitiveString(jsonOverride, BDU_FORCE_LINK_END_OF_PAGE_LINK),
            deserializePrimitiveString(jsonOverride, BDU_FORCE_LINK_END_OF_PAGE_LINK_TEXT)
        )
    }

    /**
     * Encoding bypasses the override lookup entirely and writes whatever layout the generated
     * AccountWelcomeConfiguration serializer produces. Renaming a key constant below therefore
     * changes only what deserialize reads, not what serialize writes.
     */
    override fun serialize(encoder: Encoder, value: AccountWelcomeConfiguration) {
        // Delegating to the generated serializer, rather than to this class, keeps the call from
        // recursing back into this serialize method.
        encoder.encodeSerializableValue(AccountWelcomeConfiguration.serializer(), value)
    }

    /**
     * Holds the JSON property names read by deserialize. Each constant is used exactly once in the
     * constructor call, and its camelCase value is the literal key looked up, so a change to any
     * value must match the keys present in the incoming configuration JSON.
     */
    private companion object {
        /**
         * The two background keys are read first and form the only pair outside the repeated
         * per-screen groups that follow.
         */
        const val BACKGROUND_IMAGE = "backgroundImage"
        const val BACKGROUND_IMAGE_LANDSCAPE = "backgroundImageLandscape"
        /**
         * Starts the first group of eleven keys sharing one suffix pattern: logo URL, title, bold
         * title, first-button warning logo and text, first-button text, second-button warning text
         * and text, third-button text, end-of-page link and link text.
         */
        const val LOGGED_OUT_OFFER_MAIN_PLAN_LOGO_URL = "loggedOutOfferMainPlanLogoUrl"
        const val LOGGED_OUT_OFFER_MAIN_PLAN_TITLE = "loggedOutOfferMainPlanTitle"
        const val LOGGED_OUT_OFFER_MAIN_PLAN_TITLE_BOLD = "loggedOutOfferMainPlanTitleBold"
        const val LOGGED_OUT_OFFER_MAIN_PLAN_FIRST_BUTTON_WARNING_LOGO = "loggedOutOfferMainPlanFirstButtonWarningLogo"
        const val LOGGED_OUT_OFFER_MAIN_PLAN_FIRST_BUTTON_WARNING_TEXT = "loggedOutOfferMainPlanFirstButtonWarningText"
        const val LOGGED_OUT_OFFER_MAIN_PLAN_FIRST_BUTTON_TEXT = "loggedOutOfferMainPlanFirstButtonText"
        const val LOGGED_OUT_OFFER_MAIN_PLAN_SECOND_BUTTON_WARNING_TEXT = "loggedOutOfferMainPlanSecondButtonWarningText"
        const val LOGGED_OUT_OFFER_MAIN_PLAN_SECOND_BUTTON_TEXT = "loggedOutOfferMainPlanSecondButtonText"
        const val LOGGED_OUT_OFFER_MAIN_PLAN_THIRD_BUTTON_TEXT = "loggedOutOfferMainPlanThirdButtonText"
        const val LOGGED_OUT_OFFER_MAIN_PLAN_END_OF_PAGE_LINK = "loggedOutOfferMainPlanEndOfPageLink"
        const val LOGGED_OUT_OFFER_MAIN_PLAN_END_OF_PAGE_LINK_TEXT = "loggedOutOfferMainPlanEndOfPageLinkText"
        /**
         * This group has twelve keys rather than eleven, because its second-button warning text is
         * split into two keys; every other group uses the eleven-key pattern.
         */
        const val OFFER_MAIN_PLAN_LOGO_URL = "offerMainPlanLogoUrl"
        const val OFFER_MAIN_PLAN_TITLE = "offerMainPlanTitle"
        const val OFFER_MAIN_PLAN_TITLE_BOLD = "offerMainPlanTitleBold"
        const val OFFER_MAIN_PLAN_FIRST_BUTTON_WARNING_LOGO = "offerMainPlanFirstButtonWarningLogo"
        const val OFFER_MAIN_PLAN_FIRST_BUTTON_WARNING_TEXT = "offerMainPlanFirstButtonWarningText"
        const val OFFER_MAIN_PLAN_FIRST_BUTTON_TEXT = "offerMainPlanFirstButtonText"
        /**
         * The two signed-in variants end in upper-case DTC and BDU, unlike the camelCase endings
         * elsewhere, and the JSON keys must match that casing exactly. They are read one after the
         * other in deserialize, between the first-button text and the second-button text.
         */
        const val OFFER_MAIN_PLAN_SECOND_BUTTON_WARNING_TEXT_SIGNED_IN_DTC = "offerMainPlanSecondButtonWarningTextSignedInDTC"
        const val OFFER_MAIN_PLAN_SECOND_BUTTON_WARNING_TEXT_SIGNED_IN_BDU = "offerMainPlanSecondButtonWarningTextSignedInBDU"
        const val OFFER_MAIN_PLAN_SECOND_BUTTON_TEXT = "offerMainPlanSecondButtonText"
        const val OFFER_MAIN_PLAN_THIRD_BUTTON_TEXT = "offerMainPlanThirdButtonText"
        const val OFFER_MAIN_PLAN_END_OF_PAGE_LINK = "offerMainPlanEndOfPageLink"
        const val OFFER_MAIN_PLAN_END_OF_PAGE_LINK_TEXT = "offerMainPlanEndOfPageLinkText"
        /**
         * Listed here before the BDU additional-plan group, but deserialize reads the BDU
         * additional-plan keys first; only the argument order in deserialize determines which
         * constructor field each value lands in.
         */
        const val OFFER_ADDITIONAL_PLAN_LOGO_URL = "offerAdditionalPlanLogoUrl"
        const val OFFER_ADDITIONAL_PLAN_TITLE = "offerAdditionalPlanTitle"
        const val OFFER_ADDITIONAL_PLAN_TITLE_BOLD = "offerAdditionalPlanTitleBold"
        const val OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_LOGO = "offerAdditionalPlanFirstButtonWarningLogo"
        const val OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_TEXT = "offerAdditionalPlanFirstButtonWarningText"
        const val OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_TEXT = "offerAdditionalPlanFirstButtonText"
        const val OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_WARNING_TEXT = "offerAdditionalPlanSecondButtonWarningText"
        const val OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_TEXT = "offerAdditionalPlanSecondButtonText"
        const val OFFER_ADDITIONAL_PLAN_THIRD_BUTTON_TEXT = "offerAdditionalPlanThirdButtonText"
        const val OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK = "offerAdditionalPlanEndOfPageLink"
        const val OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK_TEXT = "offerAdditionalPlanEndOfPageLinkText"
        /**
         * Same eleven-key pattern as the other groups, with the prefix bduOfferAdditionalPlan;
         * these values fill the constructor slots just after the main-plan group.
         */
        const val BDU_OFFER_ADDITIONAL_PLAN_LOGO_URL = "bduOfferAdditionalPlanLogoUrl"
        const val BDU_OFFER_ADDITIONAL_PLAN_TITLE = "bduOfferAdditionalPlanTitle"
        const val BDU_OFFER_ADDITIONAL_PLAN_TITLE_BOLD = "bduOfferAdditionalPlanTitleBold"
        const val BDU_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_LOGO = "bduOfferAdditionalPlanFirstButtonWarningLogo"
        const val BDU_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_TEXT = "bduOfferAdditionalPlanFirstButtonWarningText"
        const val BDU_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_TEXT = "bduOfferAdditionalPlanFirstButtonText"
        const val BDU_OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_WARNING_TEXT = "bduOfferAdditionalPlanSecondButtonWarningText"
        const val BDU_OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_TEXT = "bduOfferAdditionalPlanSecondButtonText"
        const val BDU_OFFER_ADDITIONAL_PLAN_THIRD_BUTTON_TEXT = "bduOfferAdditionalPlanThirdButtonText"
        const val BDU_OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK = "bduOfferAdditionalPlanEndOfPageLink"
        const val BDU_OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK_TEXT = "bduOfferAdditionalPlanEndOfPageLinkText"
        /**
         * The logged-out additional-plan keys are read after the offer additional-plan group and
         * before the refresh-token group in deserialize.
         */
        const val LOGGED_OUT_OFFER_ADDITIONAL_PLAN_LOGO_URL = "loggedOutOfferAdditionalPlanLogoUrl"
        const val LOGGED_OUT_OFFER_ADDITIONAL_PLAN_TITLE = "loggedOutOfferAdditionalPlanTitle"
        const val LOGGED_OUT_OFFER_ADDITIONAL_PLAN_TITLE_BOLD = "loggedOutOfferAdditionalPlanTitleBold"
        const val LOGGED_OUT_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_LOGO = "loggedOutOfferAdditionalPlanFirstButtonWarningLogo"
        const val LOGGED_OUT_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_WARNING_TEXT = "loggedOutOfferAdditionalPlanFirstButtonWarningText"
        const val LOGGED_OUT_OFFER_ADDITIONAL_PLAN_FIRST_BUTTON_TEXT = "loggedOutOfferAdditionalPlanFirstButtonText"
        const val LOGGED_OUT_OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_WARNING_TEXT = "loggedOutOfferAdditionalPlanSecondButtonWarningText"
        const val LOGGED_OUT_OFFER_ADDITIONAL_PLAN_SECOND_BUTTON_TEXT = "loggedOutOfferAdditionalPlanSecondButtonText"
        const val LOGGED_OUT_OFFER_ADDITIONAL_PLAN_THIRD_BUTTON_TEXT = "loggedOutOfferAdditionalPlanThirdButtonText"
        const val LOGGED_OUT_OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK = "loggedOutOfferAdditionalPlanEndOfPageLink"
        const val LOGGED_OUT_OFFER_ADDITIONAL_PLAN_END_OF_PAGE_LINK_TEXT = "loggedOutOfferAdditionalPlanEndOfPageLinkText"
        /**
         * The refresh-token group follows the same eleven-suffix pattern, so adding a suffix to
         * the shared pattern means adding a constant here, a lookup in deserialize and a matching
         * constructor parameter.
         */
        const val BDU_REFRESH_TOKEN_LOGO_URL = "bduRefreshTokenLogoUrl"
        const val BDU_REFRESH_TOKEN_TITLE = "bduRefreshTokenTitle"
        const val BDU_REFRESH_TOKEN_TITLE_BOLD = "bduRefreshTokenTitleBold"
        const val BDU_REFRESH_TOKEN_FIRST_BUTTON_WARNING_LOGO = "bduRefreshTokenFirstButtonWarningLogo"
        const val BDU_REFRESH_TOKEN_FIRST_BUTTON_WARNING_TEXT = "bduRefreshTokenFirstButtonWarningText"
        const val BDU_REFRESH_TOKEN_FIRST_BUTTON_TEXT = "bduRefreshTokenFirstButtonText"
        const val BDU_REFRESH_TOKEN_SECOND_BUTTON_WARNING_TEXT = "bduRefreshTokenSecondButtonWarningText"
        const val BDU_REFRESH_TOKEN_SECOND_BUTTON_TEXT = "bduRefreshTokenSecondButtonText"
        const val BDU_REFRESH_TOKEN_THIRD_BUTTON_TEXT = "bduRefreshTokenThirdButtonText"
        const val BDU_REFRESH_TOKEN_END_OF_PAGE_LINK = "bduRefreshTokenEndOfPageLink"
        const val BDU_REFRESH_TOKEN_END_OF_PAGE_LINK_TEXT = "bduRefreshTokenEndOfPageLinkText"
        /**
         * The final group; its eleven keys supply the last eleven constructor arguments, ending
         * with the force-link end-of-page link text.
         */
        const val BDU_FORCE_LINK_LOGO_URL = "bduForceLinkLogoUrl"
        const val BDU_FORCE_LINK_TITLE = "bduForceLinkTitle"
        const val BDU_FORCE_LINK_TITLE_BOLD = "bduForceLinkTitleBold"
        const val BDU_FORCE_LINK_FIRST_BUTTON_WARNING_LOGO = "bduForceLinkFirstButtonWarningLogo"
        const val BDU_FORCE_LINK_FIRST_BUTTON_WARNING_TEXT = "bduForceLinkFirstButtonWarningText"
        const val BDU_FORCE_LINK_FIRST_BUTTON_TEXT = "bduForceLinkFirstButtonText"
        const val BDU_FORCE_LINK_SECOND_BUTTON_WARNING_TEXT = "bduForceLinkSecondButtonWarningText"
        const val BDU_FORCE_LINK_SECOND_BUTTON_TEXT = "bduForceLinkSecondButtonText"
        const val BDU_FORCE_LINK_THIRD_BUTTON_TEXT = "bduForceLinkThirdButtonText"
        const val BDU_FORCE_LINK_END_OF_PAGE_LINK = "bduForceLinkEndOfPageLink"
        const val BDU_FORCE_LINK_END_OF_PAGE_LINK_TEXT = "bduForceLinkEndOfPageLinkText"
    }
}
