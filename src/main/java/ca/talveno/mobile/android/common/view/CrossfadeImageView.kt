/*
 * Blends the current image with alt by giving them complementary alphas from crossfade and showing
 * both stacked in a LayerDrawable.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CrossfadeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    /**
     * Starts with whatever drawable the view holds once the superclass is built; later images
     * arrive through setImageDrawable.
     */
    private var imageDrawable: Drawable? = drawable

    var alt: Drawable? = null
        set(value) {
            // Mutating keeps alpha changes from reaching other users of the same drawable
            // resource.
            field = value?.mutate()
        }

    var crossfade: Float = 0f
        set(value) {
            field = value
            imageDrawable?.let { imageDrawable ->
                alt?.let { alt ->
                    imageDrawable.alpha = ((1.0f - value) * 255.0f).toInt()
                    alt.alpha = (value * 255.0f).toInt()
                    // Calling super directly keeps imageDrawable pointing at the base image rather
                    // than at the layered drawable.
                    super.setImageDrawable(LayerDrawable(arrayOf(imageDrawable, alt)))
                }
            }
        }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        imageDrawable = drawable?.mutate()
    }
}
