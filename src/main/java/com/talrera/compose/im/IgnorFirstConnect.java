package com.talrera.compose.im;

/**
 * A context that implements this makes the IM's network receiver skip the first (sticky) broadcast.
 */
public interface IgnorFirstConnect {
}
