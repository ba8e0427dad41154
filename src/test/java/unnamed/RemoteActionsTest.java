package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.deezer.android.ui.activity.CustomTextPageActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * N2, the remote actions of the partner customization: a popup whose buttons open a link (with
 * the session and language filled in) or a full-screen text; plus the list's rules (priorities,
 * conditions, what a broken action does) and the disclaimer before a link.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteActionsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppConfig.getUser().id = "1001";
        Translations.putTranslation("custo.popup", "Your operator has a gift for you");
        Translations.putTranslation("custo.open", "See the offer");
        Translations.putTranslation("custo.read", "Read the terms");
        Translations.putTranslation("custo.terms.title", "Terms");
        Translations.putTranslation("custo.terms.text", "The gift lasts three months.");
        Translations.putTranslation("custo.disclaimer", "You are leaving the app.");
        Robolectric.buildActivity(LauncherActivity.class).setup();
    }

    @Test
    public void popupButtonsOpenALinkOrATextScreen() throws Exception {
        ActionList popup = ActionList.create(new JSONObject("{action: {type: 'POPUP', popup: {text_id: 'custo.popup',"
                + " button: [{text_id: 'custo.open', action: {type: 'LINK', link: {url: 'https://offers.example/gift?sid={0}&lang={1}',"
                + "   params: {p0: 'TYPE_SID', p1: 'TYPE_LANG'}}}},"
                + "  {text_id: 'custo.read', action: {type: 'SCREEN', screen: {title: 'custo.terms.title', text_id: 'custo.terms.text'}}},"
                + "  {text_id: 'action.close', action: {type: 'CLOSE_POPUP'}}]}}}"));
        popup.run();
        android.app.AlertDialog dialog = latestDialog();
        assertEquals("Your operator has a gift for you", shadowOf(dialog).getMessage().toString());
        assertEquals("See the offer", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Read the terms", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        // the first button opens the link in the app, with the session, the language and the app id
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://offers.example/gift?sid=1001&lang=en_us&appid=unnamed.app", link.getDataString());
        assertEquals(OffersActivity.class.getName(), link.getComponent().getClassName());

        // the second opens the text screen, which shows the translated title and text
        popup.run();
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        Intent screen = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(CustomTextPageActivity.class, screen).setup().get();
        assertEquals("Terms", ((TextView) page.findViewById(R.id.custom_text_title)).getText().toString());
        assertEquals("The gift lasts three months.", ((TextView) page.findViewById(R.id.custom_text_content)).getText().toString());

        // the third only closes the popup
        popup.run();
        click(latestDialog(), DialogInterface.BUTTON_NEUTRAL);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void popupLeavesOutAButtonWithoutText() throws Exception {
        ActionList popup = ActionList.create(new JSONObject("{action: {type: 'POPUP', popup: {text_id: 'custo.popup',"
                + " button: [{action: {type: 'CLOSE_POPUP'}}, {text_id: 'custo.open', action: {type: 'LINK', link: {url: 'https://offers.example/d'}}}]}}}"));
        popup.run();
        android.app.AlertDialog dialog = latestDialog();
        assertEquals("See the offer", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://offers.example/d", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void listRulesAndBrokenActions() throws Exception {
        // the lowest priority number whose condition holds comes first; a tablet-only action is
        // left out on a phone, a broken link ends the parse and the actions after it are lost
        ActionList list = ActionList.create(new JSONObject("{action: ["
                + " {type: 'LINK', priority: 5, link: {url: 'https://offers.example/a'}},"
                + " {type: 'SCREEN', priority: 1, condition: 'TABLET', screen: {title: 't', text_id: 'x'}},"
                + " {type: 'TEXT', priority: 2, text: {text_id: 'custo.popup'}},"
                + " {type: 'LINK', priority: 0, link: {url: 'https://offers.example/{x}', params: {p0: 'TYPE_SID'}}},"
                + " {type: 'SCREEN', priority: 0, screen: {title: 't', text_id: 'x'}}]}"));
        assertTrue(list.getAction() instanceof TextAction);
        assertTrue(list.hasReadyAction);

        // an unknown type, or no action at all, gives nothing to run
        assertNull(ActionList.create(new JSONObject("{action: {type: 'DANCE'}}")).getAction());
        ActionList empty = ActionList.create(new JSONObject("{}"));
        assertNull(empty.getAction());
        empty.run();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(ActionList.create(null));

        // a link with a disclaimer asks first; only OK opens it, in a browser tab (with no browser
        // that has tabs, in the app)
        ActionList disclaimed = ActionList.create(new JSONObject("{action: {type: 'LINK', link: {url: 'https://offers.example/b',"
                + " disclaimer: true, disclaimer_id: 'custo.disclaimer', text_id: 'custo.popup'}}}"));
        disclaimed.run();
        android.app.AlertDialog dialog = latestDialog();
        assertEquals("Your operator has a gift for you", shadowOf(dialog).getMessage().toString());
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(app).getNextStartedActivity());
        disclaimed.run();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals("https://offers.example/b", link.getDataString());
        assertEquals(OffersActivity.class.getName(), link.getComponent().getClassName());

        // a button's own action list runs when the button does
        CustomActionButton button = new CustomActionButton(new JSONObject("{text_id: 'custo.open',"
                + " action: {type: 'LINK', link: {url: 'https://offers.example/c'}}}"));
        assertFalse(button.isReady());
        button.run();
        assertEquals("https://offers.example/c", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void aLoneNetworkConditionedActionRunsOnlyOnItsNetwork() throws Exception {
        // the test device is on a mobile network
        assertNull(ActionList.create(new JSONObject("{action: {type: 'TEXT', network_condition: true,"
                + " condition: 'NETWORK_WIFI', text: {text_id: 'custo.popup'}}}")).getAction());
        assertTrue(ActionList.create(new JSONObject("{action: {type: 'TEXT', network_condition: true,"
                + " condition: 'NETWORK_MOBILE', text: {text_id: 'custo.popup'}}}")).getAction() instanceof TextAction);
    }

    private static android.app.AlertDialog latestDialog() {
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    private static void click(android.app.AlertDialog dialog, int which) {
        Button button = dialog.getButton(which);
        button.performClick();
        ShadowLooper.idleMainLooper();
    }
}
