/*
 * Maps each list item with itemMapper and drops null results; a null list maps to null.
 */
package ca.talveno.mobile.android.data.common.mapper

class ListMapper<E, T>(private val itemMapper: Mapper<E, T>) : Mapper<List<E>, List<T>> {
    override fun mapFrom(from: List<E>?): List<T>? {
        return from?.mapNotNull { item ->
            itemMapper.mapFrom(item)
        }
    }
}
