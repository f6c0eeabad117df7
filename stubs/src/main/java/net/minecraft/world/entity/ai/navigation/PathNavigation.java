// Stand-in for Minecraft (not served here): walks a mob towards a target, one block a tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        return true;
    }

    public boolean isDone() { return target == null; }

    public void stop() { target = null; }

    public void tick() {
        if (target == null) return;
        Vec3 pos = mob.position();
        double dx = target.x - pos.x, dy = target.y - pos.y, dz = target.z - pos.z, distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance <= 1) {
            mob.moveTo(target);
            target = null;
        } else {
            mob.moveTo(pos.add(dx / distance, dy / distance, dz / distance));
        }
    }
}
