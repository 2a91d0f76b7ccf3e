/*
 * Resolves image resource descriptors to Android drawable resource IDs through one shared provider
 * object. A lookup first asks the provider that `ImageViewModelResourceManager` held when this
 * object was initialized, and takes its answer if that answer is not null. Otherwise it uses its
 * own two-level `when` table, which covers `JasperImageResource` constants. The only mutable state
 * is the brand placeholder ID. Other code sets it, and every lookup of
 * `BRAND_CONTENT_IMAGE_PLACEHOLDER` reads its current value, so a caller must set it before that
 * lookup is expected to return an image.
 */
package ca.zenvazo.jasper.common.resource

import android.content.Context

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.resource.JasperImageResource

import com.dralanor.trikot.viewmodels.resource.NoTrikotImageResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceManager
import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.atomicfu.atomic

/**
 * Marks the object for the New Relic Android agent's instrumentation. It does not change the
 * lookup logic below.
 */
@Instrumented
object JasperImageResourceProvider : ImageViewModelResourceProvider {
    /**
     * The atomicfu delegate makes each read and write of this ID atomic, so one thread can set it
     * while another resolves images. It starts as null, so `BRAND_CONTENT_IMAGE_PLACEHOLDER`
     * resolves to no image until a drawable ID is assigned. A new value is seen by the next
     * lookup.
     */
    var brandContentImagePlaceholder by atomic<Int?>(null)

    /**
     * This property is read once, when the object is first initialized, and the result is stored.
     * A provider assigned to the manager after that is not seen here, and a null stored here means
     * every lookup goes straight to the local table.
     */
    private val fallbackProvider = ImageViewModelResourceManager.provider

