/*
 * Declares an identity value and an append that combines two S values.
 */
package com.welredor.queryengine.queries

public interface QueryMonoid<S> {
    public val identity: S

    public fun append(
        a: S,
        b: S,
    ): S
}
