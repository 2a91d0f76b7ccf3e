/*
 * Exposes the configuration's privacy notice sections as view data, with each title and content
 * translated for the current brand.
 */
package com.evtara.media.sdk.usecase.impl

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.PrivacyNoticeUseCase
import org.koin.core.annotation.Single

@Single
class PrivacyNoticeUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
    private val brand: Brand
) : PrivacyNoticeUseCase {
    /**
     * Recomputed from configurationUseCase on every read, keeping section order. A missing title
     * or content, or a null translation, becomes an empty string.
     */
    override val privacyNotice: List<PrivacyNoticeSectionViewData> get() {
        return configurationUseCase.privacyNoticeSections.map {
            PrivacyNoticeSectionViewData(
                title = it.title?.getTranslatedValue(brand)
                    .orEmpty(),
                content = it.content?.getTranslatedValue(brand)
                    .orEmpty()
            )
        }
    }
}
