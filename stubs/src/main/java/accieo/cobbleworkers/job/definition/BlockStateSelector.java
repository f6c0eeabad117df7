// Stand-in for Cobbleworkers (not served here): picks block states by block id and property values.
package accieo.cobbleworkers.job.definition;

import com.google.gson.JsonElement;
import java.util.Map;

public record BlockStateSelector(String block, Map<String, JsonElement> properties, String tag) {
}
