// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.pilot.components.type

enum class PilotKeyboardReturnKeyType {
    Default, Search
}
