package ca.talveno.mobile.android.grandpool

import android.content.Context
import ca.talveno.mobile.android.R
import com.dralanor.trikot.viewmodels.declarative.configuration.VMDImageProvider
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource
import com.zenvazo.grandpool.resource.GPImageResource

/**
 * The pool game's images (its GPImageResource, whose drawables the tree does not hold): a plain placeholder each, as
 * the game's screens show an image's name beside it; every other resource goes to the app's [appImageProvider].
 */
class GPImageResourceProvider(private val appImageProvider: VMDImageProvider) : VMDImageProvider {
    override fun resourceIdForResource(resource: VMDImageResource, context: Context): Int? =
        if (resource is GPImageResource) R.drawable.gp_image_placeholder else appImageProvider.resourceIdForResource(resource, context)
}
