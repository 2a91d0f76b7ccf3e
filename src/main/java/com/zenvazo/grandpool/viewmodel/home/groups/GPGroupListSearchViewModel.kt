/*
 * A groups-list element for a search row, with a tap action and an icon.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel

interface GPGroupListSearchViewModel : GPGroupListElementViewModel {
    val actionBlock: () -> Unit
    val searchIcon: VMDImageViewModel
}
