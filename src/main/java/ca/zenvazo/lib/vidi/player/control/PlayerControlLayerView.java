/*
 * Builds and drives a video player's control layer. It inflates one of six layouts, chosen by live
 * state, landscape or full-screen mode, and whether an ad is playing, then binds the views it
 * finds. Clicks become OnEventListener callbacks, which PlayControlListener sends to every
 * registered listener. Most methods read videoMetadata, so initiate must run before the state
 * callbacks. onConfigurationChange runs initiate again and then replays the stored cast state and
 * live show name. Position comes from onVideoPositionChange and from updateProgress, which reads
 * the attached Player's timeline, places ad markers and advances the up-next countdown. Pause ads
 * live in an AdsViewGroup created on first use, whose events are passed on to registered
 * listeners.
 */
package ca.zenvazo.lib.vidi.player.control;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.content.ContextCompat;

import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.vidi.player.R;
import ca.zenvazo.lib.vidi.player.VideoPlayerLayer;
import ca.zenvazo.lib.vidi.player.VideoPlayerPreferences;
import ca.zenvazo.lib.vidi.player.ads.AdsViewGroup;
import ca.zenvazo.lib.vidi.player.ads.PauseAd;
import ca.zenvazo.lib.vidi.player.cast.CastManager;
import ca.zenvazo.lib.vidi.player.cast.view.VidiMediaRouteButton;
import ca.zenvazo.lib.vidi.player.metadata.BreakInfo;
import ca.zenvazo.lib.vidi.player.metadata.PromptInfo;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle;
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo;
import ca.zenvazo.lib.vidi.player.utils.ContextKt;
import ca.zenvazo.lib.vidi.player.utils.Language;
import ca.zenvazo.lib.vidi.player.utils.LanguageKt;
import ca.zenvazo.lib.vidi.player.utils.PlayerUtil;
import ca.zenvazo.lib.vidi.player.utils.TextViewKt;
import ca.zenvazo.lib.vidi.util.AnimationUtil;
import ca.zenvazo.lib.vidi.util.ApplicationUtil;
import ca.zenvazo.lib.vidi.util.log.Log;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Root view of the controls and also its own click listener, so a tap outside any button toggles
 * the control rack. In ad layouts the ad bottom view takes over that tap.
 */
public class PlayerControlLayerView extends ConstraintLayout implements PlayerControlLayer, View.OnClickListener {
    /**
     * One instance is shared by every fade of the control rack. setControlsVisible sets its target
     * visibility before each animation, so the most recent call decides what the rack becomes when
     * a running fade ends.
     */
    private ControlsAnimationListener animationListener;
    private TextView videoTitle;
    private ImageView info;
    private ImageView fullscreen;
    private ImageView episodes;
    private ImageView backButton;
    private CheckableImageView videoDescription;
    private CheckableImageView zoom;
    private TextView elapsedTime;
    private TextView remainingTime;
    private Button positionTimeBubble;
    private ConstraintLayout seekbarContainer;
    private ConstraintLayout userOptionStackContainer;
    private ConstraintLayout playerControlRackView;
    private MarkableSeekBar position;
    /**
     * Holds the requested state of the control rack, not how far its animation has run.
     * toggleControls flips it and setControlsVisible writes it again.
     */
    private boolean isControlVisible;
    private VideoMetadata videoMetadata;
    private Player player;
    private ImageView rewind;
    private ImageView forward;
    private ImageView playPause;
    private TextView channelLive;
    private ImageView liveIndicator;
    private VidiMediaRouteButton castButton;
    private PlayControlListener playerControlListener;
    private ConstraintLayout upnextLayout, breakButton;
    private ProgressBar upnextProgress;
    private View upnextProgressContainer;
    private TextView upnextProgressText, upnextVideoDesc, upnextVideoTitle;
    private CheckableImageView captioning;
    /**
     * Timing of the up-next card, read from the metadata extras in onUpnextStateChange. A nonzero
     * getNewPromptTime replaces getPromptTime as the countdown pivot.
     */
    private PromptInfo upNextPromptInfo;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, setPosition
     * leaves the seek bar alone so playback updates do not pull the thumb away from the user's
     * finger.
     */
    private boolean isSeeking = false;
    /**
     * Scratch objects that updateProgress fills on each refresh instead of allocating new ones;
     * inflateUi replaces both.
     */
    private Timeline.Period period;
    private Timeline.Window window;
    /**
     * Ad marker times in milliseconds and their played flags, kept as parallel arrays of equal
     * length. updateProgress grows both together, and only the first adGroupCount entries of a
     * refresh are valid.
     */
    private long[] adGroupTimesMs;
    private boolean[] playedAdGroups;
    /**
     * Ad group count of the current period as reported by the timeline, including groups whose
     * marker was dropped as out of range.
     */
    private int periodAdGroupCount;
    /**
     * Y of the option stack, captured once layout gives it a positive value. The up-next card is
     * moved so its bottom edge sits at this value.
     */
    private float userStackYPosition = 0f;
    /**
     * Set when the user closes the up-next card. It stops the countdown, the automatic advance and
     * any further show request until initiate clears it.
     */
    private boolean isUpNextDismissed = false;
    /**
     * Last break reported with skip state 1 and passed to onSkipBreakButtonClicked. It stays null
     * until such a report arrives.
     */
    private BreakInfo breakInfo = null;
    private Player.Listener playerEventListener;
    private AdsViewGroup pauseAdViewGroup;
    /**
     * Kept so a live title set before a configuration change can be shown again once the layout is
     * rebuilt.
     */
    private String liveShowName = null;
    /**
     * Last value given to onCastStateChange, replayed after re-inflation. Only 1 shows the cast
     * button, so the default of 2 keeps it hidden.
     */
    private int castState = 2;
    /**
     * Outlives re-inflation, so a rebuilt episodes button is enabled again once the list has
     * loaded.
     */
    private boolean isEpisodeListLoaded = false;
    /**
     * Outside listeners that receive the pause ad events relayed by pauseAdsListener.
     */
    private List<AdsViewGroup.PauseAdsListener> pauseAdsListeners = new ArrayList<>();

    /**
     * Whether a described-video audio track exists. inflateUi reads it so a rebuilt layout keeps
     * the button's visibility.
     */
    private boolean hasVideoDescriptionTrackAvailable = false;

    public PlayerControlLayerView(Context context) {
        this(context, null);
        init();
    }

    public PlayerControlLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    /**
     * Every constructor ends here. init creates the listener objects and keeps the root itself out
     * of the accessibility tree. Child views only appear when initiate inflates a layout.
     */
    public PlayerControlLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns the seconds left before the up-next card auto-advances. The count ends at promptTime
     * plus promptLength, pulled back to the video's end when that point lies past it. Example:
     * prompt at 1180, length 30, duration 1200, position 1185 gives 30+1180-1185 = 25; the end
     * 1210 exceeds 1200 by 10, so the result is 15, which reaches 0 exactly at 1200.
     */
    private int calculateUpNextTimeCounter(int position, int promptTime) {
        int upnextTimeCounter = upNextPromptInfo.getPromptLength() + promptTime - position;
        long actualEnd = promptTime + upNextPromptInfo.getPromptLength();
        if (actualEnd > videoMetadata.getDuration()) {
            upnextTimeCounter -= actualEnd - videoMetadata.getDuration();
        }
        return upnextTimeCounter;
    }

