// Stand-in for Minecraft (not served here): an NBT list.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override public byte getId() { return 9; }
    @Override public String getAsString() { return toString(); }
}
