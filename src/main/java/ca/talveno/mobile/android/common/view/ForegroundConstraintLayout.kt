/*
 * ConstraintLayout that draws a foreground drawable over its children, read from
 * android:foreground at construction and replaceable through setForeground. The drawable is
 * resized on every size change, follows the view's drawable state, hotspot and state jumps, and is
 * drawn after super.draw so it sits above the children. The outline follows the view bounds.
 */
package ca.talveno.mobile.android.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewOutlineProvider

import androidx.constraintlayout.widget.ConstraintLayout

import ca.talveno.mobile.android.R

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
open class ForegroundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var foregroundDrawable: Drawable? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ForegroundWidget)
        setForeground(a.getDrawable(R.styleable.ForegroundWidget_android_foreground))
        a.recycle()
        outlineProvider = ViewOutlineProvider.BOUNDS
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Accepting the foreground here lets it invalidate and schedule animation frames through
        // this view as its callback.
        return super.verifyDrawable(who) || (who === foregroundDrawable)
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        foregroundDrawable?.jumpToCurrentState()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // State is pushed only to stateful drawables, e.g. a pressed ripple.
        if (foregroundDrawable?.isStateful == true) foregroundDrawable?.setState(
            drawableState
        )
    }

    override fun hasOverlappingRendering(): Boolean {
        // Reporting no overlapping rendering lets alpha be applied while drawing instead of
        // through an offscreen layer.
        return false
    }

    override fun getForeground(): Drawable? {
        return foregroundDrawable
    }

    override fun setForeground(drawable: Drawable?) {
        if (foregroundDrawable !== drawable) {
            // The old drawable is detached and its pending frames unscheduled so it can no longer
            // redraw this view.
            foregroundDrawable?.callback = null
            unscheduleDrawable(foregroundDrawable)
            foregroundDrawable = drawable
            if (drawable != null) {
                // Bounds are in this view's own coordinates, as in onSizeChanged
                drawable.setBounds(0, 0, width, height)
                // A ViewGroup that will not draw skips draw, which would leave the foreground
                // unpainted.
                setWillNotDraw(false)
                drawable.callback = this
                if (drawable.isStateful) {
                    drawable.setState(drawableState)
                }
            } else {
                setWillNotDraw(true)
            }
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        foregroundDrawable?.setBounds(0, 0, w, h)
    }

    public override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // Drawn last so it covers the background and all children.
        foregroundDrawable?.draw(canvas)
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        foregroundDrawable?.setHotspot(x, y)
    }
}
