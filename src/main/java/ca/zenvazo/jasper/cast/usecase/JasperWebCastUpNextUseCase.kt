package ca.zenvazo.jasper.cast.usecase

/**
 * The web cast's up next: the same title, subtitle, image, visibility and actions as [JasperCastUpNextUseCase].
 */
typealias JasperWebCastUpNextUseCase = JasperCastUpNextUseCase
