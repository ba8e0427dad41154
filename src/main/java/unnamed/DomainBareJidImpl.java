/*
 * Holds a JID made of a domainpart alone and answers the type-narrowing queries of its interfaces.
 * The as- methods return this for the bare views and null for views that need a localpart or
 * resourcepart. The String constructor validates through Domainpart.from, which throws
 * XmppStringprepException on bad input, and then delegates to the private constructor. toString
 * builds its text once into the inherited cachedToString.
 */
package unnamed;

import org.jxmpp.jid.parts.Domainpart;
import org.jxmpp.jid.parts.Resourcepart;
import org.jxmpp.stringprep.XmppStringprepException;

public final class DomainBareJidImpl extends JidBase implements EntityBareJid {

    protected final Domainpart domainpart;

    private DomainBareJidImpl(Domainpart domainpart) {
        this.domainpart = domainpart;
    }

    DomainBareJidImpl(String domainpart) throws XmppStringprepException {
        this(Domainpart.from(domainpart));
    }

    @Override
    public final boolean isEntityBare() {
        return true;
    }

    @Override
    public final DomainBareJid asDomainBareJid() {
        return this;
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
        return null;
    }

    @Override
    public final EntityBareJid asEntityBareJid() {
        return this;
    }

    @Override
    public final Resourcepart getResourcepartOrNull() {
        return null;
    }

    @Override
    public final String toString() {
        // The text is built on the first call and reused after that; the domainpart is final, so
        // the cached string never goes stale.
        if (cachedToString != null) {
            return cachedToString;
        }
        cachedToString = domainpart.toString();
        return cachedToString;
    }
}
