package com.evtara.media.sdk.usecase.viewdata

import com.evtara.media.sdk.model.configuration.SubscriptionPlan
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.resource.ZenvaZoImageResources

/**
 * What a plan lists as included with it: the prefix and description in the plan's language and
 * the included product's logo.
 */
data class IapPlanInclusionData(
    val prefix: String,
    val logo: ZenvaZoImageResources,
    val description: String
) {
    constructor(inclusion: SubscriptionPlan.Value.Inclusion, languageCode: String) : this(
        prefix = inclusion.prefix.getTranslatedValue(languageCode),
        logo = inclusion.logo,
        description = inclusion.description.getTranslatedValue(languageCode)
    )
}
