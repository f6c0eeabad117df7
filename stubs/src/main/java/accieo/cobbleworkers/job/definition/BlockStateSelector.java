// Stand-in for Cobbleworkers (not served here): picks block states by block id and property values.
package accieo.cobbleworkers.job.definition;

import com.google.gson.JsonElement;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.state.BlockState;

public record BlockStateSelector(String block, Map<String, JsonElement> properties, String tag) {
    public boolean matches(BlockState state) {
        return BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString().equals(block) && (properties == null || properties.entrySet().stream().allMatch(p -> state.getValues()
                .entrySet().stream().anyMatch(v -> v.getKey().getName().equals(p.getKey()) && p.getValue().getAsString().equals(String.valueOf(v.getValue())))));
    }
}
