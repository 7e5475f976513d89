/*
 * In-process event bus on RxJava 1. Each observe call creates a new PublishSubject and files it
 * under a key, and post pushes content into every subject filed under that key. The class-based
 * methods use the class name as key, so observe(Foo.class) receives post(fooInstance). A subject
 * stays in the map until unregister is called with the same key and the returned observable.
 */
package app.miteren.cn.utils;

import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class RxBus {
    /**
     * The holder class defers creating the instance until getInstance first runs.
     */
    private static class SingletonHolder {
        private static RxBus INSTANCE = new RxBus();
    }

    /**
     * 获取RxBus单例
     */
    public static synchronized RxBus getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private ConcurrentHashMap<Object, Vector<Subject>> subscribers;

    private RxBus() {
        subscribers = new ConcurrentHashMap<>();
    }

    /**
     * 注册订阅者
     */
    public <T> Observable<T> observe(Class<T> eventType) {
        return observe(eventType.getName(), eventType);
    }

    /**
     * 注册订阅者
     */
    public <T> Observable<T> observe(Object key, Class<T> eventType) {
        Vector<Subject> subjects = subscribers.get(key);
        if (subjects == null) {
            subjects = new Vector<>();
            subscribers.put(key, subjects);
        }
        PublishSubject<T> subject = PublishSubject.create();
        subjects.add(subject);
        return subject;
    }

    /**
     * 取消订阅者
     */
    public void unregister(Object key, Observable observable) {
        Vector<Subject> subjects = subscribers.get(key);
        if (subjects != null) {
            // Removal matches by equality, so only the exact observable returned from observe is
            // removed. A list left empty also drops its key.
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                subscribers.remove(key);
            }
        }
    }

    /**
     * 发布事件结果
     */
    public void post(String key) {
        // The string is both key and content, so observers of that key receive the key itself.
        post(key, key);
    }

    /**
     * 发布事件结果
     */
    public void post(Object content) {
        post(content.getClass().getName(), content);
    }

    /**
     * 发布事件结果
     */
    public void post(Object key, Object content) {
        try {
            Vector<Subject> subjects = subscribers.get(key);
            if (subjects != null && !subjects.isEmpty()) {
                for (Subject subject : subjects) {
                    try {
                        // Errors thrown by one subject are swallowed so the remaining subjects
                        // still receive the event.
                        subject.onNext(content);
                    } catch (Exception ignore) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
