/*
 * Empty Event subclass, used as the event type BannerEventHandlerBase handles.
 */
package unnamed;

public class BannerEventHandler extends Event {}
