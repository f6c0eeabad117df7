// Stand-in for Cobblemon (not served here): an event channel; post runs the subscribers, then the given action, for each event.
package com.cobblemon.mod.common.api.reactive;

import com.cobblemon.mod.common.api.Priority;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EventObservable<T> {
    private final List<Function1<T, Unit>> subscribers = new ArrayList<>();

    public void subscribe(Priority priority, Function1<T, Unit> handler) {
        subscribers.add(handler);
    }

    public void post(T[] events, Function1<T, Unit> then) {
        for (T event : events) {
            subscribers.forEach(subscriber -> subscriber.invoke(event));
            then.invoke(event);
        }
    }
}
