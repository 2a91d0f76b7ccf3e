/*
 * Loading overlay that inflates its layout into itself, fills its background with a resource color
 * and assigns itself a fixed view id. It claims every touch event, so neither its children nor the
 * views underneath respond while it is shown.
 */
package ca.talveno.mobile.android.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.databinding.ViewVideoLoadingIndicatorBinding
import com.dralanor.coffeeshop.extensions.resColor

class VideoLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        ViewVideoLoadingIndicatorBinding.inflate(LayoutInflater.from(context), this, true)
        setBackgroundColor(resColor(R.color.quaternaryBackgroundColor50))
        id = R.id.video_loading
    }

    /**
     * Intercepting everything routes all touches to this view's onTouchEvent, which consumes them.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?) = true
}
