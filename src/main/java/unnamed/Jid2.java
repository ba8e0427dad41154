package unnamed;

import org.jxmpp.jid.parts.Resourcepart;

/**
 * An XMPP address. Each kind of address answers the views it can take and returns null for the
 * others, so callers convert without casting.
 */
public interface Jid2 {

    /**
     * True when the address has no resourcepart.
     */
    boolean isEntityBare();

    DomainBareJid asDomainBareJid();

    EntityLocalJid asEntityLocalJid();

    DomainFullJid asDomainFullJid();

    LocalJid asLocalJid();

    HasResourcepart asHasResourcepart();

    EntityBareJid asEntityBareJid();

    Resourcepart getResourcepartOrNull();
}
