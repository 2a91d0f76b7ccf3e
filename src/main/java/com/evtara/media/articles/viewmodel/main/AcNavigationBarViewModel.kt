/*
 * Describes the navigation bar of the article screen: a navigation button with image content, a
 * title, a logo and an image, and a loading shimmer. It also holds a font-size control made of an
 * image and a picker, with two accessibility strings for closing that control and announcing the
 * selected size.
 */
package com.evtara.media.articles.viewmodel.main

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcNavigationBarViewModel : VMDViewModel {
    val closeFontSizeAccessibilityText: String
    val fontSizeImage: VMDImageViewModel
    /**
     * Each picker item wraps VMDTextContent, so every font-size choice is offered as text.
     */
    val fontSizePicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>
    val image: VMDImageViewModel
    val loadingShimmer: VMDViewModel
    val logo: VMDImageViewModel
    val navigationButton: VMDButtonViewModel<VMDImageContent>
    val selectedFontSizeItemAccessibilityText: String
    val title: VMDTextViewModel
}
