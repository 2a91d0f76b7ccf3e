package com.zenvazo.grandpool.viewmodel.home

import com.zenvazo.grandpool.usecase.viewdata.GPUserGroupsViewData
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The parameters the group list view model is asked for with: the user's groups, the home tab and the scope it lives in.
 */
internal class GroupListParameters(
    private val impl: GPHomeTabViewModelImpl,
    private val scope: CoroutineScope,
    private val groups: GPUserGroupsViewData,
) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder = parametersOf(groups, impl, scope)
}
