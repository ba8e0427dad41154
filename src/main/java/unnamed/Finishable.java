/*
 * A one-method callback whose implementers supply finish, which takes no arguments and returns
 * nothing.
 */
package unnamed;

public interface Finishable {

   void finish();
}
