/*
 * Binds EventHandler to ExpandEvent; getEventClass is final, so subclasses cannot change it.
 */
package unnamed;

public abstract class ExpandEventHandler extends EventHandler<ExpandEvent> {
  @Override
  public final Class<ExpandEvent> getEventClass() {
    return ExpandEvent.class;
  }
}
