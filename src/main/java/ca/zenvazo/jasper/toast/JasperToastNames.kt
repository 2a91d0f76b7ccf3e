package ca.zenvazo.jasper.toast

/*
 * The toast use case and repository under the names the older toast use case gives them.
 */
typealias JasperToastUseCase = ToastUseCase
internal typealias JasperToastRepository = ToastRepository
