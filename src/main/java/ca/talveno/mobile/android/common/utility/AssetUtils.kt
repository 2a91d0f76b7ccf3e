package ca.talveno.mobile.android.common.utility

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import ca.talveno.mobile.android.common.AndroidImageResourceProvider
import coil.load
import coil.size.Scale
import coil.size.Size
import coil.transform.Transformation
import com.evtara.media.sdk.model.configuration.icon.ConfigImageVariant
import com.evtara.media.sdk.resource.ZenvaZoImageResources

/**
 * Puts the app's images into views: a remote image by its URL, or a configured image
 * ([ConfigImageVariant]), which is a bundled drawable when its resource key names one, else its URL.
 */
object AssetUtils {

    /**
     * Loads [assetURL] into [imageView], showing [placeHolderDrawable] while it loads,
     * [errorDrawable] if it fails and [fallbackDrawable] for a blank URL.
     */
    @JvmStatic
    @JvmOverloads
    fun loadDrawableIntoImageView(
        assetURL: String?,
        imageView: ImageView,
        placeHolderDrawable: Drawable? = null,
        errorDrawable: Drawable? = null,
        fallbackDrawable: Drawable? = null,
        scale: Scale = Scale.FIT,
        size: Size? = null,
        transformations: List<Transformation> = emptyList(),
    ) {
        imageView.load(assetURL?.takeIf { it.isNotBlank() }) {
            placeholder(placeHolderDrawable)
            error(errorDrawable ?: placeHolderDrawable)
            fallback(fallbackDrawable ?: placeHolderDrawable)
            scale(scale)
            size?.let { size(it) }
            transformations(transformations)
        }
    }

    /**
     * Shows [asset] in [imageView]; with [showLoading], a spinner stands in while a remote image loads.
     */
    @JvmStatic
    fun loadDrawableIntoImageView(asset: ConfigImageVariant, imageView: ImageView, showLoading: Boolean) {
        val context = imageView.context
        getDrawableFromVariant(context, asset, false)?.let {
            imageView.setImageDrawable(it)
            return
        }
        val loading = if (showLoading) CircularProgressDrawable(context).apply { start() } else null
        loadDrawableIntoImageView(asset.url(false), imageView, placeHolderDrawable = loading)
    }

    /**
     * Shows [configImage] in [imageView], tinted with [tintColor] when [useTint] (its selected look).
     */
    @JvmStatic
    fun loadDrawableIntoImageView(
        configImage: ConfigImageVariant,
        imageView: ImageView,
        useTint: Boolean,
        @ColorInt tintColor: Int,
    ) {
        val drawable = getDrawableFromVariant(imageView.context, configImage, useTint)
        if (drawable != null) {
            imageView.setImageDrawable(drawable.mutate().apply { if (useTint) setTint(tintColor) })
        } else {
            imageView.load(configImage.url(useTint)) {
                listener(onSuccess = { _, _ -> if (useTint) imageView.drawable?.mutate()?.setTint(tintColor) })
            }
        }
    }

    /**
     * The bundled drawable that [variant]'s resource key names (its selected one when
     * [isSelected]), or null when it names none.
     */
    @JvmStatic
    fun getDrawableFromVariant(context: Context, variant: ConfigImageVariant, isSelected: Boolean): Drawable? =
        variant.resourceKey(isSelected)
            ?.let { getDrawableResourceFromEnum(context, it) }
            ?.let { ContextCompat.getDrawable(context, it) }

    /**
     * The resource id of the [ZenvaZoImageResources] entry named [resource], or null.
     */
    @JvmStatic
    fun getDrawableResourceFromEnum(context: Context, resource: String): Int? =
        ZenvaZoImageResources.entries.firstOrNull { it.name == resource }
            ?.let { AndroidImageResourceProvider().resourceIdFromResource(it, context) }

    @JvmStatic
    fun getBitmapFromDrawable(activity: Activity, @DrawableRes resId: Int): Bitmap =
        checkNotNull(ContextCompat.getDrawable(activity, resId)).toBitmap()
}
