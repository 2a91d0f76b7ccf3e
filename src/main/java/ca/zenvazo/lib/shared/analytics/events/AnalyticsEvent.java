package ca.zenvazo.lib.shared.analytics.events;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * POJO representing custom events on the client side that analytics programmers can post for tracking
 * <p>
 * (e.g. Omniture, Comscore, Bitmovin, etc), so that we can track more practical details as the app progresses,
 * such as tracking errors during runtime. Ultimately, the chosen tracking solution may use these events
 * to post the details about these events on its proprietary dashboard.
 */
@Deprecated
public class AnalyticsEvent implements Parcelable {

    /**
     * Key name only; nothing in this class reads or writes it.
     */
    public static final String KEY = "analytics_event";

    /**
     * Required by the Parcelable contract under exactly this name. The framework calls it to
     * rebuild events from a Parcel.
     */
    public static final Creator<AnalyticsEvent> CREATOR = new Creator<AnalyticsEvent>() {
        @Override
        public AnalyticsEvent createFromParcel(Parcel in) {
            return new AnalyticsEvent(in);
        }

        @Override
        public AnalyticsEvent[] newArray(int size) {
            return new AnalyticsEvent[size];
        }
    };
    private String name;
    /**
     * Stored by reference. The constructor keeps the caller's Bundle, so later writes to it by
     * either side show up in this event.
     */
    private android.os.Bundle bundle;

