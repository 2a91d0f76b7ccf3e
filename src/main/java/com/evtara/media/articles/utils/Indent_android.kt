/*
 * Returns four tab characters per indent level, so level 2 gives eight tabs.
 */
package com.evtara.media.articles.utils

internal fun buildIndent(indent: Int): String = "\t".repeat(indent * 4)
