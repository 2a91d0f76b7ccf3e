package unnamed

import androidx.compose.runtime.Composer
import ca.talveno.mobile.android.more.morePageDefaultPreview
import ca.talveno.mobile.android.more.morePageErrorPreview
import ca.talveno.mobile.android.more.morePageSportContentPreview
import ca.talveno.mobile.android.more.morePageSportEmptyPreview

/**
 * The merged class of the More pages' composable preview lambdas (one value, the preview factory), which the pages'
 * singletons name by number: each number runs the preview the pages' sources hold, in their order (15 the sport
 * page empty, 16 with content; 17 the More page, 18 in error).
 */
class ComposableLambdaFactoryB(private val id: Int) : Function3<Any?, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(factory: Any?, composer: Composer, changed: Int) {
        val lambda: Any = when (id) {
            15 -> morePageSportEmptyPreview
            16 -> morePageSportContentPreview
            17 -> morePageDefaultPreview
            18 -> morePageErrorPreview
            else -> throw IllegalArgumentException("No composable lambda $id")
        }
        (lambda as Function3<Any?, Composer, Int, Unit>).invoke(factory, composer, changed)
    }
}
