/*
 * Reserves space for a divider between the items of a RecyclerView and draws it, leaving no gap
 * after the last item. getItemOffsets reserves space below each item for VERTICAL lists, or to its
 * right otherwise. The size is dividerStroke, or the drawable's intrinsic size when dividerStroke
 * is null. onDraw then paints the drawable into that space. Nothing is reserved or drawn while
 * drawable is null.
 */
package ca.talveno.mobile.android.common.view

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Divider ItemDecoration that draws a divider after every item except the last one.
 */
class AllButLastDividerItemDecoration
/**
 * @param drawable  Drawable to be used as divider
 * @param orientation Use [.VERTICAL], [.HORIZONTAL]
 * @param dividerStroke Thickness of the divider
 */
@JvmOverloads constructor(
    var drawable: Drawable? = null, var orientation: Int = VERTICAL,
    var dividerStroke: Int? = null
) : RecyclerView.ItemDecoration() {
    // Scratch bounds reused for every child on every draw; its contents are only valid right after
    // getDecoratedBoundsWithMargins fills them.
    private val tempRect = Rect()

    // Used for HORIZONTAL lists: each divider is a full-height strip ending at the child's right
    // edge.
    private fun drawVerticalDividers(c: Canvas, parent: RecyclerView) {
        val localDrawable = drawable
        if (localDrawable != null) {
            val layoutManager = parent.layoutManager
            if (layoutManager != null) {
                c.save()
                val top: Int
                val bottom: Int
                if (parent.clipToPadding) {
                    top = parent.paddingTop
                    bottom = parent.height - parent.paddingBottom
                    c.clipRect(
                        parent.paddingLeft, top,
                        parent.width - parent.paddingRight, bottom
                    )
                } else {
                    top = 0
                    bottom = parent.height
                }
                // Skips the final attached child, so with one child or none, nothing is drawn.
                val childCount = parent.childCount - 1
                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    layoutManager.getDecoratedBoundsWithMargins(child, tempRect)
                    // Adding translationX keeps the divider moving with its item during
                    // animations; the strip extends left from here into the reserved offset.
                    val right = tempRect.right + child.translationX.roundToInt()
                    val left = right - (dividerStroke ?: localDrawable.intrinsicWidth)
                    localDrawable.setBounds(left, top, right, bottom)
                    localDrawable.draw(c)
                }
                c.restore()
            }
        }
    }

    // Used for VERTICAL lists: each divider spans the width and ends at the bottom of a child's
    // decorated bounds, e.g. a 2px stroke under a child ending at y=100 covers 98 to 100.
    private fun drawHorizontalDividers(c: Canvas, parent: RecyclerView) {
        val localDrawable = drawable ?: return
        c.save()
        val left: Int
        val right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        } else {
            left = 0
            right = parent.width
        }
        val childCount = parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, tempRect)
            val bottom = tempRect.bottom + child.translationY.roundToInt()
            val top = bottom - (dividerStroke ?: localDrawable.intrinsicHeight)
            localDrawable.setBounds(left, top, right, bottom)
            localDrawable.draw(c)
        }
        c.restore()
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val pos = parent.getChildAdapterPosition(view)
        val localDrawable = drawable
        if (parent.adapter == null) {
            return
        }
        // The last adapter position gets an empty offset, so no gap follows it.
        if (localDrawable == null || pos == parent.adapter!!.itemCount - 1) {
            outRect[0, 0, 0] = 0
            return
        }
        if (orientation == VERTICAL) {
            // The indexed set maps to Rect.set(left, top, right, bottom), so this puts the stroke
            // in bottom; the next branch puts it in right.
            outRect[0, 0, 0] = dividerStroke ?: localDrawable.intrinsicHeight
        } else {
            outRect[0, 0, dividerStroke ?: localDrawable.intrinsicWidth] = 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || drawable == null) {
            return
        }
        // VERTICAL lists need horizontal divider lines, hence the crossed calls.
        if (orientation == VERTICAL) {
            drawHorizontalDividers(c, parent)
        } else {
            drawVerticalDividers(c, parent)
        }
    }

    companion object {
        const val VERTICAL = 1
        const val HORIZONTAL = 0
    }
}
