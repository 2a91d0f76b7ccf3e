package androidx.constraintlayout.motion.widget

import android.content.Context
import androidx.constraintlayout.widget.ConstraintSet

/**
 * A motion scene read from its XML resource without a motion layout, so that a plain constraint
 * layout can be given one of its constraint sets (MotionScene's own constructor and look-up are
 * package-private, hence this package).
 */
class BellMotionScene(context: Context, resourceId: Int) : MotionScene(context, null, resourceId) {

    /** The scene's constraint set with the id [id], or null when it has none. */
    fun getConstraintSetFromResourceId(id: Int): ConstraintSet? = getConstraintSet(id)
}
