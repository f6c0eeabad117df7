// Stand-in for NeoForge (not served here): the game event bus.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.*;

public class NeoForge {
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
        if (net.neoforged.fml.event.IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException(type + " is a mod bus event, not allowed on the game bus");
    }).build();
}
