// Stand-in for Minecraft (not served here): an NBT value.
package net.minecraft.nbt;

public interface Tag {
    byte TAG_STRING = 8, TAG_COMPOUND = 10;

    byte getId();

    String getAsString();
}
