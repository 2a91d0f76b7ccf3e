/*
 * Holds three ComposableLambda values, each built once from a fixed integer key, a tracked flag of
 * false and a factory object given an integer argument. Kotlin initializes them together on the
 * object's first access and shares them afterwards.
 */
package ca.talveno.mobile.android.more

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

import unnamed.ComposableLambdaFactory
import unnamed.ComposableLambdaFactoryB

object MorePageSportViewSingletons {
    val sportLeagueLambda: ComposableLambda = composableLambdaInstance(
        -1413249779,
        false,
        ComposableLambdaFactory(16)
    )

    /**
     * Both preview entries use ComposableLambdaFactoryB and differ only in key and argument, 15
     * versus 16.
     */
    val sportPreviewLambda: ComposableLambda = composableLambdaInstance(
        -392347373,
        false,
        ComposableLambdaFactoryB(15)
    )

    val sportPreviewAltLambda: ComposableLambda = composableLambdaInstance(
        -1935444780,
        false,
        ComposableLambdaFactoryB(16)
    )
}
