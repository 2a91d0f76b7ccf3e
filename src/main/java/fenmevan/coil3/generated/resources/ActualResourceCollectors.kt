/*
 * Five extension properties on Res each lazily create an empty mutable String-keyed map of one
 * compose resource type and expose it as a read-only Map. Nothing shown adds entries, so a lookup
 * by any name returns null.
 */
package fenmevan.coil3.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/**
 * Generated resource accessors.
 */
public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    // The lazy delegate runs this block once on first read, and later reads return the same map
    // instance.
    mutableMapOf<String, DrawableResource>()
}

public val Res.allStringResources: Map<String, StringResource> by lazy {
    mutableMapOf<String, StringResource>()
}

public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf<String, StringArrayResource>()
}

public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf<String, PluralStringResource>()
}

public val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf<String, FontResource>()
}
