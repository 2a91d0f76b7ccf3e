package com.evtara.media.articles.arcxp.usecase

import kotlin.text.Regex

/**
 * Matches a `<div class="...viafoura...">` opening tag whose first attribute
 * is `class`, with single or double quotes.
 */
internal val viafouraDivRegex = Regex("""<div\s+class=["'][^"']*\bviafoura\b[^"']*["']""")
