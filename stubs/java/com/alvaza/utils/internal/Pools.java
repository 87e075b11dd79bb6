package com.alvaza.utils.internal;

/**
 * Stand-in for the video engine's object pools.
 */
public class Pools {
    /** Keeps up to size released objects; acquire gives one back, or null when none is kept. */
    public static class ObjectPool<T> {
        private final Object[] pool;
        private int count;

        public ObjectPool(int size) {
            pool = new Object[size];
        }

        @SuppressWarnings("unchecked")
        public synchronized T acquire() {
            if (count == 0) {
                return null;
            }
            T t = (T) pool[--count];
            pool[count] = null;
            return t;
        }

        public synchronized void release(T t) {
            if (count < pool.length) {
                pool[count++] = t;
            }
        }
    }
}
