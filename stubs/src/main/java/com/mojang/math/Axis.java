// Stand-in for Minecraft (not served here): axis rotations.
package com.mojang.math;

import org.joml.Quaternionf;

public interface Axis {
    Axis YP = r -> new Quaternionf().rotationY(r);
    Quaternionf rotation(float radians);
    default Quaternionf rotationDegrees(float d) { return rotation((float) Math.toRadians(d)); }
}
