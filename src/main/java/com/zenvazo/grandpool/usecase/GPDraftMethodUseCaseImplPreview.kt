/*
 * A GPDraftMethodUseCase whose getDraftOptions always returns an empty list.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.usecase.viewdata.GPDraftOptionViewData

class GPDraftMethodUseCaseImplPreview : GPDraftMethodUseCase {
    override fun getDraftOptions(): List<GPDraftOptionViewData> = emptyList()
}
