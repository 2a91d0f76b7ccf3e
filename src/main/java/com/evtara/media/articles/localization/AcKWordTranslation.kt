package com.evtara.media.articles.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * The ArticlesClient's KWord translations.
 */
data class AcKWordTranslation(
        override val translationKey: String
) : KWordKey {

    /**
     * Unlike an enum's name, this returns the translation key itself, not the constant's
     * identifier. For example, AC_SHARE.name is "ac_share", not "AC_SHARE". It is a computed
     * getter outside the constructor, so it plays no part in equals, hashCode, toString or copy.
     */
    val name: String
        get() = translationKey

    /**
     * Each constant is created once, when the companion is first used, and reused after that.
     * Renaming a constant is a source-only change, but editing its string changes which
     * translation entry is looked up, because translationKey is the only value a key carries.
     */
    companion object {

        /**
         * Builds a key from any string with no lookup against the constants below, so it never
         * fails and unknown or misspelled keys are accepted as they are. Because this is a data
         * class compared only by translationKey, valueOf("ac_share") equals AC_SHARE under ==,
         * though it is a different instance, so identity checks (===) against the constants do not
         * match.
         */
        fun valueOf(translationKey: String): KWordKey = AcKWordTranslation(translationKey = translationKey)

        /*
        * Error
        */

        val AC_ERROR_INTERNET = AcKWordTranslation("ac_error_internet")
        /**
         * Every key follows the pattern "ac_" plus the constant name in lower case. For example,
         * AC_ERROR_NOT_FOUND maps to "ac_error_not_found". Keeping to this pattern lets the
         * constant be found from a key seen in the translation files.
         */
        val AC_ERROR_NOT_FOUND = AcKWordTranslation("ac_error_not_found")
        /**
         * This is the general error text for failures that match none of the more specific error
         * keys here.
         */
        val AC_ERROR_UNKNOWN = AcKWordTranslation("ac_error_unknown")
        /**
         * This is the error text for a bookmarked item that can no longer be loaded.
         */
        val AC_ERROR_BOOKMARK_NO_LONGER_AVAILABLE = AcKWordTranslation("ac_error_bookmark_no_longer_available")

        // Retry button text
        val AC_RETRY_BUTTON = AcKWordTranslation("ac_retry_button")

        /*
        * Article
        */

        /**
         * Share button.
         */
        val AC_SHARE = AcKWordTranslation("ac_share")

        /**
         * Font size button accessibility content description
         */
        val AC_FONT_SIZE_BUTTON_ACCESSIBILITY = AcKWordTranslation("ac_font_size_button_accessibility")

        /**
         * Bookmark button accessibility content description
         */
        val AC_BOOKMARK_BUTTON_ACCESSIBILITY = AcKWordTranslation("ac_bookmark_button_accessibility")

        /**
         * Unbookmark button accessibility content description
         */
        val AC_UNBOOKMARK_BUTTON_ACCESSIBILITY = AcKWordTranslation("ac_unbookmark_button_accessibility")

        /**
         * Top bar brand logo.
         */
        val AC_TOP_BAR_BRAND_LOGO = AcKWordTranslation("ac_top_bar_brand_logo")

        /**
         * Article swipe navigation tutorial label.
         */
        val AC_ARTICLE_SWIPE_NAVIGATION_TUTORIAL = AcKWordTranslation("ac_article_swipe_navigation_tutorial")

        /**
         * Article swipe up to dismiss tutorial label.
         */
        val AC_ARTICLE_SWIPE_UP_TO_DISMISS_TUTORIAL = AcKWordTranslation("ac_article_swipe_up_to_dismiss_tutorial")

        /*
        * Bookmark
        */

        /**
         * Bookmark button text
         */
        val AC_BOOKMARK_BUTTON_TEXT = AcKWordTranslation("ac_bookmark_button_text")

        /**
         * Bookmark button 'On' toggle value.
         */
        val AC_BOOKMARK_BUTTON_VALUE_ON = AcKWordTranslation("ac_bookmark_button_value_on")

        /**
         * Bookmark button 'Off' toggle value.
         */
        val AC_BOOKMARK_BUTTON_VALUE_OFF = AcKWordTranslation("ac_bookmark_button_value_off")

        /**
         * Bookmark added confirmation message.
         */
        val AC_BOOKMARK_ADDED_MESSAGE = AcKWordTranslation("ac_bookmark_added_message")

        /**
         * Bookmark added location.
         */
        val AC_BOOKMARK_ADDED_LOCATION = AcKWordTranslation("ac_bookmark_added_location")

        /*
* Close button
*/

        /**
         * The close article button.
         */
        val AC_CLOSE_ARTICLE = AcKWordTranslation("ac_close_article")

        /**
         * The close button text.
         */
        val AC_CLOSE = AcKWordTranslation("ac_close")

        /*
* Loading
*/

        /**
         * Loading article accessibility label
         */
        val AC_LOADING_ARTICLE_ACCESSIBILITY = AcKWordTranslation("ac_loading_article_accessibility")

        /*
        * Previous/Next
        */

        /**
         * Swipe navigation previous article accessibility.
         */
        val AC_PREVIOUS_ARTICLE_ACCESSIBILITY = AcKWordTranslation("ac_previous_article_accessibility")

        /**
         * Swipe navigation previous article text.
         */
        val AC_PREVIOUS_ARTICLE = AcKWordTranslation("ac_previous_article")

        /**
         * Swipe navigation next article accessibility.
         */
        val AC_NEXT_ARTICLE_ACCESSIBILITY = AcKWordTranslation("ac_next_article_accessibility")

        /**
         * Swipe navigation next article text.
         */
        val AC_NEXT_ARTICLE = AcKWordTranslation("ac_next_article")

        /**
         * Up next text.
         */
        val AC_UP_NEXT = AcKWordTranslation("ac_up_next")

        /*
        * Announcements
        */

        /**
         * Photo Gallery title.
         */
        val AC_PHOTO_GALLERY_TITLE = AcKWordTranslation("ac_photo_gallery_title")

        /**
         * Published lead-in accessibility.
         */
        val AC_ACCESSIBILITY_PUBLISHED = AcKWordTranslation("ac_accessibility_published")

        /**
         * Info button accessibility
         */
        val AC_ACCESSIBILITY_INFO_BUTTON = AcKWordTranslation("ac_accessibility_info_button")

        /**
         * Published date indication
         */
        val AC_PUBLISHED_AT = AcKWordTranslation("ac_published_at")

        /**
         * Go back button accessibility. This is Android specific.
         */
        val AC_GO_BACK_BUTTON_ACCESSIBILITY_ANDROID = AcKWordTranslation("ac_go_back_button_accessibility_android")

        /**
         * Go back button accessibility. This is iOS specific.
         */
        val AC_GO_BACK_BUTTON_ACCESSIBILITY_IOS = AcKWordTranslation("ac_go_back_button_accessibility_ios")

        /*
        * Videos
        */

        /**
         * Video player accessibility.
         */
        val AC_VIDEO_PLAYER_ACCESSIBILITY = AcKWordTranslation("ac_video_player_accessibility")


        /**
         * Video player play button.
         */
        val AC_VIDEO_PLAY = AcKWordTranslation("ac_video_play")

        /**
         * Video player live indication.
         */
        val AC_VIDEO_LIVE = AcKWordTranslation("ac_video_live")

        /**
         * Video now playing text.
         */
        val AC_VIDEO_NOW_PLAYING = AcKWordTranslation("ac_video_now_playing")

        /**
         * Video up next text.
         */
        val AC_VIDEO_UP_NEXT = AcKWordTranslation("ac_video_up_next")

        /*
        * Advertisements
        */

        /**
         * Advertisements accessibility content description.
         */
        val AC_ADVERTISEMENT_ACCESSIBILITY = AcKWordTranslation("ac_advertisement_accessibility")

        /*
        * Leader profile
        */

        /**
         * Leader's description header.
         */
        val AC_LEADER_PROFILE_ABOUT = AcKWordTranslation("ac_leader_profile_about")

        /**
         * Leader's age.
         */
        val AC_LEADER_PROFILE_AGE = AcKWordTranslation("ac_leader_profile_age")

        /**
         * Leader's birthplace.
         */
        val AC_LEADER_PROFILE_BIRTHPLACE = AcKWordTranslation("ac_leader_profile_birthplace")

        /**
         * Leader's spouse.
         */
        val AC_LEADER_PROFILE_SPOUSE = AcKWordTranslation("ac_leader_profile_spouse")

        /**
         * Leader's riding.
         */
        val AC_LEADER_PROFILE_RIDING = AcKWordTranslation("ac_leader_profile_riding")

        /**
         * Leader's children.
         */
        val AC_LEADER_PROFILE_CHILDREN = AcKWordTranslation("ac_leader_profile_children")

        /*
        * Social networks
        */

        val AC_SOCIAL_SPOTIFY = AcKWordTranslation("ac_social_spotify")
        /**
         * The social network labels follow the same "ac_social_" plus network name pattern as
         * AC_SOCIAL_SPOTIFY above. A new network needs a matching entry under that key in the
         * translation files.
         */
        val AC_SOCIAL_FACEBOOK = AcKWordTranslation("ac_social_facebook")
        val AC_SOCIAL_TWITTER = AcKWordTranslation("ac_social_twitter")
        val AC_SOCIAL_YOUTUBE = AcKWordTranslation("ac_social_youtube")
        val AC_SOCIAL_INSTAGRAM = AcKWordTranslation("ac_social_instagram")
        val AC_SOCIAL_TIKTOK = AcKWordTranslation("ac_social_tiktok")

        /**
         * Opens in browser accessibility.
         */
        val AC_ACCESSIBILITY_OPENS_IN_BROWSER = AcKWordTranslation("ac_accessibility_opens_in_browser")

        /**
         * Open text.
         */
        val AC_OPEN = AcKWordTranslation("ac_open")

        /**
         * Read more in the app text.
         */
        val AC_READ_MORE_IN_THE_APP = AcKWordTranslation("ac_read_more_in_the_app")

        /**
         * Selected Font Size Item Accessibility
         */
        val AC_SELECTED_FONT_SIZE_ITEM_ACCESSIBILITY = AcKWordTranslation("ac_selected_font_size_item_accessibility")

        /**
         * Small font size item.
         */
        val AC_FONT_SIZE_SMALL = AcKWordTranslation("ac_font_size_small")

        /**
         * Medium font size item.
         */
        val AC_FONT_SIZE_MEDIUM = AcKWordTranslation("ac_font_size_medium")

        /**
         * System font size item.
         */
        val AC_FONT_SIZE_SYSTEM = AcKWordTranslation("ac_font_size_system")

        /**
         * Large font size item.
         */
        val AC_FONT_SIZE_LARGE = AcKWordTranslation("ac_font_size_large")

        /*
* Social
*/

        /**
         * Social embed accessibility.
         */
        val AC_SOCIAL_EMBED_ACCESSIBILITY = AcKWordTranslation("ac_social_embed_accessibility")

        /*
        * Brand
        */

        /**
         * Brand name in the app.
         */
        val AC_BRAND_NAME_CTV_NEWS = AcKWordTranslation("ac_brand_name_ctv_news")

        /**
         * Brand name in the app.
         */
        val AC_BRAND_NAME_TSN = AcKWordTranslation("ac_brand_name_tsn")

        /**
         * Brand name in the app.
         */
        val AC_BRAND_NAME_RDS = AcKWordTranslation("ac_brand_name_rds")

        /**
         * Brand name in the app.
         */
        val AC_BRAND_NAME_CP24 = AcKWordTranslation("ac_brand_name_cp24")

        /**
         * Brand name in the app.
         */
        val AC_BRAND_NAME_BNN = AcKWordTranslation("ac_brand_name_bnn")

        /*
        * Trust
        */
        /**
         * TrustIndicator item text.
         */
        val AC_TRUST_EDITORIAL_STANDARDS = AcKWordTranslation("ac_trust_editorial_standards")

        /**
         * TrustIndicator item text.
         */
        val AC_TRUST_REPORT_AN_ERROR = AcKWordTranslation("ac_trust_report_an_error")

        /**
         * TrustIndicator item text.
         */
        val AC_TRUST_WHY_TRUST_US = AcKWordTranslation("ac_trust_why_trust_us")

        /**
         * Learn more text.
         */
        val AC_LEARN_MORE = AcKWordTranslation("ac_learn_more")

        /**
         * Correction title.
         */
        val AC_TRUST_CORRECTION_TITLE = AcKWordTranslation("ac_trust_correction_title")

        /**
         * Clarification title.
         */
        val AC_TRUST_CLARIFICATION_TITLE = AcKWordTranslation("ac_trust_clarification_title")

        /*
* Chromecast
*/

        /**
         * Casting text title.
         */
        val AC_CHROMECAST_CASTING = AcKWordTranslation("ac_chromecast_casting")

        /*
        * Related Articles Title
        */
        /**
         * Related articles title.
         */
        val AC_MORE_FROM = AcKWordTranslation("ac_more_from")

        /**
         * Related articles title.
         */
        val AC_MORE_STORIES = AcKWordTranslation("ac_more_stories")

        /**
         * Related articles title for a leader.
         */
        val AC_MORE_STORIES_LEADER = AcKWordTranslation("ac_more_stories_leader")

        /**
         * Related articles title for Photo Galleries.
         */
        val AC_MORE_PHOTO_GALLERIES = AcKWordTranslation("ac_more_photo_galleries")
    }
}
