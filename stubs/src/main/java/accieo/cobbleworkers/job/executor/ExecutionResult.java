// Stand-in for Cobbleworkers (not served here): the outcome of a job step's tick.
package accieo.cobbleworkers.job.executor;

public enum ExecutionResult {
    SUCCESS, RUNNING, FAIL
}
