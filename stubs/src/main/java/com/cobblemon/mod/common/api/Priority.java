// Stand-in for Cobblemon (not served here): priorities, also of ability slots.
package com.cobblemon.mod.common.api;

public enum Priority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST
}
