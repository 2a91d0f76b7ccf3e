/*
 * Declares GPCreatePoolerNavigationDelegate as a VMDNavigationDelegate with no members of its own.
 */
package com.zenvazo.grandpool.viewmodel.createpooler

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate

interface GPCreatePoolerNavigationDelegate : VMDNavigationDelegate
