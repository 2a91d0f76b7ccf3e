/*
 * Holds four shared ComposableLambda values, created together when the object is first accessed,
 * each with its own fixed key and tracked set to false.
 */
package ca.talveno.mobile.android.more

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposableLambdaFactory
import unnamed.ComposableLambdaFactoryB

object MorePageViewSingletons {
    val buttonLambda: ComposableLambda = composableLambdaInstance(
        41863097,
        false,
        ComposableLambdaFactory(17)
    )

    /**
     * The button pair uses ComposableLambdaFactory and the preview pair uses
     * ComposableLambdaFactoryB, each with arguments 17 and 18. The sport singletons use 16 with
     * ComposableLambdaFactory and 15 and 16 with ComposableLambdaFactoryB.
     */
    val buttonAltLambda: ComposableLambda = composableLambdaInstance(
        1862062433,
        false,
        ComposableLambdaFactory(18)
    )

    val previewLambda: ComposableLambda = composableLambdaInstance(
        838027819,
        false,
        ComposableLambdaFactoryB(17)
    )

    val previewAltLambda: ComposableLambda = composableLambdaInstance(
        49258867,
        false,
        ComposableLambdaFactoryB(18)
    )
}
