// Stand-in for NeoForge's FML (not served here): the spec of a config file.
package net.neoforged.fml.config;

public interface IConfigSpec {
}
