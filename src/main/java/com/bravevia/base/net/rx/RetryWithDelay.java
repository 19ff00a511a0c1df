/*
 * retryWhen handler that resubscribes after connection failures and timeouts, waiting longer each
 * time. Each upstream error is paired with an attempt number from 1 to maxRetries + 1; a retryable
 * error below the last number emits a timer, which triggers resubscription, while any other error,
 * or the last attempt, is passed on and ends the stream.
 */
package com.bravevia.base.net.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

//ZipWith: 合并两个 Observables 的 emissions
//retryWhen: 当源 Observable  发送一个错误或异常时，根据产生的条件发送一个 Observable  来决定是否需要重新订阅
public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private int maxRetries = 3;
    private long delayMillis = 3000;

    public RetryWithDelay() {
    }

    public RetryWithDelay(final int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public RetryWithDelay(final int maxRetries, final long delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts)  throws Exception{

        return buildRetry(attempts);
    }

    public Observable<?> buildRetry(Observable<? extends Throwable> attempts) throws Exception {

        // zipWith pairs the n-th error with n, so with the default of 3 the errors get counts 1,
        // 2, 3 and 4.
        return attempts.zipWith(Observable.range(1, maxRetries + 1), new BiFunction<Throwable, Integer, RetryAttempt>() {

            @Override
            public RetryAttempt apply(Throwable throwable, Integer integer)  throws Exception{

                return createAttempt(throwable, integer);
            }

            public RetryAttempt createAttempt (Throwable throwable, Integer integer) throws Exception {

                return new RetryAttempt(throwable,integer);
            };
        }).flatMap(new Function<RetryAttempt,ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(RetryAttempt retryAttempt) throws Exception {

                return retryOrError(retryAttempt);
            }

            public ObservableSource<?> retryOrError (RetryAttempt retryAttempt) throws Exception {

                // Only ConnectException, SocketTimeoutException and TimeoutException are retried;
                // any other type ends the stream on its first occurrence.
                if ((retryAttempt.throwable instanceof ConnectException
                        || retryAttempt.throwable instanceof SocketTimeoutException
                        || retryAttempt.throwable instanceof  TimeoutException)
                        && retryAttempt.retryCount < maxRetries+1) {

                    // The delay grows linearly as delayMillis × retryCount: with defaults 3000,
                    // 6000 and 9000 ms; the fourth error fails the check above and is rethrown.
                    return Observable.timer(delayMillis + (retryAttempt.retryCount - 1) * delayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(retryAttempt.throwable);
            };
        });
    }

    /**
     * Pairs an error with its 1-based attempt number for the flatMap step.
     */
    private class RetryAttempt {

        private Throwable throwable;
        private int retryCount;

        public RetryAttempt(Throwable throwable, int c) {

            this.retryCount = c;
            this.throwable = throwable;
        }

    }
}
