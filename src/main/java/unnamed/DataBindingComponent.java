package unnamed;

/**
 * The binding component as the app's layout bindings name it: the data-binding runtime's component,
 * handed through the bindings to the library unchanged.
 */
public interface DataBindingComponent extends android.databinding.DataBindingComponent {
}
