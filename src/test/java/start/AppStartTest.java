/*
 * Finds the app's single MAIN/LAUNCHER activity, starts it with the launcher intent after the
 * providers exist, and idles the main looper. It then writes the activity's class name, its
 * visible non-empty texts and a 1080 by 1920 PNG of its window. The output directory can be
 * changed through the start.dir system property. The assertions run only after the files are
 * written and the process is in the background, so a failing check still leaves the files and the
 * lifecycle state behind.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: boots the manifest's MAIN/LAUNCHER activity as Android
 * does (every provider the manifest declares first), idles the main looper and writes the resumed activity, its
 * visible texts and a PNG of its window to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherShowsThePolicyScreen() throws Exception {
        // setPackage limits the query to this app's own activities. Exactly one match is required.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        // The resolved name is loaded as the class for buildActivity and also set on the intent,
        // so the activity receives the intent a launcher would send.
        Class<? extends Activity> launcherClass = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Host.createProviders();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcherClass, launcher).setup();
        Activity activity = controller.get();
        // idle() runs only tasks that are already due. Anything posted with a delay stays queued.
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        File out = new File(System.getProperty("start.dir", "target/start"));
        out.mkdirs();
        try (PrintWriter writer = new PrintWriter(new File(out, "activity.txt"), "UTF-8")) {
            writer.println(activity.getClass().getName());
        }
        try (PrintWriter writer = new PrintWriter(new File(out, "texts.txt"), "UTF-8")) {
            for (String text : texts) {
                writer.println(text);
            }
        }
        // EXACTLY specs of 1080 by 1920 give the window a fixed size, matching the bitmap it is
        // drawn into, whatever the emulated screen is.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "window.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // Runs before the assertions, so the process is in the background even when a check below
        // fails.
        Host.toBackground(controller);

        // The class is compared by simple name only, so the check does not depend on its package.
        assertTrue(activity.getClass().getSimpleName().equals("PrivacyScreenActivity"));
        assertTrue(String.join("\n", texts).toLowerCase().contains("privacy"));
    }

    /**
     * Walks the tree depth first, adding a parent's text before its children's. A view that is not
     * VISIBLE, whether INVISIBLE or GONE, is skipped together with its whole subtree, so a GONE
     * layout holding a privacy label adds nothing. Empty texts are also left out.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
