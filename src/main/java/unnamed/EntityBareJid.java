/*
 * Joins DomainBareJid, Jid and Jid2, adding no members; DomainBareJidImpl implements it.
 */
package unnamed;

public interface EntityBareJid extends DomainBareJid, Jid, Jid2 {
}
