/*
 * Keeps three composable lambdas in one object, built once on first use and shared by all callers:
 * two take VMDTextContent and one takes VMDViewModelFactoryPreview, each with the Composer and an
 * Int of flags.
 */
package ca.talveno.mobile.android.iap.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

object `ComposableSingletons$IAPPlanSelectionDowngradeDialogViewKt` {
    @JvmField
    var lambda_1: Function3<VMDTextContent, Composer, Int, Unit> = composableLambdaInstance(
        1581653857,
        false,
        ComposableSingletonsIAPPlanSelectionDowngradeDialogViewKtA
    ) as Function3<VMDTextContent, Composer, Int, Unit>

    /**
     * Same type as lambda_1 but with a different key and block, so the two are not
     * interchangeable.
     */
    @JvmField
    var lambda_2: Function3<VMDTextContent, Composer, Int, Unit> = composableLambdaInstance(
        501982945,
        false,
        ComposableSingletonsIAPPlanSelectionDowngradeDialogViewKtB
    ) as Function3<VMDTextContent, Composer, Int, Unit>

    @JvmField
    var lambda_3: Function3<VMDViewModelFactoryPreview, Composer, Int, Unit> = composableLambdaInstance(
        999303666,
        false,
        ComposableSingletonsIAPPlanSelectionDowngradeDialogViewKtC
    ) as Function3<VMDViewModelFactoryPreview, Composer, Int, Unit>

    /**
     * Getters return the var fields directly, so callers get whatever was last assigned through
     * the public JvmField.
     */
    internal fun getLambda_1(): Function3<VMDTextContent, Composer, Int, Unit> = lambda_1

    internal fun getLambda_2(): Function3<VMDTextContent, Composer, Int, Unit> = lambda_2

    internal fun getLambda_3(): Function3<VMDViewModelFactoryPreview, Composer, Int, Unit> = lambda_3
}
