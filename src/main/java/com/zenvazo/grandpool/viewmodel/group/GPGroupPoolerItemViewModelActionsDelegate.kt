/*
 * Callback contract for asking that a remove-pooler dialog be shown for one pooler.
 */
package com.zenvazo.grandpool.viewmodel.group

import com.zenvazo.grandpool.viewmodel.dialog.GPDialogPoolerData

interface GPGroupPoolerItemViewModelActionsDelegate {
    fun showRemovePoolerDialog(poolerData: GPDialogPoolerData)
}
