package unnamed;

/**
 * Contract of the activation-code screen (relog and settings layouts): the code sent by text
 * message is typed in and checked, sent again, or the number is changed.
 */
public interface ActivationCodeContract {
    interface Presenter {
        void submit();

        void resendCode();

        void changeNumber();

        /**
         * Each edit of the code field.
         */
        void onCodeChanged(CharSequence code);

        /**
         * Whether the code may be sent again.
         */
        ToggleState getResendState();

        /**
         * Whether the typed code may be submitted.
         */
        ToggleState getSubmitState();

        /**
         * The screen's state flags: 4 while a check runs, 8 once the code was sent.
         */
        IntValueModel getStatus();

        /**
         * The number the code was sent to.
         */
        ObservableValue<String> getPhoneNumber();

        /**
         * The line under the title about the code.
         */
        CharSequence getCodeText();

        /**
         * The hint under the code field.
         */
        ObservableValue<String> getHint();
    }
}
