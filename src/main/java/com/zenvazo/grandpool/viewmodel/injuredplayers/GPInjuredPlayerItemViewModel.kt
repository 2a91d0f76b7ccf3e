/*
 * Describes one injured-player row as a headshot plus four text fields. Extending the
 * ad-compatible list item interface lets the table builder return these rows as that type.
 */
package com.zenvazo.grandpool.viewmodel.injuredplayers

import com.zenvazo.grandpool.viewmodel.myteam.GPAdCompatibleListItemViewModel
import com.zenvazo.grandpool.viewmodel.performers.GPPerformerHeadshotViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface GPInjuredPlayerItemViewModel : GPAdCompatibleListItemViewModel, VMDViewModel {
    val headshot: GPPerformerHeadshotViewModel
    val date: VMDTextViewModel
    val name: VMDTextViewModel
    val description: VMDTextViewModel
    val status: VMDTextViewModel
}
