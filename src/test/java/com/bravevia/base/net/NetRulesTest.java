/*
 * Checks the network layer's response rules through a subscriber that logs each callback into a
 * shared list, so every test compares the list against the exact order it expects. The tests cover
 * four things: routing ApiResponse codes to success, the code callback or failure; mapping thrown
 * errors to messages; mapping a JSON string to a named type; and retrying connect failures on a
 * virtual clock.
 */
package com.bravevia.base.net;

import static org.junit.Assert.assertEquals;

import com.bravevia.base.net.download.ResultSubscriber;
import com.bravevia.base.net.rx.ResponseMapper;
import com.bravevia.base.net.rx.RetryWithDelay;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The base library's request rules: result routing, error messages, retries, bad bodies. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {

    /**
     * Log of the subscriber callbacks in call order; JUnit builds a new instance for each test, so
     * each test starts with it empty.
     */
    private final List<String> calls = new ArrayList<>();

    private ResultSubscriber<Object> subscriber() {
        // Each of the three routes writes its own prefix: the constructor lambda gets the
        // code-callback results, and onSuccess and onFailure get the rest, with the code or
        // message appended.
        return new ResultSubscriber<Object>(error -> calls.add("callback " + error.code)) {
            @Override
            public void onSuccess(Object o) {
                calls.add("success " + ((ApiResponse) o).code);
            }

            @Override
            public void onFailure(String msg) {
                calls.add("failure " + msg);
            }
        };
    }

    private static ApiResponse response(int code, String msg) {
        ApiResponse r = new ApiResponse();
        r.code = code;
        r.msg = msg;
        return r;
    }

    /**
     * Undoes the scheduler handler set in the retry test, which would otherwise stay installed for
     * later tests in the same JVM.
     */
    @After
    public void resetPlugins() {
        RxJavaPlugins.reset();
    }

    @Test
    public void resultSubscriberRoutesEachCode() {
        ResultSubscriber<Object> s = subscriber();
        s.onNext(response(0, null));
        s.onNext(response(1, null));
        s.onNext(response(10001, "expired"));
        s.onNext(response(10002, "signed out"));
        s.onNext(response(3, "手机号已注册"));
        // A value that is not an ApiResponse must leave no entry: six calls are made, but the
        // expected list has five entries.
        s.onNext("not an ApiResponse");
        assertEquals(List.of("success 0", "success 1", "callback 10001", "callback 10002", "failure 手机号已注册"), calls);
    }

    @Test
    public void resultSubscriberMapsErrorsToMessages() {
        ResultSubscriber<Object> s = subscriber();
        s.onError(new ConnectException("refused"));
        // A StackOverflowError, unlike the ConnectException, must still reach onFailure, and with
        // the catch-all message that comes last in the expected list.
        s.onError(new StackOverflowError());
        assertEquals(List.of("failure 连接失败", "failure 未知错误"), calls);
    }

    @Test
    public void aBodyMapsToTheNamedTypeAndABadOneReachesTheSubscriberAsParseError() {
        Observable.just("{\"code\":0}").map(new ResponseMapper<ApiResponse>(ApiResponse.class)).subscribe(subscriber());
        // An HTML body cannot be mapped, so the mapper's exception must arrive at onError and
        // become the parse-error message rather than escape the stream.
        Observable.just("<html>502</html>").map(new ResponseMapper<ApiResponse>(ApiResponse.class)).subscribe(subscriber());
        assertEquals(List.of("success 0", "failure 解析错误"), calls);
    }

    @Test
    public void retryWithDelayRetriesConnectFailuresThreeTimesWithGrowingDelay() {
        TestScheduler time = new TestScheduler();
        // Swaps the computation scheduler for a virtual clock, so advanceTimeBy steps the retry
        // delays instead of the test waiting in real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        AtomicInteger attempts = new AtomicInteger();
        TestObserver<Object> observer = Observable.error(() -> {
            attempts.incrementAndGet();
            return new ConnectException();
        }).retryWhen(new RetryWithDelay()).test();
        assertEquals(1, attempts.get());
        // Delays grow by 3 s per retry: the first retry comes at 3000 ms (not 2999), the second
        // 6000 ms later and the third 9000 ms later. That makes four attempts, at 0, 3, 9 and 18
        // s.
        time.advanceTimeBy(2999, TimeUnit.MILLISECONDS);
        assertEquals(1, attempts.get());
        time.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        assertEquals(2, attempts.get());
        time.advanceTimeBy(6000, TimeUnit.MILLISECONDS);
        assertEquals(3, attempts.get());
        time.advanceTimeBy(9000, TimeUnit.MILLISECONDS);
        assertEquals(4, attempts.get());
        // A minute later there is still no fifth attempt: after three retries the ConnectException
        // reaches the observer.
        time.advanceTimeBy(60, TimeUnit.SECONDS);
        assertEquals(4, attempts.get());
        observer.assertError(ConnectException.class);
    }

    @Test
    public void retryWithDelayPassesOtherErrorsAtOnce() {
        AtomicInteger attempts = new AtomicInteger();
        Observable.error(() -> {
            attempts.incrementAndGet();
            return new IllegalStateException("bad");
        }).retryWhen(new RetryWithDelay()).test().assertError(IllegalStateException.class);
        // An error other than a connect failure ends the stream at once, so only the first attempt
        // is counted.
        assertEquals(1, attempts.get());
    }
}
