/*
 * Builds immersive AR header view data from the user's token and shows a lock or arrow icon
 * depending on whether the token grants any of the brand's product SKUs. observeMissingEntitlement
 * maps each token emission to a Boolean. getImmersiveARViewData maps that Boolean to a new view
 * data object, so the header is emitted again each time the token stream emits. Missing title and
 * button texts fall back to localized defaults.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.viewdata.ImmersiveARHeaderViewData
import com.evtara.media.sdk.viewmodel.autoplay.PlaybackResourceCodesAuthenticationAction
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.containsAtLeastOneEntitlement
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import java.util.Locale
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class ImmersiveARHeaderUseCaseImpl(
    private val brand: Brand,
    private val tokenUseCase: TokenUseCase,
    private val i18n: I18N
) : ImmersiveARHeaderUseCase {

    /**
     * Any token state other than Token.Value counts as missing the entitlement, so the lock icon
     * is shown.
     */
    private fun observeMissingEntitlement(): Publisher<Boolean> =
        tokenUseCase.token().map { token ->
            when (token) {
                is Token.Value -> !containsAtLeastOneEntitlement(
                    token.accessTokenInfo,
                    brand.productSkuValues
                )
                else -> true
            }
        }

    override fun getImmersiveARViewData(title: String?, subtitle: String?, buttonTitle: String?, action: PlaybackResourceCodesAuthenticationAction): Publisher<ImmersiveARHeaderViewData> {
        // The fallback is applied before uppercasing with Locale.ROOT, so the localized default
        // title is uppercased too. The subtitle stays null when absent, and the button title is
        // never uppercased.
        return observeMissingEntitlement().map { isMissingEntitlement ->
            ImmersiveARHeaderViewData(
                title = (title ?: i18n[KWordTranslation.AR_EVENT_GENERIC_HEADER_TITLE]).uppercase(
                    Locale.ROOT
                ),
                subtitle = subtitle?.uppercase(Locale.ROOT),
                buttonTitle = buttonTitle ?: i18n[KWordTranslation.AR_EVENT_GENERIC_HEADER_BUTTON],
                icon = if (isMissingEntitlement) {
                    // Chosen when the token holds none of brand.productSkuValues, or when there is
                    // no Token.Value at all.
                    ZenvaZoImageResources.IMMERSIVE_AR_BUTTON_LOCK_ICON
                } else {
                    ZenvaZoImageResources.WHITE_RIGHT_ARROW
                },
                action = action
            )
        }
    }
}
