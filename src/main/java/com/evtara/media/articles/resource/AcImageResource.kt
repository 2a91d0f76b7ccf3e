/*
 * Lists the image keys that both the declarative view models and the Pilot components can ask for.
 * Each constant is only an identifier. AcImageResourceProvider turns it into a drawable id or a
 * Compose painter. The SKIE annotation stops this enum from being bridged as a native Swift enum.
 */
package com.evtara.media.articles.resource

import co.touchlab.skie.configuration.annotations.EnumInterop
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@EnumInterop.Disabled
enum class AcImageResource : VMDImageResource,
    PilotImageResource {

    /**
     * Adding a constant here breaks the build until a branch is added to the exhaustive when in
     * AcImageResourceProvider.
     */
    NAVIGATE_UP_ICON,
    ARTICLE_IMAGE_PLACEHOLDER,
    AUTHOR_IMAGE_PLACEHOLDER,
    UP_NEXT_PLACEHOLDER,
    ARTICLE_ERROR_ICON,
    FONT_SIZE_ICON,

    SHARE_ICON,
    CLOSE_ICON,
    VIDEO_PLAY_ICON,
    VIDEO_LOCK_ICON,
    VIDEO_PLAYER_PLAY_ICON,
    VIDEO_PLAYER_PAUSE_ICON,
    CHROMECAST_ICON,
    BOOKMARK_ICON,
    BOOKMARK_FILLED_ICON,
    BOOKMARK_FILLED_ICON_SMALL,

    TRUST_REPORT_AN_ERROR_ICON,
    TRUST_EDITORIAL_STANDARDS_ICON,
    TRUST_WHY_TRUST_US_ICON,
    TRUST_LABEL_MORE_INFORMATION_ICON,
    BIG_RIGHT_CHEVRON_ICON,
    EXTERNAL_LINK_ICON,

    TOP_BAR_LOGO,

    CHEVRON_RIGHT_ICON,
    CHEVRON_LEFT_ICON,

    ARTICLE_CLOSE_ICON
}
