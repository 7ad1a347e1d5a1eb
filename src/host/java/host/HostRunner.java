/*
 * A JUnit test run by Robolectric with native graphics, driven entirely by system properties.
 * run() either hands over to an example's main, or starts the backend and download engine, sets up
 * the device (qualifiers, media, connectivity), builds the launch intent and then, for each
 * launch, starts the activity, settles, performs the clicks and prints. The screens stack and
 * current track the activity on top: start pushes onto the stack, and settle pushes what the app
 * started and pops what has finished. find, roots and print all read current, and settle must
 * follow every action so that started activities are followed.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import backend.BackendServer;
import p2p.P2pEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as Android would: the manifest's launcher intent (or
 * -Dactivity=class with -Dextras=key=value,... and -Ddata=launch data), then every activity the
 * screens start in turn, against the stand-in backend server (data from -Dserver.data, by default
 * src/host/server-data.json) and the stand-in local download engine.
 * -Dclick=text,... taps the views showing those texts in order (hint=text types into the field with
 * that hint); numeric extras are passed as ints; -Dwait=ms lets the clock run;
 * -Dlaunches=n starts the app n times over, on the same app data;
 * prints the latest toast and the visible views with their texts (and which are selected), the forms the
 * stand-in server received on the paths of -Dreceived=path,..., and writes the screen to -Dpng (target/screen.png).
 * -Dexample=class runs that class's main(String[]) inside the same Android host instead;
 * -Dprepare=class runs it before the app starts (to store what earlier runs would have left).
 * -Dqualifiers=+land (resource qualifiers) starts the app in that configuration, e.g. landscape.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostRunner {

    /**
     * Activities in the order started, newest on top; settle never pops the last one, so current
     * stays non-null after the first start.
     */
    private final java.util.Deque<Activity> screens = new java.util.ArrayDeque<>();
    /**
     * Null until the first start; settle, find and print dereference it, so they run only after a
     * start.
     */
    private Activity current;

    @Test
    public void run() throws Exception {
        // An example skips everything below: no server, no engine, no device setup.
        String example = System.getProperty("example");
        if (example != null && !example.isEmpty()) {
            // main must be static for invoke(null, ...). The cast to Object passes the empty array
            // as the one argument; without it the array would be spread as zero arguments.
            Class.forName(example).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
            return;
        }
        // The default data file applies only when the property is unset and the file exists, and
        // it is set before BackendServer.start runs.
        if (System.getProperty("server.data") == null && new File("src/host/server-data.json").exists()) {
            System.setProperty("server.data", "src/host/server-data.json");
        }
        BackendServer.start();
        P2pEngine.start();
        // Set before any activity is built, so the first screen already loads resources for that
        // configuration.
        if (System.getProperty("qualifiers") != null) RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers"));
        // The device plays any address as a 60 s video.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Runs after the server and engine start but before any activity, invoked the same way as
        // an example.
        String prepare = System.getProperty("prepare", "");
        if (!prepare.isEmpty()) Class.forName(prepare).getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        Context context = RuntimeEnvironment.getApplication();
        // The device is online: its active network (Robolectric's mobile one) reaches the internet.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // Robolectric's active network gets cellular transport plus internet capability, so
        // connectivity checks report online.
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        String activity = System.getProperty("activity", "");
        Intent intent;
        if (activity.isEmpty()) {
            // getLaunchIntentForPackage returns null when the manifest has no launcher activity,
            // and the next line then throws.
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            activity = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(context, activity);
        }
        // Launch data goes onto either intent, launcher or named.
        if (System.getProperty("data") != null) intent.setData(Uri.parse(System.getProperty("data")));
        // For example, -Dextras=id=42,name=x gives the int 42 and the String "x". "a=b=c" splits
        // at the first '=', giving a the value "b=c". Entries without a key, including the single
        // empty one from an unset property, are skipped. A number beyond the int range matches the
        // pattern, and parseInt then throws.
        for (String extra : System.getProperty("extras", "").split(",")) {
            int eq = extra.indexOf('=');
            if (eq > 0 && extra.substring(eq + 1).matches("-?\\d+")) {
                intent.putExtra(extra.substring(0, eq), Integer.parseInt(extra.substring(eq + 1)));
            } else if (eq > 0) {
                intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
            }
        }
        // A launcher class missing from the classpath ends the run with a message rather than a
        // failure.
        try {
            Class.forName(activity);
        } catch (ClassNotFoundException e) {
            System.out.println("The launcher " + activity + " is not yet built: nothing to start.");
            return;
        }
        // The stack is not cleared between launches, so later launches push above the earlier
        // ones; each start gets a fresh copy of the base intent.
        for (int launch = 1; launch <= Integer.getInteger("launches", 1); launch++) {
            start(new Intent(intent));
            settle(Long.getLong("wait", 4000));
            // Texts are split on commas, so a text cannot contain one. "hint=value" looks up the
            // part before '=' and types the rest; a plain text is tapped.
            for (String text : System.getProperty("click", "").split(",")) {
                if (text.isEmpty()) continue;
                int eq = text.indexOf('=');
                View view = find(eq > 0 ? text.substring(0, eq) : text);
                System.out.println("== " + (eq > 0 ? "type" : "tap") + " \"" + text + "\"" + (view == null ? ": not on screen" : ""));
                if (view != null && eq > 0) ((TextView) view).setText(text.substring(eq + 1));
                else if (view != null) view.performClick();
                // Settling after each action lets any screen the action starts be followed before
                // the next lookup.
                settle(Long.getLong("wait", 4000));
            }
            print();
        }
    }

    /**
     * setup() takes the activity through create, start and resume to visible; asSubclass throws if
     * the class is not an Activity.
     */
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        current = controller.get();
        screens.push(current);
        System.out.println("== started " + type.getName());
    }

    /** Runs the main looper while letting the clock and background threads go on; follows started activities. */
    private void settle(long millis) throws Exception {
        // Works in 100 ms steps, each sleeping 20 ms of real time so background threads progress.
        // For example, 4000 gives 40 steps (4 s of clock, about 0.8 s real), 150 gives 2 steps,
        // and 0 gives none.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Robolectric hands the started intents back newest first: start them in the order they were sent.
            java.util.Deque<Intent> started = new java.util.ArrayDeque<>();
            // Drains every intent queued since the last step, not just one.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.push(next);
            }
            // Intents without a component, such as implicit ones, are left unstarted.
            for (Intent next : started) if (next.getComponent() != null) start(next);
            // Finished screens are popped until a live one is on top, but the bottom one always
            // stays, and print then marks it "(finishing)".
            while (current.isFinishing() && screens.size() > 1) {
                screens.pop();
                current = screens.peek();
                System.out.println("== back to " + current.getClass().getName());
            }
        }
    }

    /**
     * Roots come popup first, then dialog, then the screen, and the first match wins, so a popup
     * over the screen takes the tap.
     */
    private View find(String text) {
        for (View root : roots()) {
            View found = find(root, text);
            if (found != null) return found;
        }
        return null;
    }

    private View find(View view, String text) {
        // A view that is GONE or INVISIBLE hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof EditText && text.contentEquals(((EditText) view).getHint())) return view;
        // Climbs to the nearest clickable ancestor, so a label inside a clickable row taps the
        // row; with none, the label itself comes back.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            return clickable.isClickable() ? clickable : view;
        }
        // Depth-first, children in index order; the first match found is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Only the latest popup and the latest dialog count, and each only while showing.
     */
    private java.util.List<View> roots() {
        java.util.List<View> roots = new java.util.ArrayList<>();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) roots.add(popup.getContentView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        roots.add(current.getWindow().getDecorView());
        return roots;
    }

    private void print() throws Exception {
        System.out.println("== screen: " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        if (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        for (View root : roots()) print(root, 1);
        for (String path : System.getProperty("received", "").split(",")) {
            if (!path.isEmpty()) System.out.println("== server received on " + path + ": " + BackendServer.start().received(path));
        }
        View decor = current.getWindow().getDecorView();
        // Falls back to 1080 × 1920 when the window has not been laid out.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080, height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The screen first, then the dialog and the popup over it, each where its window stands.
        java.util.List<View> windows = roots();
        // Reversed so the screen is drawn first and the popup last, on top.
        java.util.Collections.reverse(windows);
        for (View root : windows) {
            // Windows that were never laid out are left out of the picture.
            if (root.getWidth() > 0) {
                int[] at = new int[2];
                // Each window is drawn at its screen offset, so a centred dialog lands where it
                // stands.
                root.getLocationOnScreen(at);
                canvas.save();
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restore();
            }
        }
        // The parent directory must already exist, or FileOutputStream throws.
        File png = new File(System.getProperty("png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }

    private void print(View view, int depth) {
        // Invisible subtrees are left out of the listing, just as in find.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry, such as generated ones, throw here; the id then
                // stays empty.
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (Exception ignored) {
            }
        }
        String text = (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "") + (view.isSelected() ? " (selected)" : "");
        // Views without an id or text are not printed, yet their children still are, one level
        // deeper, so indentation follows the true tree depth.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println("  ".repeat(depth) + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), depth + 1);
        }
    }
}
