/*
 * Binds view-model accessibility hints to a view on TV devices. observeAndroidTvAccessibilityHint
 * subscribes to a hint publisher for the given lifecycle and passes each emission to
 * applyAccessibilityHint. That function sends the label to a Fire TV remote hint on the supplied
 * delegate, or elsewhere to the click action's label, and may announce it. setAccessibilityRole
 * installs a standalone delegate that sets a role and nothing else.
 */
package ca.zenvazo.jasper.common.utils

import android.view.View

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand

import ca.zenvazo.jasper.common.ui.AndroidTvDpadAccessibilityHelper
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint

import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper

import org.reactivestreams.Publisher

fun View.observeAndroidTvAccessibilityHint(
    androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint>,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper,
    accessibilityDelegate: JasperMutableAccessibilityDelegate?,
    dpadAccessibilityHelper: AndroidTvDpadAccessibilityHelper? = null,
    customCommand: AccessibilityViewCommand? = null,
) {
    androidTvAccessibilityHint.observe(lifecycleOwnerWrapper.lifecycleOwner) {
        applyAccessibilityHint(
            view = this,
            delegate = accessibilityDelegate,
            helper = dpadAccessibilityHelper,
            command = customCommand,
            tvAccessibilityHint = it
        )
    }
}

private fun applyAccessibilityHint(
    view: View,
    delegate: JasperMutableAccessibilityDelegate?,
    helper: AndroidTvDpadAccessibilityHelper?,
    command: AccessibilityViewCommand?,
    tvAccessibilityHint: JasperAndroidTvViewModelAccessibilityHint
) {
    val accessibilityHint = tvAccessibilityHint.accessibilityHint

    // On Fire TV the prefixed label is stored on the delegate and the click action is left
    // untouched; with a null delegate nothing is applied in this branch.
    if (view.context.isFireTv()) {
        delegate?.updateFireTvRemoteHint(tvAccessibilityHint.fireTvPrefix + accessibilityHint.label)
    } else if (!tvAccessibilityHint.shouldUseDefaultHintOnVanillaAndroidTv) {
        // Different ways of adding a text to the on click action depending on the accessibility setup
        if (helper != null) {
            helper.setOnClickActionHint(accessibilityHint.label)
        } else {
            // Replaces the click action with one carrying the label and the given command.
            ViewCompat.replaceAccessibilityAction(
                view,
                AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK,
                accessibilityHint.label,
                command
            )
        }
    }

    // Announces only while the view holds accessibility focus; an empty hintAnnouncement falls
    // back to the label, so an announcement of "" with label "Play" speaks "Play".
    if (accessibilityHint.announce && view.isAccessibilityFocused) {
        view.announceForAccessibility(
            accessibilityHint.hintAnnouncement.ifEmpty { accessibilityHint.label }
        )
    }
}

/**
 * Installing this delegate replaces any delegate already set on the view, including a
 * JasperMutableAccessibilityDelegate and the values it stores.
 */
fun View.setAccessibilityRole(role: String) {
    ViewCompat.setAccessibilityDelegate(
        this,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View,
                info: AccessibilityNodeInfoCompat
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.roleDescription = role
                info.className = role
            }
        }
    )
}
