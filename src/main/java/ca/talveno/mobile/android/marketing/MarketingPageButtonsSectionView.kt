/*
 * Renders a grid of buttons as a vertical stack of horizontal rows and rebuilds it each time the
 * observed rows change. bindButtons subscribes to the section's button rows; each emission clears
 * the view, then createRowView builds one row per list and createButtonView builds each button in
 * it. Buttons in a row share its width equally through layout weights, with half of the horizontal
 * gap on each inner side.
 */
package ca.talveno.mobile.android.marketing

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import bindings.bindButton
import ca.talveno.mobile.android.R
import extensions.dimensionPixelSize
import marketingpage.ButtonModel
import marketingpage.ButtonStyle
import marketingpage.ButtonsSection
import observers.observeWith
import utils.typefaceFromStyle

@SuppressLint("ViewConstructor")
class MarketingPageButtonsSectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    fun bindButtons(
        buttonsSection: ButtonsSection,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // Each emission removes all children first, so old rows and buttons are dropped and
        // rebuilt, never updated in place.
        buttonsSection.buttonRows().observeWith(lifecycleOwnerWrapper.lifecycleOwner()) { buttons ->
            removeAllViews()
            buttons.forEachIndexed{ rowIndex, row ->
                addView(createRowView(rowIndex, row, lifecycleOwnerWrapper))
            }
        }
    }

    private fun createRowView(rowIndex: Int, row: List<ButtonModel>, lifecycleOwnerWrapper: LifecycleOwnerWrapper): View {
        val rowLayout = LinearLayout(context)
        rowLayout.weightSum = 1f
        rowLayout.orientation = HORIZONTAL
        row.forEachIndexed { buttonIndex, button ->
            rowLayout.addView(createButtonView(buttonIndex, button, row.size, lifecycleOwnerWrapper))
        }
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        // Only rows after the first get the vertical gap, so the first row sits flush with the top
        // of this view.
        if (rowIndex > 0) {
            layoutParams.topMargin = this.dimensionPixelSize(R.dimen.marketing_page_buttons_vertical_space_between_rows)
        }
        rowLayout.layoutParams = layoutParams
        return rowLayout
    }

    private fun createButtonView(buttonIndex: Int, button: ButtonModel, rowSize: Int, lifecycleOwnerWrapper: LifecycleOwnerWrapper): View {
        // Any style other than CLEAR or OUTLINE falls back to the fill style.
        val styleRessourceId = when(button.style()){
            ButtonStyle.CLEAR -> R.style.MarketingPageClearButton
            ButtonStyle.OUTLINE -> R.style.MarketingPageOutlineButton
            else -> R.style.MarketingPageFillButton
        }
        // Wrapping the context in the chosen style lets the TextView take its attributes from that
        // style; the typeface is set separately from the same style resource.
        val context = ContextThemeWrapper(context, styleRessourceId)
        val buttonView = TextView(context, null, 0)
        buttonView.typeface = typefaceFromStyle(this.context, styleRessourceId)
        val layoutParams = LayoutParams(
            0,
            this.dimensionPixelSize(R.dimen.button_height),
        )
        // A width of 0 with weight 1/rowSize, against the row's weightSum of 1, splits the row
        // evenly: with three buttons each gets a weight of about 0.333. rowSize is at least 1 here
        // because this runs once per element of the row.
        layoutParams.weight = 1 / rowSize.toFloat()
        // With a 16px gap and three buttons, the first gets only a right margin of 8, the middle
        // gets 8 on both sides, and the last gets only a left margin of 8. Each gap between
        // neighbours is then 16, and the outer edges stay flush.
        if (rowSize > 1) {
            val spacingBetweenButtons = this.dimensionPixelSize(R.dimen.marketing_page_buttons_horizontal_space_between_buttons)
            if(buttonIndex > 0){
                layoutParams.leftMargin = spacingBetweenButtons / 2
            }
            if(buttonIndex < rowSize - 1){
                layoutParams.rightMargin = spacingBetweenButtons / 2
            }
        }

        buttonView.layoutParams = layoutParams
        buttonView.bindButton(button, lifecycleOwnerWrapper)
        return buttonView
    }
}