    /**
     * Reads the name first and then the bundle, in the order writeToParcel writes them. Changing
     * one order without the other misreads the parcel. No empty-Bundle fallback applies here, so
     * the bundle is whatever readBundle returns.
     */
    public AnalyticsEvent(Parcel in) {
        name = in.readString();
        bundle = in.readBundle(android.os.Bundle.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must mirror the Parcel constructor.
        dest.writeString(name);
        dest.writeBundle(bundle);
    }

    /**
     * @param name   custom name that programmer uses to identify this event
     * @param bundle Bundle containing pertinent data to this event that describes it more in detail;
     *               an empty Bundle is used when null
     */
    public AnalyticsEvent(String name, android.os.Bundle bundle) {
        this.name = name;
        // A null argument becomes an empty Bundle. Events built here therefore always return a
        // non-null bundle that can be merged without a null check.
        this.bundle = bundle != null ? bundle : new android.os.Bundle();
    }

    /**
     * Returns the live Bundle, not a copy. DefaultAnalyticsManager copies its entries into a fresh
     * Bundle before dispatch.
     */
    public android.os.Bundle getBundle() {
        return bundle;
    }

    public String getName() {
        return name;
    }

    /**
     * Event-name constants. DefaultAnalyticsManager routes an event by exact string match of its
     * name against each component's supported events. Changing a value stops delivery to
     * components that registered the old string.
     */
    public static class Application {

        public static final String PAGE_VIEW = "page_view";

        public static final String AUTH_ALREADY_AUTHENTICATED = "application_auth_already_authenticated";

        public static final String AUTH_ATTEMPT = "application_auth_attempt";

        public static final String AUTH_SIGN_IN = "application_auth_sign_in";

        public static final String AUTH_INFO_CLICK = "application_auth_info_check";

        public static final String AUTH_SIGN_OUT = "application_auth_sign_out";
    }

    /**
     * Keys for entries in an event's bundle. DefaultAnalyticsManager copies session extras over
     * the event's own entries, so an extras entry under any of these keys replaces the event's
     * value.
     */
    public static class Bundle {
        /**
         * Key to the URI of the media
         */
        public static final String URI = "uri";

        /**
         * Identifies the source that caused the attempted playback
         */
        public static final String ORIGINATOR = "originator";

        /**
         * Payload containing the error code
         */
        public static final String ERROR_CODE = "error_code";

        /**
         * String description of the message describing the #ERROR_CODE
         */
        public static final String ERROR_MESSAGE = "error_message";

        /**
         * Video resolution (e.g. 1280x720)
         */
        public static final String VIDEO_RESOLUTION = "video_resolution";

        /**
         * Bitrate detector event field payload
         */
        public static final String VIDEO_BITRATE = "video_bitrate";

        /**
         * hb config brand event field payload
         */
        public static final String HB_CONFIG_BRAND = "hb_config_brand";


        /**
         * Identifies whether the video is live streaming (e.g. true/false)
         */
        public static final String IS_LIVE = "is_live";

        /**
         * Stream registered bundle identifier
         */
        public static final String ID = "video_id";

        /**
         * key to the name of the Genre (e.g. sports, drama)
         */
        public static final String GENRE = "genre";

        /**
         * key ID to the media being watched (asset id)
         */
        public static final String MEDIA_ID = "media_id";

        /**
         * key environment (staging, production)
         */
        public static final String PRODUCT_ENVIRONMENT = "environment";

        /**
         * key to Affiliate ID
         * Authenticated.AffiliateId
         */
        public static final String AFFILIATE_ID = "affiliate_id";

        /**
         * key to Authenticated.UserId
         */
        public static final String USER_ID = "user_id";

        /**
         * key to Authenticated.AdobeMid
         */
        public static final String ADOBE_MID = "adobe_mid";

        /**
         * key to VideoStream.StreamResources.ManifestHost
         */
        public static final String MANIFEST_HOST = "manifest_host";

        /**
         * key to VideoStream.StreamResources.Authentication.Location
         */
        public static final String AUTH_LOCATION = "authentication_location";

        /**
         * key to VideoStream.StreamResources.Authentication.BDU
         */
        public static final String AUTH_BDU = "authentication_bdu";

        /**
         * key to VideoStream.StreamResources.Authentication.MpaaRating
         */
        public static final String AUTH_MATURITY = "auth_maturity";

        /**
         * key to VideoStream.StreamResources.Authentication.Subscription
         */
        public static final String AUTH_SUBSCRIPTION = "auth_subscription";

        /**
         * key to the AIS multi-part (e.g. configured_brand_id, originator_id)
         */
        @Deprecated
        public static final String AIS_ID = "ais_id";

        /**
         * key to Authentication status
         */
        public static final String AUTH_STATUS = "authentication_status";

        /**
         * key to Adobe Omniture configuration payload
         */
        public static final String OMNITURE = "omniture";

        /**
         * key to Revshare configuration payload
         */
        public static final String REVSHARE_OMNITURE = "revshare omniture";

        /**
         * Key name to the CAPI requested media package ID
         */
        public static final String PACKAGE_ID = "package_Id";

        /**
         * Key to the MediaType CAPI property resolved path
         */
        public static final String CAPI_MEDIA_TYPE = "capi_media_type";

        /**
         * BDU Resolved
         */
        public static final String CAPI_AUTH_RESOURCES = "capi_auth_resources";

        /**
         * Identifies under which media type we can relate the media loaded (e.g. live, vod)
         */
        public static final String MEDIA_TYPE = "media_type";

        /**
         * Identifies the affiliate branded string
         */
        public static final String BRAND_NAME = "brand_name";

        /**
         * Indicates if the player is using an offline manifest or not.
         */
        public static final String IS_OFFLINE_PLAYER = "is_offline_player";

        /**
         * Identifies whether or not the player is using DRM security or not.
         */
        public static final String IS_DRM = "is_drm";

        /**
         * The event UID
         */
        public static final String EVENT_ID = "event_uid";

        /**
         * The language set by the user's profile
         */
        public static final String USER_PROFILE_LANGUAGE = "profile_language";

        /**
         * The name of the audio language currently playing
         */
        public static final String PLAYBACK_LANGUAGE = "playback_language";

        /**
         * The elapsed time
         */
        public static final String ELAPSED_TIME = "elapsed_time";

        /**
         * The configured and published analytics destination (e.g. Omniture, Comscore, Bitmovin, Branch)
         */
        public static final String BRAND_DESTINATION = "destination";

        /**
         * The duration of the ad break
         */
        public static final String AD_BREAK_DURATION = "ad_break_duration";

        public static final String AD_ID = "ad_id";

        public static final String AD_TITLE = "ad_title";

        //Affiliate code for affiliate specific tracking as opposed to the affiliate_id
        public static final String CHANNEL_AFFILIATE_CODE = "channel_affiliate_code";

        public static final String AD_ADVERTISER_NAME = "ad_advertiser_name";

        public static final String AD_DURATION = "ad_duration";

        public static final String DURATION = "duration";

        public static final String TITLE = "title";

        public static final String PAGE_INFO_TYPE = "page_info_type";

        public static final String PAGE_INFO_NAME = "page_info_name";

        public static final String PAGE_INFO_SECTION = "page_info_section";

        public static final String PAGE_INFO_SUBSECTION1 = "page_info_subsection1";

        public static final String PAGE_INFO_SUBSECTION2 = "page_info_subsection2";

        public static final String PAGE_INFO_SUBSECTION3 = "page_info_subsection3";

        public static final String PAGE_INFO_SUBSECTION4 = "page_info_subsection4";

        public static final String DESC = "description";

        public static final String SHOW_NAME = "show_name";

        public static final String SHOW_TYPE = "show_type";

        /**
         * The constant name and its string differ; bundle lookups go by the string.
         */
        public static final String SEASON_NAME = "series_name";

        public static final String SEASON_NO = "season_no";

        public static final String EPISODE_NO = "episode_no";

        public static final String EPISODE_NAME = "episode_name";

        public static final String CHANNEL = "channel";

        public static final String CHANNEL_ID = "channel_id";

        public static final String BROADCAST_DATE = "broadcast_date";

        public static final String BROADCAST_TIME = "broadcast_time";

        /**
         * This key contains spaces and is matched verbatim, like every key here.
         */
        public static final String FORWARD_IN_SECONDS = "forward in seconds";

        public static final String REWIND_IN_SECONDS = "rewind in seconds";

        public static final String ARTICLE_ID = "article_id";

        public static final String ARTICLE_TITLE = "article_title";

        public static final String ARTICLE_AUTHOR = "article_author";

        public static final String PLAYER_RESOLUTION = "player_resolution";

        public static final String HEARTBEAT_INTERVAL_IN_SECONDS = "heartbeat_interval_in_seconds";

        public static final String HEARTBEAT_NUMBER = "heartbeat_number";

        public static final String SEASON = "season";

        public static final String SEASON_INFO = "season_info";

        public static final String SEASON_ID = "season_id";

        public static final String START_POSITION = "start_position";

        public static final String BREAK_TYPE = "break_type";

        public static final String LIVE_CONTENT_SHOW_NAME = "live_content_show_name";

        /**
         * These keys are camelCase, unlike most keys in this class; lookups must use the exact
         * strings.
         */
        public static final String TOTAL_SEGMENTS = "totalSegments";

        public static final String SEGMENT_NUMBER = "segmentsNumber";

        public static final String VIDEO_LANGUAGE = "videoLanguage";

        public static final String IS_FIRST_PLAY = "is_first_play";
    }

    /**
     * Player event names, routed to components by exact string match like those in Application.
     */
    public static class Video {

        // This particular event is pushed to SDKs after the creation of a Player
        public static final String PLAYER_CREATED = "video_player_created";

        // Notifies an interface that it should stop tracking because the user is leaving the media playback screen
        public static final String PLAYER_DESTROYED = "video_player_destroyed";

        // Event indicating the player has entered an Idle state
        public static final String PLAYER_STATE_IDLE = "video_player_state_idle";

        // Event indicating the player has entered a Buffering state
        public static final String PLAYER_STATE_BUFFERING = "video_player_state_buffering";

        // Event triggered when the playback is playing
        public static final String PLAYER_STATE_PLAYING = "video_player_state_playing";

        // Event triggered when the playback is paused
        public static final String PLAYER_STATE_PAUSED = "video_player_state_paused";

        // Event indicating that the media has ended its playback
        public static final String PLAYER_STATE_ENDED = "video_player_state_ended";

        /**
         * Event allowing SDKs to keep track of the playback's position and updates
         */
        public static final String PLAYER_POSITION_UPDATED = "position_updated";

        // Event for the up next content
        public static final String PLAYER_UP_NEXT_CONTENT = "video_player_up_next";

        //scrubbing stopped
        public static final String PLAYER_STOP_SCRUB = "video_player_stop_scrub";

        //scrubbing started
        public static final String PLAYER_START_SCRUB = "video_player_start_scrub";

        // Event identifying an error; #ERROR_CODE and #ERROR_MESSAGE may be available on the bundle
        public static final String PLAYER_ERROR = "video_player_error";

        public static final String PLAYER_DRM_ERROR = "video_player_drm_error";

        public static final String PLAYER_STATE_BITRATE_CHANGED = "video_player_bitrate_changed";

        public static final String PLAYER_REPLAY = "video_player_replay";

        public static final String PLAYER_REWIND = "video_player_rewind";

        public static final String PLAYER_FORWARD = "video_player_forward";

        public static final String PLAYER_HEARTBEAT = "video_player_heartbeat";
    }

    /**
     * CAPI Media Contract content retrieval events
     */
    public static class Capi {

        /**
         * Signaling the start of resolving the CAPI components required to show media to the user
         */
        public static final String ON_FETCH_MANIFEST_START = "capi_fetch_manifest_start";
    }

    /**
     * UI control click event names, all prefixed control_.
     */
    public static class PlayerControl {

        public static final String PLAY_CLICK = "control_play_click";

        public static final String PAUSE_CLICK = "control_pause_click";

        public static final String REWIND_CLICK = "control_rewind_click";

        public static final String FORWARD_CLICK = "control_forward_click";

        public static final String LOE_CLICK = "control_loe_click";

        public static final String CLOSED_CAPTION_ON_CLICK = "control_closed_caption_on_click";

        public static final String CLOSED_CAPTION_OFF_CLICK = "control_closed_caption_off_click";

        public static final String ZOOM_ON_CLICK = "control_zoom_on_click";

        public static final String ZOOM_OFF_CLICK = "control_zoom_off_click";

        public static final String INFO_CLICK = "control_info_click";

        public static final String BREAK_CLICK = "control_break_click";

        public static final String CHROMECAST_CLICK = "control_chromecast_click";
    }

    /**
     * Pertinent constants to identify the custom logic handled by the custom analytics plugin rather
     * than propagating directly to client-side administrator's SDK
     */
    public static class Custom {

        /**
         * These keys mix snake_case and camelCase, and consumers match them verbatim.
         */
        public static final String VIDI_BASE_URL = "vidi_base_url";

        /**
         * Same string as Bundle.AUTH_BDU, so both constants address one bundle entry.
         */
        public static final String AUTH_BDU = "authentication_bdu";

        public static final String APP_VERSION = "app_version";

        public static final String PLAY_LOCATION = "play_location";

        public static final String SHELF_PAGE = "shelfPage";

        public static final String SHELF_VERTICAL_POSITION = "verticalPosition";

        public static final String SHELF_HORIZONTAL_POSITION = "horizontalPosition";

        public static final String SHELF_MEDIA_ID = "mediaId";

        public static final String SHELF_COLLECTION_ID = "collectionId";

        public static final String SHELF_COLLECTION_NAME = "collectionName";
    }

    /**
     * Ad event names and roll strings; event names are routed by exact string match.
     */
    public static class Ads {

        public static final String CONTENT_PAUSE = "ad_content_pause";

        public static final String CONTENT_RESUME = "ad_content_resume";

        public static final String STARTED = "ad_start";

        public static final String PAUSED = "ad_pause";

        public static final String RESUMED = "ad_resume";

        public static final String COMPLETED = "ad_complete";

        public static final String SKIPPED = "ad_skipped";

        public static final String CLICKED = "ad_clicked";

        public static final String ROLL = "roll";

        public static final String PRE_ROLL_STRING = "pre_roll";

        public static final String MID_ROLL_STRING = "mid_roll";

        public static final String POST_ROLL_STRING = "post_roll";

        //pause ad
        public static final String PAUSE_AD_STARTED = "pause_ad_started";

        public static final String PAUSE_AD_DISPLAYED = "pause_ad_displayed";

        public static final String PAUSE_AD_HIDDEN = "pause_ad_hidden";
    }

    /**
     * Activity lifecycle event names.
     */
    public static class Lifecycle {

        public static final String ON_PAUSE = "activity_on_pause";

        public static final String ON_STOP = "activity_on_stop";

        public static final String ON_RESUME = "activity_on_resume";

        public static final String ON_START = "activity_on_start";
    }

    /**
     * Download event names; components must register these strings exactly as written.
     */
    public static class Download {

        public static final String ATTEMPT = "download_attemp";

        public static final String ERROR = "download_error";

        public static final String COMPLETE = "download_complete";
    }
}
