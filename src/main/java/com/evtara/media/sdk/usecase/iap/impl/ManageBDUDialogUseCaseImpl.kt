/*
 * Supplies the texts for the confirmation dialog shown when unlinking or replacing a linked BDU.
 * getViewData picks one of two builders by dialog type. Each builder reads five translated strings
 * (title, description, cancel, continue and error) into ManageBDUDialogViewData.
 */
package com.evtara.media.sdk.usecase.iap.impl

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.usecase.iap.ManageBDUDialogUseCase
import com.evtara.media.sdk.usecase.iap.ManageBDUDialogViewData
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.dialog.ManageBDUDialogDialogNavigationData
import com.dralanor.trikot.kword.I18N
import org.koin.core.annotation.Single

@Single
class ManageBDUDialogUseCaseImpl(i18N: I18N) : ManageBDUDialogUseCase {

    private val i18n = i18N

    /**
     * The strings are looked up on every call rather than stored, so they reflect the I18N state
     * at that moment.
     */
    private fun createReplaceDialogData() = ManageBDUDialogViewData(
            i18n.get(KWordTranslation.MANAGE_BDU_REPLACE_TITLE),
            i18n.get(KWordTranslation.MANAGE_BDU_REPLACE_DESCRIPTION),
            i18n.get(KWordTranslation.MANAGE_BDU_REPLACE_CANCEL),
            i18n.get(KWordTranslation.MANAGE_BDU_REPLACE_CONTINUE),
            i18n.get(KWordTranslation.MANAGE_BDU_ERROR)
    )

    /**
     * Uses the same MANAGE_BDU_ERROR text as the replace dialog; only the other four keys differ.
     */
    private fun createUnlinkDialogData() = ManageBDUDialogViewData(
            i18n.get(KWordTranslation.MANAGE_BDU_UNLINK_TITLE),
            i18n.get(KWordTranslation.MANAGE_BDU_UNLINK_DESCRIPTION),
            i18n.get(KWordTranslation.MANAGE_BDU_UNLINK_CANCEL),
            i18n.get(KWordTranslation.MANAGE_BDU_UNLINK_CONTINUE),
            i18n.get(KWordTranslation.MANAGE_BDU_ERROR)
    )

    /**
     * The when has no else branch and covers both types, so adding a new type requires a new
     * branch here.
     */
    override fun getViewData(type: ManageBDUDialogDialogNavigationData.Type): ManageBDUDialogViewData {
        return when (type) {
            ManageBDUDialogDialogNavigationData.Type.UNLINK -> createUnlinkDialogData()
            ManageBDUDialogDialogNavigationData.Type.REPLACE -> createReplaceDialogData()
        }
    }
}
