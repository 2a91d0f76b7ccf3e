package ca.talveno.mobile.android.onboarding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter

import ca.talveno.mobile.android.R

import coil3.load

import com.evtara.media.sdk.model.configuration.onboarding.OnboardingStep

/**
 * The pages of the onboarding dialog, one a step in the order given: each shows the step's image,
 * title and description; a part the step leaves empty is not shown.
 */
class OnboardingPagerAdapter(
    private val context: Context,
    private val steps: List<OnboardingStep>,
) : PagerAdapter() {

    override fun getCount(): Int = steps.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val step = steps[position]
        val page = LayoutInflater.from(context).inflate(R.layout.onboarding_step, container, false)
        page.findViewById<ImageView>(R.id.onboardingStepImage).apply {
            isVisible = !step.imageUrl.isNullOrEmpty()
            step.imageUrl?.takeIf { it.isNotEmpty() }?.let { load(it) }
        }
        page.findViewById<TextView>(R.id.onboardingStepTitle).apply {
            text = step.title
            isVisible = step.title.isNotEmpty()
        }
        page.findViewById<TextView>(R.id.onboardingStepDescription).apply {
            text = step.description
            isVisible = step.description.isNotEmpty()
        }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
