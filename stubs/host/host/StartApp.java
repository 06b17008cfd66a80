// Stand-in for the phone: starts the backend stand-in, then hosts the app under Robolectric as a
// device would. It creates the manifest's launcher activity (and Picasso's provider), runs the main
// looper in step with real time, follows the activities the app itself starts and finishes, and
// prints each screen it reaches. Lines on standard input are the user's hand:
//   N          tap the view numbered N      N text   type text into the field numbered N
//   back       press back                   down     scroll the list or page down
//   wait       let two more seconds pass    offline, online   take the phone off or on Wi-Fi
//   quit       leave
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import backend.Backend;
import dalvik.system.CloseGuard;
import com.daltano.reading.Splashscreen.SplashScreen;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class StartApp {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final List<View> targets = new ArrayList<>();
    private final Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
    private Toast lastToast;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        System.out.println("Backend stand-in on " + Backend.start().url());
        // A release build reports no leaked cursors.
        CloseGuard.setEnabled(false);
        network(true);
        Robolectric.setupContentProvider(PicassoProvider.class);
        stack.push(Robolectric.buildActivity(SplashScreen.class).setup());
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        while (!stack.isEmpty()) {
            settle(50);
            if (stack.isEmpty()) {
                break;
            }
            print();
            System.out.print("> ");
            System.out.flush();
            String line = in.readLine();
            System.out.println(line == null ? "" : line);
            if (line == null || line.trim().equals("quit")) {
                break;
            }
            act(line.trim());
        }
        System.out.println("== the app has closed ==");
    }

    /** Puts the phone on Wi-Fi, or takes it off every network, with the type names a device reports. */
    public static void network(boolean connected) {
        ShadowConnectivityManager manager = shadowOf((ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(connected ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, false);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        manager.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        manager.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        manager.setActiveNetworkInfo(connected ? wifi : null);
    }

    /** Runs the main looper in step with real time, 50 ms at a time, following activity changes. */
    private void settle(int steps) throws InterruptedException {
        for (int i = 0; i < steps && !stack.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Drawing a frame lets scrolling views such as ViewPager move on, as on a screen.
            stack.peek().get().getWindow().getDecorView().draw(frame);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                open(started);
            }
            if (stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().restart().resume();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) {
        String name = intent.getComponent() == null ? null : intent.getComponent().getClassName();
        if (name == null || !name.startsWith("com.daltano.reading")) {
            System.out.println("-- the phone opens: " + intent + (intent.getData() == null ? "" : " " + intent.getData()));
            return;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            if (!stack.isEmpty() && !stack.peek().get().isFinishing()) {
                stack.peek().pause().stop();
            }
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().destroy();
            }
            stack.push(next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void print() {
        targets.clear();
        Activity activity = stack.peek().get();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        View top = activity.getWindow().getDecorView();
        Dialog dialog = topDialog();
        if (dialog != null) {
            print(top, false);
            System.out.println("  -- dialog --");
            top = dialog.getWindow().getDecorView();
        }
        print(top, true);
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast) {
            lastToast = toast;
            System.out.println("  (toast) " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view, boolean numbered) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        boolean target = numbered && view.isEnabled() && (view.isClickable() || view instanceof EditText);
        String text = target ? textOf(view).trim() : ownText(view);
        if (target) {
            targets.add(view);
            System.out.println("  [" + targets.size() + "] " + (view instanceof EditText ? "(field) " : "") + text);
            return;
        }
        if (!text.isEmpty()) {
            System.out.println("  " + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), numbered);
            }
        }
    }

    private static String textOf(View view) {
        StringBuilder text = new StringBuilder(ownText(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    text.append(' ').append(textOf(group.getChildAt(i)));
                }
            }
        }
        return text.toString().replaceAll("\\s+", " ");
    }

    private static String ownText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            String name = view.getContentDescription() == null ? "image" : view.getContentDescription().toString();
            return "(" + name + ")";
        }
        return view.getContentDescription() == null ? "" : "(" + view.getContentDescription() + ")";
    }

    /** The newest dialog that is still showing over the top activity. */
    private Dialog topDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            Context context = dialog.getContext();
            while (context instanceof ContextWrapper && context != stack.peek().get()) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (dialog.isShowing() && context == stack.peek().get()) {
                return dialog;
            }
        }
        return null;
    }

    /** Scrolls the first list or page that can go further down by most of its height. */
    private static boolean scrollDown(View view) {
        if (view.getVisibility() == View.VISIBLE && view.canScrollVertically(1)) {
            view.scrollBy(0, view.getHeight() * 4 / 5);
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scrollDown(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private void act(String line) throws InterruptedException {
        Dialog dialog = topDialog();
        if (line.equals("back")) {
            if (dialog != null) {
                dialog.onBackPressed();
            } else {
                stack.peek().get().onBackPressed();
            }
        } else if (line.equals("offline") || line.equals("online")) {
            network(line.equals("online"));
        } else if (line.equals("wait")) {
            settle(40);
        } else if (line.equals("down")) {
            scrollDown(dialog != null ? dialog.getWindow().getDecorView() : stack.peek().get().getWindow().getDecorView());
        } else if (line.matches("\\d+( .*)?")) {
            String[] parts = line.split(" ", 2);
            int n = Integer.parseInt(parts[0]);
            if (n < 1 || n > targets.size()) {
                System.out.println("no view numbered " + n);
            } else if (parts.length > 1 && targets.get(n - 1) instanceof EditText) {
                ((EditText) targets.get(n - 1)).setText(parts[1]);
            } else {
                targets.get(n - 1).performClick();
            }
        } else {
            System.out.println("commands: N, N text, back, down, wait, offline, online, quit");
        }
    }
}
