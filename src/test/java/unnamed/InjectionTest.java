/*
 * Plain JUnit tests of two provider helpers: a provider wrapped by DoubleCheck.provider must call
 * its source only once and return the same object every time, and DelegateFactory must refuse get
 * before setDelegate as well as any second setDelegate.
 */
package unnamed;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

/** Q5: scoped providers build once; late-bound providers take one delegate. */
public class InjectionTest {

    @Test
    public void doubleCheckBuildsOnceAndIsNotWrappedTwice() {
        // An AtomicInteger serves as a final counter that the anonymous provider can change.
        final AtomicInteger builds = new AtomicInteger();
        Provider<Object> scoped = DoubleCheck.provider(new Provider<Object>() {
            @Override
            public Object get() {
                builds.incrementAndGet();
                return new Object();
            }
        });
        assertSame(scoped.get(), scoped.get());
        assertEquals(1, builds.get());
        // Wrapping a provider that is already wrapped returns that same instance, not a second
        // layer.
        assertSame(scoped, DoubleCheck.provider(scoped));
    }

    @Test
    public void delegateFactoryNeedsExactlyOneDelegate() {
        DelegateFactory<String> factory = new DelegateFactory<>();
        try {
            factory.get();
            fail("get before the delegate is set");
        } catch (IllegalStateException expected) {
        }
        Provider<String> delegate = new Provider<String>() {
            @Override
            public String get() {
                return "value";
            }
        };
        factory.setDelegate(delegate);
        assertEquals("value", factory.get());
        try {
            // Passing the same delegate again still throws, so the check is on whether one is set
            // at all, not on whether it differs.
            factory.setDelegate(delegate);
            fail("a second delegate");
        } catch (IllegalStateException expected) {
        }
    }
}
