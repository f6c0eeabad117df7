// Stand-in for Cobbleworkers (not served here): whom a job's cooldown applies to.
package accieo.cobbleworkers.job.definition;

public enum CooldownScope {
    PER_ENTITY, GLOBAL
}
