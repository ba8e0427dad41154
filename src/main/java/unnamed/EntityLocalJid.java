/*
 * Joins DomainBareJid, LocalJid and Jid2 into one type, with no members added.
 */
package unnamed;

public interface EntityLocalJid extends DomainBareJid, LocalJid, Jid2 {

}
