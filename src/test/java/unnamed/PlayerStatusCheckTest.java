package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The player's status message: shown while a radio plays, with the radio's own text, and not for
 * other content or once the user dismissed it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerStatusCheckTest {

    @Test
    public void radioMessageShowsOnlyForAnUndismissedRadio() {
        DataSource player = PlayerManager.getInstance();
        PlayerStatusCheck check = new PlayerStatusCheck();
        assertFalse(check.isActive());

        player.load(new PlayRequest("10", PlayScope.DEFAULT, "", false, false));
        assertFalse(check.isActive());

        AlbumRadioData radio = new AlbumRadioData("10");
        player.load(radio);
        assertTrue(check.isActive());
        assertEquals(new AlbumRadioMessage(radio).getFullMessage().toString(), check.getLabel());

        PreferenceStore2 store = PreferenceStore2.getInstance();
        store.putBoolean("message.radio.dismissed", true);
        store.commit();
        assertFalse(check.isActive());
        store.remove("message.radio.dismissed");
        store.commit();
    }
}
