/*
 * Pooler row contract for the group screen: the common pooler item plus a text button that removes
 * that pooler.
 */
package com.zenvazo.grandpool.viewmodel.group.participants

import com.zenvazo.grandpool.viewmodel.common.GPPoolerItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

interface GPGroupPoolerItemViewModel :
    GPPoolerItemViewModel {

    val removePooler: VMDButtonViewModel<VMDTextContent>
}
