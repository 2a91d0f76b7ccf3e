/*
 * Gathers the bundle keys, parameter names and source label used for deeplinks into one
 * constant-only object.
 */
package com.evtara.media.sdk.constants

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
object DeeplinksConsts {
    const val BUNDLE_KEY_DEEPLINK_TYPE = "DeepLink.Type"
    const val KEY_SPORT_ID = "sportId"
    const val KEY_PAGE_TITLE = "pageTitle"
    const val KEY_SUBPAGE_TITLE = "subPageTitle"
    const val KEY_SECTION_TITLE = "sectionTitle"
    const val KEY_SUBSECTION_TITLE = "subSectionTitle"
    /**
     * The backslash escapes the dollar sign, so the value is the literal "$deeplink_path" rather
     * than a string template.
     */
    const val DEEPLINK_PATH = "\$deeplink_path"
    const val DEEPLINK_LINK_PARAM = "link"

    const val ORIGIN_PARAMETER = "origin"

    const val INTENT_SOURCE_DEEPLINK = "DeepLink"
}
