/*
 * Wraps ConstraintSet calls so that layout code can pass View objects instead of raw ids and can
 * name each edge pairing with a method. Every helper reads the view's id and forwards it to one
 * ConstraintSet call, and none of them changes the screen directly. The intended order is to call
 * applyConstraints on a ConstraintLayout, use the View helpers inside its block to edit the set it
 * receives, and let applyConstraints write that set back to the layout. The helpers that take a
 * margin choose between the connect overloads with and without a margin.
 */
package ca.talveno.mobile.android.common.utils

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * Removes only the given anchor of the view, such as ConstraintSet.TOP, from the set. The layout
 * changes once the set is applied.
 */
fun ConstraintSet.clear(view: View, anchor: Int) {
    clear(view.id, anchor)
}

fun ConstraintSet.connect(startView: View, startSide: Int, endView: View, endSide: Int) {
    connect(startView.id, startSide, endView.id, endSide)
}

/**
 * Does the same as ConstraintSet.clear(view, anchor) with the receiver and the set swapped, so it
 * reads like the View helpers below.
 */
fun View.clear(anchor: Int, constraintSet: ConstraintSet) {
    constraintSet.clear(id, anchor)
}

fun ConstraintSet.connect(startView: View, startSide: Int, endView: View, endSide: Int, margin: Int) {
    connect(startView.id, startSide, endView.id, endSide, margin)
}

/**
 * The id-taking variants let one end be ConstraintSet.PARENT_ID or a view known only by its id,
 * while the other end is still a View.
 */
fun ConstraintSet.connect(startId: Int, startSide: Int, endView: View, endSide: Int) {
    connect(startId, startSide, endView.id, endSide)
}

fun ConstraintSet.connect(startId: Int, startSide: Int, endView: View, endSide: Int, margin: Int) {
    connect(startId, startSide, endView.id, endSide, margin)
}

fun ConstraintSet.connect(startView: View, startSide: Int, endId: Int, endSide: Int) {
    connect(startView.id, startSide, endId, endSide)
}

fun ConstraintSet.connect(startView: View, startSide: Int, endId: Int, endSide: Int, margin: Int) {
    connect(startView.id, startSide, endId, endSide, margin)
}

/**
 * The steps run in a fixed order: clone copies the layout's current constraints into a new set,
 * block edits that set, and applyTo writes it back. Without the clone, each view the block touches
 * would start from empty constraints instead of the ones it already has. Changes made inside the
 * block do not show until applyTo runs at the end.
 */
fun ConstraintLayout.applyConstraints(block: (ConstraintSet) -> Unit) {
    ConstraintSet().apply {
        clone(this@applyConstraints)
    }.apply {
        block(this)
    }.applyTo(this)
}

/**
 * A null margin calls the four-argument connect, which takes no margin. Any number, 0 included,
 * goes to the five-argument overload, so bottomToBottomOf(v, set) and bottomToBottomOf(v, set, 0)
 * are different calls. All the edge helpers below use this same branch.
 */
fun View.bottomToBottomOf(view: View, constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.BOTTOM, view.id, ConstraintSet.BOTTOM, margin)
    else
        constraintSet.connect(id, ConstraintSet.BOTTOM, view.id, ConstraintSet.BOTTOM)
}

/**
 * PARENT_ID anchors the view to the ConstraintLayout itself rather than to a sibling.
 */
fun View.bottomToBottomOfParent(constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, margin)
    else
        constraintSet.connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
}

fun View.bottomToTopOf(view: View, constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.BOTTOM, view.id, ConstraintSet.TOP, margin)
    else
        constraintSet.connect(id, ConstraintSet.BOTTOM, view.id, ConstraintSet.TOP)
}

/**
 * The one margin applies to all four sides. With margin 16, the view is inset 16 from each edge of
 * the other view. With null, all four sides use the connect that takes no margin.
 */
fun View.constrainWith(view: View, constraintSet: ConstraintSet, margin: Int? = null) {
    topToTopOf(view, constraintSet, margin)
    bottomToBottomOf(view, constraintSet, margin)
    startToStartOf(view, constraintSet, margin)
    endToEndOf(view, constraintSet, margin)
}

/**
 * Pins all four edges to the parent's matching edges, with the same margin on each side.
 */
fun View.constrainWithParent(constraintSet: ConstraintSet, margin: Int? = null) {
    topToTopOfParent(constraintSet, margin)
    bottomToBottomOfParent(constraintSet, margin)
    startToStartOfParent(constraintSet, margin)
    endToEndOfParent(constraintSet, margin)
}

