/*
 * Holds a value that notifies observers when set; setValue compares by reference, so an equal but
 * different object still notifies.
 */
package unnamed;

import java.io.Serializable;

public final class ObservableValue<T> extends android.databinding.BaseObservable implements Serializable {
    public T value;

    public ObservableValue() {
    }

    public ObservableValue(T value) {
        this.value = value;
    }

    public final void setValue(T value) {
        if (value != this.value) {
            this.value = value;
            notifyChange();
        }
    }
}
