package ca.zenvazo.jasper.common.ui

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import ca.zenvazo.jasper.R
import ca.zenvazo.jasper.common.ui.overlay.ConfirmationPopupOverlay
import ca.zenvazo.jasper.common.ui.overlay.LanguageOverlay
import ca.zenvazo.jasper.common.utils.dpToPx
import ca.zenvazo.jasper.databinding.ViewJasperPlayerBinding
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize

import androidx.core.view.children

/**
 * Lays the mobile player's overlays out for its display size. MINI and SMALL get the compact layout (smaller text
 * and spacing); every other size gets the regular one. The size set last is kept as a tag on the player's root, so
 * an overlay bound later (the confirmation popup, the language menu, rebuilt error buttons) gets the same layout.
 */
internal object JasperPlayerDisplayModeHandler {

    /**
     * Lays the player out for the size, then gives the minimized overlay container the same size.
     */
    fun applyDisplaySize(binding: ViewJasperPlayerBinding, size: JasperPlayerViewDisplaySize) {
        when (size) {
            JasperPlayerViewDisplaySize.MINI -> setMiniDisplayMode(binding)
            JasperPlayerViewDisplaySize.SMALL -> setSmallDisplayMode(binding)
            JasperPlayerViewDisplaySize.MEDIUM -> setMediumDisplayMode(binding)
            JasperPlayerViewDisplaySize.LARGE -> setLargeDisplayMode(binding)
            JasperPlayerViewDisplaySize.XLARGE -> setXLargeDisplayMode(binding)
        }
        binding.minimizedPlayerOverlayContainer.setViewDisplaySize(size)
    }

    fun setMiniDisplayMode(binding: ViewJasperPlayerBinding) = setDisplayMode(binding, JasperPlayerViewDisplaySize.MINI)

    fun setSmallDisplayMode(binding: ViewJasperPlayerBinding) = setDisplayMode(binding, JasperPlayerViewDisplaySize.SMALL)

    fun setMediumDisplayMode(binding: ViewJasperPlayerBinding) = setDisplayMode(binding, JasperPlayerViewDisplaySize.MEDIUM)

    fun setLargeDisplayMode(binding: ViewJasperPlayerBinding) = setDisplayMode(binding, JasperPlayerViewDisplaySize.LARGE)

    fun setXLargeDisplayMode(binding: ViewJasperPlayerBinding) = setDisplayMode(binding, JasperPlayerViewDisplaySize.XLARGE)

    private fun setDisplayMode(binding: ViewJasperPlayerBinding, size: JasperPlayerViewDisplaySize) {
        binding.root.setTag(R.id.jasper_player_display_size, size)
        adjustSize(binding.confirmationPopupOverlay)
        setLanguageMenuSpacing(binding.languageOverlay)
        reapplyErrorOverlayStyling(binding)
    }

    /**
     * Compact popup: 16sp title, 12sp buttons, 8dp padding; regular: 22sp, 16sp, 24dp.
     */
    fun adjustSize(overlay: ConfirmationPopupOverlay) {
        val compact = isCompact(overlay)
        with(overlay.binding) {
            confirmationPopupContainer.setPadding((if (compact) 8 else 24).dpToPx)
            confirmationPopupTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (compact) 16f else 22f)
            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (compact) 12f else 16f)
            declineButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (compact) 12f else 16f)
        }
    }

    /**
     * Space around the language menu's panel and between its audio and caption columns: 8dp compact, 24dp regular.
     */
    fun setLanguageMenuSpacing(overlay: LanguageOverlay) {
        val spacing = (if (isCompact(overlay)) 8 else 24).dpToPx
        overlay.binding.languageOverlayPanelView.setPadding(spacing)
        overlay.binding.separator.setPadding(spacing / 2, 0, spacing / 2, 0)
    }

    /**
     * The error buttons are rebuilt with text that shrinks from 16dp each time their list changes, so the compact
     * layout caps them again at 12dp; the regular one gives back the full 10 to 16dp range.
     */
    fun reapplyErrorOverlayStyling(binding: ViewJasperPlayerBinding) {
        val maxTextSize = if (isCompact(binding.root)) 12 else 16
        val buttons = binding.errorOverlay.errorInfoView.findViewById<ViewGroup>(R.id.errorButtonContainer) ?: return
        buttons.children.filterIsInstance<Button>().forEach { button ->
            button.setAutoSizeTextTypeUniformWithConfiguration(10, maxTextSize, 2, TypedValue.COMPLEX_UNIT_DIP)
        }
    }

    /**
     * The size set last on the nearest player holding the view; MEDIUM (regular) while none is set.
     */
    private fun isCompact(view: View): Boolean {
        var current: View? = view
        while (current != null) {
            (current.getTag(R.id.jasper_player_display_size) as? JasperPlayerViewDisplaySize)?.let { size ->
                return size == JasperPlayerViewDisplaySize.MINI || size == JasperPlayerViewDisplaySize.SMALL
            }
            current = current.parent as? View
        }
        return false
    }

    private fun View.setPadding(padding: Int) = setPadding(padding, padding, padding, padding)
}
