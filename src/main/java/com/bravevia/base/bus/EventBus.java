/*
 * Process-wide publish/subscribe hub on RxJava 1: post feeds any object into one shared subject,
 * and observe returns its events filtered to one type.
 */
package com.bravevia.base.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

//使用 Subject 实现 EventBus
public class EventBus {

    private final Subject<Object, Object> subject;


    private EventBus() {
        //将 Subject 同时当做 Observer 和 Observable 使用
        subject = new SerializedSubject<>(PublishSubject.create());

    }

    public synchronized static EventBus getInstance() {

        return EventBusHolder.instance;
    }

    public void post(Object event) {

        subject.onNext(event);
    }

    /**
     * ofType keeps instances of eventType, subclasses included; subscribers see only events posted
     * after they subscribe.
     */
    public <T> Observable<T> observe(Class<T> eventType){

        return subject.ofType(eventType);

    }

    private static class EventBusHolder {

        private static final EventBus instance = new EventBus();
    }
}
