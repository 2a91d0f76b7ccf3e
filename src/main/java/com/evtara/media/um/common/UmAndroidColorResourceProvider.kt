package com.evtara.media.um.common

import android.content.Context
import com.evtara.media.um.android.R
import com.evtara.media.um.resource.UMColorResource
import com.evtara.media.um.resource.UmZenvaZoColorResource
import com.evtara.media.um.resource.UmColorResourceProvider
import com.evtara.media.um.utils.getCommonColorFromResource
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class UmAndroidColorResourceProvider(private val context: Context) : UmColorResourceProvider {
    override fun getColor(colorResource: UMColorResource): Color {
        // Only UmZenvaZoColorResource values map to this module's colors. Every other resource
        // is passed to getColorInApp.
        return if (colorResource is UmZenvaZoColorResource) {
            getCommonColorFromResource(
                context,
                when (colorResource) {
                    // This when has no else branch, so a new UmZenvaZoColorResource value won't
                    // compile until it gets a color here.
                    UmZenvaZoColorResource.BRAND_COLOR -> R.color.colorAccent
                    UmZenvaZoColorResource.BRAND_TEXT_COLOR -> R.color.um_brand_text
                    UmZenvaZoColorResource.MAIN_TEXT_COLOR -> R.color.um_primary_text
                    UmZenvaZoColorResource.LINK_COLOR -> R.color.um_link_color
                }
            )
        } else {
            getColorInApp(colorResource)
        }
    }

    /**
     * Subclasses supply colors for every resource outside UmZenvaZoColorResource.
     */
    abstract fun getColorInApp(colorResource: UMColorResource): Color
}
