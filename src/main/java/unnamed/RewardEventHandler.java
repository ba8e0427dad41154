/*
 * Binds EventHandler to RewardEvent; getEventClass is final, so subclasses cannot change it.
 */
package unnamed;

public abstract class RewardEventHandler extends EventHandler<RewardEvent> {
  @Override
  public final Class<RewardEvent> getEventClass() {
    return RewardEvent.class;
  }
}
