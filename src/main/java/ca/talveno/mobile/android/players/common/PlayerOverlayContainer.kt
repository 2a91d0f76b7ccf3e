/*
 * A ConstraintLayout whose hiddenAnimated flag is stored in a HiddenAnimatedProperty delegate,
 * which the data binding adapter sets from the controls' hidden state.
 */
package ca.talveno.mobile.android.players.common

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ca.talveno.mobile.android.common.view.HiddenAnimatedProperty
import ca.talveno.mobile.android.common.view.hiddenAnimated

class PlayerOverlayContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val hiddenAnimatedProperty: HiddenAnimatedProperty = hiddenAnimated()
    /**
     * Reads and writes go through hiddenAnimatedProperty, which is held in its own field.
     */
    var hiddenAnimated by hiddenAnimatedProperty
}
