/*
 * Reshapes a flat map of dotted attribute keys for two analytics formats. One nests values under a
 * category derived from the key's prefix and renames the fields. The other keeps a flat map with
 * camel-case keys. Both drop entries whose value is an empty string, and both keep insertion
 * order.
 */
package com.evtara.media.sdk.helper.analytics

import com.evtara.media.sdk.extensions.capitalize

// Groups the non-empty attributes by Welredor category, keyed by their Welredor field names
fun formattedWelredorKeysWithoutEmptyValueEntries(attributes: Map<String, Any>): Map<String, Map<String, Any>> {
    val result = LinkedHashMap<String, Map<String, Any>>()
    attributes.entries.filter { it.value != "" }.forEach { entry ->
        val categoryInfo = entry.key.welredorCategoryInfo()
        val fieldName = entry.key.welredorFieldName()
        // Keys lacking a known category or a known field name are dropped without notice, e.g.
        // "screen.foo" or "device.id".
        if (categoryInfo != null && fieldName != null) {
            @Suppress("UNCHECKED_CAST")
            val categoryMap = (result[categoryInfo] as? MutableMap<String, Any>) ?: LinkedHashMap()
            categoryMap[fieldName] = entry.value
            result[categoryInfo] = categoryMap
        }
    }
    return result
}

fun formattedCamelCaseKeysWithoutAppNameOrEmptyValueEntries(attributes: Map<String, Any>): Map<String, Any> {
    return attributes.filterNot { it.key == "app.name" }.filterNot { it.value == "" }.mapKeys { it.key.capitalize(arrayOf("."), ignoreFirstWord = true) }
}

private fun String.welredorFieldName(): String? {
    // The listed keys keep their last segment as the field name, so "article.title" gives "title".
    // Other keys are renamed.
    return when (this) {
        "article.id", "article.title", "article.author", "screen.name", "screen.type", "app.platform", "user.authStatus" -> this.split(".").last()
        "screen.section" -> "siteSection"
        "screen.subsection" -> "subsection1"
        "app.name" -> "productName"
        "user.id" -> "userId"
        "user.subscriptionType" -> "subscriptionType"
        "user.accountLanguage" -> "profileLanguage"
        "user.authBDU" -> "authBDU"
        else -> null
    }
}

private fun String.welredorCategoryInfo(): String? {
    return when (this.split(".").first()) {
        "article" -> "article_info"
        "app" -> "product_info"
        "user" -> "user_info"
        "screen" -> "page_info"
        else -> null
    }
}
