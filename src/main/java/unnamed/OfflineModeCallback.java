/*
 * Persists the received flag in the shared preference store, then sets the image URL builder's
 * offline mode to the opposite value.
 */
package unnamed;

final class OfflineModeCallback implements Callback2<Boolean> {

    @Override
    public void accept(Boolean isActive) {
        PreferenceStore2.getInstance().putBoolean("9aa23808", isActive);
        PreferenceStore2.getInstance().apply();
        ImageUrlBuilder.offLineMode = !isActive;
    }
}
