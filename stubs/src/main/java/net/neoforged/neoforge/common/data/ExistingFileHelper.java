// Stand-in for NeoForge (not served here): finds existing data files (none here).
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
