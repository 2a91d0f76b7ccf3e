/*
 * Supplies draft options as an empty list, so any caller rendering options shows none.
 */
package com.zenvazo.grandpool.preview

import com.zenvazo.grandpool.usecase.GPDraftMethodUseCase
import com.zenvazo.grandpool.usecase.viewdata.GPDraftOptionViewData

class GPDraftMethodUseCasePreview : GPDraftMethodUseCase {
    override fun getDraftOptions(): List<GPDraftOptionViewData> {
        return emptyList()
    }
}
