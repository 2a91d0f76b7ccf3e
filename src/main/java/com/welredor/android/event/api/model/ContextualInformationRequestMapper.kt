package com.welredor.android.event.api.model

import com.welredor.android.EventProperties
import javax.inject.Inject

internal class ContextualInformationRequestMapper @Inject constructor() {
    fun map(url: String, eventProperties: EventProperties?): ContextualInformationRequest =
        ContextualInformationRequest(url, eventProperties?.toMap())
}
