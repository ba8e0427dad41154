package unnamed;

/**
 * The kinds of input of the operator-association steps, as {@link InputStepFragment} checks them:
 * an email must be well formed, a phone number must not be blank, a code must not be empty.
 */
public final class FieldType {
    public static final int EMAIL = InputStepFragment.InputStepState.EMAIL;
    public static final int PHONE = InputStepFragment.InputStepState.TEXT;
    public static final int CODE = InputStepFragment.InputStepState.NON_EMPTY;

    private FieldType() {
    }
}
