/*
 * Makes the search row for the groups list. It exposes the given callback as its action and shows
 * a local search icon image. Its identifier is the class's full name, so every instance shares one
 * identifier.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.zenvazo.grandpool.resource.GPImageResource
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.ext.getFullName

class GPGroupListSearchViewModelImpl(
    searchAction: () -> Unit,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), GPGroupListSearchViewModel {

    /**
     * Koin's getFullName gives the qualified class name. It is computed once for each instance.
     */
    private val fullName: String = GPGroupListSearchViewModelImpl::class.getFullName()
    override val actionBlock: () -> Unit = searchAction
    override val searchIcon: VMDImageViewModelImpl =
        VMDComponents.Image.local(GPImageResource.SEARCH_GROUP_ICON, coroutineScope)

    override val identifier: String
        get() = fullName

}
