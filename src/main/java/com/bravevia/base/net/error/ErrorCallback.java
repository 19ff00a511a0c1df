/*
 * Callback that receives a failed request's ApiResponse for handling.
 */
package com.bravevia.base.net.error;

import com.bravevia.base.net.ApiResponse;

public interface ErrorCallback {
    void onError(ApiResponse error);
}
