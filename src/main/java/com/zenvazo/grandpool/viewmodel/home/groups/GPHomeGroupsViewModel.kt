/*
 * Sealed root of the groups home states, so its direct implementations stay in this package.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

sealed interface GPHomeGroupsViewModel : VMDViewModel
