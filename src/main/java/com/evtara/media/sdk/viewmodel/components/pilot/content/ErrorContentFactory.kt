/*
 * Assembles an ErrorContent from generic localized strings and adds a retry button only when a
 * retry action is supplied.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.content

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Factory

@Instrumented
@Factory
public class ErrorContentFactory(private val i18N: I18N) {

    public fun build(
        icon: PilotImageResource = ZenvaZoImageResources.ERROR_ICON,
        retryAction: (() -> Unit)?
    ): ErrorContent {
        // Title and message are always the generic translations; only the icon and the retry
        // behaviour vary per call.
        val title = i18N[KWordTranslation.ERROR_GENERIC_TITLE]
        val message = i18N[KWordTranslation.ERROR_GENERIC_MESSAGE_SHORT]
        // A null retryAction builds no button, so retryButton stays null; otherwise the action
        // becomes the button's action.
        val button = retryAction?.let {
            PilotButton(
                content = i18N[KWordTranslation.RETRY_BUTTON].stateFlowOf(),
                action = it
            )
        }

        return ErrorContent(title, message, icon, button)
    }
}
