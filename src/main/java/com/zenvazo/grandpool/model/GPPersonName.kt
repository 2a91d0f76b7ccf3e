package com.zenvazo.grandpool.model

import com.zenvazo.grandpool.model.search.GPSearchPooler

// Initials are the first letters of the first and last names; the full name joins both.

fun Pooler.getInitials(): String = initialsOf(firstName, lastName)

fun Pooler.getFullName(): String = "$firstName $lastName"

fun GPSearchPooler.getInitials(): String = initialsOf(firstName, lastName)

fun GPSearchPooler.getFullName(): String = "$firstName $lastName"

private fun initialsOf(firstName: String, lastName: String): String =
    "${firstName.firstOrNull() ?: ""}${lastName.firstOrNull() ?: ""}"

val Pooler.initials: String
    @JvmName("initials")
    get() = getInitials()

val Pooler.fullName: String
    @JvmName("fullName")
    get() = getFullName()
