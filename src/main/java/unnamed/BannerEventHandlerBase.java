/*
 * Binds EventHandler to BannerEventHandler; getEventClass is final, so subclasses cannot change
 * it.
 */
package unnamed;

public abstract class BannerEventHandlerBase extends EventHandler<BannerEventHandler> {
  @Override
  public final Class<BannerEventHandler> getEventClass() {
    return BannerEventHandler.class;
  }
}
