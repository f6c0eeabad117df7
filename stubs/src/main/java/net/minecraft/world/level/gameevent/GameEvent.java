// Stand-in for Minecraft (not served here): a game event that vibrations can detect.
package net.minecraft.world.level.gameevent;

import net.minecraft.core.Holder;

public record GameEvent(String name) {
    public static final Holder<GameEvent> ENTITY_PLACE = () -> new GameEvent("entity_place");
}