fun View.dimensionRatio(ratio: String?, constraintSet: ConstraintSet) {
    constraintSet.setDimensionRatio(id, ratio)
}

fun View.endToEndOf(view: View, constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.END, view.id, ConstraintSet.END, margin)
    else
        constraintSet.connect(id, ConstraintSet.END, view.id, ConstraintSet.END)
}

fun View.endToEndOfParent(constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin)
    else
        constraintSet.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
}

fun View.endToStartOf(view: View, constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.END, view.id, ConstraintSet.START, margin)
    else
        constraintSet.connect(id, ConstraintSet.END, view.id, ConstraintSet.START)
}

/**
 * Joins the view's end to the parent's start edge rather than its end edge, which places the view
 * before the parent's start.
 */
fun View.endToStartOfParent(constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START, margin)
    else
        constraintSet.connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.START)
}

/**
 * The argument order differs from the library call: value comes first here but last in
 * setGoneMargin. The library uses this margin on that anchor when the view it connects to is GONE.
 */
fun View.goneMargin(value: Int, anchor: Int, constraintSet: ConstraintSet) {
    constraintSet.setGoneMargin(id, anchor, value)
}

fun View.guideBegin(constraintSet: ConstraintSet, margin: Int) {
    constraintSet.setGuidelineBegin(id, margin)
}

fun View.guideEnd(constraintSet: ConstraintSet, margin: Int) {
    constraintSet.setGuidelineEnd(id, margin)
}

/**
 * percent is a fraction of the parent's size, so 0.5f places the guideline in the middle.
 */
fun View.guidePercent(constraintSet: ConstraintSet, percent: Float) {
    constraintSet.setGuidelinePercent(id, percent)
}

/**
 * bias runs from 0f at the start to 1f at the end, and 0.5f centres the view between its
 * horizontal constraints.
 */
fun View.horizontalBias(bias: Float, constraintSet: ConstraintSet) {
    constraintSet.setHorizontalBias(id, bias)
}

/**
 * The parameter named width is passed to constrainMaxHeight as the maximum height.
 */
fun View.maxHeight(width: Int, constraintSet: ConstraintSet) {
    constraintSet.constrainMaxHeight(id, width)
}

fun View.maxWidth(width: Int, constraintSet: ConstraintSet) {
    constraintSet.constrainMaxWidth(id, width)
}

/**
 * percent is a fraction of the parent's width, so 0.25f gives a quarter of it.
 */
fun View.percentWidth(percent: Float, constraintSet: ConstraintSet) {
    constraintSet.constrainPercentWidth(id, percent)
}

fun View.startToEndOf(view: View, constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.START, view.id, ConstraintSet.END, margin)
    else
        constraintSet.connect(id, ConstraintSet.START, view.id, ConstraintSet.END)
}

/**
 * Joins the view's start to the parent's end, so the view begins where the parent ends.
 */
fun View.startToEndOfParent(constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END, margin)
    else
        constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
}

fun View.startToStartOf(view: View, constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.START, view.id, ConstraintSet.START, margin)
    else
        constraintSet.connect(id, ConstraintSet.START, view.id, ConstraintSet.START)
}

fun View.startToStartOfParent(constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, margin)
    else
        constraintSet.connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
}

fun View.topToBottomOf(view: View, constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.TOP, view.id, ConstraintSet.BOTTOM, margin)
    else
        constraintSet.connect(id, ConstraintSet.TOP, view.id, ConstraintSet.BOTTOM)
}

/**
 * Joins the view's top to the parent's bottom, so the view begins below the parent's bottom edge.
 */
fun View.topToBottomOfParent(constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, margin)
    else
        constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
}

fun View.topToTopOf(view: View, constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.TOP, view.id, ConstraintSet.TOP, margin)
    else
        constraintSet.connect(id, ConstraintSet.TOP, view.id, ConstraintSet.TOP)
}

fun View.topToTopOfParent(constraintSet: ConstraintSet, margin: Int? = null) {
    if (margin != null)
        constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
    else
        constraintSet.connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
}

/**
 * Sets the view's width in the set. The library also accepts its size constants here, such as
 * ConstraintSet.MATCH_CONSTRAINT.
 */
fun View.width(width: Int, constraintSet: ConstraintSet) {
    constraintSet.constrainWidth(id, width)
}
