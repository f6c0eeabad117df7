// Stand-in for Cobbleworkers (not served here): the data of one step of a job.
package accieo.cobbleworkers.job.definition;

public interface Component {
}
