/*
 * Builds a chainable accessibility delegate whose optional settings are copied onto a view's node
 * info each time the framework initializes it. Callers configure it through the setters, each of
 * which stores one value and returns the same instance so calls can be chained.
 * onInitializeAccessibilityNodeInfo lets the superclass fill the node first, then applies every
 * non-null value. A value left null leaves the node as the superclass set it, and setters called
 * later take effect on the next initialization.
 */
package ca.zenvazo.jasper.common.utils

import android.view.View
import android.widget.Button

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat

/**
 * A utility class helper that allows for a mutable [AccessibilityDelegateCompat] instance.
 */
open class JasperMutableAccessibilityDelegate : AccessibilityDelegateCompat() {

    private var role: String? = null
    private var fireTvRemoteHint: String? = null
    private var className: String? = null
    private var selected: Boolean? = null
    private var collectionItemInfo: CollectionItemInfoCompat? = null

    /**
     * Order matters: the role also writes className, and the explicit className block runs last,
     * so a value from updateClassName or setButtonClassName wins over the role.
     */
    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        role?.let { role ->
            info.roleDescription = role
            info.className = role
        }

        selected?.let { isSelected ->
            info.isSelected = isSelected
        }

        // The remote hint is carried as a string extra on the node rather than as visible text.
        fireTvRemoteHint?.let { hint ->
            info.extras.putString("com.amazon.accessibility.usageHint.remote", hint)
        }

        // Copies the stored item's indices, spans and flags into a freshly obtained instance
        // instead of handing the stored object to the node.
        collectionItemInfo?.let { collectionItemInfo ->
            info.setCollectionItemInfo(
                CollectionItemInfoCompat.obtain(
                    collectionItemInfo.rowIndex,
                    collectionItemInfo.rowSpan,
                    collectionItemInfo.columnIndex,
                    collectionItemInfo.columnSpan,
                    collectionItemInfo.isHeading,
                    collectionItemInfo.isSelected
                )
            )
        }

        className?.let { className ->
            info.className = className
        }
    }

    fun setButtonClassName(): JasperMutableAccessibilityDelegate {
        className = Button::class.java.name
        return this
    }

    fun setIsSelected(selected: Boolean): JasperMutableAccessibilityDelegate {
        this.selected = selected
        return this
    }

    fun updateClassName(className: String): JasperMutableAccessibilityDelegate {
        this.className = className
        return this
    }

    fun updateCollectionItemInfo(collectionItemInfo: CollectionItemInfoCompat): JasperMutableAccessibilityDelegate {
        this.collectionItemInfo = collectionItemInfo
        return this
    }

    fun updateFireTvRemoteHint(hint: String): JasperMutableAccessibilityDelegate {
        this.fireTvRemoteHint = hint
        return this
    }

    fun updateRole(role: String): JasperMutableAccessibilityDelegate {
        this.role = role
        return this
    }

    companion object
}
