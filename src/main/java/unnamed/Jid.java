/*
 * Marker interface under Jid2; declares no members of its own.
 */
package unnamed;

public interface Jid extends Jid2 {
}
