package com.evtara.media.sdk.usecase.welcome

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * What the account welcome screen shows, one field per text of the account welcome configuration
 * for the screen's mode. Every field is optional, so the screen starts from an empty value before
 * the use case emits; a null or empty text hides its view.
 */
@Instrumented
data class AccountWelcomeViewData(
    val backgroundImage: String? = null,
    val backgroundImageLandscape: String? = null,
    val logoResource: VMDImageResource? = null,
    val logoDescription: String? = null,
    val title: String? = null,
    val titleBold: String? = null,
    val firstButtonWarningLogo: VMDImageResource? = null,
    val firstButtonWarningText: String? = null,
    val firstButtonText: String? = null,
    val secondButtonWarningText: String? = null,
    val secondButtonText: String? = null,
    val thirdButtonText: String? = null,
    val endOfPageLink: String? = null,
    val endOfPageLinkText: String? = null
)
