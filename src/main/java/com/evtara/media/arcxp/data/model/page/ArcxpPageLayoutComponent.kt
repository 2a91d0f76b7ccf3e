package com.evtara.media.arcxp.data.model.page

import kotlinx.serialization.Serializable

@Serializable
sealed interface ArcxpPageLayoutComponent {
    val type: String
    /**
     * Nullable, so callers must cope with a component that has no section name.
     */
    val sectionName: String?

    /**
     * Component value subsets that are reused across various ArcxpPageLayoutComponent implementations
     * to built settings for our components.
     */
    sealed interface Values {
        /**
         * Values defining list content from an Arc data source.
         */
        interface WithListContent {
            /**
             * Nullable, so consumers need their own fallback when no list config is present.
             */
            val listContentConfig: ArcxpListContentConfig?
        }

        /**
         * Representation of image override value subset.
         */
        interface WithImageOverride {
            /**
             * The three override values are nullable independently. The auth map can itself be
             * null, and it can also hold null values for keys that are present.
             */
            val imageOverrideURL: String?
            val imageOverrideAuth: Map<String, String?>?
            val imageOverrideId: String?
        }

        /**
         * Representation of Arc's "Story settings" which are values used for configuring the
         * behavior of our Arc feed story cards.
         */
        interface WithStorySettings {
            //<editor-fold desc="Small Characteristics">
            val showImageSM: Boolean?
            val showBottomBorderSM: Boolean?
            val imageRatioSM: String?
            val showHeadlineSM: Boolean?
            //</editor-fold>

            //<editor-fold desc="Medium Characteristics">
            val showImageMD: Boolean?
            val showBottomBorderMD: Boolean?
            val imageRatioMD: String?
            val showOverlineLG: Boolean?
            val showHeadlineMD: Boolean?
            val showDescriptionMD: Boolean?
            val showDateMD: Boolean?
            val showBylineMD: Boolean?
            //</editor-fold>

            //<editor-fold desc="Large Characteristics">
            val showImageLG: Boolean?
            val showBottomBorderLG: Boolean?
            val imageRatioLG: String?
            val showHeadlineLG: Boolean?
            val showDescriptionLG: Boolean?
            val showDateLG: Boolean?
            val showBylineLG: Boolean?
            val showOverlineXL: Boolean?
            val showHeadlineXL: Boolean?
            val showDescriptionXL: Boolean?
            val showDateXL: Boolean?
            val showBylineXL: Boolean?
            //</editor-fold>

            //<editor-fold desc="X-Large Characteristics">
            val showImageXL: Boolean?
            val showBottomBorderXL: Boolean?
            val imageRatioXL: String?
            //</editor-fold>
        }
    }
}
