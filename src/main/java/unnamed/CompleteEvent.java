/*
 * Empty Event subclass whose type alone marks a completion event.
 */
package unnamed;

public class CompleteEvent extends Event {}
