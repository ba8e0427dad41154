/*
 * Type for values that expose a Resourcepart through getResourcepart.
 */
package unnamed;

import org.jxmpp.jid.parts.Resourcepart;

public interface HasResourcepart extends Jid2 {

    Resourcepart getResourcepart();

}
