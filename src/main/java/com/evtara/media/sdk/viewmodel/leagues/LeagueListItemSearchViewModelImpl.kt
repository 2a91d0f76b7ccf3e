/*
 * Backs the search row at the top of the league list: a text field, a magnifying-glass decorator
 * and a clear button that share one private text subject. Typed text flows into searchText, the
 * clear button's visibility is derived from that same stream, and tapping clear writes an empty
 * string back into it. Focus changes are pushed into the isSearching subject supplied by the
 * caller.
 */
package com.evtara.media.sdk.viewmodel.leagues

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.imageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

class LeagueListItemSearchViewModelImpl(
    i18N: I18N,
    isSearching: BehaviorSubject<Boolean>,
) : MutableListItemViewModel(),
    LeagueListItemSearchViewModel {
    /**
     * The caller owns this subject; this class only writes to it, through setFocus.
     */
    private val searching = isSearching

    /**
     * Starts empty, so the clear button is hidden until the user types.
     */
    private val searchText: BehaviorSubject<String> = Publishers.behaviorSubject("")

    override val inputText: InputTextViewModel =
        com.evtara.media.sdk.viewmodel.components.inputText {
            configureInputText(this@LeagueListItemSearchViewModelImpl, i18N, this)
        }

    /**
     * Must be declared after inputText, because configureClearButton reads inputText.userInput,
     * which would not yet be set if this initializer ran first.
     */
    override val clearButton: ButtonViewModel =
        button {
            configureClearButton(this@LeagueListItemSearchViewModelImpl, i18N, this)
        }

    override val decorator: ImageViewModel = imageResource(ZenvaZoImageResources.MAGNIFYING_GLASS)

    override var comparableId: String = "LeagueListItemSearch"

    override fun setFocus(isActive: Boolean) {
        searching.value = isActive
    }

    companion object {
        private fun configureInputText(
            impl: LeagueListItemSearchViewModelImpl,
            i18n: I18N,
            model: MutableInputTextViewModel,
        ) {
            with(model) {
                userInput = impl.searchText
                inputType = just(InputTextType.TEXT)
                placeholderText = just(i18n.get(KWordTranslation.SEARCH_FIELD_PLACEHOLDER_TEXT))
                // Reuses the placeholder text as the spoken label for the field.
                accessibilityLabel = just(i18n.get(KWordTranslation.SEARCH_FIELD_PLACEHOLDER_TEXT))
            }
        }

        private fun configureClearButton(
            impl: LeagueListItemSearchViewModelImpl,
            i18n: I18N,
            model: MutableButtonViewModel,
        ) {
            with(model) {
                imageResource = just(StateSelector(ZenvaZoImageResources.SEARCH_CANCEL))

                // Follows the shared text: "ab" maps to false and shows the button, while "" maps
                // to true and hides it.
                hidden =
                    impl.inputText.userInput.map {
                        it.isEmpty()
                    }

                action =
                    just(
                        ViewModelAction {
                            // Emptying the subject clears the field and, through hidden, also
                            // hides this button.
                            impl.searchText.value = ""
                        },
                    )

                accessibilityLabel = just(i18n.get(KWordTranslation.SEARCH_CANCEL_ACCESSIBILITY))
            }
        }
    }
}
