/*
 * Groups home state that offers two buttons, one to create a group and one to search groups, each
 * pairing text with an image.
 */
package com.zenvazo.grandpool.viewmodel.home.groups

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

interface GPNoGroupsViewModel : GPHomeGroupsViewModel {
    val createGroupButton: VMDButtonViewModel<VMDTextImagePairContent>
    val searchGroupButton: VMDButtonViewModel<VMDTextImagePairContent>
}
