/*
 * Supplies Compose painters for Pilot image resources. painterForResource accepts only
 * ZenvaZoImageResources, asks the injected AndroidImageResourceProvider for a resource id against
 * the current composition's context, and renders that id through drawablePainter, which tries an
 * AppCompat drawable before painterResource. Both methods read LocalContext, so they can run only
 * inside composition.
 */
package ca.talveno.mobile.android.common

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource

import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.PilotImageResourceProvider
import com.newrelic.agent.android.instrumentation.Instrumented
import com.skydoves.landscapist.rememberDrawablePainter

@Instrumented
class AndroidPilotImageResourceProvider(
    private val resourceProvider: AndroidImageResourceProvider,
) : PilotImageResourceProvider {
    /**
     * Builds a composable lambda rather than a painter. painterForResource invokes it at once, so
     * drawablePainter still runs inside the caller's composition.
     */
    private fun painterComposable(id: Int): @Composable () -> Painter = { drawablePainter(id) }

    /**
     * Resolves the resource as a [android.graphics.drawable.Drawable] first and
     * falls back to [painterResource] when no drawable can be loaded.
     */
    @Composable
    private fun drawablePainter(
        @DrawableRes resId: Int,
    ): Painter {
        val context = LocalContext.current
        // AppCompatResources resolves vector and compat drawables. rememberDrawablePainter
        // remembers the wrapping painter in composition rather than creating a new one on each
        // pass.
        val painterWithDrawable: Painter? = AppCompatResources.getDrawable(context, resId)?.let { drawable ->
            rememberDrawablePainter(drawable)
        }
        return painterWithDrawable ?: painterResource(id = resId)
    }

    @Composable
    override fun painterForResource(resource: PilotImageResource): Painter? {
        return when (resource) {
            is ZenvaZoImageResources -> {
                // A null id yields a null painter instead of an exception. Any resource type other
                // than ZenvaZoImageResources throws.
                val gifId = resourceProvider.resourceIdFromResource(resource, LocalContext.current)
                gifId?.let { painterComposable(it.toInt()) }?.invoke()
            }
            else -> throw IllegalArgumentException("Unsupported image resource: $resource")
        }
    }
}
