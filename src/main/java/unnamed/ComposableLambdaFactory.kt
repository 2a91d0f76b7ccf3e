package unnamed

import androidx.compose.runtime.Composer
import ca.talveno.mobile.android.more.morePageHorizontalButtonContent
import ca.talveno.mobile.android.more.morePageSportLeagueButtonContent
import ca.talveno.mobile.android.more.morePageVerticalButtonContent

/**
 * The merged class of the More pages' composable button lambdas (a receiver and one value), which the pages'
 * singletons (MorePageViewSingletons, MorePageSportViewSingletons) name by number: each number runs the lambda
 * the pages' sources hold, in their order (16 a league's row; 17 the vertical, 18 the horizontal button content).
 */
class ComposableLambdaFactory(private val id: Int) : Function4<Any?, Any?, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, value: Any?, composer: Composer, changed: Int) {
        val lambda: Any = when (id) {
            16 -> morePageSportLeagueButtonContent
            17 -> morePageVerticalButtonContent
            18 -> morePageHorizontalButtonContent
            else -> throw IllegalArgumentException("No composable lambda $id")
        }
        (lambda as Function4<Any?, Any?, Composer, Int, Unit>).invoke(receiver, value, composer, changed)
    }
}
