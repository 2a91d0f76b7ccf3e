package com.evtara.media.articles.usecase

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.OEmbedType
import com.evtara.media.articles.viewmodel.image.AcResizableImage
import korlibs.time.DateTimeTz
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlin.time.Instant

/**
 * bodyContent is a Flow, so equality compares the Flow objects and not the lists they emit. Its
 * default emits a single empty list. autoPlayEnabled is nullable, so "not given" stays distinct
 * from false.
 */
data class ArticleViewData(
    val articleId: String,
    val categoryTitle: String? = null,
    val categoryImageUrlRegular: String? = null,
    val categoryImageUrlHighContrast: String? = null,
    val articleTitle: String? = null,
    val publishedDate: DateTimeTz? = null,
    val heroItems: List<HeroItem> = emptyList(),
    val videos: List<Video> = emptyList(),
    val bodyContent: Flow<List<BodyContent>> = flowOf(emptyList()),
    val authors: List<Author> = emptyList(),
    val articleUrl: String? = null,
    val autoPlayEnabled: Boolean? = null,
    val source: String? = null,
    val mainSectionId: String? = null,
    val videosEmbedded: Int = 0,
    val keywords: List<String> = emptyList(),
    val trustProject: TrustViewData? = null,
    val bookmarkArticlesEnabled: Boolean = false,
    val relatedCollections: List<RelatedCollection> = emptyList(),
    val readMoreInTheAppButton: ReadMoreInTheAppButton? = null,
    val sponsorData: SponsorData? = null,
) {
    /**
     * Every hero item exposes an id. Image is currently the only kind.
     */
    sealed interface HeroItem {
        val id: String

        data class Image(
            override val id: String,
            val resizableImage: AcResizableImage,
            val description: String?
        ) : HeroItem
    }

    /**
     * @param [isLive] Whether this video is a live video.
     * @param [authenticated] Does this video require authentication.
     */
    data class Video(
        val clipId: String,
        val authenticated: Boolean,
        val title: String? = null,
        val subtitle: String? = null,
        val description: String? = null,
        val imageDescription: String? = null,
        val resizableImage: AcResizableImage? = null,
        val durationInSeconds: Double? = null,
        val isLive: Boolean,
        val keywords: List<String> = emptyList()
    ) {
        /**
         * Computed once when the object is built: the first keyword, or null when keywords is
         * empty. As a body property it is left out of equals, hashCode, toString and copy, but
         * copy still recomputes it from the new keywords.
         */
        val adUnitPrefix: String? = keywords.firstOrNull()
    }

    sealed interface BodyContent {

        /**
         * With no arguments given, the text is a plain-text attribute with no paragraph padding.
         */
        data class HtmlText(
            val html: String,
            val addParagraphPadding: Boolean = false,
            val attribute: Attribute = Attribute.Text
        ) : BodyContent {
            sealed interface Attribute {
                data object Text : Attribute
                data class Heading(val level: Int) : Attribute
            }
        }

        /**
         * The maxWidth default is WIDE_EMBED_CONTENT_MAX_WIDTH, 480.
         */
        data class ImageEmbed(
            val id: String,
            val resizableImage: AcResizableImage,
            val description: String,
            /**
             * The maximum width of this embedded image to be displayed at.
             * Defaults to [WIDE_EMBED_CONTENT_MAX_WIDTH].
             */
            val maxWidth: Float = WIDE_EMBED_CONTENT_MAX_WIDTH
        ) : BodyContent

        /**
         * The gallery's maxWidth is held apart from the maxWidth on each of its images, so each
         * value must be set on its own.
         */
        data class ImageGalleryEmbed(
            val id: String,
            val images: List<ImageEmbed>,
            val maxWidth: Float = WIDE_EMBED_CONTENT_MAX_WIDTH
        ) : BodyContent

        /**
         * Defaults to no authentication and the wide 480 max width when those are not given.
         */
        data class VideoEmbed(
            val clipId: String,
            val title: String? = null,
            val description: String? = null,
            val resizableImage: AcResizableImage? = null,
            val authenticated: Boolean = false,
            /**
             * The maximum width of this embedded video to be displayed at.
             */
            val maxWidth: Float = WIDE_EMBED_CONTENT_MAX_WIDTH,
            val keywords: List<String> = emptyList()
        ) : BodyContent

        data class StatsTableEmbed(
            val tableHeader: String,
            val html: String
        ) : BodyContent

        data class Advertisement(
            val adUnitId: String,
            val slotName: String
        ) : BodyContent

        data class LeaderProfile(
            val id: String,
            val leaderName: String? = null,
            val leaderAge: String? = null,
            val leaderBirthplace: String? = null,
            val leaderRiding: String? = null,
            val leaderSpouse: String? = null,
            val leaderChildren: String? = null,
        ) : BodyContent

        data class ListContent(
            val id: String,
            val items: List<ListItem>
        ) : BodyContent {
            /**
             * Each item carries its own index, indent and listType, so one list can mix ordered
             * and unordered entries at different depths.
             */
            data class ListItem(
                val index: Int,
                val indent: Int,
                val content: String,
                val listType: ListType,
            )
            enum class ListType{
                ORDERED,
                UNORDERED
            }
        }

        /**
         * Values in content are untyped, so readers must cast each one to the type they expect.
         */
        data class WidgetContent(
            val identifier: String,
            val type: String,
            val content: Map<String, Any>
        ) : BodyContent

        data class QuoteEmbed(
            val quotes: List<String>,
            val source: String,
        ) : BodyContent

        /**
         * header and each row are separate string lists, and nothing here forces a row to match
         * the header's length.
         */
        data class NativeTableEmbed(
            val header: List<String>,
            val rows: List<List<String>>,
        ) : BodyContent

        data class IFrameEmbed(
            val html: String,
            val width: Float,
            val baseUrl: String? = null,
            val isHtmlEmbedContent: Boolean = false,
        ) : BodyContent

        /**
         * [maxWidth] The maximum width of this embed to be displayed at.
         */
        data class SocialEmbed(
            val type: OEmbedType,
            val url: String,
            val maxWidth: Int,
            /**
             * Optional iframe content to use as a fallback for this embed.
             */
            val iFrameFallback: IFrameEmbed? = null
        ) : BodyContent

        /**
         * Default content max widths.
         */
        companion object {
            /**
             * The max width an image can take
             * in the context of content that
             * was designed to go "next" to content (side by side).
             */
            const val POST_CONTENT_MAX_WIDTH = 350F

            /**
             * The max width an image can take
             * in the context of content that
             * was designed to take up all the
             * content and be a wide entity on
             * the screen.
             */
            const val WIDE_EMBED_CONTENT_MAX_WIDTH = 480F
        }
    }

    data class Author(
        val fullName: String? = null,
        val jobTitle: String? = null,
        val resizableImage: AcResizableImage? = null,
        val url: String? = null
    )

    data class ReadMoreInTheAppButton(
        val id: String,
        val title: String,
        val brand: AcBrand
    )

    /**
     * items is a Flow, so two collections with the same emitted items can still be unequal.
     */
    data class RelatedCollection(
        val id: String,
        val title: String,
        val items: Flow<List<RelatedCollectionItem>>,
        val relatedCollectionType: RelatedCollectionType
    )

    data class RelatedCollectionItem(
        val id: String,
        val index: Int,
        val title: String? = null,
        val description: String? = null,
        /**
         * Stands for the article section.
         */
        val section: String? = null,
        /**
         * The date this relatable collection item should be displayed in the UI.
         */
        val displayDate: Instant? = null,
        val resizableImage: AcResizableImage? = null,
        // The type of the related collection item.
        val type: String? = null
    )

    enum class RelatedCollectionType {
        MORE_STORIES, MORE_STORIES_FROM_BRAND, LEADER_PROFILE
    }

    /**
     * Every part is optional. An empty corrections list is the default, not null.
     */
    data class TrustViewData(
        val label: Label? = null,
        val corrections: List<Correction> = emptyList(),
        val footer: Footer? = null,
    ) {
        /**
         * Trust label text with an optional description and learn-more link.
         */
        data class Label(
            val text: String,
            val description: String? = null,
            val learnMoreUrl: String? = null,
        )

        data class Footer(
            val reportAnErrorUrl: String? = null,
            val editorialStandardsUrl: String? = null,
            val whyTrustUsUrl: String? = null,
        )

        data class Correction(
            val type: CorrectionType,
            val description: String
        ) {
            /**
             * Only these two kinds of correction exist.
             */
            enum class CorrectionType { CORRECTION, CLARIFICATION }
        }
    }

    /**
     * The article's sponsor: its name, the label shown before its logo, the logo for a light and a
     * dark background, and the page a tap on the block opens.
     */
    data class SponsorData(
        val name: String? = null,
        val label: String? = null,
        val logoLight: String? = null,
        val logoDark: String? = null,
        val url: String? = null,
    )
}
