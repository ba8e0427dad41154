/*
 * Labeled check that is active only for a radio play request whose radio message has not been
 * dismissed; its label is that message's full text.
 */
package unnamed;

final class PlayerStatusCheck implements Labeled {
    PlayerStatusCheck() {
    }

    @Override
    public final boolean isActive() {
        PlayRequest request = PlayerManager.getInstance().getPlayRequest();
        return (request == null || !request.isRadio() || AnalyticsContext.getInstance().preferences.radioMessage.isDismissed()) ? false : true;
    }

    @Override
    public final String getLabel() {
        return RadioMessageFactory.create(PlayerManager.getInstance().getPlayRequest()).getFullMessage().toString();
    }
}
