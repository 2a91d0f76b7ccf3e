package ca.talveno.mobile.android.common.floatingbar

/**
 * Role a floating bar manager plays.
 */
enum class ManagerRole {
    PRIMARY,

    DELEGATE,
}
