/*
 * Joins LocalJid, HasResourcepart and Jid2 into one type, adding no members.
 */
package unnamed;

public interface DomainFullJid extends LocalJid, HasResourcepart, Jid2 {
}