    /**
     * Returns a drawable resource ID, or null when neither the fallback provider nor the local
     * table has an image for the resource. The context is only passed on to the fallback provider;
     * the local table does not use it.
     */
    override fun resourceIdFromResource(
        resource: TrikotImageResource,
        context: Context
    ): Int? {
        // The fallback provider takes precedence: any non-null ID it returns is returned at once,
        // even for a `JasperImageResource` constant. For example, if it returns an ID for
        // `PLAY_BUTTON`, the `jasper_player_overlay_play_button` entry below is never reached. A
        // null result, or no provider at all, falls through to the local table.
        fallbackProvider?.let { resourceProvider ->
            resourceProvider.resourceIdFromResource(resource, context)?.let { return it }
        }

        // The outer `when` returns null for `NoTrikotImageResource` and for any resource type
        // other than `JasperImageResource`. The inner `when` ends in `else -> null`, so a
        // `JasperImageResource` constant that has no entry here resolves to no image rather than
        // failing.
        return when (resource) {
            is NoTrikotImageResource -> null
            is JasperImageResource -> when (resource) {
                // Most button constants come in a plain form plus highlighted, disabled or small
                // variants. Each variant names its own drawable, so a variant without an entry
                // here falls to the inner `else` and gets no image.
                JasperImageResource.ENTER_FULLSCREEN -> R.drawable.jasper_player_overlay_enter_fullscreen_button
                JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED -> R.drawable.jasper_player_overlay_enter_fullscreen_button_highlighted
                JasperImageResource.EXIT_FULLSCREEN -> R.drawable.jasper_player_overlay_exit_fullscreen_button
                JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED -> R.drawable.jasper_player_overlay_exit_fullscreen_button_highlighted
                JasperImageResource.LIVE_INDICATOR -> R.drawable.jasper_player_overlay_live_indicator
                JasperImageResource.PAUSE_BUTTON -> R.drawable.jasper_player_overlay_pause_button
                JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_pause_button_highlighted
                JasperImageResource.PAUSE_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_pause_button_disabled
                JasperImageResource.PAUSE_BUTTON_SMALL -> R.drawable.jasper_player_overlay_pause_button_small
                JasperImageResource.STOP_BUTTON -> R.drawable.jasper_player_overlay_stop_button
                JasperImageResource.STOP_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_stop_button_highlighted
                JasperImageResource.STOP_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_stop_button_disabled
                JasperImageResource.STOP_BUTTON_SMALL -> R.drawable.jasper_player_overlay_stop_button_small
                JasperImageResource.PLAY_BUTTON -> R.drawable.jasper_player_overlay_play_button
                JasperImageResource.PLAY_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_play_button_highlighted
                JasperImageResource.PLAY_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_play_button_disabled
                JasperImageResource.PLAY_BUTTON_SMALL -> R.drawable.jasper_player_overlay_play_button_small
                JasperImageResource.SKIP_BACKWARD_BUTTON -> R.drawable.jasper_player_overlay_skip_backward_button
                JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_skip_backward_button_highlighted
                JasperImageResource.SKIP_BACKWARD_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_skip_backward_button_disabled
                JasperImageResource.SKIP_BACKWARD_BUTTON_SMALL -> R.drawable.jasper_player_overlay_skip_backward_button_small
                JasperImageResource.SKIP_FORWARD_BUTTON -> R.drawable.jasper_player_overlay_skip_forward_button
                JasperImageResource.SKIP_FORWARD_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_skip_forward_button_highlighted
                JasperImageResource.SKIP_FORWARD_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_skip_forward_button_disabled
                JasperImageResource.SKIP_FORWARD_BUTTON_SMALL -> R.drawable.jasper_player_overlay_skip_forward_button_small
                JasperImageResource.RESTART_BUTTON-> R.drawable.ic_restart
                JasperImageResource.RESTART_BUTTON_HIGHLIGHTED -> R.drawable.ic_restart_highlighted
                JasperImageResource.RESTART_BUTTON_SMALL -> R.drawable.ic_restart_small
                // The close and close-settings constants share one drawable. Replacing that
                // drawable changes both buttons.
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_SETTINGS_BUTTON -> R.drawable.jasper_info_overlay_exit_button
                // The highlighted close and highlighted close-settings constants likewise share
                // one drawable.
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED,
                JasperImageResource.CLOSE_SETTINGS_BUTTON_HIGHLIGHTED -> R.drawable.jasper_info_overlay_exit_button_highlighted
                JasperImageResource.INFO_BUTTON -> R.drawable.jasper_player_overlay_info_button
                JasperImageResource.INFO_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_overlay_info_button_highlighted
                JasperImageResource.INFO_BUTTON_DISABLED -> R.drawable.jasper_player_overlay_info_button_disabled
                // The closed-caption constants have separate active and inactive art, each with a
                // highlighted form. The disabled state has only a single drawable.
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE -> R.drawable.jasper_cc_active_icon
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED -> R.drawable.jasper_cc_active_icon_highlighted
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_DISABLED -> R.drawable.jasper_cc_disabled_icon
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE -> R.drawable.jasper_cc_inactive_icon
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED -> R.drawable.jasper_cc_inactive_icon_highlighted
                JasperImageResource.CAST_MUTED_BUTTON -> R.drawable.jasper_player_cast_volume_muted_button
                JasperImageResource.CAST_MUTED_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_cast_volume_muted_button_highlighted
                JasperImageResource.CAST_MUTED_BUTTON_DISABLED -> R.drawable.jasper_player_cast_volume_muted_button_disabled
                JasperImageResource.CAST_VOLUME_BUTTON -> R.drawable.jasper_player_cast_volume_button
                JasperImageResource.CAST_VOLUME_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_cast_volume_button_highlighted
                JasperImageResource.CAST_VOLUME_BUTTON_DISABLED -> R.drawable.jasper_player_cast_volume_button_disabled
                JasperImageResource.CAST_CONTENT_IMAGE_PLACEHOLDER -> R.drawable.jasper_player_cast_content_image_placeholder
                // The plain display-mode button shows the zoom-in icon and its active form shows
                // the zoom-out icon. The highlighted forms follow the same split.
                JasperImageResource.DISPLAY_MODE_BUTTON -> R.drawable.jasper_zoom_in_icon
                JasperImageResource.DISPLAY_MODE_BUTTON_HIGHLIGHTED -> R.drawable.jasper_zoom_in_icon_highlighted
                JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE -> R.drawable.jasper_zoom_out_icon
                JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE_HIGHLIGHTED -> R.drawable.jasper_zoom_out_icon_highlighted
                JasperImageResource.OVERLAY_ERROR -> R.drawable.jasper_player_overlay_error
                JasperImageResource.BACK_BUTTON -> R.drawable.jasper_player_back_button
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED -> R.drawable.jasper_player_back_button_highlighted
                JasperImageResource.PICTURE_IN_PICTURE_BUTTON -> R.drawable.jasper_picture_in_picture_icon
                JasperImageResource.PICTURE_IN_PICTURE_BUTTON_DISABLED -> R.drawable.jasper_picture_in_picture_icon_disabled
                JasperImageResource.PICTURE_IN_PICTURE_BUTTON_HIGHLIGHTED -> R.drawable.jasper_picture_in_picture_icon_highlighted
                // The up-next play and close buttons reuse the main play and info-overlay exit
                // drawables. Editing those files also changes the up-next overlay.
                JasperImageResource.UP_NEXT_PLAY_BUTTON -> R.drawable.jasper_player_overlay_play_button
                JasperImageResource.UP_NEXT_CLOSE_BUTTON -> R.drawable.jasper_info_overlay_exit_button
                JasperImageResource.SETTINGS_BUTTON -> R.drawable.jasper_settings_button
                JasperImageResource.SETTINGS_BUTTON_HIGHLIGHTED -> R.drawable.jasper_settings_button_highlighted
                JasperImageResource.SETTINGS_SELECTED_OPTION_ICON -> R.drawable.jasper_settings_selected_option
                JasperImageResource.SETTINGS_PLAYBACK_SPEED_ICON -> R.drawable.jasper_player_playback_speed_icon
                JasperImageResource.ADVANCED_SETTINGS_BUTTON -> R.drawable.jasper_advanced_settings_icon
                JasperImageResource.CONTENT_SWITCHER_BUTTON -> R.drawable.jasper_content_switcher_icon
                JasperImageResource.CONTENT_SWITCHER_BUTTON_HIGHLIGHTED -> R.drawable.jasper_content_switcher_icon_highlighted
                JasperImageResource.CONTENT_SWITCHER_BUTTON_DISABLED -> R.drawable.jasper_content_switcher_icon_disabled
                JasperImageResource.CAST_DISMISS_BUTTON -> R.drawable.jasper_cast_up_next_overlay_dismiss_button
                JasperImageResource.CAST_DISMISS_BUTTON_HIGHLIGHTED ->R.drawable.jasper_cast_up_next_overlay_dismiss_button_highlighted
                JasperImageResource.DESCRIBED_VIDEO_BUTTON -> R.drawable.jasper_described_video_icon
                JasperImageResource.DESCRIBED_VIDEO_BUTTON_HIGHLIGHTED -> R.drawable.jasper_described_video_icon_highlighted
                JasperImageResource.DESCRIBED_VIDEO_BUTTON_DISABLED -> R.drawable.jasper_described_video_icon_disabled
                JasperImageResource.DOLBY_VISION_BADGE -> R.drawable.jasper_player_dolby_vision_badge
                JasperImageResource.SKIP_BREAKS_BUTTON -> R.drawable.jasper_skip_breaks_icon
                JasperImageResource.LOCK -> R.drawable.jasper_lock_icon
                JasperImageResource.LANGUAGE_BUTTON -> R.drawable.jasper_language_icon
                JasperImageResource.LANGUAGE_BUTTON_HIGHLIGHTED -> R.drawable.jasper_language_icon_highlighted
                JasperImageResource.LANGUAGE_BUTTON_DISABLED -> R.drawable.jasper_language_icon_disabled
                JasperImageResource.TV_LOCK_ICON -> R.drawable.jasper_tv_lock_icon
                JasperImageResource.TV_BACK_ICON -> R.drawable.jasper_tv_back_icon
                JasperImageResource.TV_NEXT_CONTENT_ICON -> R.drawable.jasper_tv_next_icon
                JasperImageResource.TV_PANEL_SELECTED_ICON -> R.drawable.jasper_tv_panel_selected_icon
                JasperImageResource.TV_PANEL_AUDIO_ICON -> R.drawable.jasper_audio_icon
                // The TV panel closed-captions icon reuses the inactive closed-caption drawable
                // rather than an art file of its own.
                JasperImageResource.TV_PANEL_CLOSED_CAPTIONS_ICON -> R.drawable.jasper_cc_inactive_icon
                JasperImageResource.TV_PANEL_PLAYBACK_SPEED_ICON -> R.drawable.jasper_tv_playback_speed_icon
                // This is the only entry that reads mutable state. It returns whatever
                // `brandContentImagePlaceholder` holds at call time, including null when nothing
                // has been set.
                JasperImageResource.BRAND_CONTENT_IMAGE_PLACEHOLDER -> brandContentImagePlaceholder
                // The plain and highlighted multiplex constants resolve to the same drawable, so
                // the button shows no separate highlight image.
                JasperImageResource.MULTIPLEX_BUTTON, JasperImageResource.MULTIPLEX_BUTTON_HIGHLIGHTED -> R.drawable.ic_multiplex
                JasperImageResource.TV_FAST_FORWARD_ICON -> R.drawable.ic_fast_forward
                JasperImageResource.TV_RESTART_ICON -> R.drawable.jasper_tv_restart_icon
                JasperImageResource.TV_REWIND_ICON -> R.drawable.ic_rewind
                JasperImageResource.EXTERNAL_LINK -> R.drawable.ic_external_link
                JasperImageResource.HDR10_BADGE -> R.drawable.jasper_player_hdr10_badge
                JasperImageResource.CAROUSEL_RIGHT_BUTTON -> R.drawable.ic_carousel_right
                JasperImageResource.CAROUSEL_LEFT_BUTTON -> R.drawable.ic_carousel_left
                // This is the last explicit mapping. Any `JasperImageResource` constant added
                // later needs its own entry above this point, or the inner `else` returns null for
                // it.
                JasperImageResource.CALL_TO_ACTION_BUTTON -> R.drawable.ic_call_to_action
                else -> null
            }
            else -> null
        }
    }
}
