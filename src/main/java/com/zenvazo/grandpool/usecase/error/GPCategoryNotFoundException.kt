/*
 * Message-less Throwable subclass; callers can tell it apart only by its type.
 */
package com.zenvazo.grandpool.usecase.error

class GPCategoryNotFoundException : Throwable()
