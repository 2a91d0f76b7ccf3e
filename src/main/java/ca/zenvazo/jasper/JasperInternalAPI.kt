package ca.zenvazo.jasper

/**
 * Marks the library's members that are meant for its own modules only; callers outside opt in.
 */
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
annotation class JasperInternalAPI
