/*
 * getViewData ignores the dialog type and returns a new view data object whose strings are their
 * own field names. error is a non-empty "error" rather than absent.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.usecase.iap.ManageBDUDialogUseCase
import com.evtara.media.sdk.usecase.iap.ManageBDUDialogViewData
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogDialogNavigationData

internal class ManageBDUDialogUseCasePreview : ManageBDUDialogUseCase {
    override fun getViewData(type: ManageBDUDialogDialogNavigationData.Type): ManageBDUDialogViewData {
        return ManageBDUDialogViewData(
            title = "title",
            description = "description",
            cancelString = "cancel",
            continueText = "continue",
            error = "error",
        )
    }
}
