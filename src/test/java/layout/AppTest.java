/*
 * Base class for the app tests. Each test gets a new temporary folder, where site writes files by
 * host and path, and the sites object serves them while the test runs. start launches
 * MainActivity. The helpers tap, wait by running the main looper, rebuild a fragment's view, read
 * texts and counts back, and hold answers back when timing matters. After each test the sites stop
 * and Glide is reset.
 */
package layout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarix.eminen.julianosoriomusicapp.MainActivity;
import com.norvarix.eminen.julianosoriomusicapp.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.Sites;

/** The app launched as its users launch it, against the sites' stand-in on a content folder of the test's own. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** A 1x1 picture. */
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected Sites sites;
    protected MainActivity activity;

    @Before
    public void startSites() throws Exception {
        // Started on the folder's root, where each host is a subfolder.
        sites = Sites.start(folder.getRoot().toPath());
    }

    @After
    public void stopSites() {
        sites.stop();
        // Clears Glide's shared instance so its caches and threads do not carry into the next
        // test.
        Glide.tearDown();
    }

    /** Stores what the site at host answers for file (path, with ?query where it has one). */
    protected void site(String host, String file, byte[] body) throws Exception {
        // For example, file movil.php?ws=galeria under host h is written as a file of that very
        // name, question mark included, inside folder h.
        Path path = folder.getRoot().toPath().resolve(host).resolve(file);
        Files.createDirectories(path.getParent());
        Files.write(path, body);
    }

    protected void site(String host, String file, String body) throws Exception {
        site(host, file, body.getBytes(StandardCharsets.UTF_8));
    }

    protected MainActivity start() {
        // setup runs create, start, resume and visible, so Home is in the container when this
        // returns.
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a Home card and waits until cond holds. */
    protected void open(int card, BooleanSupplier cond) {
        activity.findViewById(card).performClick();
        waitFor(cond);
    }

    protected Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected static void waitFor(BooleanSupplier cond) {
        // At most 15 seconds. Each turn runs what is queued on the main looper, such as Volley
        // answers and Glide results, then sleeps 20 ms so background threads can work.
        long end = System.currentTimeMillis() + 15000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        // Checked once more after the deadline, so the test fails only when the condition still
        // does not hold.
        assertTrue("timed out", cond.getAsBoolean());
    }

    /** Destroys the shown fragment's view and makes it again, as the back stack does, and waits for its progress dialog to close. */
    protected void recreate() {
        Fragment fragment = shown();
        // Detach destroys the fragment's view and attach makes it again on the same fragment
        // object; commitNow runs each step at once.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The number of items in the list with that id. */
    protected int items(int list) {
        // Counts the adapter's items, so rows off screen count too.
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    /** Taps view and waits, with the main thread held, until the sites are asked for address, so that their answer comes after what the test does next. */
    protected void tapAndHold(View view, String address) throws InterruptedException {
        view.performClick();
        // Runs the tap's pending commit now, so the new fragment starts its request before the
        // loop.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Polls up to 1500 times at 10 ms without running the main looper, so the answer's
        // main-thread callback stays queued until the test next idles.
        for (int i = 0; i < 1500 && !sites.requested.contains(address); i++) {
            Thread.sleep(10);
        }
    }

    /** Taps the up arrow of the toolbar with that id. */
    protected void up(int toolbar) {
        ViewGroup bar = activity.findViewById(toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // The toolbar's up button is an ImageButton child; every such child is tapped.
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    /** The texts of the TextViews below root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // TextView subclasses such as buttons count too; views are read depth first, in child
        // order.
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }
}
