/*
 * Single-method contract that supplies the draft method options to display.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPDraftOptionViewData

fun interface GPDraftMethodUseCase {

    fun getDraftOptions(): List<GPDraftOptionViewData>
}
