package com.evtara.media.sdk.viewmodel.welcome

import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewActions
import com.evtara.media.sdk.usecase.welcome.AccountWelcomeViewData
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AccountWelcomeDataStateViewModelImpl(
    private val viewData: Flow<AccountWelcomeViewData>,
    private val viewActions: AccountWelcomeViewActions,
) {

    class ActionButton(
        val text: String?,
        val action: () -> Unit,
    )

    private val thirdButtonTextContent = viewData.map {
        /**
         * A null third button text becomes empty content, so every emission still yields a value.
         */
        VMDTextContent(it.thirdButtonText ?: "")
    }

    private val endOfPageLinkText = viewData.map {
        it.endOfPageLinkText ?: ""
    }

    private val firstButtonTextEmpty = viewData.map {
        // True for a null or an empty text, so an empty string counts as no first button.
        it.firstButtonText.isNullOrEmpty()
    }

    private val firstButtonAction = viewData.map {
        // The text is passed on unchanged and may still be null.
        ActionButton(it.firstButtonText, viewActions.firstButtonAction)
    }

    private val firstButtonWarningLogoMissing = viewData.map {
        it.firstButtonWarningLogo == null
    }
}
