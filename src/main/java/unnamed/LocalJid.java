/*
 * Type exposing a Localpart and a conversion to EntityLocalJid.
 */
package unnamed;

import org.jxmpp.jid.parts.Localpart;

public interface LocalJid extends Jid2 {

    Localpart getLocalpart();

    EntityLocalJid toEntityLocalJid();
}
