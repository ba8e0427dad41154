/*
 * Binds EventHandler to CompleteEvent; getEventClass is final, so subclasses cannot change it.
 */
package unnamed;

public abstract class CompleteEventHandler extends EventHandler<CompleteEvent> {
  @Override
  public final Class<CompleteEvent> getEventClass() {
    return CompleteEvent.class;
  }
}
