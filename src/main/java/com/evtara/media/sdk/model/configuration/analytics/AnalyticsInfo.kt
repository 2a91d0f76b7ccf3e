package com.evtara.media.sdk.model.configuration.analytics

import com.evtara.media.sdk.model.analytics.AnalyticsInfoEntity

/** The analytics tag of a configured page or section: the same shape as [AnalyticsInfoEntity]. */
typealias AnalyticsInfo = AnalyticsInfoEntity
