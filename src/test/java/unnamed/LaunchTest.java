package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.deezer.android.ui.widget.FloatLabelLayout;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import unnamed.server.CatalogServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher does and runs it as a user would, then prints what the last
 * screen shows. The README's start command runs this. Optional properties, in this order:
 * -Dlogin=email:password signs in on the welcome screen's form (-Dlogin='+1 2025550187', a dialling
 * code and a number, by phone number with the code sent to it); -Duri=link [link...] hands each
 * link over as the system does (a link starting with / gets the app's own scheme and host);
 * -Dtap=text[,text...] taps the visible view with that text, description or hint (or the entry
 * of a toolbar's or popup menu), presses and holds it for an item hold:text, or types the value
 * of an item hint=value into the visible field with that hint ({sms} types the code of the last
 * text message the server sent; a comma of a text is written \,). -Dactivity=class opens that
 * activity after the sign-in, as a developer's tool does. The screen is a phone's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LaunchTest {
    /** The app's screens, oldest first, as the system stacks them. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /** The message shown since the last step, if any. */
    private static CharSequence toast;

    @Test
    public void startCommandRunsTheAppAsAUserDoes() throws IOException {
        // The app's server calls go to the replacement server, on a free port of 127.0.0.1.
        CatalogServer server = CatalogServer.start(0);
        PreferenceStore2.getInstance().putString(NetworkRequest.SERVER_URL_KEY, server.url());
        PreferenceStore2.getInstance().commit();
        // The device's media engine plays what the server serves (a track's preview, a card's).
        ShadowMediaPlayer.setMediaInfoProvider(source -> served(ReflectionHelpers.getField(source, "dataSource"))
                ? new ShadowMediaPlayer.MediaInfo(30000, 0) : null);
        try {
            start(null);
            String login = System.getProperty("login", "");
            int colon = login.indexOf(':');
            if (!login.isEmpty() && colon < 0) {
                // "<dialling code> <number>": the phone number's sign-in, with the code sent to it
                int space = login.indexOf(' ');
                tap(Strings.get("action.login").toString());
                tap(Strings.get("action.signin.option.phone").toString());
                if (!visibleText(login.substring(0, space))) {
                    tap(RuntimeEnvironment.getApplication().getString(R.string.country_select));
                    tap(login.substring(0, space));
                }
                type(Strings.get("settings.user.phonenumber").toString(), login.substring(space + 1));
                tap(Strings.get("action.login").toString());
                type(Strings.get("telco.placeholder.code").toString(), server.lastTextMessage());
                tap(Strings.get("action.submit").toString());
            } else if (!login.isEmpty()) {
                logIn(login.substring(0, colon), login.substring(colon + 1));
            }
            // -Dactivity=class opens that activity of the app, as a developer's tool starts it by its class.
            String activity = System.getProperty("activity", "").trim();
            if (!activity.isEmpty()) {
                follow(new Intent().setClassName(RuntimeEnvironment.getApplication(), activity));
            }
            for (String link : System.getProperty("uri", "").trim().split("\\s+")) {
                if (link.startsWith("js:")) {
                    script(link.substring(3));
                } else if (!link.isEmpty()) {
                    follow(new Intent(Intent.ACTION_VIEW, Uri.parse(link.startsWith("/") ? UrlHandlerImpl.APP_ORIGIN + link : link))
                            .addCategory(Intent.CATEGORY_BROWSABLE));
                }
            }
            // a comma of a text is written \,
            for (String item : System.getProperty("tap", "").replace("\\,", "\u0000").split(",")) {
                item = item.replace('\u0000', ',');
                int equals = item.indexOf('=');
                if (item.trim().startsWith("/")) {
                    // a link after the taps, handed over as -Duri hands them (the server keeps what they changed)
                    follow(new Intent(Intent.ACTION_VIEW, Uri.parse(UrlHandlerImpl.APP_ORIGIN + item.trim()))
                            .addCategory(Intent.CATEGORY_BROWSABLE));
                } else if (item.trim().startsWith("hold:")) {
                    // hold:<text> presses and holds it (a row's menu, a track's preview)
                    tap(item.trim().substring(5).trim(), true);
                } else if (equals > 0) {
                    String value = item.substring(equals + 1);
                    // {sms}: the code of the last text message the server sent, as the phone shows it
                    type(item.substring(0, equals).trim(), "{sms}".equals(value) ? server.lastTextMessage() : value);
                } else if (!item.trim().isEmpty()) {
                    tap(item.trim());
                }
            }
            // -Dbrowse=id[ id...] lists the children of media ids ("root" for the root), and
            // -Dplay=id plays one, through the media browser service bound as a car binds it.
            String browse = System.getProperty("browse", "").trim();
            String play = System.getProperty("play", "").trim();
            if (!browse.isEmpty() || !play.isEmpty()) {
                CarHost car = new CarHost();
                for (String id : browse.split("\\s+")) {
                    System.out.print(id.isEmpty() ? "" : car.children("root".equals(id) ? car.root() : id));
                }
                System.out.print(play.isEmpty() ? "" : car.play(play));
            }
            Activity last = top();
            assertTrue("No activity of the app is left", last != null);
            System.out.println(describe(last));
        } finally {
            server.stop();
        }
    }

    /**
     * Starts the activity that the system would pick (the launcher's without a link), follows the
     * screens it opens and returns the one in front.
     */
    /** The welcome screen's "Log in": the sign-in form, its email and password, submitted. */
    static void logIn(String email, String password) {
        tap(Strings.get("action.login").toString());
        type(Strings.get("title.login.email").toString(), email);
        type(Strings.get("title.login.password").toString(), password);
        tap(Strings.get("action.login").toString());
    }

    static Activity start(String uri) {
        Context context = RuntimeEnvironment.getApplication();
        screens.clear();
        follow(uri == null || uri.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE));
        return top();
    }

    /** The screen in front, or null when the app has none left. */
    static Activity top() {
        return screens.isEmpty() ? null : screens.get(screens.size() - 1).get();
    }

    /** Starts the intent's activity as the system does, then waits for what follows. */
    private static void follow(Intent intent) {
        ShadowToast.reset();
        toast = null;
        open(intent);
        settle();
    }

    private static void open(Intent intent) {
        Context context = RuntimeEnvironment.getApplication();
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!screens.isEmpty()) {
                close(screens.size() - 1);
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = 0; i < screens.size(); i++) {
                if (screens.get(i).get().getClass().getName().equals(info.activityInfo.name)) {
                    while (screens.size() > i) {
                        close(screens.size() - 1);
                    }
                    break;
                }
            }
        }
        if (!screens.isEmpty()) {
            screens.get(screens.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            screens.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void close(int index) {
        ActivityController<? extends Activity> screen = screens.remove(index);
        if (index == screens.size()) {
            screen.pause();
        }
        screen.stop().destroy();
    }

    /**
     * Runs the main thread (and its clock) until the app is quiet: screens it opens are started,
     * screens it finishes are closed (the one below comes back), answers of the server are taken.
     */
    private static void settle() {
        long end = System.currentTimeMillis() + 15000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 700) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // The shadow hands the started screens back newest first; the system opens them in turn.
            List<Intent> started = new ArrayList<>();
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            for (Intent intent : started) {
                open(intent);
                busy = true;
            }
            for (int i = screens.size() - 1; i >= 0; i--) {
                if (screens.get(i).get().isFinishing()) {
                    close(i);
                    if (i == screens.size() && i > 0) {
                        screens.get(i - 1).start().resume();
                    }
                    busy = true;
                }
            }
            busy |= loadPages();
            if (ShadowToast.getLatestToast() != null) {
                toast = ShadowToast.getTextOfLatestToast();
            }
            if (busy) {
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Calls a method of a web app's script object in the front screen's web view, as the page's
     * script does: Object.method(arg,...), each argument written as its text.
     */
    static void script(String call) {
        int dot = call.indexOf('.');
        int open = call.indexOf('(');
        String name = call.substring(0, dot);
        String method = call.substring(dot + 1, open);
        String inside = call.substring(open + 1, call.lastIndexOf(')'));
        String[] args = inside.isEmpty() ? new String[0] : inside.split(",");
        WebView web = webView(top().getWindow().getDecorView());
        assertTrue("No web view shows", web != null);
        Object target = shadowOf(web).getJavascriptInterface(name);
        assertTrue("The page has no script object " + name, target != null);
        for (Method candidate : target.getClass().getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterTypes().length == args.length
                    && candidate.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    String text = args[i].trim().replaceAll("^\"|\"$", "");
                    Class<?> type = candidate.getParameterTypes()[i];
                    values[i] = type == int.class ? Integer.valueOf(text) : type == double.class ? Double.valueOf(text)
                            : type == boolean.class ? Boolean.valueOf(text) : text;
                }
                try {
                    candidate.invoke(target, values);
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
                settle();
                return;
            }
        }
        fail(name + " has no method " + method + " of " + args.length + " arguments");
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The page each web view last finished loading. */
    private static final Map<WebView, String> loadedPages = new WeakHashMap<>();

    /**
     * The web views of the screen in front finish loading their new pages, as a browser engine
     * would (the page itself is fetched when the screen is printed); true when one did.
     */
    private static boolean loadPages() {
        List<View> views = new ArrayList<>();
        if (top() != null) {
            all(top().getWindow().getDecorView(), views);
        }
        boolean loaded = false;
        for (View view : views) {
            String url = view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl() : null;
            if (url != null && !url.equals(loadedPages.get(view))) {
                WebView web = (WebView) view;
                loadedPages.put(web, url);
                web.getWebViewClient().onPageStarted(web, url, null);
                web.getWebViewClient().onPageFinished(web, url);
                loaded = true;
            }
        }
        return loaded;
    }

    private static void all(View view, List<View> views) {
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** The text of a web page of the replacement server, tags left out; none for other pages. */
    private static String pageText(String url) {
        if (url == null || !url.startsWith("http://127.0.0.1")) {
            return null;
        }
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            return in.hasNext() ? in.next().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim() : "";
        } catch (IOException e) {
            return null;
        }
    }

    /** The dialog in front of the screen, if one shows. */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Views a user sees now: the dialog's first, then the screen's. */
    private static List<View> visibleViews() {
        List<View> views = new ArrayList<>();
        if (dialog() != null) {
            collect(dialog().getWindow().getDecorView(), views);
        }
        if (top() != null) {
            collect(top().getWindow().getDecorView(), views);
        }
        return views;
    }

    private static void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!(view instanceof ViewPager) || group.getChildAt(i).getLeft() == view.getScrollX()) {
                    collect(group.getChildAt(i), views);
                }
            }
        }
    }

    /** Taps the visible view with that text or description, as a finger does: on what takes it. */
    static void tap(String text) {
        tap(text, false);
    }

    /** Taps, or presses and holds, the visible view with that text, description or (showing no text) hint. */
    private static void tap(String text, boolean hold) {
        View shows = null;
        for (View view : visibleViews()) {
            CharSequence shown = view instanceof TextView ? ((TextView) view).getText() : null;
            if (view instanceof TextView && shown.length() == 0) {
                shown = ((TextView) view).getHint();
            }
            if (text.equalsIgnoreCase(String.valueOf(shown).trim())
                    || text.equalsIgnoreCase(String.valueOf(view.getContentDescription()).trim())) {
                // Of the views that show it (a title and a button, say), the one that takes taps.
                if (shows == null || !takesTap(shows) && takesTap(view)) {
                    shows = view;
                }
            }
        }
        if (shows != null) {
            ShadowToast.reset();
            toast = null;
            if (hold) {
                hold(shows);
            } else {
                press(shows);
            }
            settle();
            return;
        }
        // An entry of a toolbar's menu, such as one under "More options", as the user picks it there.
        for (View view : visibleViews()) {
            if (view instanceof android.support.v7.widget.Toolbar) {
                android.view.Menu menu = ((android.support.v7.widget.Toolbar) view).getMenu();
                for (int i = 0; i < menu.size(); i++) {
                    if (text.equalsIgnoreCase(String.valueOf(menu.getItem(i).getTitle()).trim())) {
                        ShadowToast.reset();
                        toast = null;
                        top().onOptionsItemSelected(menu.getItem(i));
                        settle();
                        return;
                    }
                }
            }
        }
        // An entry of the popup menu that shows (a row's menu button, the player's "More"), as the user picks it there.
        AdapterView<?> popup = popupMenu();
        for (int i = 0; popup != null && i < popup.getCount(); i++) {
            if (text.equalsIgnoreCase(String.valueOf(((MenuItem) popup.getItemAtPosition(i)).getTitle()).trim())) {
                ShadowToast.reset();
                toast = null;
                popup.performItemClick(null, i, popup.getItemIdAtPosition(i));
                settle();
                return;
            }
        }
        fail("Nothing to tap shows \"" + text + "\":\n" + describe(top()));
    }

    /** Whether the address answers (the replacement server's files). */
    private static boolean served(String address) {
        try {
            return ((HttpURLConnection) new URL(address).openConnection()).getResponseCode() == 200;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    /** The list of entries of the popup menu that shows (its window's), if one does. */
    private static AdapterView<?> popupMenu() {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        List<View> views = new ArrayList<>();
        if (window != null && window.isShowing()) {
            all(window.getContentView(), views);
        }
        for (View view : views) {
            if (view instanceof AdapterView && ((AdapterView<?>) view).getItemAtPosition(0) instanceof MenuItem) {
                return (AdapterView<?>) view;
            }
        }
        return null;
    }

    /** Whether a visible view shows the text (the country's dialling code that the form has chosen). */
    private static boolean visibleText(String text) {
        for (View view : visibleViews()) {
            if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
                return true;
            }
        }
        return false;
    }

    private static boolean takesTap(View view) {
        for (ViewParent target = view.getParent(); ; target = target.getParent()) {
            if (view.isClickable() || view.getParent() instanceof AdapterView) {
                return true;
            }
            if (!(target instanceof View)) {
                return false;
            }
            view = (View) target;
        }
    }

    private static void press(View view) {
        for (View target = view; target != null; ) {
            ViewParent parent = target.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            if (target.isClickable() && target.isEnabled()) {
                target.performClick();
                return;
            }
            target = parent instanceof View ? (View) parent : null;
        }
        // A disabled control takes no tap.
        if (view.isEnabled()) {
            view.performClick();
        }
    }

    /** Presses and holds the view, as a finger does: on what takes it. */
    private static void hold(View view) {
        for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
            if (target.isLongClickable() && target.isEnabled()) {
                target.performLongClick();
                return;
            }
        }
    }

    /** Types the value into the visible field with that hint or label. */
    static void type(String hint, String value) {
        for (View view : visibleViews()) {
            if (view instanceof EditText && hint.equalsIgnoreCase(label((EditText) view))) {
                view.requestFocus();
                ((EditText) view).setText(value);
                settle();
                return;
            }
        }
        fail("No field shows \"" + hint + "\":\n" + describe(top()));
    }

    private static String label(EditText field) {
        for (ViewParent parent = field.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof FloatLabelLayout && ((FloatLabelLayout) parent).getLabel() != null) {
                return String.valueOf(((FloatLabelLayout) parent).getLabel().getText()).trim();
            }
            if (parent instanceof TextInputLayout && ((TextInputLayout) parent).getHint() != null) {
                return String.valueOf(((TextInputLayout) parent).getHint()).trim();
            }
        }
        return String.valueOf(field.getHint()).trim();
    }

    /** The visible views of the activity (and of a dialog over it), one a line, with their texts. */
    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append('\n');
        describe(activity.getWindow().getDecorView(), 1, out);
        if (activity == top() && dialog() != null) {
            out.append("Dialog\n");
            describe(dialog().getWindow().getDecorView(), 1, out);
        }
        AdapterView<?> popup = activity == top() ? popupMenu() : null;
        for (int i = 0; popup != null && i < popup.getCount(); i++) {
            out.append(i == 0 ? "Popup menu: " : ", ").append(((MenuItem) popup.getItemAtPosition(i)).getTitle())
                    .append(i == popup.getCount() - 1 ? "\n" : "");
        }
        if (activity == top() && toast != null) {
            out.append("Toast \"").append(toast).append("\"\n");
        }
        return out.toString();
    }

    private static void describe(View view, int depth, StringBuilder out) {
        // A web view that still loads shows nothing yet: its address is told.
        boolean loading = view instanceof WebView && view.getVisibility() == View.INVISIBLE;
        if (view.getVisibility() != View.VISIBLE && !loading) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code has no name
            }
        }
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
            if (((TextView) view).getHint() != null) {
                out.append(" hint \"").append(((TextView) view).getHint()).append('"');
            }
            if (view instanceof EditText && ((TextView) view).getError() != null) {
                out.append(" error \"").append(((TextView) view).getError()).append('"');
            }
        } else if (view instanceof WebView) {
            String url = ((WebView) view).getUrl();
            out.append(" <").append(url).append('>').append(loading ? " (loading)" : "");
            if (pageText(url) != null) {
                out.append(" \"").append(pageText(url)).append('"');
            }
        } else if (view.getContentDescription() != null) {
            out.append(" (").append(view.getContentDescription()).append(')');
        }
        if (view instanceof android.support.v7.widget.Toolbar) {
            // What its menu offers, under "More options" too.
            android.view.Menu menu = ((android.support.v7.widget.Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                out.append(i == 0 ? " menu: " : ", ").append(menu.getItem(i).getTitle());
            }
        }
        if (view.isClickable() && !view.isEnabled()) {
            out.append(" disabled");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // a pager shows its current page only; the pages beside it wait off screen
                if (!(view instanceof ViewPager) || group.getChildAt(i).getLeft() == view.getScrollX()) {
                    describe(group.getChildAt(i), depth + 1, out);
                }
            }
        }
    }
}
