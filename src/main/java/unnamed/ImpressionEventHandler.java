/*
 * Binds EventHandler to ImpressionEvent; getEventClass is final, so subclasses cannot change it.
 */
package unnamed;

public abstract class ImpressionEventHandler extends EventHandler<ImpressionEvent> {

  @Override
  public final Class<ImpressionEvent> getEventClass() {
    return ImpressionEvent.class;
  }
}
