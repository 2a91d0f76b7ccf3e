/*
 * Draws one bottom navigation entry as a title plus an icon. The icon is either a static drawable
 * or a Lottie animation, depending on whether its variant for the current theme has a Lottie URL
 * or resource key. The constructor inflates a layout, which a styleable attribute can override,
 * finds both child views and puts the icon in its inactive state. Setting icon, setActivated and
 * setColors all route to applyLottieState or loadStaticIcon, which share the activeColor,
 * inactiveColor and darkTheme fields. For Lottie icons the frame is applied by a
 * composition-loaded listener, and each call replaces the previous listener.
 */
package ca.talveno.mobile.android.main.view

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.utility.AppSettings
import ca.talveno.mobile.android.common.utility.AssetUtils
import ca.talveno.mobile.android.common.utils.getAnimationEndMarker
import ca.talveno.mobile.android.common.utils.isInNightMode
import ca.talveno.mobile.android.common.utils.loadLottieAnimation
import ca.talveno.mobile.android.common.utils.moveToStateWithSpeedBoost
import ca.talveno.mobile.android.common.utils.runWithMarkers
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.evtara.media.sdk.model.configuration.icon.ConfigImage
import kotlin.math.roundToInt

/**
 * Represents one bottom navigation item.
 */
class BottomNavigationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val iconView: LottieAnimationView

    @ColorInt
    private var inactiveColor = 0

    @ColorInt
    private var activeColor = 0

    /**
     * Chooses which icon variant is used; setActivated and setColors overwrite it with the
     * caller's theme.
     */
    private var darkTheme = false

    init {
        darkTheme = context.isInNightMode()
        var resourceLayout = R.layout.view_bottom_navigation_regular_item
        val defaultForegroundTintColor = context.resources.getColor(
            R.color.tertiaryImageTintColor, null
        )
        inactiveColor = defaultForegroundTintColor
        activeColor = context.resources.getColor(R.color.brandRedColor, null)

        if (attrs != null) {
            val arr = context.theme.obtainStyledAttributes(
                attrs, R.styleable.BottomNavigationItemView, defStyleAttr, 0
            )
            try {
                // Keeps the regular item layout when the attribute is absent.
                resourceLayout = arr.getResourceId(R.styleable.BottomNavigationItemView_layout, resourceLayout)
            } finally {
                arr.recycle()
            }
        }

        LayoutInflater.from(context).inflate(resourceLayout, this, true)

        // The inflated layout must contain both ids, otherwise the non-null assertions throw
        // during construction.
        titleView = findViewById<TextView>(R.id.bottom_nav_item_title)!!
        iconView = findViewById<LottieAnimationView>(R.id.bottom_nav_item_icon)!!
        // No composition exists yet, so this only registers a listener that puts the icon on its
        // inactive frame once one loads.
        applyLottieState(false, false, darkTheme)

        setupAccessibility()

        // Adjust title text size if user font size is set to a high value
        val metrics = resources.displayMetrics
        // A ratio above 1 means the display size was enlarged. For example, 480 dpi over a stable
        // 420 gives about 1.14, and with a font scale of 1.6 the product is about 1.83, which
        // passes the 1.8 check.
        val ratio = metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEVICE_STABLE
        val previousFontScale = ratio * context.resources.configuration.fontScale
        // Phones only. In the example above the title becomes 18 / 1.14 ≈ 15.75 sp, which offsets
        // the display zoom.
        if (previousFontScale >= 1.8 && !AppSettings.isTablet(context)) {
            val desiredTitleFontSizeInSp = 18.0f
            titleView.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, desiredTitleFontSizeInSp / ratio
            )
        }
    }

    var icon: ConfigImage? = null
        set(value) {
            // The field is stored first because hasLottieAnimation reads it through the icon
            // getter.
            field = value
            if (value == null) {
                iconView.setImageDrawable(null)
                return
            }
            if (hasLottieAnimation) {
                // if this is an animated icon then we load it differently
                iconView.loadLottieAnimation(
                    iconView.context,
                    icon?.variant(darkTheme)
                )
                // Queued on the UI thread so it runs after the loading call returns, applying the
                // current activation without animation.
                iconView.post {
                    applyLottieState(iconView.isActivated, false, darkTheme)
                }
            } else {
                loadStaticIcon(iconView.isActivated, darkTheme)
            }
        }

    var title: String? = null
        set(value) {
            field = value
            titleView.text = value
        }

    /**
     * True when the current-theme variant has a non-empty Lottie URL or resource key; a null icon
     * or variant gives false.
     */
    private val hasLottieAnimation: Boolean
        get() = !(icon?.variant(darkTheme)?.lottieAnimationUrl.isNullOrEmpty() &&
                icon?.variant(darkTheme)?.lottieAnimationResourceKey.isNullOrEmpty())

    fun setActivated(activated: Boolean, isDark: Boolean, animate: Boolean = true) {
        // The theme is stored before the early return, so a call with an unchanged activation
        // still switches the variant used later but redraws nothing.
        darkTheme = isDark
        if (activated == isActivated) return
        super.setActivated(activated)
        if (hasLottieAnimation) {
            applyLottieState(activated, animate, isDark)
        } else {
            loadStaticIcon(activated, isDark)
        }
        updateTextColor(activated)
    }

    /**
     * Updates both colors and the theme, then redraws the text and icon for the current
     * activation.
     */
    fun setColors(
        @ColorInt colorActive: Int,
        @ColorInt colorInactive: Int,
        isDark: Boolean
    ) {
        darkTheme = isDark
        activeColor = colorActive
        inactiveColor = colorInactive
        updateTextColor(isActivated)
        if (hasLottieAnimation) {
            // Passes isActivated as animate, so an active Lottie icon takes the animated path
            // while an inactive one jumps straight to its start frame.
            applyLottieState(isActivated, isActivated, isDark)
        } else {
            loadStaticIcon(isActivated, isDark)
        }
    }

    private fun loadStaticIcon(
        isActivated: Boolean,
        isDarkTheme: Boolean
    ) {
        // Nothing loads when icon or its variant is null. Tinting is enabled only in the active
        // state.
        icon?.variant(isDarkTheme)?.let { variant ->
            AssetUtils.loadDrawableIntoImageView(
                configImage = variant,
                imageView = iconView,
                useTint = isActivated,
                tintColor = if (isActivated) activeColor else inactiveColor,
            )
        }
    }

    private fun applyLottieState(
        isActivated: Boolean,
        animate: Boolean,
        isDarkTheme: Boolean
    ) {
        // Tints whatever drawable is already shown, so the color changes before any composition
        // loads.
        iconView.drawable?.setTint(
            if (isActivated) activeColor else inactiveColor
        )

        // Stops any running transition so the new frame range and listener start from a still
        // icon.
        iconView.cancelAnimation()
        setAnimBounds(isDarkTheme)
        // Clears earlier listeners so that only the latest requested state is applied when a
        // composition loads.
        iconView.removeAllLottieOnCompositionLoadedListener()
        iconView.addLottieOnCompositionLoadedListener { composition: LottieComposition ->
            setFrameForState(isDarkTheme, isActivated, animate, iconView, composition)
        }
    }

    private fun setFrameForState(
        isDarkTheme: Boolean,
        isActivated: Boolean,
        animate: Boolean,
        lottieView: LottieAnimationView,
        composition: LottieComposition,
    ) {
        // Dark theme uses frames 46 to 91 and light theme uses 0 to 45. Inactive light goes to
        // frame 0 and inactive dark to 46; an active icon without animation uses the end marker's
        // start frame, falling back to 45 (light) or 91 (dark).
        val frameOffset = if (isDarkTheme) SELECTED_ANIMATION_START_FRAME else 0
        val endFrameOffset = if (isDarkTheme) SELECTED_ANIMATION_END_FRAME else DESELECTED_ANIMATION_END_FRAME_DEFAULT

        if (isActivated) {
            if (animate) {
                lottieView.moveToStateWithSpeedBoost(true, true, isDarkTheme)
            } else {
                lottieView.setFrame(
                    composition.getAnimationEndMarker(isDarkTheme)?.startFrame?.roundToInt()
                        ?: endFrameOffset)
            }
        } else {
            lottieView.setFrame(frameOffset)
        }
    }

    private fun updateTextColor(isActivated: Boolean) {
        titleView.setTextColor(if (isActivated) activeColor else inactiveColor)
    }

    private fun setAnimBounds(isDarkTheme: Boolean) {
        // Has no effect until a composition is loaded, in which case the bounds come only from the
        // listener path.
        iconView.composition?.runWithMarkers(isDarkTheme) { startFrame: Int, endFrame: Int ->
            iconView.setMinAndMaxFrame(startFrame, endFrame)
        }
    }

    /**
     * The active item reports itself as selected and non-clickable and drops its click action; the
     * title text serves as the spoken description.
     */
    private fun setupAccessibility() {
        ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.roleDescription = resources.getString(
                        com.google.android.material.R.string.item_view_role_description
                    )
                    info.contentDescription = titleView.text
                    if (isActivated) {
                        info.isClickable = false
                        info.isSelected = true
                        info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
                    } else {
                        info.isClickable = true
                        info.isSelected = false
                    }
                }
            })
    }

    companion object {
        /**
         * Frame ranges used when the composition has no end marker for the theme.
         */
        private const val DESELECTED_ANIMATION_END_FRAME_DEFAULT = 45
        private const val SELECTED_ANIMATION_START_FRAME = 46
        private const val SELECTED_ANIMATION_END_FRAME = 91
    }
}
