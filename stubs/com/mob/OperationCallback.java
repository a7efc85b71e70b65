// Stand-in for MobSDK (com.mob), not served here: only the members the app calls.
package com.mob;

/**
 * Told how an SDK operation ended.
 */
public abstract class OperationCallback<T> {
    public abstract void onComplete(T result);

    public abstract void onFailure(Throwable t);
}
