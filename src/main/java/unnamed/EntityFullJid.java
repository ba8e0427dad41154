/*
 * Joins Jid, HasResourcepart and Jid2, adding no members; EntityFullJidImpl implements it.
 */
package unnamed;

public interface EntityFullJid extends Jid, HasResourcepart, Jid2 {
}
