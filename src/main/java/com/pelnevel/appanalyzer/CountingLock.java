/*
 * Exclusive lock: acquire waits until it is free, and release frees it and wakes every waiter.
 */
package com.pelnevel.appanalyzer;

class CountingLock {
    private int count = 0;

    public synchronized void acquire() throws InterruptedException {
        while (count > 0) wait();
        count++;
    }

    public synchronized void release() {
        count--;
        notifyAll();
    }
}
