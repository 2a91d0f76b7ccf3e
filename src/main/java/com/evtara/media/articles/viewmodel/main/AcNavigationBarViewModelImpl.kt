/*
 * Builds the state for an article screen's navigation bar from an article data stream, a dark-mode
 * flag and a font-size use case. The article stream is split into article values and a loading
 * flag. These two derived flows drive the category image, the title, the shimmer and the
 * visibility of the font-size icon. The logo appears only when a brand override is given. The
 * font-size picker starts on the use case's current size, and a coroutine launched in its setup
 * block writes every later selection back to the use case.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.model.AcFontSize
import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDPickerViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class AcNavigationBarViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    articleFlow: Flow<DataState<ArticleViewData, Throwable>>,
    isDark: Flow<Boolean>,
    fontSizeUseCase: AcFontSizeUseCase,
    brandOverride: AcBrand?,
    navigateBack: () -> Unit,
) : VMDViewModelImpl(coroutineScope), AcNavigationBarViewModel {
    /**
     * The category image URL and the title come from these article values, not from the raw data
     * states.
     */
    private val articleData = articleFlow.filterValue()

    /**
     * True while the state is pending. It hides the category image and the font-size icon and
     * shows the shimmer.
     */
    private val loading = articleFlow.map { it.isPending(false) }

    // High contrast category image in dark mode, falling back to the regular one
    private val imageUrl = combine(articleData, isDark) { article, isDark ->
        if (isDark) {
            // If both URLs are null, the result is null and the image binding below hides the
            // image.
            article.categoryImageUrlHighContrast ?: article.categoryImageUrlRegular
        } else {
            article.categoryImageUrlRegular
        }
    }

    /**
     * The button shows the close icon with a translated accessibility label, and tapping it runs
     * navigateBack.
     */
    override val navigationButton: VMDButtonViewModel<VMDImageContent> = VMDComponents.Button.withImage(
        AcImageResource.CLOSE_ICON,
        coroutineScope,
        i18N.get(AcKWordTranslation.AC_CLOSE_ARTICLE),
    ) {
        actionBlock = navigateBack
    }

    /**
     * The accessibility text is built only when a brand override exists, with the brand's name
     * filled in. Otherwise it is null and the logo stays hidden.
     */
    override val logo: VMDImageViewModel = VMDComponents.Image.local(
        AcImageResource.TOP_BAR_LOGO,
        coroutineScope,
        brandOverride?.let {
            i18N.t(
                AcKWordTranslation.AC_TOP_BAR_BRAND_LOGO,
                "brand" to it.name,
            )
        },
    ) {
        hidden = brandOverride == null
    }

    override val image: VMDImageViewModel = VMDImageViewModelImpl(coroutineScope).apply {
        bindImage(
            imageUrl.map {
                // A descriptor is emitted for a null URL too, and the hidden binding below covers
                // that case.
                VMDImageDescriptor.Remote(
                    it,
                )
            },
        )
        // The image is visible only when it is not loading and has a URL. For example,
        // loading=false with a null URL gives hidden=true.
        bindHidden(
            combine(
                loading,
                imageUrl.map { it == null },
            ) { loading, noImageUrl -> loading || noImageUrl },
        )
    }

    override val title: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope) {
        // A missing category title is shown as empty text.
        bindText(articleData.map { it.categoryTitle ?: "" })
    }

    override val loadingShimmer: VMDViewModel = VMDViewModelImpl(coroutineScope).apply {
        // The shimmer is visible exactly while loading, the opposite of the font-size icon.
        bindHidden(loading.map { !it })
    }

    override val fontSizeImage: VMDImageViewModel = VMDComponents.Image.local(
        AcImageResource.FONT_SIZE_ICON,
        coroutineScope,
        i18N.get(AcKWordTranslation.AC_FONT_SIZE_BUTTON_ACCESSIBILITY),
    ) {
        // The icon stays hidden while loading and shows once the data has settled.
        bindHidden(loading)
    }

    /**
     * There is one item per AcFontSize entry, labelled with its translated key. Each item's
     * identifier is the enum name, so updateFontSize can map it back with valueOf.
     */
    override val fontSizePicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>> =
        AcFontSize.entries.map { fontSize ->
            VMDContentPickerItemViewModelImpl(
                coroutineScope,
                VMDTextContent(i18N.get(fontSize.key)),
                fontSize.name,
            )
        }.let {
            // The initial selection is the identifier that matches the use case's current font
            // size name.
            VMDComponents.Picker.withElements(coroutineScope, it, fontSizeUseCase.fontSize.name) {
                // Collecting never returns on its own, so it runs in its own coroutine that lasts
                // as long as coroutineScope.
                coroutineScope.launch {
                    updateFontSize(fontSizeUseCase)
                }
            }
        }

    override val closeFontSizeAccessibilityText: String = i18N.get(AcKWordTranslation.AC_CLOSE)

    override val selectedFontSizeItemAccessibilityText: String =
        i18N.get(AcKWordTranslation.AC_SELECTED_FONT_SIZE_ITEM_ACCESSIBILITY)
}

/**
 * Follows the picker's selection for as long as the calling coroutine runs: each selected item's
 * font size (its identifier is an AcFontSize name) is stored through the use case.
 */
private suspend fun <E : VMDIdentifiableContent> VMDPickerViewModelImpl<E>.updateFontSize(fontSizeUseCase: AcFontSizeUseCase) {
    // An index outside elements, such as -1, gives null and is ignored. Selecting index 2 stores
    // AcFontSize.valueOf(elements[2].identifier).
    flowForProperty(::selectedIndex).collect { index ->
        elements.getOrNull(index)?.let { fontSizeUseCase.fontSize = AcFontSize.valueOf(it.identifier) }
    }
}
