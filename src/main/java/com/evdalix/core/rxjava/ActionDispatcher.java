package com.evdalix.core.rxjava;

import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 提供具有行为能力的监听观察者.
 */

public class ActionDispatcher<T> {

    /**
     * Copy-on-write list, so registering or unregistering during a dispatch does not disturb the
     * list being read.
     */
    List<T> actionList = new CopyOnWriteArrayList<>();

    /**
     * 注册会话通知
     */
    public void registerNotify(T listener) {
        // Duplicates are ignored, so one listener is stored only once.
        if(actionList.contains(listener)) {
            return;
        }
        actionList.add(listener);
    }

    /**
     * 去除会话通知
     */
    public void unregisterNotify(T listener) {
        // Removing a listener that is not registered does nothing.
        if(!actionList.contains(listener)) {
            return;
        }
        actionList.remove(listener);
    }

    /**
     * 触发会话分发
     */
    public void dispatchAction(Consumer<T> consumer) {
        // The instance forms hand this listener list to the static helpers below.
        dispatchAction(actionList, consumer);
    }

    /**
     * 触发会话分发
     */
    public <P> void dispatchAction(BiConsumer<T, P> consumer, P t1) {
        dispatchAction(actionList, consumer, t1);
    }

    /**
     * 触发会话分发
     */
    public <P1, P2> void dispatchAction(Action3<T, P1, P2> action, P1 t1, P2 t2) {
        dispatchAction(actionList, action, t1, t2);
    }

    /**
     * 触发会话分发
     */
    public <P1, P2, P3> void dispatchAction(Action4<T, P1, P2, P3> action, P1 t1, P2 t2, P3 t3) {
        dispatchAction(actionList, action, t1, t2, t3);
    }


    /**
     * 触发会话分发
     */
    public <P1, P2, P3, P4> void dispatchAction(Action5<T, P1, P2, P3, P4> action, P1 t1, P2 t2, P3 t3, P4 t4) {
        dispatchAction(actionList, action, t1, t2, t3, t4);
    }
    
    
    /**
     * 触发会话分发, 从后往前遍历
     */
    public static <T> void dispatchAction(List<T> list, Consumer<T>  consumer) {
        // Walks from last to first, so the most recently registered listener is notified first.
        // Null entries are skipped. An exception from one listener is printed and the rest are
        // still notified.
        int count = list.size();
        for (int i = count - 1; i >= 0; i--) {
            try {
                T t = list.get(i);
                if (t != null)
                    consumer.accept(t);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 触发会话分发, 从后往前遍历
     */
    public static <T, P> void dispatchAction(List<T> list, BiConsumer<T, P> consumer, P t1) {
        // Same order, null skipping and error handling as the Consumer form, with t1 passed to
        // every listener.
        int count = list.size();
        for (int i = count - 1; i >= 0; i--) {
            try {
                T t = list.get(i);
                if (t != null)
                    consumer.accept(t, t1);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 触发会话分发, 从后往前遍历
     */
    public static <T, P1, P2> void dispatchAction(List<T> list, Action3<T, P1, P2> action, P1 t1, P2 t2) {
        // Same order, null skipping and error handling as the Consumer form.
        int length = list.size();
        for (int i = length - 1; i >= 0; i--) {
            try {
                T t = list.get(i);
                if (t != null)
                    action.call(t, t1, t2);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 触发会话分发, 从后往前遍历
     */
    public static <T, P1, P2, P3> void dispatchAction(List<T> list, Action4<T, P1, P2, P3> action, P1 t1, P2 t2, P3 t3) {
        // Same order, null skipping and error handling as the Consumer form.
        int length = list.size();
        for (int i = length - 1; i >= 0; i--) {
            try {
                T t = list.get(i);
                if (t != null)
                    action.call(t, t1, t2, t3);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 触发会话分发, 从后往前遍历
     */
    public static <T, P1, P2, P3, P4> void dispatchAction(List<T> list, Action5<T, P1, P2, P3, P4> action, P1 t1, P2 t2, P3 t3, P4 t4) {
        // Same order, null skipping and error handling as the Consumer form.
        int length = list.size();
        for (int i = length - 1; i >= 0; i--) {
            try {
                T t = list.get(i);
                if (t != null)
                    action.call(t, t1, t2, t3, t4);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }
}
