// Stand-in for the maker's trikot declarative view-model library (not served by any registry);
// written from this project's callers, with only the members they use.
package com.dralanor.trikot.viewmodels.declarative.content

import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

/** What a component shows. */
interface VMDContent

/** Content told apart from its siblings in a list by [identifier]. */
interface VMDIdentifiableContent : VMDContent {
    val identifier: String
}

class VMDNoContent : VMDContent {
    override fun equals(other: Any?) = other is VMDNoContent
    override fun hashCode() = 0
}

data class VMDTextContent(val text: String) : VMDContent

data class VMDImageContent(val image: VMDImageResource, val contentDescription: String? = null) : VMDContent

data class VMDImageDescriptorContent(val image: VMDImageDescriptor, val contentDescription: String? = null) : VMDContent

data class VMDTextImagePairContent(val text: String, val image: VMDImageResource, val contentDescription: String? = null) : VMDContent

data class VMDTextPairContent(val first: String, val second: String) : VMDContent
