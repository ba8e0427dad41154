/*
 * Checks a domain-only address and an address with a resource part: the domain is lower-cased when
 * printed, while the resource keeps its case and spaces. Each as... view returns the object itself
 * when its kind fits and null otherwise, and an empty domain or resource throws
 * XmppStringprepException.
 */
package unnamed;

import org.junit.Test;
import org.jxmpp.stringprep.XmppStringprepException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Q1: bare and full addresses are prepared, printed and viewed as their kind allows. */
public class JidTest {

    @Test
    public void bareAndFullAddressesPrintAndConvert() throws Exception {
        DomainBareJidImpl bare = new DomainBareJidImpl("Example.ORG");
        assertEquals("example.org", bare.toString());
        assertTrue(bare.isEntityBare());
        assertSame(bare, bare.asEntityBareJid());
        assertNull(bare.asHasResourcepart());
        assertNull(bare.getResourcepartOrNull());

        EntityFullJidImpl full = new EntityFullJidImpl("Example.ORG", "Home Phone");
        assertEquals("example.org/Home Phone", full.toString());
        assertFalse(full.isEntityBare());
        assertEquals("Home Phone", full.getResourcepart().toString());
        // The bare view of the full address drops the "/Home Phone" resource.
        assertEquals("example.org", full.asEntityBareJid().toString());
        assertSame(full, full.asHasResourcepart());
        assertNull(full.asLocalJid());
    }

    @Test
    public void emptyPartsAreRefused() {
        try {
            new DomainBareJidImpl("");
            fail("empty domain accepted");
        } catch (XmppStringprepException expected) {
        }
        try {
            new EntityFullJidImpl("example.org", "");
            fail("empty resource accepted");
        } catch (XmppStringprepException expected) {
        }
    }
}
