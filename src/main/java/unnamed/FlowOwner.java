/*
 * The collector of a flow, carried by AbortFlowException.
 */
package unnamed;

public interface FlowOwner {
}
