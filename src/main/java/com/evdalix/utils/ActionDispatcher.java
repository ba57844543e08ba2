/*
 * Keeps a list of listeners of type T and calls an action on each of them, with zero to four extra
 * arguments. The instance methods register, unregister and dispatch against the object's own list.
 * The static overloads walk any list, and the instance dispatch methods delegate to them. Each
 * listener is called on its own: nulls are skipped, and any throwable from one call is printed and
 * does not stop the rest.
 */
package com.evdalix.utils;

import com.evdalix.core.rxjava.Action1;
import com.evdalix.core.rxjava.Action2;
import com.evdalix.core.rxjava.Action3;
import com.evdalix.core.rxjava.Action4;
import com.evdalix.core.rxjava.Action5;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActionDispatcher<T> {
    /**
     * A copy-on-write list, so listeners can register or unregister from inside a dispatched call
     * without a ConcurrentModificationException; each write copies the whole array.
     */
    List<T> actionList = new CopyOnWriteArrayList<>();

    public void registerNotify(T t) {
        // Duplicates are rejected by equals, so registering the same listener twice leaves one
        // entry, and it is called once per dispatch.
        if (actionList.contains(t)) return;
        actionList.add(t);
    }

    public void unregisterNotify(T t) {
        if (!actionList.contains(t)) return;
        actionList.remove(t);
    }

    public void dispatchAction(Action1<T> action) {
        dispatchAction(actionList, action);
    }

    public <P> void dispatchAction(Action2<T, P> action, P p1) {
        dispatchAction(actionList, action, p1);
    }

    public <P1, P2> void dispatchAction(Action3<T, P1, P2> action, P1 p1, P2 p2) {
        dispatchAction(actionList, action, p1, p2);
    }

    public <P1, P2, P3> void dispatchAction(Action4<T, P1, P2, P3> action, P1 p1, P2 p2, P3 p3) {
        dispatchAction(actionList, action, p1, p2, p3);
    }

    public <P1, P2, P3, P4> void dispatchAction(Action5<T, P1, P2, P3, P4> action, P1 p1, P2 p2, P3 p3, P4 p4) {
        dispatchAction(actionList, action, p1, p2, p3, p4);
    }


    /**
     * from the latest backward execute the operation event
     */
    public static <T> void dispatchAction(List<T> list, Action1<T> action) {
        // The walk goes from the highest index down. If a listener removes itself during its call,
        // only entries above it shift, so every lower entry is still reached. A listener added
        // during the pass goes at the end and is not called until the next dispatch.
        for (int i = list.size() - 1; i >= 0; i--) {
            try {
                // Each item has its own try/catch: an exception from one listener, or an
                // out-of-range index if the list shrank, is printed and the loop moves on.
                T item = list.get(i);
                if (item != null)
                    action.call(item);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Same reverse walk as above, passing one extra argument after the item.
     */
    public static <T, P> void dispatchAction(List<T> list, Action2<T, P> action, P p) {
        for (int i = list.size() - 1; i >= 0; i--) {
            try {
                T item = list.get(i);
                if (item != null)
                    action.call(item, p);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static <T, P1, P2> void dispatchAction(List<T> list, Action3<T, P1, P2> action, P1 p1, P2 p2) {
        for (int i = list.size() - 1; i >= 0; i--) {
            try {
                T item = list.get(i);
                if (item != null)
                    action.call(item, p1, p2);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    public static <T, P1, P2, P3> void dispatchAction(List<T> list, Action4<T, P1, P2, P3> action, P1 p1, P2 p2, P3 p3) {
        for (int i = list.size() - 1; i >= 0; i--) {
            try {
                T item = list.get(i);
                if (item != null)
                    action.call(item, p1, p2, p3);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Same reverse walk with four extra arguments; the action's first type parameter is the item
     * type.
     */
    public static <T, P1, P2, P3, P4> void dispatchAction(List<T> list, Action5<T, P1, P2, P3, P4> action, P1 p1, P2 p2, P3 p3, P4 p4) {
        for (int i = list.size() - 1; i >= 0; i--) {
            try {
                T item = list.get(i);
                if (item != null)
                    action.call(item, p1, p2, p3, p4);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
