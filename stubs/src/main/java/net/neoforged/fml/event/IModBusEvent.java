// Stand-in for NeoForge's FML (not served here): marks events that are posted on a mod's own bus.
package net.neoforged.fml.event;

public interface IModBusEvent {
}
