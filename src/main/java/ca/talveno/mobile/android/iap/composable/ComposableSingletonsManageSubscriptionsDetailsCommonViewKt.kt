/*
 * Keeps two composable lambdas that each take VMDTextContent, the Composer and an Int of flags,
 * created once on first use of the object and then shared.
 */
package ca.talveno.mobile.android.iap.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

object `ComposableSingletons$ManageSubscriptionsDetailsCommonViewKt` {
    @JvmField
    var lambda_1: Function3<VMDTextContent, Composer, Int, Unit> = composableLambdaInstance(
        472689102,
        false,
        ComposableSingletonsManageSubscriptionsDetailsCommonViewKtA
    ) as Function3<VMDTextContent, Composer, Int, Unit>

    /**
     * Has the same type as lambda_1 but its own key and block, so the two are not interchangeable.
     */
    @JvmField
    var lambda_2: Function3<VMDTextContent, Composer, Int, Unit> = composableLambdaInstance(
        1324200526,
        false,
        ComposableSingletonsManageSubscriptionsDetailsCommonViewKtB
    ) as Function3<VMDTextContent, Composer, Int, Unit>

    internal fun getLambda_1(): Function3<VMDTextContent, Composer, Int, Unit> = lambda_1

    internal fun getLambda_2(): Function3<VMDTextContent, Composer, Int, Unit> = lambda_2
}
