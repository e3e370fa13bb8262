package com.priritra.dfmeishi;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priritra.dfmeishi.server.EasteatServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part. Starts the replacement server, points the app at it (easteat.server),
 * launches the launcher activity (or -Dscreen=class,... as a back stack, with -Dextras=k=v,..., k:int=5
 * for an int) as Android would, follows the activities it starts and finishes until the screen settles (splash timers
 * included), optionally types -Dinput=id_name=text,... and taps -Dtap=id_name,... (an activity's class there
 * is started as Android would), prints the activity
 * in front with its texts and saves target/screens/NAME.png.
 * Run: mvn -q test -Dtest=AppStart [-Dscreen=...] [-Dextras=...] [-Dinput=...] [-Dtap=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /** The back stack: the activity in front last. */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        System.setProperty("easteat.server", new EasteatServer().start());
        String screens = System.getProperty("screen", "");
        if (screens.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_ALL);
            launch(intent.setComponent(new ComponentName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name)));
        } else {
            for (String screen : screens.split(",")) {
                Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), screen);
                for (String kv : System.getProperty("extras", "").split(",")) {
                    String key = kv.contains("=") ? kv.substring(0, kv.indexOf('=')) : "";
                    if (key.endsWith(":int")) {
                        intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(kv.substring(key.length() + 1)));
                    } else if (!key.isEmpty()) {
                        intent.putExtra(key, kv.substring(key.length() + 1));
                    }
                }
                launch(intent);
            }
        }
        settle();
        for (String kv : System.getProperty("input", "").split(",")) {
            if (kv.contains("=")) {
                ((TextView) find(kv.substring(0, kv.indexOf('=')))).setText(kv.substring(kv.indexOf('=') + 1));
            }
        }
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (!tap.isEmpty()) {
                System.out.println("tap " + tap);
                if (tap.contains(".")) {
                    // an activity's class: Android starts it on top (e.g. a screen nothing opens, after a login)
                    launch(new Intent().setClassName(RuntimeEnvironment.getApplication(), tap));
                } else {
                    find(tap).performClick();
                }
                settle();
            }
        }
        report(stack.peekLast().get());
    }

    /** The view with that id name in the front activity's dialog, else in the activity. */
    private View find(String name) {
        Activity front = stack.peekLast().get();
        int id = front.getResources().getIdentifier(name, "id", front.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View v = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        return v != null ? v : front.findViewById(id);
    }

    /** Starts the activity on top of the stack, the one below stops. */
    private void launch(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        dropFinished();
        if (!stack.isEmpty()) {
            stack.peekLast().pause().stop();
        }
        stack.addLast(Robolectric.buildActivity(cls, intent).setup());
    }

    private void dropFinished() {
        while (stack.size() > 1 && stack.peekLast().get().isFinishing()) {
            stack.removeLast().pause().stop().destroy();
        }
    }

    /**
     * Runs the main looper and the clock until nothing new happens for 4 s: a started activity comes
     * to the front, a finished one leaves it and the one below comes back.
     */
    private void settle() throws Exception {
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 4000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            Activity front = stack.peekLast().get();
            Intent next = shadowOf(front).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                System.out.println("started " + next.getComponent().getClassName());
                launch(next);
                quietSince = System.currentTimeMillis();
            } else if (front.isFinishing() && stack.size() > 1) {
                dropFinished();
                System.out.println("back to " + stack.peekLast().get().getClass().getName());
                stack.peekLast().restart().start().resume();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    private static void report(Activity front) throws Exception {
        System.out.println("front: " + front.getClass().getName());
        View root = front.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        if (dialog != null && dialog.isShowing()) {
            texts.append("[dialog]\n");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.print(texts);
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View d = dialog.getWindow().getDecorView();
            d.measure(View.MeasureSpec.makeMeasureSpec(w * 8 / 10, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
            d.layout(0, 0, d.getMeasuredWidth(), d.getMeasuredHeight());
            canvas.translate(w / 10f, (h - d.getMeasuredHeight()) / 2f);
            d.draw(canvas);
        }
        File out = new File("target/screens/" + front.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screen: " + out);
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append("  ").append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
