package ca.talveno.mobile.android.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel

/**
 * A pull-to-refresh layout around a list ([listView]) that shows a centred text in its place when
 * the list is empty ([setEmptyText], [toggleListVisibility]) or a page's load failed
 * ([setViewModels]: the spinner follows the loading model, the error's title and message replace
 * the list, and a tap on them retries).
 */
class SwipeRefreshLayoutWithEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    /**
     * The list the layout refreshes: the one set, else the first child the layout was given (the
     * layout's own spinner is an image).
     */
    var listView: View? = null
        get() = field ?: (0 until childCount).map(::getChildAt).firstOrNull { it !== emptyView && it !is ImageView }

    private var emptyText: CharSequence = ""
    private var errorText: CharSequence? = null
    private var retryAction: ViewModelAction = ViewModelAction.None
    private var listHasItems = true

    /**
     * Added on first use, after the layout's own children, so it never becomes the refresh target;
     * laid out over the whole layout.
     */
    private var emptyView: TextView? = null

    fun setEmptyText(text: CharSequence) {
        emptyText = text
        updateEmptyView()
    }

    /**
     * Shows the list when it has items, else the empty text; [animate] fades the one shown in.
     */
    fun toggleListVisibility(hasItems: Boolean, animate: Boolean) {
        listHasItems = hasItems
        updateEmptyView()
        val shown = if (hasItems) listView else emptyView
        if (animate && shown != null) {
            shown.alpha = 0f
            shown.animate().alpha(1f).start()
        }
    }

    fun setViewModels(loading: LoadingViewModel, error: RetryableErrorViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        val owner = lifecycleOwnerWrapper.lifecycleOwner
        loading.hidden.observe(owner) { hidden -> isRefreshing = !hidden }
        error.retryButton.action.observe(owner) { retryAction = it }
        var title = ""
        var message = ""
        fun showError(hidden: Boolean) {
            errorText = if (hidden) null else listOf(title, message).filter { it.isNotEmpty() }.joinToString("\n")
            updateEmptyView()
        }
        error.titleLabel.text.observe(owner) { title = it; if (errorText != null) showError(false) }
        error.messageLabel.text.observe(owner) { message = it; if (errorText != null) showError(false) }
        error.hidden.observe(owner, ::showError)
    }

    private fun updateEmptyView() {
        val error = errorText
        val showText = error != null || !listHasItems
        listView?.visibility = if (showText) View.INVISIBLE else View.VISIBLE
        if (!showText && emptyView == null) return
        val view = emptyView ?: TextView(context).apply {
            gravity = Gravity.CENTER
            setOnClickListener { if (errorText != null) retryAction.execute(this) }
            addView(this)
            emptyView = this
        }
        view.text = error ?: emptyText
        view.visibility = if (showText) View.VISIBLE else View.GONE
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        emptyView?.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth - paddingLeft - paddingRight, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight - paddingTop - paddingBottom, MeasureSpec.EXACTLY),
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        emptyView?.layout(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
    }
}
