package ca.zenvazo.jasper.common.accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

import ca.zenvazo.jasper.accessibility.JasperAccessibilityService

import com.dralanor.trikot.streams.reactive.Publishers

import org.reactivestreams.Publisher

/** A screen reader is active while touch exploration is on; followed through the system's listener. */
class AndroidJasperAccessibilityService(context: Context) : JasperAccessibilityService {
    private val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    private val isActive = Publishers.behaviorSubject(accessibilityManager.isTouchExplorationEnabled)

    init {
        accessibilityManager.addTouchExplorationStateChangeListener { isActive.value = it }
    }

    override fun isAccessibilityActive(): Publisher<Boolean> = isActive
}