    /**
     * Runs on each time-bar refresh, but only while the up-next card is visible, not dismissed and
     * has prompt info. It updates the ring, the number and its spoken form, and starts the next
     * video when the count reaches zero.
     */
    private void handleUpnextProgress(int position) {
        if (upnextLayout != null && upnextLayout.getVisibility() == View.VISIBLE && !isUpNextDismissed && upNextPromptInfo != null) {
            int promptTime = upNextPromptInfo.getNewPromptTime() != 0 ? upNextPromptInfo.getNewPromptTime() : upNextPromptInfo.getPromptTime();
            int upnextTimeCounter = calculateUpNextTimeCounter(position, promptTime);

            // if upNextTimeCounter is negative, happens when user seeks backward after the upNext time.
            // so we use the current position as the new pivot
            if (upnextTimeCounter < 0) {
                upNextPromptInfo.setNewPromptTime(position);
                promptTime = upNextPromptInfo.getNewPromptTime();
                upnextTimeCounter = calculateUpNextTimeCounter(position, promptTime);
            }
            upnextProgress.setProgress(upnextTimeCounter);
            upnextProgressText.setText(String.valueOf(upnextTimeCounter));

            if (upnextProgressContainer != null) {
                upnextProgressContainer.setContentDescription(String.format(getLocalizedString(R.string.bml_accessibility_upnext_countdown_pattern), upnextProgressText.getText()));
            }

            // Only an exact zero advances. A position that jumps past the end gives a negative
            // count, which the block above turns into a new countdown.
            if (upnextTimeCounter == 0) {
                AnimationUtil.animateView(getContext(), upnextLayout, View.GONE, AnimationUtil.Side.RIGHT);

                // Hides the card and sends the same event as tapping its play button, so listeners
                // cannot tell an automatic advance from a manual one.
                playerControlListener.onUpnextClick();
            }
        }
    }

    private void init() {
        playerControlListener = new PlayControlListener();
        animationListener = new ControlsAnimationListener();
        playerEventListener = new PlayerEventListener();

        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * Creates the pause ad container once and adds it as the last child, so it draws over the
     * controls; later calls reuse it. Its events reach outside listeners through pauseAdsListener.
     */
    private void initAdsViewGroup() {
        if (pauseAdViewGroup == null) {
            pauseAdViewGroup = new AdsViewGroup(getContext());
            pauseAdViewGroup.addListener(pauseAdsListener);
            pauseAdViewGroup.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            addView(pauseAdViewGroup);
        }
    }

    /**
     * True only when the extras' capi_media_type is series and the metadata media type is episode,
     * both compared ignoring case. Missing extras or a missing value gives false. videoMetadata
     * must already be set.
     */
    private boolean isContentEpisodic() {
        boolean isEpisodic = false;
        Bundle extras = videoMetadata.getExtras();
        if(extras != null) {
            String showType = extras.getString("capi_media_type");
            if (showType != null && videoMetadata.getMediaType() != null) {
                if (showType.equalsIgnoreCase("series") &&
                        videoMetadata.getMediaType().equalsIgnoreCase("episode")) {
                    isEpisodic = true;
                }
            }
        }
        return isEpisodic;

    }

    /**
     * Sets the screen reader order among views the current layout may lack. The up-next dismiss
     * button comes after its play button, and the skip-break button before the accessibility
     * toggle. Play/pause comes after the toggle, and the described-video button after play/pause.
     * Each rule applies only when both of its views exist; the toggle also gets its spoken label
     * here.
     */
    private void setAccessibilityCustomOrder() {
        final FrameLayout toggle = findViewById(R.id.bml_toggle_controls_for_accessibility_button);
        if(toggle != null) {
            toggle.setContentDescription(getLocalizedString(R.string.bml_accessibility_video_player));
        }

        final ImageView upNextPlay = findViewById(R.id.bml_player_control_upnext_play);
        final ImageView upNextDismiss = findViewById(R.id.bml_player_control_up_next_dismiss_button);

        if (upNextPlay != null && upNextDismiss != null) {
            ViewCompat.setAccessibilityDelegate(upNextDismiss, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    info.setTraversalAfter(upNextPlay);
                    super.onInitializeAccessibilityNodeInfo(host, info);
                }
            });
        }

