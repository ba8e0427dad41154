/*
 * Binds EventHandler to ErrorEvent; getEventClass is final, so subclasses cannot change it.
 */
package unnamed;

public abstract class ErrorEventHandler extends EventHandler<ErrorEvent> {
  @Override
  public final Class<ErrorEvent> getEventClass() {
    return ErrorEvent.class;
  }
}
