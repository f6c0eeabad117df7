// Stand-in for Cobbleworkers (not served here): a worker doing a job, its claimed target and the items it carries.
package accieo.cobbleworkers.job.context;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public class JobContext {
    private final PokemonEntity entity;
    private BlockPos claimedTarget;
    private final List<ItemStack> heldItems = new ArrayList<>();

    public JobContext(PokemonEntity entity) { this.entity = entity; }
    public PokemonEntity getEntity() { return entity; }
    public BlockPos getClaimedTarget() { return claimedTarget; }
    public void setClaimedTarget(BlockPos claimedTarget) { this.claimedTarget = claimedTarget; }
    public List<ItemStack> getHeldItems() { return heldItems; }
}
