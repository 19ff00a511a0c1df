package com.bravevia.base.bus;

import d.d_2;
import d.k.c_2;
import d.k.e;
import d.k.f;

//使用 Subject 实现 EventBus
public class EventBus {

    private final f<Object, Object> subject;


    private EventBus() {
        //将 Subject 同时当做 Observer 和 Observable 使用
        subject = new e<>(c_2.I());

    }

    public synchronized static EventBus getInstance() {

        return EventBusHolder.instance;
    }

    public void post(Object event) {

        subject.onNext(event);
    }

    public <T> d_2<T> observe(Class<T> eventType){

        return subject.b(eventType);

    }

    /**
     * The JVM initializes this holder on the first getInstance call, so the single EventBus is
     * created lazily and only once.
     */
    private static class EventBusHolder {

        private static final EventBus instance = new EventBus();
    }
}
