/*
 * Declares the keyboard-shortcut view model as one publisher of actions per key or key group,
 * which a platform keyboard handler can subscribe to and invoke. Each property is independent, so
 * a key's action can change or stop without affecting the others.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * Publishes actions for all keyboard events.
 */
@JasperInternalAPI
public interface JasperKeyboardShortcutsViewModel {
    public val spacebarAction: Publisher<ViewModelAction>
    public val mKeyAction: Publisher<ViewModelAction>
    public val cKeyAction: Publisher<ViewModelAction>
    public val dKeyAction: Publisher<ViewModelAction>
    public val fKeyAction: Publisher<ViewModelAction>
    public val leftArrowAction: Publisher<ViewModelAction>
    public val rightArrowAction: Publisher<ViewModelAction>
    public val upArrowAction: Publisher<ViewModelAction>
    public val downArrowAction: Publisher<ViewModelAction>
    /**
     * One publisher is declared for number keys, unlike the per-key properties above it.
     */
    public val numKeyAction: Publisher<ViewModelAction>
    public val enterAction: Publisher<ViewModelAction>
    public val escapeKeyAction: Publisher<ViewModelAction>
}
