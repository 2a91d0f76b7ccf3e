package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Marker interface for internal use only - It indicates the navigation delegate of a [JasperBaseViewModelController].
 */
@JasperInternalAPI
public interface JasperNavigationDelegate
