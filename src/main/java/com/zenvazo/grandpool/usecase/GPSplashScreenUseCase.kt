/*
 * Declares a suspending choice of the next root route for a given duration.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import kotlin.time.Duration

interface GPSplashScreenUseCase {
    suspend fun getNextRoute(duration: Duration): GPRootNavigationRouteName
}