        final ConstraintLayout skip = findViewById(R.id.bml_player_control_skip_break);
        if (skip != null && toggle != null) {
            ViewCompat.setAccessibilityDelegate(skip, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    info.setTraversalBefore(toggle);
                    super.onInitializeAccessibilityNodeInfo(host, info);
                }
            });
        }

        final ImageView play = findViewById(R.id.bml_player_control_play_pause);

        if (toggle != null && play != null) {
            ViewCompat.setAccessibilityDelegate(play, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    info.setTraversalAfter(toggle);
                    super.onInitializeAccessibilityNodeInfo(host, info);
                }
            });
        }

        final CheckableImageView described = findViewById(R.id.bml_player_control_video_description);

        if (play != null && described != null) {
            ViewCompat.setAccessibilityDelegate(described, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    info.setTraversalAfter(play);
                    super.onInitializeAccessibilityNodeInfo(host, info);
                }
            });
        }

    }

    /**
     * Info and title show in full screen or landscape, and the title is centered only in full
     * screen. The fullscreen button hides in full screen while the back button shows only there;
     * absent views are skipped.
     */
    private void setConfigurationVisibility(boolean isLandscape, boolean isFullScreen) {
        if (info != null) {
            info.setVisibility(isFullScreen || isLandscape ? View.VISIBLE : View.GONE);
        }

        if (videoTitle != null) {
            videoTitle.setVisibility(isFullScreen || isLandscape ? View.VISIBLE : View.GONE);
            videoTitle.setGravity(isFullScreen ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL);
        }

        if (fullscreen != null) {
            fullscreen.setVisibility(isFullScreen ? View.GONE: View.VISIBLE);
        }

        if (backButton != null) {
            backButton.setVisibility(isFullScreen ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Builds the spoken text for a time label by rewriting each m:ss match with the localized
     * label and time pattern. The minutes and seconds are capture groups 1 and 2, which the
     * replacement pattern can reference. In "1:02:05" only "1:02" matches.
     */
    private void setContentDescriptionForTimeLabel(TextView textView, int identifier) {
        textView.setContentDescription(textView.getText().toString().replaceAll(
                "([0-9]{1,2}):([0-9]{1,2})",
                getLocalizedString(identifier) + ": " + getLocalizedString(R.string.bml_accessibility_time_pattern)
        ));
    }

    /**
     * Showing starts at alpha 0, makes the rack visible at once, then fades in over 10 ms. Hiding
     * fades over 200 ms and sets GONE only when the fade ends, through animationListener. A show
     * request for an already visible rack only updates the flag.
     */
    private void setControlsVisible(boolean visible) {
        playerControlRackView.clearAnimation();
        if(visible && playerControlRackView.getVisibility() != View.VISIBLE) {
            playerControlRackView.setAlpha(0f);
            playerControlRackView.setVisibility(View.VISIBLE);
            playerControlRackView.animate().setDuration(10).alpha(1.0f).setListener(animationListener.setVisibility(View.VISIBLE));
        } else if(!visible) {
            playerControlRackView.animate().setDuration(200).alpha(0f).setListener(animationListener.setVisibility(View.GONE));
        }

        isControlVisible = visible;
    }

    /**
     * Sets the up-next card to two fifths of the display width; a 1920-pixel-wide display gives
     * 768. If the window manager is missing, the metrics stay empty and the width becomes 0.
     */
    private void setLayoutBounds() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics size = new DisplayMetrics();
        if(wm != null) {
            wm.getDefaultDisplay().getMetrics(size);
        }

        if (upnextLayout != null) {
            // The card's parent must hand out RelativeLayout parameters, or this cast throws.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) upnextLayout.getLayoutParams();
            if (params != null) {
                params.width = 2 * size.widthPixels / 5;
            }
            upnextLayout.setLayoutParams(params);
        }
    }

    /**
     * Skipped while the user drags the thumb, and when the layout has no seek bar, as in live
     * layouts.
     */
    private synchronized void setPosition() {
        if(position == null || isSeeking) {
            return;
        }

        updateProgress();
    }

    /**
     * The seek bar counts whole seconds, so the duration is used directly as its maximum.
     * formatSeconds and the up-next countdown use the same unit.
     */
    private void setTotalTime() {
        if (position != null) {
            position.setMax((int) videoMetadata.getDuration());
        }
    }

    /**
     * Live content shows the raw title in the channel label; on-demand content shows the formatted
     * title in the header.
     */
    private void setVideoTitle() {
        TextView channelVideoTitle = null;

        final boolean isLive = videoMetadata.isLive();
        if (isLive) {
            channelVideoTitle = channelLive;
        } else {
            channelVideoTitle = videoTitle;
        }

        if (channelVideoTitle != null) {
            final String brandName = isLive ?
                    videoMetadata.getTitle() :
                    PlayerUtil.formatVideoTitle(getContext(), videoMetadata);

            channelVideoTitle.setText(brandName);

            // Only a nonempty title becomes focusable and spoken, so an empty title view stays out
            // of the reader's path.
            if (channelVideoTitle.getText().length() > 0) {
                channelVideoTitle.setFocusable(true);
                channelVideoTitle.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            }
        }
    }

    /**
     * Turns focus, clicks and accessibility importance on or off together. A null view is ignored.
     */
    private void setViewForAccessibility(View view, Boolean enabled) {
        if (view == null) return;

        view.setFocusable(enabled);
        view.setClickable(enabled);
        view.setImportantForAccessibility(enabled ? IMPORTANT_FOR_ACCESSIBILITY_YES : IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /**
     * True while the seek bar's progress lies within the prompt window, bounds included, and the
     * card was not dismissed. Example: prompt at 1170 with length 30 matches progress 1170 through
     * 1200. The seek bar must exist when this runs.
     */
    private boolean shouldDisplayUpNext() {
        return upNextPromptInfo != null && upNextPromptInfo.getPromptTime() > 0 &&
                upNextPromptInfo.getPromptTime() +
                        upNextPromptInfo.getPromptLength() > 0 && position.getProgress() >= upNextPromptInfo.getPromptTime() &&
                position.getProgress() <= upNextPromptInfo.getPromptTime() + upNextPromptInfo.getPromptLength() &&
                !isUpNextDismissed;
    }

    /**
     * Reports a layer click to listeners before applying the new state.
     */
    private void toggleControls() {
        isControlVisible = !isControlVisible;
        playerControlListener.onLayerClick();
        setControlsVisible(isControlVisible);
    }

    /**
     * Reads the attached player's timeline to place ad markers and set progress. A missing player,
     * an empty timeline, or a window of unknown length resets the bar to 0 with no markers.
     */
    private void updateProgress() {
        if (player == null) {
            updateTimeBar(0, 0);
            return;
        }

        Timeline timeline = player.getCurrentTimeline();
        if (timeline.isEmpty()) {
            updateTimeBar(0, 0);
            return;
        }

        // Fills the reused window with the item now playing; its duration bounds which ad markers
        // are kept.
        timeline.getWindow(player.getCurrentMediaItemIndex(), window);
        // A window.durationUs of -9223372036854775807L clears the bar to position 0 with no markers.
        if(window.durationUs == -9223372036854775807L) {
            updateTimeBar(0, 0);
            return;
        }

        int adGroupCount = 0;
        timeline.getPeriod(window.firstPeriodIndex, period);
        // Saved for getTotalSegments.
        periodAdGroupCount = period.getAdGroupCount();
        for (int i = 0; i < periodAdGroupCount; i++) {
            long adGroupTimeUs = period.getAdGroupTimeUs(i);
            // An ad group time of Long.MIN_VALUE is replaced by period.durationUs. The group is dropped
            // when period.durationUs itself holds -9223372036854775807L.
            if (adGroupTimeUs == Long.MIN_VALUE) {
                if (period.durationUs == -9223372036854775807L) {
                    continue;
                } else {
                    adGroupTimeUs = period.durationUs;
                }
            }

            // Moves the group time from period time into window time by adding the period's offset
            // within the window.
            long adGroupTimeInWindowUs = adGroupTimeUs + period.getPositionInWindowUs();
            // Only ad groups that fall inside [0, window.durationUs] get a marker.
            if (adGroupTimeInWindowUs >= 0 && adGroupTimeInWindowUs <= window.durationUs) {
                // Grows both arrays together by doubling, 0 to 1, 2, 4 and so on, so their entries
                // stay paired.
                if (adGroupCount == adGroupTimesMs.length) {
                    int newLength = adGroupTimesMs.length == 0 ? 1 : adGroupTimesMs.length * 2;
                    adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength);
                    playedAdGroups = Arrays.copyOf(playedAdGroups, newLength);
                }
                adGroupTimesMs[adGroupCount] = Util.usToMs(adGroupTimeInWindowUs + 0);
                playedAdGroups[adGroupCount] = period.hasPlayedAdGroup(i);
                adGroupCount++;
            }
        }

        long windowOffset = Util.usToMs(0L);
        // While an ad plays, the content position is used, so the bar keeps showing where the
        // program resumes. windowOffset is zero, so the player's millisecond position goes through
        // unchanged.
        long positionUs = player.isPlayingAd() ? player.getContentPosition() : player.getCurrentPosition();
        updateTimeBar(windowOffset + positionUs, adGroupCount);
    }

    /**
     * Receives the player position in milliseconds, whatever the parameter name says. Dividing by
     * 1000 gives whole seconds, the seek bar's unit; 125900 becomes 125.
     */
    private void updateTimeBar(long positionUs, int adGroupCount) {
        int progress = (int)positionUs / 1000;

        if (position != null) {
            position.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, adGroupCount);
            position.setProgress(progress);
        }

        // Drives the up-next countdown on every refresh, even when the layout has no seek bar.
        handleUpnextProgress(progress);
    }

    /**
     * Re-skins the bound views from the style; views the layout lacks are skipped. Run it after
     * inflateUi, since it reads the view fields and videoMetadata.
     */
    protected void applyStyle(VideoPlayerStyle style) {
        if(playPause != null) {
            playPause.setImageResource(style.getPlayPauseDrawable());
            // Force toggle of video play/pause to set content description
            // for accessibility
            if (player != null) {
                // While playWhenReady is true, onVideoPause gives the default image state and the
                // pause label; otherwise onVideoPlay sets the playing state and the play label.
                if (player.getPlayWhenReady()) {
                    onVideoPause();
                } else {
                    onVideoPlay();
                }
            }
        }
        if(position != null) {
            boolean isPortrait = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            position.setStyle(style, isPortrait);
        }
        if(videoTitle != null) {
            videoTitle.setTextColor(ContextCompat.getColor(getContext(), style.getTextColorResId()));
        }
        if(info != null) {
            info.setImageResource(style.getInfoDrawable());
        }
        if (videoDescription != null) {
            final Drawable unchecked =
                    ContextCompat.getDrawable(getContext(), R.drawable.bml_player_control_video_description_unchecked);

            // The checked image is a mutated copy, so the brand tint does not carry over to the
            // unchecked drawable that shares its state.
            final Drawable checked =
                    unchecked.getConstantState().newDrawable().mutate();

            checked.setColorFilter(
                    Color.parseColor(style.getBrandColorHex()),
                    PorterDuff.Mode.SRC_ATOP
            );

            final StateListDrawable list = new StateListDrawable();

            // A StateListDrawable uses the first state that matches, so the checked entry must
            // come before the wildcard.
            list.addState(new int[]{android.R.attr.state_checked}, checked);
            list.addState(StateSet.WILD_CARD, unchecked);

            videoDescription.setImageDrawable(list);
        }
        if(zoom != null) {
            zoom.setImageResource(style.getZoomDrawable());
        }
        if(captioning != null) {
            // French content gets its own caption icon.
            captioning.setImageResource(videoMetadata.getContentLanguage() == Language.FR ?
                    style.getFrCaptioningDrawable() : style.getCaptioningDrawable());
        }
        if(rewind != null) {
            rewind.setImageResource(style.getRewindDrawable());
        }
        if (backButton != null) {
            backButton.setImageResource(style.getBackDrawable());
        }
        // Time labels are recolored only when the style supplies a positive color resource id.
        if (style.getTextColorResId() > 0) {
            final int color = ContextCompat.getColor(getContext(), style.getTextColorResId());
            if (elapsedTime != null) {
                elapsedTime.setTextColor(color);
            }

            if (remainingTime != null) {
                remainingTime.setTextColor(color);
            }
        }
        if (upnextProgress != null) {
            // A brand color string that cannot be parsed throws IllegalArgumentException here; it
            // is logged and the bar keeps its default color.
            try {
                upnextProgress.getProgressDrawable().setColorFilter(Color.parseColor(style.getBrandColorHex()),
                        PorterDuff.Mode.SRC_ATOP);
            } catch (IllegalArgumentException iae) {
                Log.getInstance(VideoPlayerStyle.class.getSimpleName())
                        .e("Invalid brand color string");
            }
        }
        if(forward != null) {
            forward.setImageResource(style.getForwardDrawable());
        }
        if(episodes != null) {
            episodes.setImageResource(style.getEpisodesDrawable());
        }
        if(liveIndicator != null) {
            liveIndicator.setImageResource(style.getLiveIndicatorDrawable());
        }
    }

    @Override
    public void clearPauseAds() {
        if (pauseAdViewGroup != null) {
            pauseAdViewGroup.clearPauseAds();
        }
    }

    /**
     * Records the loaded state as well as enabling the button, so a later re-inflation enables it
     * too.
     */
    @Override
    public void enableEpisodeListButton() {
        isEpisodeListLoaded = true;
        if (episodes != null) {
            episodes.setEnabled(true);
        }
    }

    /**
     * Splits whole seconds into hours, minutes and seconds and shows hours only when nonzero. 3725
     * gives "1:02:05" and 125 gives "2:05". The digits use the default locale.
     */
    protected String formatSeconds(int seconds) {
        long secs = TimeUnit.SECONDS.toSeconds(seconds) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds));
        long mins = TimeUnit.SECONDS.toMinutes(seconds) - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds));
        long hours = TimeUnit.SECONDS.toHours(seconds);

        String pattern = hours > 0 ? "%d:%02d:%02d" : "%d:%02d";
        if(hours > 0) {
            return String.format(Locale.getDefault(), pattern, hours, mins, secs);
        } else {
            return String.format(Locale.getDefault(), pattern, mins, secs);
        }
    }

    /**
     * The ad layout wins over the live and on-demand ones. Callers pass landscape as true in full
     * screen too, so full screen always uses the wide layouts.
     */
    protected int getLayoutId(boolean live, boolean landscape, boolean showAds) {
        if(landscape) {
            if(showAds) {
                return R.layout.bmlib_player_control_ad;
            }
            return live ? R.layout.bmlib_player_control_live : R.layout.bmlib_player_control_vod;
        } else {
            if(showAds) {
                return R.layout.bmlib_player_control_ad_portrait;
            }
            return live ? R.layout.bmlib_player_control_live_portrait : R.layout.bmlib_player_control_vod_portrait;
        }
    }

    /**
     * Seek bar progress in seconds, or 0 when the layout has no seek bar.
     */
    @Override
    public int getSeekBarPosition() {
        return position != null ? position.getProgress() : 0;
    }

    /**
     * Stores the track flag for later inflations, then shows the button only when a track exists
     * and the extras allow it. With no extras the feature counts as allowed; with extras that lack
     * video_description_enabled, getBoolean returns false and the button hides.
     */
    @Override
    public void handleVideoDescriptionButtonVisibility(boolean isAnalogSoundAvailable) {
        hasVideoDescriptionTrackAvailable = isAnalogSoundAvailable;
        if (videoMetadata != null && videoDescription != null) {
            boolean showVideoDescription = true;
            if (videoMetadata.getExtras() != null) {
                showVideoDescription = videoMetadata.getExtras().getBoolean("video_description_enabled");
            }
            videoDescription.setVisibility(showVideoDescription && isAnalogSoundAvailable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Inflates the layout for the current mode into this view and binds every control it contains.
     * Each lookup may return null, since layouts differ; only play/pause is required. It resets
     * the ad marker arrays and scratch timeline objects, then wires click and accessibility setup.
     */
    protected void inflateUi(final VideoMetadata videoMetadata, int controllerType) {
        final boolean isLive = videoMetadata.isLive();
        final boolean isAd = player != null && player.isPlayingAd();
        final boolean isFullScreen = controllerType == VideoPlayerLayer.ControllerType.FULL_SCREEN.ordinal();
        final boolean isLandscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // A player that is playing an ad at this moment selects an ad layout. Full screen uses the
        // landscape layouts whatever the orientation.
        inflate(getContext(), getLayoutId(isLive, isLandscape || isFullScreen, isAd), this);

        playerControlRackView = findViewById(R.id.bml_player_control_rack_view);
        // Starts from the layer's actual visibility, so the first toggle hides controls that are
        // already shown.
        isControlVisible = getAlpha() > 0 && getVisibility() == View.VISIBLE;
        adGroupTimesMs = new long[0];
        playedAdGroups = new boolean[0];
        period = new Timeline.Period();
        window = new Timeline.Window();

        // In ad layouts only the bottom view toggles the controls; the root stops taking clicks so
        // taps elsewhere reach the ad views.
        if (isAd) {
            View bottomView = findViewById(R.id.bml_player_control_ad_bottom_view);
            bottomView.setClickable(true);
            bottomView.setOnClickListener(this);

            // Disabling toggle
            setOnClickListener(null);
            setClickable(false);

            bottomView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        }else {
            setClickable(true);
            setOnClickListener(this);
        }

        final ControlClickListener controlListener = new ControlClickListener();

        final FrameLayout toggleButton = findViewById(R.id.bml_toggle_controls_for_accessibility_button);

        if(toggleButton != null) {
            toggleButton.setOnClickListener(controlListener);
        }

        // The up-next card and its parts are looked up only in full screen.
        if (isFullScreen) {
            upnextLayout = findViewById(R.id.bml_player_control_upnext_layout);

            if (upnextLayout != null) {
                TextViewKt.setText(
                        upnextLayout.findViewById(R.id.bml_player_control_up_next_heading),
                        R.string.bml_player_upnext_header,
                        videoMetadata.getContentLanguage()
                );
            }

            final ImageView upNextPlay = findViewById(R.id.bml_player_control_upnext_play);

            if (upNextPlay != null) {
                upNextPlay.setOnClickListener(controlListener);

                upNextPlay.setContentDescription(
                        getLocalizedString(R.string.bml_accessibility_upnext_play)
                );
            }

            upnextProgress = findViewById(R.id.progressbar);
            upnextProgressContainer = findViewById(R.id.bml_player_control_upnext_progress_container);
            upnextProgressText = findViewById(R.id.counter);
            upnextVideoTitle = findViewById(R.id.bml_player_control_upnext_title);
            upnextVideoDesc = findViewById(R.id.bml_player_control_upnext_desc);
            final ImageView upNextDismiss = findViewById(R.id.bml_player_control_up_next_dismiss_button);

            if (upNextDismiss != null) {
                upNextDismiss.setOnClickListener(controlListener);

                upNextDismiss.setContentDescription(
                        getLocalizedString(R.string.bml_accessibility_upnext_close)
                );

                setViewForAccessibility(upNextDismiss, true);
            }
        }

        // Every layout must contain play/pause, since other code uses it without a null check.
        playPause = findViewById(R.id.bml_player_control_play_pause);
        if(playPause == null) {
            throw new BMNullArgumentException("You must have a play/pause button.");
        } else {
            playPause.setOnClickListener(controlListener);
        }
        info = findViewById(R.id.bml_player_control_info);
        if(info != null) {
            info.setOnClickListener(controlListener);
            info.setContentDescription(getLocalizedString(R.string.bml_accessibility_information_button));
        }

        // The up-next card is sized only for on-demand content.
        if(!isLive) {
            setLayoutBounds();
        }

        backButton = findViewById(R.id.bml_player_control_back);
        if (backButton != null) {
            backButton.setOnClickListener(controlListener);
            backButton.setContentDescription(getLocalizedString(R.string.bml_accessibility_back_button));
        }

        positionTimeBubble = findViewById(R.id.bml_player_control_time_bubble);
        seekbarContainer = findViewById(R.id.bml_player_seekbar_container);

        // Live layouts bind no seek bar, so position keeps the value it had before this call.
        if(!isLive) {
            position = findViewById(R.id.bml_player_control_position);
            if(position != null) {
                position.setVisibility(View.VISIBLE);
                position.setOnSeekBarChangeListener(new SeekBarListener());
                setViewForAccessibility(position, true);
                position.setContentDescription(getLocalizedString(R.string.bml_accessibility_seekbar));
            }
        }

        final VideoPlayerPreferences preferences = new VideoPlayerPreferences(getContext());

        videoDescription = findViewById(R.id.bml_player_control_video_description);

        // Shown only when the extras allow it and a described-video track is known. With extras
        // that lack the key, getBoolean returns false and the button hides.
        if (videoDescription != null) {
            boolean isVideoDescriptionEnabled = true;
            if (videoMetadata.getExtras() != null) {
                isVideoDescriptionEnabled = videoMetadata.getExtras().getBoolean("video_description_enabled");
            }
            videoDescription.setVisibility(isVideoDescriptionEnabled &&  hasVideoDescriptionTrackAvailable ? View.VISIBLE : View.GONE);

            // The checked state and spoken label come from the stored preferences, so they survive
            // re-inflation.
            final boolean checked = preferences.isVideoDescriptionEnabled();
            videoDescription.setChecked(checked);
            videoDescription.setContentDescription(getLocalizedString(checked ?
                    R.string.bml_accessibility_disable_described_video_button :
                    R.string.bml_accessibility_enable_described_video_button)
            );

            videoDescription.setOnClickListener(controlListener);
        }

        zoom = findViewById(R.id.bml_player_control_zoom);

        if(zoom != null) {
            final boolean checked = preferences.isZoomEnabled();

            zoom.setChecked(checked);
            zoom.setContentDescription(getLocalizedString(checked ?
                    R.string.bml_accessibility_disable_zoom_button :
                    R.string.bml_accessibility_enable_zoom_button)
            );

            zoom.setOnClickListener(controlListener);
        }

        captioning = findViewById(R.id.bml_player_control_captioning);

        if(captioning != null) {
            final boolean checked = preferences.isCaptioningEnabled();

            captioning.setChecked(checked);
            captioning.setContentDescription(getLocalizedString(checked ?
                    R.string.bml_accessibility_disable_cc_button :
                    R.string.bml_accessibility_enable_cc_button)
            );

            captioning.setOnClickListener(controlListener);
        }

        userOptionStackContainer = findViewById(R.id.bml_player_control_option_stack);
        rewind = findViewById(R.id.bml_player_control_rewind);
        if(rewind != null) {
            rewind.setContentDescription(getLocalizedString(R.string.bml_accessibility_backward_button));
            rewind.setOnClickListener(controlListener);
        }

        castButton = findViewById(R.id.bml_player_control_cast);
        if(castButton != null) {
            castButton.addClickListener(controlListener);
        }
        channelLive = findViewById(R.id.bml_player_control_channel_live);
        if(channelLive != null) {
            channelLive.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        // The stack's position is known only after layout. The first positive Y is recorded, then
        // the listener removes itself.
        if (userOptionStackContainer != null) {
            ViewTreeObserver viewTreeObserver = userOptionStackContainer.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (userOptionStackContainer != null &&
                            userOptionStackContainer.getY() > 0) {
                        userStackYPosition = userOptionStackContainer.getY();
                        userOptionStackContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        // Puts the card directly above the option stack once it has a height, then stops
        // listening. Until both values are ready it waits for further layout passes.
        if (upnextLayout != null) {
            ViewTreeObserver viewTreeObserver = upnextLayout.getViewTreeObserver();
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (upnextLayout != null && upnextLayout.getHeight() > 0 &&
                            upnextLayout.getY() != userStackYPosition) {
                        upnextLayout.setY(userStackYPosition - upnextLayout.getHeight());
                        upnextLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }

        videoTitle = findViewById(R.id.bml_player_header_video_title);
        if(videoTitle != null) {
            // Live layouts keep the header title out of accessibility, since setVideoTitle writes
            // the live title into the channel label instead.
            if(isLive) {
                videoTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            } else {
                setViewForAccessibility(videoTitle, true);
            }
        }
        forward = findViewById(R.id.bml_player_control_forward);
        elapsedTime = findViewById(R.id.bml_player_control_elapsed_time);
        if(elapsedTime != null) {
            setViewForAccessibility(elapsedTime, true);
        }
        remainingTime = findViewById(R.id.bml_player_control_remaining_time);
        if(remainingTime != null) {
            setViewForAccessibility(remainingTime, true);
        }

        episodes = findViewById(R.id.bml_player_control_episodes);

        // Visible only for episodic content when the extras allow it. With extras present but no
        // player_loe_button_enabled key, getBoolean returns false and the button hides.
        if(episodes != null) {
            episodes.setContentDescription(getLocalizedString(R.string.bml_accessibility_playlist_button));
            boolean episodesEnabled = true;
            Bundle extras = videoMetadata.getExtras();
            if(extras != null) {
                episodesEnabled = videoMetadata.getExtras().getBoolean("player_loe_button_enabled");
            }
            episodes.setVisibility(isContentEpisodic() && episodesEnabled ? View.VISIBLE : View.GONE);
            // episode button stays disabled until the episode list is loaded
            episodes.setEnabled(isEpisodeListLoaded);
            episodes.setOnClickListener(controlListener);
        }
        if(forward != null) {
            forward.setContentDescription(getLocalizedString(R.string.bml_accessibility_forward_button));
            forward.setOnClickListener(controlListener);
        }

        // Live layouts show the channel label; others keep its space but hide it.
        setChannelLiveVisible(isLive);

        liveIndicator = findViewById(R.id.bml_player_control_live_indicator);
        // The indicator is only ever made visible here; a layout meant for on-demand content is
        // expected not to show it.
        if(liveIndicator != null && videoMetadata.isLive()) {
            liveIndicator.setVisibility(View.VISIBLE);
        }
        fullscreen = findViewById(R.id.bml_player_control_fullscreen);
        if(fullscreen != null) {
            fullscreen.setContentDescription(getLocalizedString(R.string.bml_accessibility_fullscreen_button));
            // Landscape shows the exit icon and portrait the enter icon.
            fullscreen.setImageDrawable(getContext().getResources().getDrawable(
                    (isLandscape ? R.drawable.bml_player_control_exit_fullscreen :
                    R.drawable.bml_player_control_enter_fullscreen)));
            fullscreen.setOnClickListener(controlListener);
        }
        breakButton = findViewById(R.id.bml_player_control_skip_break);
        if (breakButton != null) {
            breakButton.setClickable(true);
            // Dims the button to 0.2 while pressed and restores it on release. Returning false
            // lets the normal click still reach ControlClickListener.
            breakButton.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    breakButton.setAlpha(1f);
                }else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    breakButton.setAlpha(0.2f);
                }
                return false;
            });
            breakButton.setOnClickListener(controlListener);
        }

        // These run last because they need the views bound above.
        setConfigurationVisibility(isLandscape, isFullScreen);
        setAccessibilityCustomOrder();
    }

    /**
     * Rebuilds the layer for new metadata. It clears all children, stores the metadata, resets the
     * dismissal, inflates the layout, adds back any pause ad group so it draws on top, then
     * applies the style, total time and title. A null metadata throws before anything changes.
     */
    public void initiate(VideoMetadata videoMetadata, VideoPlayerStyle style, int controllerType) {
        if (videoMetadata == null) {
            throw new BMNullArgumentException("Video metadata can not be null.");
        }

        // Drops every child, including the pause ad group, before the new layout is inflated. An
        // existing pause ad group is added back afterwards.
        removeAllViews();

        this.videoMetadata = videoMetadata;
        isUpNextDismissed = false;

        inflateUi(videoMetadata, controllerType);
        if (pauseAdViewGroup != null) {
            addView(pauseAdViewGroup);
        }
        // The style goes on only after inflation, since applyStyle works on the freshly bound
        // views.
        applyStyle(style);
        setTotalTime();
        setVideoTitle();
    }

    /**
     * Only 1, 2, 4 and 8 have an effect and any other value is ignored. 8 hides the button. 2
     * shows it unchecked with the enable label, and 1 shows it checked with the disable label. 4
     * only shows it, leaving its checked state alone.
     */
    @Override
    public void onCaptionStateChange(int captionState) {
        if (captioning == null) {
            return;
        }

        switch (captionState) {
            case 8:
                captioning.setVisibility(View.GONE);
                break;
            case 2:
                captioning.setVisibility(View.VISIBLE);
                captioning.setChecked(false);
                captioning.setContentDescription(getLocalizedString(R.string.bml_accessibility_enable_cc_button));
                break;
            case 1:
                captioning.setVisibility(View.VISIBLE);
                captioning.setChecked(true);
                captioning.setContentDescription(getLocalizedString(R.string.bml_accessibility_disable_cc_button));
                break;
            case 4:
                captioning.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The state is stored only when a cast button exists. Only 1 shows the button and hands it to
     * the cast manager for setup; every other value hides it.
     */
    @Override
    public void onCastStateChange(int castState) {
        if (castButton == null) {
            return;
        }

        this.castState = castState;
        if (castState == 1) {
            castButton.setVisibility(View.VISIBLE);
            CastManager castManager = CastManager.getInstance(this.getContext());
            if (castManager != null) {
                castManager.setupMediaRouteButton(castButton);
            }
        } else {
            castButton.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the layer for the new orientation or mode with the same metadata, which must
     * already be set. Live content gets its stored show name back; on-demand content refreshes
     * progress from the player and redraws the time labels from the seek bar. The last cast state
     * is applied again at the end.
     */
    @Override
    public void onConfigurationChange(VideoPlayerStyle style, int controllerType) {
        final boolean isLive = videoMetadata.isLive();
        initiate(videoMetadata, style, controllerType);

        if (isLive && !TextUtils.isEmpty(liveShowName)) {
            setLiveVideoTitle(liveShowName);
        } else if (!isLive){
            updateProgress();
            onVideoPositionChange(getSeekBarPosition());
        }

        onCastStateChange(castState);
    }

    /**
     * Hides the accessibility toggle from the screen reader while the episodes or info panel is
     * visible, and shows it again when the panel closes.
     */
    @Override
    public void onEpisodesAndInfoPanelVisibilityChange(Boolean visible) {
        final FrameLayout toggleButton = findViewById(R.id.bml_toggle_controls_for_accessibility_button);

        if (toggleButton != null) {
            toggleButton.setImportantForAccessibility(visible
                    ? IMPORTANT_FOR_ACCESSIBILITY_NO
                    : IMPORTANT_FOR_ACCESSIBILITY_YES);
        }
    }

    /**
     * Runs only when a skip-break button and break info both exist. The label is rebuilt on every
     * call, even one that hides the button.
     */
    @Override
    public void onSkipBreakStateChange(int skipBreakState, BreakInfo breakinfo) {
        if (breakButton != null && breakinfo != null) {
            int visibility = breakButton.getVisibility();
            TextView skipBreakText = breakButton.findViewById(R.id.bml_player_control_skip_break_text);
            skipBreakText.setText(ContextKt.getText(
                            getContext(),
                            R.string.bml_player_skip_break,
                            videoMetadata.getContentLanguage(),
                            new Object[]{ContextKt.getText(getContext(), breakinfo.getType(), videoMetadata.getContentLanguage())}
            ));

            // 1 saves the break and shows the button. 4 shows it unless it is currently GONE. 8
            // makes a shown or invisible button INVISIBLE, keeping its space, and leaves a gone
            // one GONE. Any other value hides it.
            switch (skipBreakState) {
                case 1:
                    //make sure we save breakInfo only when break is active
                    this.breakInfo = breakinfo;
                    visibility = View.VISIBLE;
                    break;
                case 4:
                    visibility = visibility != View.GONE ? View.VISIBLE : View.GONE;
                    break;
                case 8:
                    if (visibility == View.VISIBLE || visibility == View.INVISIBLE) {
                        visibility = View.INVISIBLE;
                    } else {
                        visibility = View.GONE;
                    }
                    break;
                default:
                    visibility = View.GONE;
                    break;
            }
            // Resets the pressed dimming, in case the state changed mid-touch.
            breakButton.setAlpha(1);
            breakButton.setVisibility(visibility);
            final FrameLayout toggleButton = findViewById(R.id.bml_toggle_controls_for_accessibility_button);
            // Screen reader focus moves to the button when it appears and back to the toggle
            // otherwise.
            if (visibility == View.VISIBLE) {
                breakButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            } else if (toggleButton != null) {
                toggleButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        }
    }

    /**
     * Only 1, 2, 4 and 8 have an effect. 1 shows the layer and brings the up-next card back if the
     * position is in its window. 4 makes the seek bar focusable and shows the controls. 2 hides
     * the card, resets its pivot and hides the layer. 8 undoes what 4 did.
     */
    @Override
    public void onStateChange(int state) {
        switch(state) {
            case 1:
                setVisibility(View.VISIBLE);
                if (upnextLayout != null && shouldDisplayUpNext()) {
                    upnextLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 4:
                if (position != null) {
                    position.setFocusable(true);
                    position.setFocusableInTouchMode(true);
                }

                setControlsVisible(true);
                break;
            case 2:
                if (upnextLayout != null) {
                    upnextLayout.setVisibility(View.GONE);
                    if (upNextPromptInfo != null) {
                        // Clearing the pivot makes the next countdown start from the original
                        // prompt time.
                        upNextPromptInfo.setNewPromptTime(0);
                    }
                }
                setVisibility(View.GONE);
                break;
            case 8:
                if (position != null) {
                    position.setFocusable(false);
                    position.setFocusableInTouchMode(false);
                }

                setControlsVisible(false);
                break;
        }
    }

    /**
     * Only the spoken label changes here; the button's checked state is left alone.
     */
    @Override
    public void onToggleZoom(boolean isEnabled) {
        if(zoom != null) {
            zoom.setContentDescription(getLocalizedString(isEnabled ?
                    R.string.bml_accessibility_disable_zoom_button :
                    R.string.bml_accessibility_enable_zoom_button)
            );
        }
    }

    /**
     * Ignored when there is no up-next card or it was dismissed. Any state other than 4 slides the
     * card out. State 4 reads the prompt info from the extras, then fills and slides in the card
     * on the UI thread.
     */
    @Override
    public void onUpnextStateChange(int state, UpNextInfo upNextInfo) {
        if (upnextLayout != null && !isUpNextDismissed) {
            if (state != 4) {
                AnimationUtil.animateView(getContext(), upnextLayout, View.GONE, AnimationUtil.Side.RIGHT);
            } else {
                Bundle extras = videoMetadata.getExtras();
                // The extras key must hold a PromptInfo or the cast throws; missing extras leave
                // no prompt info, which blocks the countdown.
                upNextPromptInfo = extras != null ? (PromptInfo) extras.getSerializable("upnext_promptInfo") : null;

                ApplicationUtil.runOnUiThread(() -> {
                    if (upnextProgress != null) {
                        // The ring's maximum is the prompt length, the same seconds
                        // handleUpnextProgress counts down from.
                        upnextProgress.setMax(upNextPromptInfo != null ?
                                upNextPromptInfo.getPromptLength() : 0);
                    }

                    if (upnextVideoTitle != null) {
                        upnextVideoTitle.setText(upNextInfo.getShowName());
                    }

                    if (upnextVideoDesc != null) {
                        String desc = getContext().getResources().
                                getString(R.string.bml_player_upnext_desc,
                                        upNextInfo.getShowName(), upNextInfo.getSeason(),
                                        upNextInfo.getEpisode(), upNextInfo.getEpisodeName());
                        upnextVideoDesc.setText(desc);
                    }
                    AnimationUtil.animateView(getContext(), upnextLayout, View.VISIBLE, AnimationUtil.Side.RIGHT);

                    // With no live region, progress changes on the ring are not announced by
                    // themselves; focus goes to the whole card instead.
                    this.upnextProgress.setAccessibilityLiveRegion(ACCESSIBILITY_LIVE_REGION_NONE);

                    upnextLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                });

            }
        }
    }

    /**
     * Updates only the spoken label; the checked state is left as it is.
     */
    @Override
    public void onVideoDescriptionStateChange(boolean isEnabled) {
        if(videoDescription != null) {
            videoDescription.setContentDescription(getLocalizedString(isEnabled ?
                    R.string.bml_accessibility_disable_described_video_button :
                    R.string.bml_accessibility_enable_described_video_button)
            );
        }
    }

    /**
     * Sets the default image state with the pause label; the play state and label come from
     * onVideoPlay.
     */
    @Override
    public void onVideoPause() {
        if(playPause != null) {
            playPause.setImageState(new int[]{0}, true);
            playPause.setContentDescription(getLocalizedString(R.string.bml_accessibility_pause_button));
            getSeekBarPosition();
        }
    }

    @Override
    public void onVideoPlay() {
        if(playPause != null) {
            playPause.setImageState(new int[]{R.attr.playPauseStatePlaying}, true);
            playPause.setContentDescription(getLocalizedString(R.string.bml_accessibility_play_button));
        }
    }

    /**
     * The position is in seconds. Example: duration 1200 and position 125 show elapsed "2:05" and
     * remaining "17:55", each with its spoken form. setPosition also refreshes the bar from the
     * player.
     */
    @Override
    public void onVideoPositionChange(int position) {
        setPosition();
        if(remainingTime != null) {
            remainingTime.setText(formatSeconds((int) (videoMetadata.getDuration() - position)));
            setContentDescriptionForTimeLabel(remainingTime, R.string.bml_accessibility_remaining_time);
        }
        if(elapsedTime != null) {
            elapsedTime.setText(formatSeconds(position));
            setContentDescriptionForTimeLabel(elapsedTime, R.string.bml_accessibility_elapsed_time);
        }
    }

    /**
     * Removes event listeners, detaches from the player and lets go of the pause ad group. After
     * this the layer sends no more callbacks.
     */
    @Override
    public void release() {
        playerControlListener.clear();

        if(player != null) {
            player.removeListener(playerEventListener);
        }

        if (pauseAdViewGroup != null) {
            pauseAdsListeners.clear();
            pauseAdViewGroup.removeListener(pauseAdsListener);
            pauseAdViewGroup = null;
        }
    }

    /**
     * INVISIBLE keeps the label's space so the layout does not shift.
     */
    protected void setChannelLiveVisible(boolean visible) {
        if (channelLive != null) {
            channelLive.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Stores the name for onConfigurationChange and updates the header on the UI thread, so it can
     * be called from any thread.
     */
    protected void setLiveVideoTitle(final String liveShowName) {
        this.liveShowName = liveShowName;
        ApplicationUtil.runOnUiThread(() -> {
            if (videoTitle != null) {
                videoTitle.setText(liveShowName);
                if (videoTitle.getText().length() > 0) {
                    videoTitle.setFocusable(true);
                    videoTitle.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
                }
            }
        });
    }

    /**
     * Creates the ad container on first use, so ads can arrive before any pause ad listener
     * exists.
     */
    @Override
    public void setPauseAds(PauseAd ad, boolean enableShrink) {
        initAdsViewGroup();
        pauseAdViewGroup.setPauseAds(ad, enableShrink);
    }

    /**
     * The player must not be null. It gets the listener that hides play/pause while buffering.
     */
    @Override
    public void setPlayer(Player player) {
        this.player = player;
        this.player.addListener(playerEventListener);
    }

    /**
     * Resolves strings in the content's language rather than the device's, so videoMetadata must
     * be set first.
     */
    private String getLocalizedString(int resourceId) {
        return ContextKt.getText(getContext(), resourceId, LanguageKt.toLocale(videoMetadata.getContentLanguage()));
    }

    /**
     * Null and duplicate listeners are ignored.
     */
    @Override
    public void addOnEventListener(OnEventListener onEventListener) {
        playerControlListener.addListener(onEventListener);
    }

    @Override
    public void addPauseAdListener(AdsViewGroup.PauseAdsListener listener) {
        pauseAdsListeners.add(listener);
    }

    /**
     * Returns the current capacity of the played-ad array, which updateProgress grows by doubling.
     */
    @Override
    public int getSegmentNumber() {
        return playedAdGroups.length;
    }

    /**
     * Ad group count of the period read in the last updateProgress.
     */
    @Override
    public int getTotalSegments() {
        return periodAdGroupCount;
    }

    /**
     * Taps on the root, or on the ad bottom view in ad layouts, toggle the controls.
     */
    @Override
    public void onClick(View v) {
        toggleControls();
    }

    @Override
    public void removeOnEventListener(OnEventListener onEventListener) {
        playerControlListener.removeListener(onEventListener);
    }

    @Override
    public void removePauseAdListener(AdsViewGroup.PauseAdsListener listener) {
        pauseAdsListeners.remove(listener);
    }

    @Override
    public void setLiveShowName(String liveShowName) {
        setLiveVideoTitle(liveShowName);
    }

    /**
     * Relays each pause ad event to the outside listeners in the order they were added. The list
     * is a plain ArrayList, so listeners must not add or remove themselves inside these callbacks.
     */
    AdsViewGroup.PauseAdsListener pauseAdsListener = new AdsViewGroup.PauseAdsListener() {
        @Override
        public void onPauseAdDisplayed() {
            for (AdsViewGroup.PauseAdsListener pauseAdsListener : pauseAdsListeners) {
                pauseAdsListener.onPauseAdDisplayed();
            }
        }

        @Override
        public void onPauseAdHidden() {
            for (AdsViewGroup.PauseAdsListener pauseAdsListener : pauseAdsListeners) {
                pauseAdsListener.onPauseAdHidden();
            }
        }

        @Override
        public void onPauseAdLoaded() {
            for (AdsViewGroup.PauseAdsListener pauseAdsListener : pauseAdsListeners) {
                pauseAdsListener.onPauseAdLoaded();
            }
        }
    };

    /**
     * Registered in setPlayer. It relies on playPause being bound, which inflateUi guarantees.
     */
    private class PlayerEventListener implements Player.Listener {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // playback state 2 is buffering
            playPause.setVisibility(playbackState == 2 ?
                    View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Fans each control event out to every registered listener. It is both the layer's outgoing
     * event sink and the registry that addOnEventListener and removeOnEventListener change.
     */
    protected static class PlayControlListener implements OnEventListener {
        /**
         * The copy-on-write list lets a listener remove itself during dispatch without breaking
         * the loop.
         */
        private List<OnEventListener> eventListeners = new CopyOnWriteArrayList<OnEventListener>();

        PlayControlListener() {

        }

        void addListener(OnEventListener onEventListener) {
            if(onEventListener != null && !eventListeners.contains(onEventListener)) {
                this.eventListeners.add(onEventListener);
            }
        }

        @Override
        public void onBackClick() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onBackClick();
            }
        }

        @Override
        public void onCaptionStateChange() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onCaptionStateChange();
            }
        }

        @Override
        public void onCastClick() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onCastClick();
            }
        }

        @Override
        public void onEpisodesClick() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onEpisodesClick();
            }
        }

        @Override
        public void onFastForwardClick() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onFastForwardClick();
            }
        }

        @Override
        public void onFullscreenButtonClicked() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onFullscreenButtonClicked();
            }
        }

        @Override
        public void onInfoClick() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onInfoClick();
            }
        }

        @Override
        public void onLayerClick() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onLayerClick();
            }
        }

        @Override
        public void onPlayPauseClick() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onPlayPauseClick();
            }
        }

        @Override
        public void onPositionChange(int position) {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onPositionChange(position);
            }
        }

        @Override
        public void onRewindClick() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onRewindClick();
            }
        }

        @Override
        public void onScrubStart() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onScrubStart();
            }
        }

        @Override
        public void onScrubStop() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onScrubStop();
            }
        }

        @Override
        public void onSkipBreakButtonClicked(BreakInfo breakInfo) {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onSkipBreakButtonClicked(breakInfo);
            }
        }

        @Override
        public void onStopClick() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onStopClick();
            }
        }

        @Override
        public void onUpNextClosed() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onUpNextClosed();
            }
        }

        @Override
        public void onUpnextClick() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onUpnextClick();
            }
        }

        @Override
        public void onVideoDescriptionChange() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onVideoDescriptionChange();
            }
        }

        @Override
        public void onZoomStateChange() {
            for (OnEventListener eventListener : eventListeners) {
                eventListener.onZoomStateChange();
            }
        }

        void clear() {
            eventListeners.clear();
        }

        void removeListener(OnEventListener onEventListener) {
            if(onEventListener != null) {
                eventListeners.remove(onEventListener);
            }
        }
    }

    /**
     * Reports seek bar moves as position events and keeps the time bubble above the thumb.
     */
    private class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // During a drag, events are held back and the final position is sent once on release.
            // Changes from keys or accessibility actions have no drag, so they go out at once.
            if(fromUser && !isSeeking) {
                playerControlListener.onPositionChange(progress);
            }
            if (positionTimeBubble != null) {
                // Centers the bubble over the thumb. Example: seek bar left 0, padding 16, margin
                // 24, width 1032, progress 600 of 1200, bubble 80 wide gives 40 + 0.5 * 1000 - 40
                // = 500.
                final float centerOffset = positionTimeBubble.getWidth() / 2.0f;
                final int padding = position.getPaddingLeft();
                final int margin = ((ViewGroup.MarginLayoutParams) seekbarContainer.getLayoutParams()).leftMargin;
                final float elapsed = (float) progress / videoMetadata.getDuration();
                final float seekbarOffset = position.getLeft() + padding + margin;
                final float seekbarLen = position.getWidth() - padding * 2;
                final float pos = seekbarOffset + elapsed * seekbarLen - centerOffset;
                positionTimeBubble.setX(pos);
                positionTimeBubble.setText(formatSeconds(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
            if (positionTimeBubble != null) {
                positionTimeBubble.setVisibility(VISIBLE);
            }
            playerControlListener.onScrubStart();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeeking = false;
            if (positionTimeBubble != null) {
                positionTimeBubble.setVisibility(INVISIBLE);
            }
            // Scrub stop goes out before the final position, so listeners know the drag ended when
            // they seek.
            playerControlListener.onScrubStop();
            playerControlListener.onPositionChange(seekBar.getProgress());
        }
    }

    /**
     * Applies its stored visibility to the control rack when a fade ends. setVisibility returns
     * the same instance so it can be passed straight to setListener.
     */
    private class ControlsAnimationListener implements Animator.AnimatorListener {

        int visibility = View.VISIBLE;

        @Override
        public void onAnimationCancel(Animator animation) {
            // No-op
        }

        /**
         * Cancelled fades still end, so the visibility set by the latest request is applied then
         * too.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if(playerControlRackView != null) {
                playerControlRackView.setVisibility(visibility);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation, boolean isReverse) {
            // No-op
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // No-op
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // No-op
        }

        @Override
        public void onAnimationStart(Animator animation, boolean isReverse) {
            // No-op
        }

        public ControlsAnimationListener setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }
    }

    /**
     * Maps each control's id to its event. Any view given this listener must be listed here, since
     * an unknown id throws.
     */
    protected class ControlClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final int viewId = v.getId();
            if (viewId == R.id.bml_toggle_controls_for_accessibility_button) {
                toggleControls();
            } else if (viewId == R.id.bml_player_control_captioning) {
                playerControlListener.onCaptionStateChange();
            } else if (viewId == R.id.bml_player_control_play_pause) {
                playerControlListener.onPlayPauseClick();
            } else if (viewId == R.id.bml_player_control_info) {
                playerControlListener.onInfoClick();
            } else if (viewId == R.id.bml_player_control_forward) {
                playerControlListener.onFastForwardClick();
            } else if (viewId == R.id.bml_player_control_rewind) {
                playerControlListener.onRewindClick();
            } else if (viewId == R.id.bml_player_control_upnext_play) {
                AnimationUtil.animateView(getContext(), upnextLayout, View.GONE, AnimationUtil.Side.RIGHT);
                playerControlListener.onUpnextClick();
            } else if (viewId == R.id.bml_player_control_zoom) {
                playerControlListener.onZoomStateChange();
            } else if (viewId == R.id.bml_player_control_up_next_dismiss_button) {
                AnimationUtil.animateView(getContext(), upnextLayout, View.GONE, AnimationUtil.Side.RIGHT);
                isUpNextDismissed = true;
                playerControlListener.onUpNextClosed();
            } else if (viewId == R.id.bml_player_control_back) {
                playerControlListener.onBackClick();
            }  else if (viewId == R.id.bml_player_control_cast) {
                playerControlListener.onCastClick();
            } else if (viewId == R.id.bml_player_control_episodes) {
                playerControlListener.onEpisodesClick();
            }   else if (viewId == R.id.bml_player_control_fullscreen) {
                playerControlListener.onFullscreenButtonClicked();
            }  else if (viewId == R.id.bml_player_control_skip_break) {
                // Sends the break saved by the last skip state 1, or null if none was reported.
                playerControlListener.onSkipBreakButtonClicked(breakInfo);
            }  else if (viewId == R.id.bml_player_control_video_description) {
                playerControlListener.onVideoDescriptionChange();
            } else {
                throw new RuntimeException("Unhandled click listener.");
            }
        }
    }
}
