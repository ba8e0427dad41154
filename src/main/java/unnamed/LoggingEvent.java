/*
 * Empty Event subclass whose type alone marks a logging event.
 */
package unnamed;

public class LoggingEvent extends Event {}
