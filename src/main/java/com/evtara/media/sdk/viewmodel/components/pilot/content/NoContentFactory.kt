/*
 * Builds NoContent values for an empty state, replacing each null title, message or icon with a
 * translated default or the error icon.
 */
package com.evtara.media.sdk.viewmodel.components.pilot.content

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Factory

/**
 * Koin's Factory annotation creates a new instance for each injection, so nothing is shared
 * between requesters beyond the injected I18N.
 */
@Factory
class NoContentFactory(
    private val i18n: I18N
) {
    fun build(
        title: String? = null,
        message: String? = null,
        icon: ZenvaZoImageResources? = null,
        retryAction: (() -> Unit)? = null
    ): NoContent {
        return NoContent(
            title = title ?: i18n[KWordTranslation.NO_CONTENT_TITLE],
            message = message ?: i18n[KWordTranslation.NO_CONTENT_DESCRIPTION],
            retryButton = if (retryAction != null)
                PilotButton(
                    content = stateFlowOf(i18n[KWordTranslation.RETRY_BUTTON]),
                    action = retryAction
                ) else null,
            icon = icon ?: ZenvaZoImageResources.ERROR_ICON
        )
    }
}
