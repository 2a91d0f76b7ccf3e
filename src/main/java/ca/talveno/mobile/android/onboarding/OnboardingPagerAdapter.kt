package ca.talveno.mobile.android.onboarding

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.viewpager.widget.PagerAdapter

import com.evtara.media.sdk.model.configuration.onboarding.OnboardingStep

/**
 * The onboarding dialog's pages: one page a step, in the order given.
 */
class OnboardingPagerAdapter(
    private val context: Context?,
    private val steps: List<OnboardingStep>
) : PagerAdapter() {

    override fun getCount(): Int = steps.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = FrameLayout(context ?: container.context)
        page.tag = steps[position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
