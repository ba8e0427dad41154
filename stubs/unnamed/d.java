/*
 * Stand-in for the data-binding runtime's DataBindingComponent under the minified name some of the
 * app's layout bindings were built against: a d is the app's binding component, handed on to the
 * data-binding library (com.android.databinding:library 1.3.1) unchanged.
 */
package unnamed;

public interface d extends DataBindingComponent {
}
