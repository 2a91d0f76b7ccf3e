package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.usecase.viewdata.GPWelcomeScreenViewData
import com.zenvazo.grandpool.viewmodel.navigation.GPRootNavigationRouteName
import kotlinx.coroutines.flow.Flow

interface GPWelcomeScreenUseCase {
    /**
     * Where the welcome screen leads for the token: the pool hub once signed in.
     */
    fun getRoute(token: Flow<GPToken?>): Flow<GPRootNavigationRouteName>

    fun getWelcomeScreenViewData(): Flow<GPWelcomeScreenViewData>
}
