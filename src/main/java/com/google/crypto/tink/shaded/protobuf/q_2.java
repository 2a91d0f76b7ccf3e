/*
 * Supplies two strategies for a list held in an object at a given long offset: e makes it
 * writable, c freezes it, and d merges another object's list into it. Each method reads the
 * current list with U.F and, when it swaps in a different list, writes that list back with U.V.
 * a() returns b_2, which copes with plain, lazy-string, unmodifiable-wrapper and protobuf lists,
 * and b() returns c, which expects an Internal.ProtobufList at the offset. The private constructor
 * limits subclasses to the two nested ones.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class q_2 {
    private static final q_2 b = new q_2.c();
    private static final q_2 a = new q_2.b_2();

    private q_2() {
    }

    // returns a mutable list stored at the offset
    abstract List e(Object target, long offset);

    // makes the list stored at the offset immutable
    abstract void c(Object target, long offset);

    // merges the source's list into the target's list at the offset
    abstract void d(Object target, Object source, long offset);

    static q_2 a() {
        return a;
    }

    static q_2 b() {
        return b;
    }

    private static final class b_2 extends q_2 {
        // class of the lists returned by Collections.unmodifiableList
        private static final Class c = Collections.unmodifiableList(Collections.emptyList()).getClass();

        private b_2() {
            super();
        }

        @Override
        void c(Object target, long offset) {
            // The outcome depends on the list's kind: a lazy string list is replaced by its
            // unmodifiable view, an already wrapped list is left alone, a G protobuf list is
            // frozen in place and not written back, and any other list is wrapped with
            // Collections.unmodifiableList and stored.
            List list = (List)U.F(target, offset);
            Object immutableList;
            if (list instanceof LazyStringList) {
                immutableList = ((LazyStringList)list).getUnmodifiableView();
            } else {
                if (c.isAssignableFrom(list.getClass())) {
                    return;
                }

                if (list instanceof G && list instanceof Internal.ProtobufList) {
                    Internal.ProtobufList protobufList = (Internal.ProtobufList)list;
                    if (protobufList.isModifiable()) {
                        protobufList.makeImmutable();
                    }

                    return;
                }

                immutableList = Collections.unmodifiableList(list);
            }

            U.V(target, offset, immutableList);
        }

        @Override
        List e(Object target, long offset) {
            return g(target, offset, 10);
        }

        /**
         * Returns a list at the offset that can be appended to, and capacity is the extra room to
         * reserve. An empty list is swapped for a fresh one of the same family, and a wrapped or
         * lazy unmodifiable list is copied into a new list sized size plus capacity. A frozen
         * protobuf list gets a mutable copy, while a modifiable protobuf list or any other list
         * comes back unchanged. For example, a wrapped list of 3 elements reached through e
         * becomes an ArrayList with room for 13.
         */
        private static List g(Object target, long offset, int capacity) {
            List list = f(target, offset);
            List mutableList;
            if (list.isEmpty()) {
                if (list instanceof LazyStringList) {
                    mutableList = new LazyStringArrayList(capacity);
                } else if (list instanceof G && list instanceof Internal.ProtobufList) {
                    mutableList = ((Internal.ProtobufList)list).mutableCopyWithCapacity(capacity);
                } else {
                    mutableList = new ArrayList(capacity);
                }

                U.V(target, offset, mutableList);
            } else if (c.isAssignableFrom(list.getClass())) {
                mutableList = new ArrayList(list.size() + capacity);
                ((ArrayList)mutableList).addAll(list);
                U.V(target, offset, mutableList);
            } else if (list instanceof UnmodifiableLazyStringList) {
                mutableList = new LazyStringArrayList(list.size() + capacity);
                ((LazyStringArrayList)mutableList).addAll((UnmodifiableLazyStringList)list);
                U.V(target, offset, mutableList);
            } else {
                if (list instanceof G && list instanceof Internal.ProtobufList) {
                    Internal.ProtobufList protobufList = (Internal.ProtobufList)list;
                    if (protobufList.isModifiable()) {
                        return protobufList;
                    }

                    mutableList = protobufList.mutableCopyWithCapacity(list.size() + capacity);
                    U.V(target, offset, mutableList);
                    return mutableList;
                }

                mutableList = list;
            }

            return mutableList;
        }

        @Override
        void d(Object target, Object source, long offset) {
            List sourceList = f(source, offset);
            // Passing the source size as the capacity reserves room for the append, so a copy made
            // here does not need to grow during addAll.
            List targetList = g(target, offset, sourceList.size());
            int targetSize = targetList.size();
            int sourceSize = sourceList.size();
            if (targetSize > 0 && sourceSize > 0) {
                targetList.addAll(sourceList);
            }

            List merged;
            // When the target started empty, the source's own list object is stored at the target,
            // so both objects then refer to one list. Otherwise the target keeps its own list,
            // which now holds its elements followed by the source's.
            if (targetSize > 0) {
                merged = targetList;
            } else {
                merged = sourceList;
            }

            U.V(target, offset, merged);
        }

        static List f(Object target, long offset) {
            return (List)U.F(target, offset);
        }
    }

    private static final class c extends q_2 {
        private c() {
            super();
        }

        @Override
        void c(Object target, long offset) {
            f(target, offset).makeImmutable();
        }

        @Override
        List e(Object target, long offset) {
            // An immutable list is replaced by a mutable copy with doubled capacity, or 10 when it
            // is empty; a frozen list of 4 elements becomes a copy with room for 8. A list that is
            // already modifiable is returned with nothing written back.
            Internal.ProtobufList list = f(target, offset);
            if (!list.isModifiable()) {
                int size = list.size();
                int capacity = size == 0 ? 10 : size * 2;
                list = list.mutableCopyWithCapacity(capacity);
                U.V(target, offset, list);
            }

            return list;
        }

        @Override
        void d(Object target, Object source, long offset) {
            Internal.ProtobufList targetList = f(target, offset);
            Internal.ProtobufList sourceList = f(source, offset);
            int targetSize = targetList.size();
            int sourceSize = sourceList.size();
            Object merged = targetList;
            if (targetSize > 0) {
                merged = targetList;
                if (sourceSize > 0) {
                    // Only a frozen target is copied, sized exactly to targetSize plus sourceSize;
                    // a 2-element frozen target and a 3-element source yield a copy holding all 5.
                    if (!targetList.isModifiable()) {
                        targetList = targetList.mutableCopyWithCapacity(sourceSize + targetSize);
                    }

                    targetList.addAll(sourceList);
                    merged = targetList;
                }
            }

            List result;
            // As in b_2, an empty target takes the source's list object itself, while a non-empty
            // target ends up with the possibly copied merged list.
            if (targetSize > 0) {
                result = (List)merged;
            } else {
                result = sourceList;
            }

            U.V(target, offset, result);
        }

        static Internal.ProtobufList f(Object target, long offset) {
            return (Internal.ProtobufList)U.F(target, offset);
        }
    }
}
