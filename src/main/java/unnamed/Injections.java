/*
 * Runs a members injector on an instance and returns that same instance; the no-op injector only
 * rejects null.
 */
package unnamed;

import dagger.MembersInjector;

public final class Injections {
    public static <T> T injectMembers2(MembersInjector<T> memberInjector, T instance) {
        memberInjector.injectMembers(instance);
        return instance;
    }

    public enum NoOpMembersInjector implements MembersInjector<Object> {
        INSTANCE;

        @Override
        public final void injectMembers(Object instance) {
            Checks.checkNotNull(instance);
        }
    }
}
