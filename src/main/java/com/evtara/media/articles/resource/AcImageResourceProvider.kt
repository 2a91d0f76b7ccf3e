/*
 * Resolves AcImageResource keys for two callers: the view-model layer, which gets an Android
 * drawable id, and Pilot components, which get a Compose Painter. All ids are computed once, when
 * the provider is built, into a map keyed by every enum constant. Keys that are not
 * AcImageResource get null from both methods, and no exception is thrown.
 */
package com.evtara.media.articles.resource

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.evtara.media.articles.android.R
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.PilotImageResourceProvider
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProvider
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AcImageResourceProvider : VMDImageProvider, PilotImageResourceProvider {

    /**
     * The map is built eagerly from values(), and the when has no else branch, so the compiler
     * forces a mapping for each constant. As a result, a lookup for any AcImageResource is never
     * null. For example, NAVIGATE_UP_ICON maps to R.drawable.ac_ic_arrow_back.
     */
    private val resourceIds: Map<AcImageResource, Int> =
        AcImageResource.values().associateWith { resource ->
            when (resource) {
                AcImageResource.NAVIGATE_UP_ICON -> R.drawable.ac_ic_arrow_back
                AcImageResource.ARTICLE_IMAGE_PLACEHOLDER -> R.drawable.ac_article_image_placeholder
                AcImageResource.AUTHOR_IMAGE_PLACEHOLDER -> R.drawable.ac_author_image_placeholder
                AcImageResource.UP_NEXT_PLACEHOLDER -> R.drawable.ac_up_next_placeholder
                AcImageResource.ARTICLE_ERROR_ICON -> R.drawable.ac_article_error
                AcImageResource.FONT_SIZE_ICON -> R.drawable.ac_font_size

                AcImageResource.SHARE_ICON -> R.drawable.ac_share
                AcImageResource.CLOSE_ICON -> R.drawable.ac_ic_video_close
                AcImageResource.VIDEO_PLAY_ICON -> R.drawable.ac_ic_play
                AcImageResource.VIDEO_LOCK_ICON -> R.drawable.ac_ic_lock
                AcImageResource.VIDEO_PLAYER_PLAY_ICON -> R.drawable.ac_ic_video_player_play
                AcImageResource.VIDEO_PLAYER_PAUSE_ICON -> R.drawable.ac_ic_video_player_pause
                AcImageResource.CHROMECAST_ICON -> R.drawable.ac_ic_chromecast
                AcImageResource.BOOKMARK_ICON -> R.drawable.ac_ic_bookmark
                AcImageResource.BOOKMARK_FILLED_ICON -> R.drawable.ac_ic_bookmark_filled
                AcImageResource.BOOKMARK_FILLED_ICON_SMALL -> R.drawable.ac_ic_bookmark_filled_small

                AcImageResource.TRUST_REPORT_AN_ERROR_ICON -> R.drawable.ac_ic_trust_report_an_error
                AcImageResource.TRUST_EDITORIAL_STANDARDS_ICON -> R.drawable.ac_ic_trust_editorial_standards
                AcImageResource.TRUST_WHY_TRUST_US_ICON -> R.drawable.ac_ic_trust_why_trust_us

                AcImageResource.TRUST_LABEL_MORE_INFORMATION_ICON -> R.drawable.ac_ic_trust_label_more_information
                AcImageResource.BIG_RIGHT_CHEVRON_ICON -> R.drawable.ac_ic_big_chevron
                AcImageResource.EXTERNAL_LINK_ICON -> R.drawable.ac_ic_external_link

                AcImageResource.TOP_BAR_LOGO -> R.drawable.ac_ic_arrow_back

                AcImageResource.ARTICLE_CLOSE_ICON -> R.drawable.ac_ic_article_close
                AcImageResource.CHEVRON_RIGHT_ICON -> R.drawable.ac_ic_chevron_right
                AcImageResource.CHEVRON_LEFT_ICON -> R.drawable.ac_ic_chevron_left
            }
        }

    /**
     * This must be called from composition. For an AcImageResource it returns the painter built by
     * the declarative extension on the resource itself. Any other PilotImageResource
     * implementation yields null.
     */
    @Composable
    override fun painterForResource(resource: PilotImageResource): Painter? {
        return if (resource is AcImageResource) {
            resource.painterResource()
        } else {
            null
        }
    }

    /**
     * The id is read from resourceIds alone, without using context. Non-AcImageResource keys
     * return null before the map is consulted.
     */
    override fun resourceIdForResource(resource: VMDImageResource, context: Context): Int? {
        if (resource is AcImageResource) {
            return resourceIds[resource]
        }

        return null
    }
}
