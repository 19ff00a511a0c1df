/*
 * RxJava 2 observer that sorts each result into a success, a case for the shared error callback,
 * or a failure message for the subclass. Only ApiResponse results are dispatched by code; other
 * results reach neither onSuccess nor onFailure. Stream errors are turned into a readable message
 * and also end in onFailure.
 */
package com.bravevia.base.net.download;

import com.bravevia.base.net.ApiResponse;
import com.bravevia.base.net.error.ApiErrorMapper;
import com.bravevia.base.net.error.ErrorCallback;
import com.bravevia.base.utils.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResultSubscriber<T> implements Observer<T>
{
    private ErrorCallback errorCallback;

    @Override
    public void onSubscribe(Disposable d) {
        Logger.error("建立连接");
    }

    public ResultSubscriber(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    @Override
    public void onNext(T result)
    {
        if (result instanceof ApiResponse)
        {
            ApiResponse apiResponse = (ApiResponse) result;
            // code 为 0 或 1 视为成功, 10001 和 10002 交给 errorCallback 处理
            if (apiResponse.code == 0 ||
                    apiResponse.code == 1)
            {
                onSuccess(result);
            } else
            {
                if (apiResponse.code == 10001
                        || apiResponse.code == 10002)
                {
                    errorCallback.onError(apiResponse);
                } else
                {
                    // Any other code passes the server's msg text to onFailure.
                    onFailure(apiResponse.msg);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e)
    {
        Logger.error("NetWorkError:   "+e.getCause() + e.getMessage());
        // Exceptions go through ApiErrorMapper. Other Throwables, such as Errors, are wrapped as
        // UNKNOWN_ERROR, so both paths end in onFailure with the mapped message.
        if (e instanceof Exception){
            onFailure(ApiErrorMapper.toApiException(e).message);
        }else {
            onFailure(new ApiErrorMapper.ApiException(e, ApiErrorMapper.ErrorCode.UNKNOWN_ERROR).message);
        }
    }

    @Override
    public void onComplete() {
        Logger.error("请求完毕");
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String msg);
}
