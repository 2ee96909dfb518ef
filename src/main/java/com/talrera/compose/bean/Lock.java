/*
 * locking is volatile, so a change made on one thread is seen at once by the others.
 */
package com.talrera.compose.bean;

/**
 * While locking is true, a network change does not reconnect the IM.
 */
public class Lock {
    public volatile boolean locking;
}
