/*
 * Holds a JID built from a bare part plus a resourcepart, parsed from domain and resource strings.
 * The bare part becomes a DomainBareJidImpl and the resource goes through Resourcepart.from, and
 * either step can throw XmppStringprepException. Bare-view queries return the inner object,
 * asHasResourcepart returns this, and the localpart views return null. toString caches
 * "bare/resource", so domain example.org with resource phone gives example.org/phone.
 */
package unnamed;

import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.stringprep.XmppStringprepException;

public final class EntityFullJidImpl extends JidBase implements EntityFullJid {

    private final EntityBareJid entityBareJid;
    private final Resourcepart resourcepart;

    private EntityFullJidImpl(EntityBareJid entityBareJid, Resourcepart resource) {
        this.entityBareJid = entityBareJid;
        this.resourcepart = resource;
    }

    EntityFullJidImpl(String domainpart, String resource) throws XmppStringprepException {
        this(new DomainBareJidImpl(domainpart), Resourcepart.from(resource));
    }

    @Override
    public final Resourcepart getResourcepart() {
        return resourcepart;
    }

    @Override
    public final boolean isEntityBare() {
        return false;
    }

    @Override
    public final DomainBareJid asDomainBareJid() {
        // Returns the inner bare object rather than this, so the resource is dropped from the
        // result.
        return entityBareJid;
    }

    @Override
    public final EntityLocalJid asEntityLocalJid() {
        return null;
    }

    @Override
    public final DomainFullJid asDomainFullJid() {
        return null;
    }

    @Override
    public final LocalJid asLocalJid() {
        return null;
    }

    @Override
    public final HasResourcepart asHasResourcepart() {
        return this;
    }

    @Override
    public final EntityBareJid asEntityBareJid() {
        return entityBareJid;
    }

    @Override
    public final Resourcepart getResourcepartOrNull() {
        return resourcepart;
    }

    @Override
    public final String toString() {
        if (cachedToString != null) {
            return cachedToString;
        }
        // Both parts are final, so the text formed on the first call stays valid for later calls.
        cachedToString = entityBareJid.toString() + '/' + resourcepart;
        return cachedToString;
    }
}
