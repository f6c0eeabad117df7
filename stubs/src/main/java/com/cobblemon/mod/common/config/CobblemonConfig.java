// Stand-in for Cobblemon (not served here): the settings that the mod reads, at their defaults.
package com.cobblemon.mod.common.config;

public class CobblemonConfig {
    private float shinyRate = 8192F;
    private int pastureBlockUpdateTicks = 40;

    public float getShinyRate() { return shinyRate; }
    public void setShinyRate(float shinyRate) { this.shinyRate = shinyRate; }
    public int getPastureBlockUpdateTicks() { return pastureBlockUpdateTicks; }
}
