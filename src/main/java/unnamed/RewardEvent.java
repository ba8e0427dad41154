/*
 * Empty Event subclass whose type alone marks a reward event.
 */
package unnamed;

public class RewardEvent extends Event {}
