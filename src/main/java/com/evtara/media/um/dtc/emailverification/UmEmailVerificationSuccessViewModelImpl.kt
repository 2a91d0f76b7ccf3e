/*
 * Builds the success screen shown once the email is verified: a fixed icon, an uppercased title, a
 * subtitle and a continue button. The button and a timed path both end in listener.proceed(). The
 * timed path fires five seconds after emailValidated first emits true. The button sets actionTaken
 * before proceeding, so a timer that is still waiting drops its call. The timer subscription is
 * tied to the supplied cancellableManager, and one analytics step is recorded when the instance is
 * created.
 */
package com.evtara.media.um.dtc.emailverification

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.MutablePublisher
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlin.time.Duration.Companion.seconds

@Instrumented
public class UmEmailVerificationSuccessViewModelImpl(
    i18N: I18N,
    listener: UmEmailVerificationViewModelListener,
    analyticsTracker: UmAnalyticsTracker,
    cancellableManager: CancellableManager,
    emailValidated: MutablePublisher<Boolean>,
) : MutableViewModel(), UmEmailVerificationContentViewModel.UmEmailVerificationSuccessViewModel {
    override val image: ImageViewModel = imageResource(UmZenvaZoImageResources.VALIDATION_SUCCESS_ICON)

    override val title: LabelViewModel = label {
        // The title is a constant stream of the translated text in uppercase, while the subtitle
        // keeps the translation's own case.
        text = just(i18N.get(UmKWordTranslation.VERIFICATION_EMAIL_SUCCESS_TITLE).uppercase())
    }

    override val subtitle: LabelViewModel = label {
        text = just(i18N.get(UmKWordTranslation.VERIFICATION_EMAIL_SUCCESS_SUBTITLE))
    }

    /**
     * Kept in its original case because analytics receives it as is, while the button label shows
     * an uppercased copy.
     */
    private val continueText = i18N.get(UmKWordTranslation.CONTINUE_BUTTON)

    /**
     * Written only by the button action and read by the timed path in init, so a tap before the
     * timer fires prevents a second proceed.
     */
    private var actionTaken = false

    override val button: ButtonViewModel = button {
        text = just(continueText.uppercase())
        action = just(ViewModelAction {
            analyticsTracker.trackButtonActionEmailVerification("continue", "successful email verification", continueText)
            // Must be set before proceed so that the filter after the delay sees it and drops the
            // pending emission.
            actionTaken = true
            listener.proceed()
        })
    }

    init {
        // Once the email is validated, wait 5 seconds then proceed, unless the user already did.
        emailValidated
            .filter {
                // Only true values pass, so false emissions never start the delay.
                it
            }
            .delay(5.seconds)
            .first()
            .filter { !actionTaken }
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager) {
                listener.proceed()
            }

        // Tracked once per instance, at construction, whether or not the user later taps continue.
        analyticsTracker.trackEmailVerificationStep("modal", "successful email verification", "email verification")
    }
}
