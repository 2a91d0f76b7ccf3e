/*
 * Maps a tutorial configuration to view data in one pass: each page becomes page view data, and
 * each button becomes a Close, Continue or DeepLink variant chosen by its behavior. Missing
 * optional fields get defaults: empty text, a local none image, an empty deeplink URL, or None for
 * the skip button.
 */
package com.evtara.media.sdk.usecase.tutorial.mapping

import com.evtara.media.sdk.model.configuration.tutorial.TutorialConfiguration
import com.evtara.media.sdk.usecase.viewdata.TutorialViewData
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

import org.koin.core.annotation.Single

@Single
@Instrumented
internal class TutorialConfigMappingUseCaseImpl : TutorialConfigMappingUseCase {
    override fun getViewData(config: TutorialConfiguration): TutorialViewData =
        buildViewData(config)

    /**
     * Pages keep their configured order because map preserves it, and an empty page list gives
     * empty pages; a missing skip button becomes None rather than null.
     */
    private fun buildViewData(config: TutorialConfiguration): TutorialViewData =
        TutorialViewData(
            pages = config.pages.map(::buildPageViewData),
            skipButton = config.skipButton?.let(::buildButtonViewData) ?: TutorialViewData.TutorialButtonViewData.None
        )

    /**
     * A missing secondary text becomes an empty string and a missing image a local
     * VMDImageResource.none descriptor; the continue button always goes through
     * buildButtonViewData.
     */
    private fun buildPageViewData(pageConfiguration: TutorialConfiguration.PageConfiguration): TutorialViewData.TutorialPageViewData =
        TutorialViewData.TutorialPageViewData(
            mainText = pageConfiguration.mainText,
            secondaryText = pageConfiguration.secondaryText ?: "",
            image = pageConfiguration.image?.toImageDescriptor() ?: VMDImageDescriptor.Local(VMDImageResource.none),
            continueButton = buildButtonViewData(pageConfiguration.continueButton)
        )

    /**
     * As an expression the when must cover every behavior, so a new behavior needs a new branch
     * here; each variant keeps the configured text.
     */
    private fun buildButtonViewData(buttonConfiguration: TutorialConfiguration.ButtonConfiguration): TutorialViewData.TutorialButtonViewData =
        when (buttonConfiguration.behavior) {
            TutorialConfiguration.ButtonConfiguration.ButtonBehavior.CLOSE -> {
                TutorialViewData.TutorialButtonViewData.Close(
                    text = buttonConfiguration.text
                )
            }

            TutorialConfiguration.ButtonConfiguration.ButtonBehavior.CONTINUE -> {
                TutorialViewData.TutorialButtonViewData.Continue(
                    text = buttonConfiguration.text
                )
            }

            TutorialConfiguration.ButtonConfiguration.ButtonBehavior.DEEPLINK -> {
                // A DEEPLINK button without a URL still yields DeepLink, with deeplinkUrl set to
                // an empty string.
                TutorialViewData.TutorialButtonViewData.DeepLink(
                    text = buttonConfiguration.text,
                    deeplinkUrl = buttonConfiguration.deeplinkUrl ?: ""
                )
            }
        }
}
