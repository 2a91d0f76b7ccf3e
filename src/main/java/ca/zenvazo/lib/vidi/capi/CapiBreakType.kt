package ca.zenvazo.lib.vidi.capi

/**
 * The kinds of skippable break the content API marks in a video; the API's type string, uppercased,
 * is the constant's name.
 */
enum class CapiBreakType {
    INTRO,
    RECAP
}
