// Stand-in for the anti-addiction SDK's result callback.
package com.tapsdk.antiaddiction;

public interface Callback<T> {
    void onSuccess(T result);

    void onError(Throwable error);
}
