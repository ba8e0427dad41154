package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * One field of an account form that a presenter runs for its form (the country of a phone number,
 * an activation code): it binds to the form's views, checks what the user typed and gives the
 * form's title, message and submit label while it is the form's main field.
 */
public interface FormFieldView {
    /** Finds the field's views in the form's view and starts following them. */
    void bind(View view);

    /** Lets go of the form, which is being destroyed. */
    void unbind();

    /** Shows the form's data in the field's views. */
    void refresh();

    /** Checks the field again and shows its error. */
    void revalidate();

    boolean isValid();

    boolean hasMissingField();

    void clearFieldFocus();

    @NonNull
    String getTitle();

    @NonNull
    CharSequence getMessage();

    @NonNull
    String getSubmitLabel();
}
