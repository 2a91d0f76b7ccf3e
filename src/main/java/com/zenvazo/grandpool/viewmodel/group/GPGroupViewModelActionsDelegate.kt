/*
 * Group-level actions: joining the group, or showing the delete or leave dialog.
 */
package com.zenvazo.grandpool.viewmodel.group

interface GPGroupViewModelActionsDelegate {
    fun joinGroup()
    fun showDeleteGroupDialog()
    fun showLeaveGroupDialog()
}
