/*
 * Declares a contract for each kind of block an article body can show. Every block is both a view
 * model and identifiable content. Each kind is a nested interface that extends the parent, and the
 * shown implementations each pick one. Code that renders the body can tell blocks apart by which
 * nested interface an instance implements.
 */
package com.evtara.media.articles.viewmodel.content

import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.articles.viewmodel.image.AcPreviewableGalleryImageViewModel
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.evtara.media.articles.viewmodel.video.AcChromecastOverlayItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDHtmlTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDProgressViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface AcBodyContentViewModel : VMDViewModel, VMDIdentifiableContent {
    interface HtmlText : AcBodyContentViewModel, VMDHtmlTextViewModel {
        /**
         * Null when the block is not a heading. The HTML implementation takes this value only from
         * a Heading attribute's level.
         */
        val headingLevel: Int?
        val addParagraphPadding: Boolean
    }

    interface HtmlEmbed : AcBodyContentViewModel {
        val externalContentUrl: String
        /**
         * Nullable here, whereas the advertisement's accessibility text is always non-null.
         */
        val accessibilityText: String?
        val accessibilityActionText: String
        /**
         * Optional, unlike the non-null max widths of video and gallery embeds.
         */
        val width: Float?
        val loading: VMDProgressViewModel
        val webView: AcWebViewModel
    }

    interface StatsTableEmbed : AcBodyContentViewModel {
        val webView: AcWebViewModel
        /**
         * A nullable callback that takes a URL string, so callers must check for null before
         * invoking it.
         */
        val urlActionBlock: ((String) -> Unit)?
    }

    interface VideoEmbed : AcBodyContentViewModel {
        val maxWidth: Float
        val playbackLanguage: String?
        val contentId: String
        val clipId: String?
        val playIcon: VMDImageViewModel
        val title: String?
        val description: String?
        val thumbnailImage: VMDButtonViewModel<AcResizableImageViewModel>
        val brandConfiguration: JasperBrandConfiguration
        val playbackRequestOverrides: JasperPlaybackRequestOverrides
        val videoPlayerAccessibilityText: String
        val chromecastOverlay: AcChromecastOverlayItemViewModel
        /**
         * These three navigation callbacks come from the implementation. The interface itself only
         * exposes them for the view to call.
         */
        val navigateToSubscription: () -> Unit
        val navigateToSignIn: () -> Unit
        val navigateToWifiOnlySetting: () -> Unit
        /**
         * The only function in this contract; every other member is a property.
         */
        fun resetEmbed()
    }

    interface LeaderProfileEmbed : AcBodyContentViewModel {
        val title: String?
        val bullets: List<String>
    }

    interface GalleryImageEmbed : AcBodyContentViewModel {
        val gallery: AcPreviewableGalleryImageViewModel
        val maxWidth: Float
    }

    interface QuoteEmbed : AcBodyContentViewModel {
        val content: String
    }

    interface ListEmbed : AcBodyContentViewModel {
        /**
         * Each entry is its own item view model, not a plain string like the leader-profile
         * bullets.
         */
        val items: List<AcListEmbedItemViewModel>
        val urlActionBlock: ((String) -> Unit)?
    }

    interface Advertisement : AcBodyContentViewModel {
        val slotName: String
        val adUnitId: String
        val accessibilityText: String
    }

    interface NativeTableEmbed : AcBodyContentViewModel {
        val header: List<String>
        /**
         * Each row is a list of cell strings. Nothing here requires a row to have the same length
         * as the header.
         */
        val rows: List<List<String>>
    }

    interface WidgetContent : AcBodyContentViewModel {
        /**
         * Nullable, so a widget block may carry no widget view model.
         */
        val content: AcBodyWidgetViewModel?
    }
}
