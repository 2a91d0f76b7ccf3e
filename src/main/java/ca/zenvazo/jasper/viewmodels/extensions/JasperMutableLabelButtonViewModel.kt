/*
 * Gives a concrete label-button view model that inherits MutableViewModel's base behaviour and
 * implements every label and button property. Each property except richText starts as a publisher
 * built by PropertyFactory.create from a default value. Every property is a var, so a caller can
 * swap in its own publisher after construction, and views bound to this object will read whichever
 * publisher is set.
 */
package ca.zenvazo.jasper.viewmodels.extensions

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import org.reactivestreams.Publisher

@JasperInternalAPI
class JasperMutableLabelButtonViewModel :
    MutableViewModel(),
    JasperLabelButtonViewModel {
    /**
     * Starts with an empty StateSelector, so no per-state colour is defined until a caller
     * supplies one.
     */
    override var textColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())

    override var backgroundImageResource: Publisher<StateSelector<TrikotImageResource>> =
        PropertyFactory.create(StateSelector())

    /**
     * Starts unselected.
     */
    override var selected: Publisher<Boolean> = PropertyFactory.create(false)

    /**
     * Image placement defaults to Alignment.CENTER.
     */
    override var imageAlignment: Publisher<Alignment> = PropertyFactory.create(Alignment.CENTER)

    override var tintColor: Publisher<StateSelector<Color>> = PropertyFactory.create(StateSelector())

    /**
     * Plain text starts empty.
     */
    override var text: Publisher<String> = PropertyFactory.create("")

    /**
     * Unlike the other properties, this one has no publisher until one is assigned, so readers
     * must handle null.
     */
    override var richText: Publisher<RichText>? = null

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        PropertyFactory.create(StateSelector())

    /**
     * The button starts enabled.
     */
    override var enabled: Publisher<Boolean> = PropertyFactory.create(true)
}
