/*
 * Keeps two composable lambdas in one object, each created once on first use and then shared; one
 * takes VMDTextContent, the other VMDViewModelFactoryPreview, and both also take the Composer and
 * an Int of flags.
 */
package ca.talveno.mobile.android.iap.composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.evtara.media.sdk.factories.VMDViewModelFactoryPreview
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

object `ComposableSingletons$IAPManageBDUDialogViewKt` {
    /**
     * Passes its key and a false tracked flag with the block, then casts the result to the
     * three-argument function type.
     */
    @JvmField
    var lambda_1: Function3<VMDTextContent, Composer, Int, Unit> = composableLambdaInstance(
        -301626569,
        false,
        ComposableSingletonsIAPManageBDUDialogViewKtA
    ) as Function3<VMDTextContent, Composer, Int, Unit>

    @JvmField
    var lambda_2: Function3<VMDViewModelFactoryPreview, Composer, Int, Unit> = composableLambdaInstance(
        -997252523,
        false,
        ComposableSingletonsIAPManageBDUDialogViewKtB
    ) as Function3<VMDViewModelFactoryPreview, Composer, Int, Unit>

    internal fun getLambda_1(): Function3<VMDTextContent, Composer, Int, Unit> = lambda_1

    internal fun getLambda_2(): Function3<VMDViewModelFactoryPreview, Composer, Int, Unit> = lambda_2
}
