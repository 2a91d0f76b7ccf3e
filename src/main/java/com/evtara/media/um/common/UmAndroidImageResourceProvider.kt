/*
 * Maps image resources to drawable IDs for view models. resourceIdFromResource returns null for
 * TrikotImageResource.none and for anything outside UmZenvaZoImageResources. Each
 * UmZenvaZoImageResources value maps to exactly one drawable from this module's R class.
 */
package com.evtara.media.um.common

import android.content.Context
import com.evtara.media.um.android.R
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class UmAndroidImageResourceProvider : ImageViewModelResourceProvider {
    /**
     * Returns a drawable resource ID, or null when no drawable applies; a non-null result is
     * always one of the eleven drawables listed below.
     */
    override fun resourceIdFromResource(resource: TrikotImageResource, context: Context): Int? {
        if (resource == TrikotImageResource.none) {
            return null
        }

        // Resources that are not UmZenvaZoImageResources get null as well, so callers must
        // handle null for both cases.
        return if (resource is UmZenvaZoImageResources) {
            // This when has no else branch, so each new UmZenvaZoImageResources value needs a
            // drawable here before it compiles.
            return when (resource) {
                // For example, BRAND_NAV_BAR_LOGO passes the none check and the type check, and
                // resolves to R.drawable.ic_brand_logo.
                UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO -> R.drawable.ic_brand_logo
                UmZenvaZoImageResources.WHITE_BACKGROUND -> R.drawable.white_background
                UmZenvaZoImageResources.MAGNIFYING_GLASS -> R.drawable.ic_search_grey
                UmZenvaZoImageResources.EMAIL_ICON -> R.drawable.ic_baseline_mail
                UmZenvaZoImageResources.PASSWORD_ERROR -> R.drawable.ic_password_error
                UmZenvaZoImageResources.PASSWORD_RULE_CHECKBOX_CHECK -> R.drawable.ic_password_checkbox_check
                UmZenvaZoImageResources.PASSWORD_RULE_CHECKBOX_UNCHECK -> R.drawable.ic_password_checkbox_uncheck
                UmZenvaZoImageResources.SHOW_PASSWORD_ICON -> R.drawable.ic_show_password_button
                UmZenvaZoImageResources.HIDE_PASSWORD_ICON -> R.drawable.ic_hide_password_button
                UmZenvaZoImageResources.ERROR_ICON -> R.drawable.um_ic_warning
                UmZenvaZoImageResources.VALIDATION_SUCCESS_ICON -> R.drawable.um_ic_validation_success
            }
        } else {
            null
        }
    }
}
