/*
 * A one-method callback that hands a result back to its caller.
 */
package com.gallefen.jni;

/**
 * Receives the result of an asynchronous call, such as a video ad's 0 (rewarded) or 1 (failed).
 */
public interface CompletionHandler<T> {
    void complete(T result);
}
