package fenmevan.coil3.generated.resources

/**
 * The generated resources' accessor object of this Compose Multiplatform resources module; its
 * collectors (ActualResourceCollectors.kt) are extensions of it.
 */
object Res
