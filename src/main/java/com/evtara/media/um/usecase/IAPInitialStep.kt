/*
 * The three steps an in-app purchase flow may start at.
 */
package com.evtara.media.um.usecase

enum class IAPInitialStep {
    PLAN_LIST, PLAN_SELECTION, CREATE_ACCOUNT
}
