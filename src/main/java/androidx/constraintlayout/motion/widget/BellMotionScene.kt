package androidx.constraintlayout.motion.widget

import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet

/**
 * A motion scene read from a scene resource for a plain ConstraintLayout, so that it can take one of
 * the scene's constraint sets; the scene is parsed for a detached MotionLayout (the parser reads its
 * layout's settings). It sits in MotionScene's package because both the loading constructor and the
 * lookup of a constraint set by id are package-private there.
 */
class BellMotionScene(context: Context, resourceId: Int) : MotionScene(context, MotionLayout(context), resourceId) {

    /**
     * The scene's constraint set with the id [id], or null when the scene has none.
     */
    fun getConstraintSetFromResourceId(id: Int): ConstraintSet? = getConstraintSet(id)
}
