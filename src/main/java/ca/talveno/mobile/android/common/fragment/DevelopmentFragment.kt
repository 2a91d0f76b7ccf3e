/*
 * Placeholder page that fills its view with a solid background color passed in through arguments.
 * It reports a fixed analytics page context whose name and type are both "development". The color
 * is resolved from a resource when the instance is built, so only a ready color value travels in
 * the bundle.
 */
package ca.talveno.mobile.android.common.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ca.talveno.mobile.android.R
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class DevelopmentFragment : BaseFragment() {

    // region BaseFragment

    override val analyticsContext: AnalyticsContext
        get() = AnalyticsContext.PageContext(
            parentContext = parentAnalyticsContext,
            pageName = "development",
            pageType = "development"
        )

    // endregion

    // region Class Tag

    override val classTag: String = "DevelopmentFragment"

    // endregion

    // region Super

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_development, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        // Without arguments the background is left unchanged.
        if (args != null) {
            val title = args.getString("Title")
            // getInt returns 0 when the key is absent, which is a fully transparent color.
            val color = args.getInt("Color")
            view.setBackgroundColor(color)
        }
    }

    // endregion

    companion object {
        /**
         * Resolves the color resource with the given context at creation time, so the arguments
         * store the color value itself rather than a resource id.
         */
        fun newInstance(context: Context, title: String, @ColorRes colorResourceId: Int): DevelopmentFragment {
            val fragment = DevelopmentFragment()
            val args = Bundle()
            args.putString("Title", title)
            args.putInt("Color", ContextCompat.getColor(context, colorResourceId))
            fragment.arguments = args
            return fragment
        }
    }
}
