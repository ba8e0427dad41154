package unnamed;

/**
 * A value that the data-binding layouts observe, as the account screens' presenters follow it.
 */
public interface ChangeObservable extends android.databinding.Observable {
    /** Follows a value's changes: each change of the observed value calls onChanged. */
    abstract class Callback extends android.databinding.Observable.OnPropertyChangedCallback {
        public abstract void onChanged(ChangeObservable sender, int propertyId);

        @Override
        public final void onPropertyChanged(android.databinding.Observable sender, int propertyId) {
            onChanged(sender instanceof ChangeObservable ? (ChangeObservable) sender : null, propertyId);
        }
    }
}
