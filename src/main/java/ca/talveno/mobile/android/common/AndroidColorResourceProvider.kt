package ca.talveno.mobile.android.common

import android.content.Context
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.um.common.UmAndroidColorResourceProvider
import com.evtara.media.um.resource.UMColorResource
import com.dralanor.trikot.viewmodels.properties.Color
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class AndroidColorResourceProvider(context: Context): UmAndroidColorResourceProvider(context), ColorResourceProvider {

    private val resourceContext: Context = context

    override fun getColorInApp(colorResource: UMColorResource): Color {
        // The cast throws ClassCastException for any UMColorResource that is not a
        // ZenvaZoColorResource, so only those may be passed here.
        return resourceContext.getCommonColorFromResource(colorResource as ZenvaZoColorResource)
    }
}
