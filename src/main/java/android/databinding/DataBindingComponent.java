package android.databinding;

/**
 * The app's binding component: the data-binding compiler writes this interface for each app, with
 * one getter per binding-adapter class that has instance adapters. The app's adapters are all
 * static, so it has none; the library's ViewDataBinding and DataBindingUtil take it by this name.
 */
public interface DataBindingComponent {
}
