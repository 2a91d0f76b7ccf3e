/*
 * Turns text appearance resources into Android spans. TextAppearanceResource.none gives null. Any
 * other resource is cast to UmTextAppearanceResource and mapped to a TextAppearanceSpan built from
 * a style.
 */
package com.evtara.media.um.common

import android.content.Context
import android.text.ParcelableSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.StyleRes
import com.evtara.media.um.android.R
import com.evtara.media.um.resource.UmTextAppearanceResource
import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource
import com.dralanor.trikot.viewmodels.resources.TextAppearanceSpanResourceProvider
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class UmAndroidTextAppearanceSpanResourceProvider : TextAppearanceSpanResourceProvider {
    private fun createSpan(@StyleRes resourceId: Int, context: Context): TextAppearanceSpan {
        return TextAppearanceSpan(context, resourceId)
    }

    override fun spanFromResource(resource: TextAppearanceResource, context: Context): ParcelableSpan? {
        if (resource == TextAppearanceResource.none) return null

        // A resource that is neither none nor a UmTextAppearanceResource throws ClassCastException
        // here.
        resource as UmTextAppearanceResource

        // After the cast, this when covers every UmTextAppearanceResource value without an else.
        return when (resource) {
            UmTextAppearanceResource.CREATE_ACCOUNT_LEGAL_LINKS -> createSpan(R.style.UM_AccountLegalLink, context)
        }
    }
}
