/*
 * Hands one String result back to whoever supplied the callback.
 */
package com.fennoza.lookforme.callback;

public interface StringCallback {
    void onResult(String result);
}
