/*
 * Binds EventHandler to LoggingEvent; getEventClass is final, so subclasses cannot change it.
 */
package unnamed;

public abstract class LoggingEventHandler extends EventHandler<LoggingEvent> {
  @Override
  public final Class<LoggingEvent> getEventClass() {
    return LoggingEvent.class;
  }
}
