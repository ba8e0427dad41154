/*
 * Empty Event subclass whose type alone marks an error event.
 */
package unnamed;

public class ErrorEvent extends Event {}
