/*
 * Builds the betting confirmation dialog view data in one of two forms. When a non-empty sign-up
 * URL is given and the stored user preference says sign-up is not yet confirmed, the title,
 * description and sign-up texts come from translations. Otherwise only configuration texts are
 * used. Confirm, cancel, footer and dismissal come from configuration in both forms.
 */
package com.evtara.media.sdk.usecase.widgets.bettingconfirmationdialog

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfirmationDialogConfiguration
import com.evtara.media.sdk.usecase.UserPreferencesUseCase
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single
import java.util.Locale

@Single
@Instrumented
class BettingWidgetConfirmationDialogUseCaseImpl(
    private val userPreferencesUseCase: UserPreferencesUseCase,
    private val i18N: I18N,
) : BettingWidgetConfirmationDialogUseCase {
    override fun getViewData(
        configuration: BettingConfirmationDialogConfiguration,
        hideConfirmationCheckBox: Boolean,
        signUpUrl: String?,
    ): BettingWidgetConfirmationDialogViewData {
        // Empty strings count as no link: with signUpUrl equal to "" this is null, so the
        // configuration-only dialog is returned.
        val signUpLink = signUpUrl?.takeIf { it.isNotEmpty() }
        // Read on every call, even when no link exists, so a preference change affects the next
        // dialog built.
        val bettingSignUpConfirmed = userPreferencesUseCase.isBettingSignUpConfirmed()

        // The sign-up variant is shown only when a link exists and sign-up was not confirmed yet
        val betSlipConfirmation =
            if (signUpLink != null && !bettingSignUpConfirmed) {
                // Title and description come from translations here, not from configuration as in
                // the fallback below.
                val title =
                    i18N.get(
                        KWordTranslation.BET_SLIP_CONFIRMATION_TITLE,
                    )
                val description =
                    i18N.get(
                        KWordTranslation.BET_SLIP_CONFIRMATION_DESCRIPTION,
                    )
                val confirm = configuration.confirm
                val cancel = configuration.cancel
                val footer = configuration.footer
                // A null dismissal becomes an empty string in both branches, so the view data's
                // nullable dismissal field is never null here.
                val dismissal = configuration.dismissal.orEmpty()
                // Locale.ROOT keeps the uppercase result independent of the device locale.
                val signUpText =
                    i18N
                        .get(KWordTranslation.BET_SLIP_CONFIRMATION_SIGN_UP)
                        .uppercase(Locale.ROOT)
                val signUpAccessibilityLabel =
                    i18N.get(
                        KWordTranslation.BET_SLIP_CONFIRMATION_SIGN_UP_ACCESSIBILITY,
                    )
                // signUpDeeplinkUrl receives the already filtered, non-empty link.
                BettingWidgetConfirmationDialogViewData(
                    title = title,
                    description = description,
                    confirm = confirm,
                    cancel = cancel,
                    footer = footer,
                    dismissal = dismissal,
                    hideConfirmationCheckBox = hideConfirmationCheckBox,
                    signUpText = signUpText,
                    signUpDeeplinkUrl = signUpLink,
                    signUpAccessibilityViewData = AccessibilityViewData(signUpAccessibilityLabel),
                )
            } else {
                null
            }

        // Used when the sign-up branch yields null; the sign-up fields keep their defaults, null
        // texts and an empty AccessibilityViewData().
        return betSlipConfirmation ?: BettingWidgetConfirmationDialogViewData(
            title = configuration.title,
            description = configuration.description,
            confirm = configuration.confirm,
            cancel = configuration.cancel,
            footer = configuration.footer,
            dismissal = configuration.dismissal.orEmpty(),
            hideConfirmationCheckBox = hideConfirmationCheckBox,
        )
    }
}
