// Stand-in for Cobblemon (not served here): the events that the mod posts; post runs the subscribers, then the given action, for each event.
package com.cobblemon.mod.common.api.events;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.events.pokemon.*;
import java.util.*;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CobblemonEvents {
    public static final EventObservable<HatchEggEvent.Pre> HATCH_EGG_PRE = new EventObservable<>();
    public static final EventObservable<HatchEggEvent.Post> HATCH_EGG_POST = new EventObservable<>();
    public static final EventObservable<ShinyChanceCalculationEvent> SHINY_CHANCE_CALCULATION = new EventObservable<>();

    public static class EventObservable<T> {
        private final List<Function1<T, Unit>> subscribers = new ArrayList<>();

        public void subscribe(Priority priority, Function1<T, Unit> handler) { subscribers.add(handler); }

        public void post(T[] events, Function1<T, Unit> then) {
            for (T event : events) {
                subscribers.forEach(subscriber -> subscriber.invoke(event));
                then.invoke(event);
            }
        }
    }
}
