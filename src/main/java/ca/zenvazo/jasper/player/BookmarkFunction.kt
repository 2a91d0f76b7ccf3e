/*
 * Binds onBookmark of the given JasperPlatformPlayer as a two-argument callable. The String and
 * the Int are forwarded in that order.
 */
package ca.zenvazo.jasper.player

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

internal class BookmarkFunction(obj: Any) : FunctionReferenceImpl(
    2,
    obj,
    JasperPlatformPlayer::class.java,
    "onBookmark",
    "onBookmark(Ljava/lang/String;I)V",
    0
), Function2<String, Int, Any?> {
    override fun invoke(p1: String, p2: Int) = (receiver as JasperPlatformPlayer).onBookmark(p1, p2)
}
