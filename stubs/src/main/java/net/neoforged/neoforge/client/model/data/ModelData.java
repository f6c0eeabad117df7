// Stand-in for NeoForge (not served here): model data.
package net.neoforged.neoforge.client.model.data;

public final class ModelData { public static final ModelData EMPTY = new ModelData(); }
