// Stand-in for Minecraft (not served here): a network connection, only passed along.
package net.minecraft.network;

public class Connection {
}
