/*
 * Passes font size reads and writes straight to the user preferences repository and keeps no copy.
 * The flow is taken from the repository once, when this single Koin instance is created.
 */
package com.evtara.media.articles.usecase

import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.repository.AcUserPreferencesRepository
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class AcFontSizeUseCaseImpl(
    private val acUserPreferencesRepository: AcUserPreferencesRepository,
) : AcFontSizeUseCase {

    override var fontSize: AcFontSize
        get() = acUserPreferencesRepository.fontSize
        set(value) { acUserPreferencesRepository.fontSize = value }

    override val fontSizeFlow: Flow<AcFontSize> = acUserPreferencesRepository.fontSizeFlow
}
