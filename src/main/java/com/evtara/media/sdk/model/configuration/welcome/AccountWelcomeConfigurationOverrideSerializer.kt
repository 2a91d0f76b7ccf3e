package com.evtara.media.sdk.model.configuration.welcome

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

internal class AccountWelcomeConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<AccountWelcomeConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("AccountWelcomeConfigurationOverrideSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AccountWelcomeConfiguration {
        val obj = (decoder as JsonDecoder).decodeJsonElement().jsonObject
        return AccountWelcomeConfiguration(
            backgroundImage = obj.deserializePrimitiveString("backgroundImage"),
            backgroundImageLandscape = obj.deserializePrimitiveString("backgroundImageLandscape"),
            loggedOutOfferMainPlanLogoUrl = obj.deserializePrimitiveString("loggedOutOfferMainPlanLogoUrl"),
            loggedOutOfferMainPlanTitle = obj.deserializePrimitiveString("loggedOutOfferMainPlanTitle"),
            loggedOutOfferMainPlanTitleBold = obj.deserializePrimitiveString("loggedOutOfferMainPlanTitleBold"),
            loggedOutOfferMainPlanFirstButtonWarningLogo = obj.deserializePrimitiveString("loggedOutOfferMainPlanFirstButtonWarningLogo"),
            loggedOutOfferMainPlanFirstButtonWarningText = obj.deserializePrimitiveString("loggedOutOfferMainPlanFirstButtonWarningText"),
            loggedOutOfferMainPlanFirstButtonText = obj.deserializePrimitiveString("loggedOutOfferMainPlanFirstButtonText"),
            loggedOutOfferMainPlanSecondButtonWarningText = obj.deserializePrimitiveString("loggedOutOfferMainPlanSecondButtonWarningText"),
            loggedOutOfferMainPlanSecondButtonText = obj.deserializePrimitiveString("loggedOutOfferMainPlanSecondButtonText"),
            loggedOutOfferMainPlanThirdButtonText = obj.deserializePrimitiveString("loggedOutOfferMainPlanThirdButtonText"),
            loggedOutOfferMainPlanEndOfPageLink = obj.deserializePrimitiveString("loggedOutOfferMainPlanEndOfPageLink"),
            loggedOutOfferMainPlanEndOfPageLinkText = obj.deserializePrimitiveString("loggedOutOfferMainPlanEndOfPageLinkText"),
            offerMainPlanLogoUrl = obj.deserializePrimitiveString("offerMainPlanLogoUrl"),
            offerMainPlanTitle = obj.deserializePrimitiveString("offerMainPlanTitle"),
            offerMainPlanTitleBold = obj.deserializePrimitiveString("offerMainPlanTitleBold"),
            offerMainPlanFirstButtonWarningLogo = obj.deserializePrimitiveString("offerMainPlanFirstButtonWarningLogo"),
            offerMainPlanFirstButtonWarningText = obj.deserializePrimitiveString("offerMainPlanFirstButtonWarningText"),
            offerMainPlanFirstButtonText = obj.deserializePrimitiveString("offerMainPlanFirstButtonText"),
            offerMainPlanSecondButtonWarningTextSignedInDTC = obj.deserializePrimitiveString("offerMainPlanSecondButtonWarningTextSignedInDTC"),
            offerMainPlanSecondButtonWarningTextSignedInBDU = obj.deserializePrimitiveString("offerMainPlanSecondButtonWarningTextSignedInBDU"),
            offerMainPlanSecondButtonText = obj.deserializePrimitiveString("offerMainPlanSecondButtonText"),
            offerMainPlanThirdButtonText = obj.deserializePrimitiveString("offerMainPlanThirdButtonText"),
            offerMainPlanEndOfPageLink = obj.deserializePrimitiveString("offerMainPlanEndOfPageLink"),
            offerMainPlanEndOfPageLinkText = obj.deserializePrimitiveString("offerMainPlanEndOfPageLinkText"),
            bduOfferAdditionalPlanLogoUrl = obj.deserializePrimitiveString("bduOfferAdditionalPlanLogoUrl"),
            bduOfferAdditionalPlanTitle = obj.deserializePrimitiveString("bduOfferAdditionalPlanTitle"),
            bduOfferAdditionalPlanTitleBold = obj.deserializePrimitiveString("bduOfferAdditionalPlanTitleBold"),
            bduOfferAdditionalPlanFirstButtonWarningLogo = obj.deserializePrimitiveString("bduOfferAdditionalPlanFirstButtonWarningLogo"),
            bduOfferAdditionalPlanFirstButtonWarningText = obj.deserializePrimitiveString("bduOfferAdditionalPlanFirstButtonWarningText"),
            bduOfferAdditionalPlanFirstButtonText = obj.deserializePrimitiveString("bduOfferAdditionalPlanFirstButtonText"),
            bduOfferAdditionalPlanSecondButtonWarningText = obj.deserializePrimitiveString("bduOfferAdditionalPlanSecondButtonWarningText"),
            bduOfferAdditionalPlanSecondButtonText = obj.deserializePrimitiveString("bduOfferAdditionalPlanSecondButtonText"),
            bduOfferAdditionalPlanThirdButtonText = obj.deserializePrimitiveString("bduOfferAdditionalPlanThirdButtonText"),
            bduOfferAdditionalPlanEndOfPageLink = obj.deserializePrimitiveString("bduOfferAdditionalPlanEndOfPageLink"),
            bduOfferAdditionalPlanEndOfPageLinkText = obj.deserializePrimitiveString("bduOfferAdditionalPlanEndOfPageLinkText"),
            offerAdditionalPlanLogoUrl = obj.deserializePrimitiveString("offerAdditionalPlanLogoUrl"),
            offerAdditionalPlanTitle = obj.deserializePrimitiveString("offerAdditionalPlanTitle"),
            offerAdditionalPlanTitleBold = obj.deserializePrimitiveString("offerAdditionalPlanTitleBold"),
            offerAdditionalPlanFirstButtonWarningLogo = obj.deserializePrimitiveString("offerAdditionalPlanFirstButtonWarningLogo"),
            offerAdditionalPlanFirstButtonWarningText = obj.deserializePrimitiveString("offerAdditionalPlanFirstButtonWarningText"),
            offerAdditionalPlanFirstButtonText = obj.deserializePrimitiveString("offerAdditionalPlanFirstButtonText"),
            offerAdditionalPlanSecondButtonWarningText = obj.deserializePrimitiveString("offerAdditionalPlanSecondButtonWarningText"),
            offerAdditionalPlanSecondButtonText = obj.deserializePrimitiveString("offerAdditionalPlanSecondButtonText"),
            offerAdditionalPlanThirdButtonText = obj.deserializePrimitiveString("offerAdditionalPlanThirdButtonText"),
            offerAdditionalPlanEndOfPageLink = obj.deserializePrimitiveString("offerAdditionalPlanEndOfPageLink"),
            offerAdditionalPlanEndOfPageLinkText = obj.deserializePrimitiveString("offerAdditionalPlanEndOfPageLinkText"),
            loggedOutOfferAdditionalPlanLogoUrl = obj.deserializePrimitiveString("loggedOutOfferAdditionalPlanLogoUrl"),
            loggedOutOfferAdditionalPlanTitle = obj.deserializePrimitiveString("loggedOutOfferAdditionalPlanTitle"),
            loggedOutOfferAdditionalPlanTitleBold = obj.deserializePrimitiveString("loggedOutOfferAdditionalPlanTitleBold"),
            loggedOutOfferAdditionalPlanFirstButtonWarningLogo = obj.deserializePrimitiveString("loggedOutOfferAdditionalPlanFirstButtonWarningLogo"),
            loggedOutOfferAdditionalPlanFirstButtonWarningText = obj.deserializePrimitiveString("loggedOutOfferAdditionalPlanFirstButtonWarningText"),
            loggedOutOfferAdditionalPlanFirstButtonText = obj.deserializePrimitiveString("loggedOutOfferAdditionalPlanFirstButtonText"),
            loggedOutOfferAdditionalPlanSecondButtonWarningText = obj.deserializePrimitiveString("loggedOutOfferAdditionalPlanSecondButtonWarningText"),
            loggedOutOfferAdditionalPlanSecondButtonText = obj.deserializePrimitiveString("loggedOutOfferAdditionalPlanSecondButtonText"),
            loggedOutOfferAdditionalPlanThirdButtonText = obj.deserializePrimitiveString("loggedOutOfferAdditionalPlanThirdButtonText"),
            loggedOutOfferAdditionalPlanEndOfPageLink = obj.deserializePrimitiveString("loggedOutOfferAdditionalPlanEndOfPageLink"),
            loggedOutOfferAdditionalPlanEndOfPageLinkText = obj.deserializePrimitiveString("loggedOutOfferAdditionalPlanEndOfPageLinkText"),
            bduRefreshTokenLogoUrl = obj.deserializePrimitiveString("bduRefreshTokenLogoUrl"),
            bduRefreshTokenTitle = obj.deserializePrimitiveString("bduRefreshTokenTitle"),
            bduRefreshTokenTitleBold = obj.deserializePrimitiveString("bduRefreshTokenTitleBold"),
            bduRefreshTokenFirstButtonWarningLogo = obj.deserializePrimitiveString("bduRefreshTokenFirstButtonWarningLogo"),
            bduRefreshTokenFirstButtonWarningText = obj.deserializePrimitiveString("bduRefreshTokenFirstButtonWarningText"),
            bduRefreshTokenFirstButtonText = obj.deserializePrimitiveString("bduRefreshTokenFirstButtonText"),
            bduRefreshTokenSecondButtonWarningText = obj.deserializePrimitiveString("bduRefreshTokenSecondButtonWarningText"),
            bduRefreshTokenSecondButtonText = obj.deserializePrimitiveString("bduRefreshTokenSecondButtonText"),
            bduRefreshTokenThirdButtonText = obj.deserializePrimitiveString("bduRefreshTokenThirdButtonText"),
            bduRefreshTokenEndOfPageLink = obj.deserializePrimitiveString("bduRefreshTokenEndOfPageLink"),
            bduRefreshTokenEndOfPageLinkText = obj.deserializePrimitiveString("bduRefreshTokenEndOfPageLinkText"),
            bduForceLinkLogoUrl = obj.deserializePrimitiveString("bduForceLinkLogoUrl"),
            bduForceLinkTitle = obj.deserializePrimitiveString("bduForceLinkTitle"),
            bduForceLinkTitleBold = obj.deserializePrimitiveString("bduForceLinkTitleBold"),
            bduForceLinkFirstButtonWarningLogo = obj.deserializePrimitiveString("bduForceLinkFirstButtonWarningLogo"),
            bduForceLinkFirstButtonWarningText = obj.deserializePrimitiveString("bduForceLinkFirstButtonWarningText"),
            bduForceLinkFirstButtonText = obj.deserializePrimitiveString("bduForceLinkFirstButtonText"),
            bduForceLinkSecondButtonWarningText = obj.deserializePrimitiveString("bduForceLinkSecondButtonWarningText"),
            bduForceLinkSecondButtonText = obj.deserializePrimitiveString("bduForceLinkSecondButtonText"),
            bduForceLinkThirdButtonText = obj.deserializePrimitiveString("bduForceLinkThirdButtonText"),
            bduForceLinkEndOfPageLink = obj.deserializePrimitiveString("bduForceLinkEndOfPageLink"),
            bduForceLinkEndOfPageLinkText = obj.deserializePrimitiveString("bduForceLinkEndOfPageLinkText"),
        )
    }

    override fun serialize(encoder: Encoder, value: AccountWelcomeConfiguration) =
        encoder.encodeSerializableValue(AccountWelcomeConfiguration.serializer(), value)
}
