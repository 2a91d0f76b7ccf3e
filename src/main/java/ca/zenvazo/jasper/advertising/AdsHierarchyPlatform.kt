/*
 * Platform groups, each with a fixed string code in value.
 */
package ca.zenvazo.jasper.advertising

internal enum class AdsHierarchyPlatform(val value: String) {
    WEB("web"),
    MOBILE("mapp"),
    TV("cotv")
}
