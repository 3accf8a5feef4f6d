/*
 * Device stand-in for the README's start. The phone here is Robolectric, which runs only under a
 * test runner, so this does the host's part and no more: it starts the sites' stand-in on a
 * content folder, launches the app's launcher activity, takes the steps given, and after each
 * prints what the screen shows. It is no test; mvn test doesn't run it.
 * Steps: an id name taps the first view with that id on the screen, name@N the one in row N of
 * the list;
 * back; up (the toolbar's arrow); offline (no network from then on).
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarix.eminen.julianosoriomusicapp.MainActivity;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

public class Device {

    public static void main(String[] args) {
        System.setProperty("device.content", args[0]);
        System.setProperty("device.steps", String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
        Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Phone {
        private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
        private volatile String playing;

        @Test
        public void run() throws Exception {
            Sites sites = Sites.start(Paths.get(System.getProperty("device.content")).toAbsolutePath());
            try {
                // A real MediaPlayer reads the length from the file. Here every source is reported
                // as 180000 ms long, is prepared without delay and is only recorded for the
                // printout.
                ShadowMediaPlayer.setMediaInfoProvider(source -> {
                    playing = source(source);
                    return new ShadowMediaPlayer.MediaInfo(180000, 0);
                });
                screens.push(Robolectric.buildActivity(MainActivity.class).setup());
                print("start");
                for (String step : System.getProperty("device.steps").trim().split("\\s+")) {
                    if (!step.isEmpty()) {
                        take(step);
                        print(step);
                    }
                }
            } finally {
                sites.stop();
            }
        }

        private void take(String step) throws Exception {
            Activity activity = screens.peek().get();
            if (step.equals("back")) {
                if (screens.size() > 1) {
                    // A real back key would call onBackPressed on the top activity. For a pushed
                    // activity this instead tears it down directly, so that activity's own back
                    // handling never runs.
                    screens.pop().pause().stop().destroy();
                } else {
                    activity.onBackPressed();
                }
            } else if (step.equals("up")) {
                for (View bar : find(activity.getWindow().getDecorView(), view -> view instanceof Toolbar, new ArrayList<View>())) {
                    ViewGroup toolbar = (ViewGroup) bar;
                    for (int i = 0; i < toolbar.getChildCount(); i++) {
                        if (toolbar.getChildAt(i) instanceof ImageButton) {
                            toolbar.getChildAt(i).performClick();
                        }
                    }
                }
            } else if (step.equals("offline")) {
                ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
                shadowOf(cm).setActiveNetworkInfo(null);
            } else {
                String[] parts = step.split("@");
                int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
                View root = activity.getWindow().getDecorView();
                if (parts.length > 1) {
                    List<View> lists = find(root, view -> view instanceof RecyclerView, new ArrayList<View>());
                    root = lists.isEmpty() ? null : ((ViewGroup) lists.get(0)).getChildAt(Integer.parseInt(parts[1]) - 1);
                }
                List<View> views = root == null ? new ArrayList<View>() : find(root, view -> view.getId() == id, new ArrayList<View>());
                if (id == 0 || views.isEmpty()) {
                    System.out.println("no view " + step + " on the screen");
                    return;
                }
                views.get(0).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                screens.push(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup());
            }
        }

        /** The address or path that the app gave the media player. */
        private static String source(DataSource source) {
            try {
                Field field = DataSource.class.getDeclaredField("dataSource");
                field.setAccessible(true);
                return (String) field.get(source);
            } catch (ReflectiveOperationException e) {
                return String.valueOf(source);
            }
        }

        /** The shown views that match, in the order of the screen. */
        private static List<View> find(View view, Predicate<View> match, List<View> out) {
            if (view.isShown() && match.test(view)) {
                out.add(view);
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    find(((ViewGroup) view).getChildAt(i), match, out);
                }
            }
            return out;
        }

        /** Waits, within a bound, until the screen has stayed the same for a second, then prints it. */
        private void print(String step) throws InterruptedException {
            String screen = "";
            for (int same = 0, round = 0; same < 10 && round < 150; round++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
                String now = describe();
                same = now.equals(screen) ? same + 1 : 0;
                screen = now;
            }
            System.out.println("== " + step + " ==\n" + screen);
        }

        private String describe() {
            Activity activity = screens.peek().get();
            StringBuilder out = new StringBuilder("screen: " + activity.getClass().getSimpleName() + "\n");
            describe(activity.getWindow().getDecorView(), out);
            if (ShadowToast.getTextOfLatestToast() != null) {
                out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
            }
            if (playing != null) {
                out.append("media player: ").append(playing).append('\n');
            }
            return out.toString();
        }

        private static void describe(View view, StringBuilder out) {
            if (!view.isShown()) {
                return;
            }
            String name = "-";
            try {
                name = view.getId() == View.NO_ID ? name : view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException none) {
                // an id that the code made
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append("  text ").append(name).append(": ").append(((TextView) view).getText()).append('\n');
            } else if (view instanceof ImageView) {
                out.append("  image ").append(name).append(((ImageView) view).getDrawable() != null ? ": shown\n" : ": empty\n");
            } else if (view instanceof WebView) {
                ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
                out.append("  web ").append(name).append(": ").append(data == null ? "" : data.data).append('\n');
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    describe(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
    }
}
