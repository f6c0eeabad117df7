// Stand-in for Cobbleworkers (not served here): runs pasture Pokémon's jobs each level tick.
package accieo.cobbleworkers.job;

import accieo.cobbleworkers.job.context.JobContext;
import accieo.cobbleworkers.job.definition.Job;
import accieo.cobbleworkers.job.executor.*;
import accieo.cobbleworkers.services.InventoryService;
import com.cobblemon.mod.common.block.entity.PokemonPastureBlockEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.event.tick.LevelTickEvent;

public final class WorkerDispatcher {
    private static final Map<PokemonEntity, Worker> WORKERS = new WeakHashMap<>();

    public static JobContext context(PokemonEntity e) { return WORKERS.computeIfAbsent(e, Worker::new); }

    public static void tick(LevelTickEvent.Post event) {
        Level level = event.getLevel();
        for (Object be : List.copyOf(level.getBlockEntities().values()))
            if (be instanceof PokemonPastureBlockEntity pasture) {
                BlockPos home = pasture.getBlockPos();
                List<BlockPos> near = new ArrayList<>();
                for (int x = -8; x <= 8; x++) for (int y = -8; y <= 8; y++) for (int z = -8; z <= 8; z++) near.add(home.offset(x, y, z));
                near.sort(Comparator.comparingDouble(home::distSqr));
                for (var t : pasture.getTetheredPokemon())
                    if (t.getPokemon().getEntity() != null) work(level, near, (Worker) context(t.getPokemon().getEntity()));
            }
    }

    // near holds the positions around the worker's pasture, nearest first.
    private static void work(Level level, List<BlockPos> near, Worker w) {
        if (w.job == null) {
            var inv = InventoryService.INSTANCE;
            w.getHeldItems().replaceAll(stack -> {
                BlockPos to = inv.getBestInventoryPos(level, stack, new LinkedHashSet<>(near), null);
                return to == null ? stack : inv.tryDepositAt(level, to, stack);
            });
            w.getHeldItems().removeIf(ItemStack::isEmpty);
            if (w.cooldown > 0) {
                w.cooldown--;
                return;
            }
            for (Job job : JobRegistry.INSTANCE.getAll()) {
                if (w.job == null && job.requirements().matches(w.getEntity().getPokemon())) near.stream().filter(pos -> job.targets().blocks().stream().anyMatch(s -> s.matches(level.getBlockState(pos)))
                        && WORKERS.values().stream().noneMatch(o -> pos.equals(o.getClaimedTarget()) && o.getEntity().level() == level)).findFirst().ifPresent(pos -> {
                    w.job = job;
                    w.setClaimedTarget(pos);
                });
            }
            if (w.job == null) return;
        }
        var c = w.job.components().get(w.step);
        var r = ((ComponentExecutor) ComponentExecutorRegistry.INSTANCE.get(c.type())).tick(w, c.component());
        if (r == ExecutionResult.RUNNING || r == ExecutionResult.SUCCESS && ++w.step < w.job.components().size()) return;
        if (r == ExecutionResult.SUCCESS) w.cooldown = w.job.cooldown();
        w.job = null;
        w.step = 0;
        w.setClaimedTarget(null);
    }

    private static final class Worker extends JobContext {
        private Job job;
        private int step, cooldown;
        Worker(PokemonEntity e) { super(e); }
    }
}
