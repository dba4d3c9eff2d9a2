package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.luck.picture.lib.utils.DoubleUtils;
import com.teltavik.comics.base_topStories.db_topStories.NovelsEDatabase;

import io.reactivex.plugins.RxJavaPlugins;
import stubs.backend.BackendServer;
import stubs.device.CameraScreen;
import stubs.device.CropScreen;

/**
 * The one way into the app for the start (AppStart) and the tests: the backend stand-in on this
 * machine, then the app as Android runs it from its manifest. Robolectric makes the Application
 * that the manifest names; the launcher's intent comes from the package manager; the activities
 * that the app starts are created and resumed in turn, and those that finish are closed. After
 * each step the main looper settles: it runs what is due until no background task is running and
 * nothing has come back for a short while (or a time limit passes).
 * <p>
 * A class that uses it runs with {@code @GraphicsMode(NATIVE)} (for the picture) and
 * {@code @LazyApplication(LazyLoad.ON)}, so that the Application is made only after the
 * app's addresses point at the stand-in.
 */
public final class AppHost {

    /** Screens of the sign-in services (outside services): the test answers them. */
    private static final String[] OUTSIDE_SCREENS = {"com.facebook.", "com.google.android.gms."};
    private static final long QUIET_MS = 150;
    private static final long SETTLE_LIMIT_MS = 20_000;
    private static final AtomicInteger running = new AtomicInteger();

    /** A started screen: its controller, who started it and with which request code. */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final Activity caller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, Intent intent, Activity caller, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.caller = caller;
            this.requestCode = requestCode;
        }
    }

    public final BackendServer backend;
    public final Application app;
    /** Intents the app sent out of itself (a browser, the settings, a sign-in service), in order. */
    public final List<Intent> outside = new ArrayList<>();
    private final List<Screen> stack = new ArrayList<>();

    /** The last start: its screens close when the next test starts the app again. */
    private static AppHost current;

    private AppHost(BackendServer backend) {
        this.backend = backend;
        this.app = RuntimeEnvironment.getApplication();
        installDevicePrograms();
        forgetLastClick();
        RxJavaPlugins.setScheduleHandler(AppHost::counted);
        if (current != null) {
            current.closeAll();
        }
        current = this;
    }

    /**
     * A start is a new process, but the tests share one: PictureSelector's guard against a double
     * click keeps the last click's time (an earlier start's, or none: zero), while each start's clock
     * begins near zero, so the first pick of the start would pass for a double click.
     */
    private static void forgetLastClick() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The device's programs that the app reaches and Robolectric lacks (stubs/device): its crop screen and camera. */
    private void installDevicePrograms() {
        install("com.android.gallery3d", CropScreen.class, IntentFilter.create("com.android.camera.action.CROP", "image/*"));
        install("com.android.camera2", CameraScreen.class, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /** A device program's screen, under the program's package, taking the filter's intents (with the default category). */
    private void install(String packageName, Class<? extends Activity> screen, IntentFilter filter) {
        ComponentName program = new ComponentName(packageName, screen.getName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(program);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(program, filter);
    }

    /** Destroys the screens still open (an earlier start's screens stay subscribed to the app's events). */
    private void closeAll() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> controller = stack.remove(stack.size() - 1).controller;
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // an earlier test's screen that can no longer close in order
            }
        }
    }

    /**
     * Starts the backend stand-in and points the app's addresses at it (before the app is made);
     * the app about to be made opens its own database, as a new install does.
     */
    public static BackendServer startBackend() throws IOException {
        NovelsEDatabase.instance = null;
        return BackendServer.shared();
    }

    /** The start: the stand-in, the Application, then the launcher's intent, settled. */
    public static AppHost launch() throws IOException {
        AppHost host = new AppHost(startBackend());
        Intent launcher = host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName());
        if (launcher == null) {
            throw new IllegalStateException("The manifest names no launcher activity (MAIN/LAUNCHER)");
        }
        host.open(launcher);
        return host;
    }

    /** Opens the app at the activity that the intent resolves to in the manifest, as a link would. */
    public static AppHost launch(Intent intent) throws IOException {
        AppHost host = new AppHost(startBackend());
        host.open(intent);
        return host;
    }

    private void open(Intent intent) {
        ActivityInfo info = resolve(intent);
        if (info == null) {
            throw new IllegalStateException("No activity of the manifest takes " + intent);
        }
        Class<? extends Activity> type = compiled(info.name);
        if (type == null) {
            throw new IllegalStateException("The manifest's activity " + info.name
                    + " isn't compiled: it is still in pom.xml's <build.out>");
        }
        intent.setComponent(new ComponentName(app, info.name));
        stack.add(new Screen(Robolectric.buildActivity(type, intent).setup(), intent, null, -1));
        settle();
    }

    /** The activity on top, or null once the app's last screen has closed. */
    public Activity activity() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    // ---- steps

    /**
     * Applies one step, then settles: click:ID (the view with the id) and tap:TEXT (the view showing
     * the text), each taken by the clickable view around it where the view isn't clickable;
     * type:ID=TEXT, back, wait:MILLISECONDS, photo:NAME (a photo put on the device).
     */
    public AppHost step(String step) {
        int colon = step.indexOf(':');
        String verb = colon < 0 ? step.trim() : step.substring(0, colon).trim();
        String arg = colon < 0 ? "" : step.substring(colon + 1);
        switch (verb) {
            case "click":
                tap(view(arg));
                break;
            case "tap":
                View shown = find(v -> v instanceof TextView && arg.equals(String.valueOf(((TextView) v).getText())));
                if (shown == null) {
                    throw new IllegalStateException("No view shows the text \"" + arg + "\"");
                }
                tap(shown);
                break;
            case "type":
                int eq = arg.indexOf('=');
                View field = view(eq < 0 ? arg : arg.substring(0, eq));
                field.requestFocus();
                ((EditText) field).setText(eq < 0 ? "" : arg.substring(eq + 1));
                break;
            case "back":
                List<View> roots = roots();
                View window = roots.get(roots.size() - 1);
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                break;
            case "wait":
                pass(Long.parseLong(arg.trim()));
                break;
            case "photo":
                photo(arg.trim());
                break;
            default:
                throw new IllegalArgumentException("Unknown step \"" + step + "\"");
        }
        settle();
        return this;
    }

    /** A tap on the view: the view takes it, or the clickable view around it. */
    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The first shown view with the id name, in the top window first. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName.trim(), "id", app.getPackageName());
        View view = id == 0 ? null : find(v -> v.getId() == id);
        if (view == null) {
            throw new IllegalStateException("No shown view with the id " + idName + " on " + activity());
        }
        return view;
    }

    private interface Match {
        boolean test(View view);
    }

    /**
     * The first matching view on the screen, the top window first; else one that is shown outside
     * the screen inside a scrolling parent, which is first scrolled onto the screen as a finger would.
     */
    private View find(Match match) {
        List<View> roots = roots();
        for (boolean onScreen : new boolean[]{true, false}) {
            for (int i = roots.size() - 1; i >= 0; i--) {
                View found = find(roots.get(i), match, onScreen);
                if (found != null) {
                    return onScreen ? found : scrolledOnScreen(found);
                }
            }
        }
        return null;
    }

    private static View find(View view, Match match, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (match.test(view) && (onScreen ? view.getGlobalVisibleRect(new Rect()) : scrollingParent(view) != null)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), match, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The nearest parent that scrolls up or down and is itself on the screen. */
    private static ViewGroup scrollingParent(View view) {
        for (Object parent = view.getParent(); parent instanceof ViewGroup; parent = ((ViewGroup) parent).getParent()) {
            ViewGroup group = (ViewGroup) parent;
            if ((group.canScrollVertically(1) || group.canScrollVertically(-1)) && group.getGlobalVisibleRect(new Rect())) {
                return group;
            }
        }
        return null;
    }

    /**
     * Drags the view's scrolling parent until the whole view is inside it, or it scrolls no further:
     * each drag at most four fifths of the parent's height, held still before the finger lifts so
     * that it doesn't fling. Null when the view is still off the screen.
     */
    private View scrolledOnScreen(View view) {
        ViewGroup parent = scrollingParent(view);
        Rect area = new Rect();
        for (int drag = 0; drag < 50; drag++) {
            parent.getGlobalVisibleRect(area);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            int below = at[1] + view.getHeight() - area.bottom;
            int above = area.top - at[1];
            int direction = below > 0 ? 1 : above > 0 ? -1 : 0;
            if (direction == 0 || !parent.canScrollVertically(direction)) {
                break;
            }
            int distance = Math.min(Math.max(below, above) + ViewConfiguration.get(app).getScaledTouchSlop(),
                    area.height() * 4 / 5);
            int x = area.centerX();
            int from = area.centerY() + direction * distance / 2;
            View root = parent.getRootView();
            long down = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
            for (int step = 1; step <= 10; step++) {
                root.dispatchTouchEvent(MotionEvent.obtain(down, down + 16L * step, MotionEvent.ACTION_MOVE,
                        x, from - direction * distance * step / 10f, 0));
            }
            long still = down + 16L * 10 + 200;
            root.dispatchTouchEvent(MotionEvent.obtain(down, still, MotionEvent.ACTION_MOVE, x, from - direction * distance, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(down, still, MotionEvent.ACTION_UP, x, from - direction * distance, 0));
            settle();
        }
        return view.getGlobalVisibleRect(area) ? view : null;
    }

    // ---- settling

    /** Runs the main looper until the app is still (see the class comment), following started screens. */
    public AppHost settle() {
        RxJavaPlugins.setScheduleHandler(AppHost::counted);
        long limit = System.currentTimeMillis() + SETTLE_LIMIT_MS;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < limit) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean moved = followScreens();
            if (moved || running.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= QUIET_MS) {
                break;
            }
            sleep(10);
        }
        return this;
    }

    /** Lets the time pass on the main looper's clock and in real time (the background's timers). */
    private void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        while (last < end) {
            sleep(Math.min(50, end - last));
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(now - last, TimeUnit.MILLISECONDS);
            for (View root : roots()) {
                frame(root);
            }
            followScreens();
            last = now;
        }
    }

    /** What a drawn frame does to the views: scrolls in motion (a pager turning) take their next step. */
    private static void frame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                frame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Runnable counted(Runnable task) {
        return () -> {
            running.incrementAndGet();
            try {
                task.run();
            } finally {
                running.decrementAndGet();
            }
        };
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the screens that the app asked for, closes those that finished; true if any did. */
    private boolean followScreens() {
        boolean moved = startRequested();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).controller.get().isFinishing()) {
                if (i == stack.size() - 1) {
                    startRequested(); // a screen that starts the next one as it finishes (in onResume)
                }
                close(i);
                moved = true;
            }
        }
        return moved;
    }

    /** Starts the screens that the app asked for, from a screen or from the application context; true if any. */
    private boolean startRequested() {
        List<ShadowActivity.IntentForResult> started = new ArrayList<>();
        for (ShadowActivity.IntentForResult next; (next = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            started.add(0, next);
        }
        shadowOf(app).clearNextStartedActivities(); // the same starts, listed without their request codes
        for (ShadowActivity.IntentForResult next : started) {
            startScreen(next.intent, next.requestCode);
        }
        return !started.isEmpty();
    }

    private void startScreen(Intent intent, int requestCode) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            allow(intent);
            return;
        }
        ActivityInfo info = resolve(intent);
        Class<? extends Activity> type = info == null || isOutside(info.name) ? null : compiled(info.name);
        if (type == null) {
            if (info != null && !isOutside(info.name)) {
                System.out.println("AppHost: " + info.name + " isn't compiled (pom.xml's <build.out>): not opened");
            }
            outside.add(intent);
            return;
        }
        // a copy: the app's own intent, left as it was sent, is what its result is matched with
        Intent started = new Intent(intent).setComponent(new ComponentName(info.packageName, info.name));
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity shown = stack.get(i).controller.get();
            boolean singleTask = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
            boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1;
            // as on Android, a finishing instance is not reused: the start makes a new one
            if ((singleTask || singleTop) && shown.getClass() == type && !shown.isFinishing() && !shown.isDestroyed()) {
                while (stack.size() > i + 1) {
                    stack.get(stack.size() - 1).controller.get().finish();
                    close(stack.size() - 1);
                }
                stack.get(i).controller.newIntent(started);
                return;
            }
        }
        if (stack.isEmpty()) {
            // a start from the application context once the app's screens have all closed
            stack.add(new Screen(Robolectric.buildActivity(type, started).setup(), intent, null, -1));
            return;
        }
        Screen caller = stack.get(stack.size() - 1);
        caller.controller.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started).setup();
        caller.controller.stop();
        stack.add(new Screen(controller, intent, caller.controller.get(), requestCode));
    }

    /** Closes the finished screen at the index; the one below comes back with its result. */
    private void close(int index) {
        Screen screen = stack.remove(index);
        Activity activity = screen.controller.get();
        boolean wasTop = index == stack.size();
        if (wasTop) {
            screen.controller.pause();
        }
        if (screen.caller != null && screen.requestCode >= 0 && !screen.caller.isDestroyed()) {
            shadowOf(screen.caller).receiveResult(screen.intent,
                    shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        }
        if (wasTop && !stack.isEmpty()) {
            stack.get(stack.size() - 1).controller.restart().resume();
        }
        if (wasTop) {
            screen.controller.stop();
        }
        screen.controller.destroy();
        // as Android does, the windows the screen left open (a dialog not dismissed) go with it
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root != null && ownedBy(root.getContext(), activity)) {
                windows.removeView(root, true);
            }
        }
    }

    private ActivityInfo resolve(Intent intent) {
        PackageManager pm = app.getPackageManager();
        try {
            if (intent.getComponent() != null) {
                return pm.getActivityInfo(intent.getComponent(), 0);
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        ResolveInfo found = pm.resolveActivity(intent, 0);
        // the app's own screens, and those of the device's programs that the host has (stubs/device)
        return found == null || !app.getPackageName().equals(found.activityInfo.packageName)
                && compiled(found.activityInfo.name) == null ? null : found.activityInfo;
    }

    /** The system's permission dialog, where the person allows what the app asks for (the manifest's; Android denies others). */
    private void allow(Intent request) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        List<String> declared;
        try {
            declared = Arrays.asList(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < names.length; i++) {
            results[i] = declared.contains(names[i]) ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(app).grantPermissions(names[i]);
            }
        }
        shadowOf(activity()).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }

    /**
     * A photo put on the device as its camera stores one: NAME.jpg (640×480) in the media store's
     * Pictures folder, written through its uri, then the columns that the device's media scanner
     * fills (Robolectric's media store leaves them empty).
     */
    private void photo(String name) {
        Bitmap bitmap = CameraScreen.disc(Color.rgb(40, 90, 160), Color.rgb(250, 200, 60), 160);
        ContentValues row = new ContentValues();
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, name + ".jpg");
        row.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        row.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        row.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        File file;
        try (Cursor stored = app.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            stored.moveToFirst();
            file = new File(stored.getString(0));
        }
        row.clear();
        row.put(MediaStore.MediaColumns.IS_PENDING, 0);
        row.put(MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        row.put(MediaStore.MediaColumns.BUCKET_ID, file.getParent().toLowerCase().hashCode());
        row.put(MediaStore.MediaColumns.SIZE, file.length());
        row.put(MediaStore.MediaColumns.WIDTH, bitmap.getWidth());
        row.put(MediaStore.MediaColumns.HEIGHT, bitmap.getHeight());
        app.getContentResolver().update(uri, row, null, null);
    }

    private static boolean isOutside(String className) {
        for (String prefix : OUTSIDE_SCREENS) {
            if (className.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> compiled(String className) {
        try {
            return (Class<? extends Activity>) Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    // ---- the screen

    /** The shown windows, the activity's first, then its dialogs and pop-ups. */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        Activity top = activity();
        if (top == null) {
            return roots;
        }
        View decor = top.getWindow().getDecorView();
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        boolean above = false;
        List<View> before = new ArrayList<>();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            above |= root == decor;
            if (above && root.isShown()) {
                roots.add(root);
            } else if (root.isShown() && ownedBy(root.getContext(), top)) {
                before.add(root); // a dialog shown while the screen was made (in onCreate) is over it
            }
        }
        roots.addAll(Math.min(1, roots.size()), before);
        if (roots.isEmpty()) {
            roots.add(decor);
        }
        return roots;
    }

    private static boolean ownedBy(android.content.Context context, Activity activity) {
        while (context instanceof android.content.ContextWrapper && context != activity) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return context == activity;
    }

    /** Where the window's root lies on the screen: the activity's at the corner, others by their gravity. */
    private Rect place(View root, View screen) {
        Rect at = new Rect(0, 0, root.getWidth(), root.getHeight());
        if (root != screen && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            Gravity.apply(params.gravity, root.getWidth(), root.getHeight(),
                    new Rect(0, 0, screen.getWidth(), screen.getHeight()), params.x, params.y, at);
        }
        return at;
    }

    /** Draws the shown windows, each at its place on the screen (dimming behind a dialog), into a PNG file. */
    public File picture(File file) throws IOException {
        List<View> roots = roots();
        View screen = roots.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View root : roots) {
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams && root != screen) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb(Math.round(params.dimAmount * 255), 0, 0, 0));
                }
            }
            Rect at = place(root, screen);
            canvas.save();
            canvas.translate(at.left, at.top);
            root.draw(canvas);
            canvas.restore();
        }
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The view tree of the shown windows: class, id name, visibility, text and bounds on the screen. */
    public String tree() {
        StringBuilder out = new StringBuilder();
        out.append(activity()).append('\n');
        List<View> roots = roots();
        for (View root : roots) {
            describe(root, place(root, roots.get(0)), "", out);
        }
        return out.toString();
    }

    private void describe(View view, Rect window, String indent, StringBuilder out) {
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                out.append(" #").append(view.getId());
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            out.append(view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                out.append(" \"").append(text.getText()).append('"');
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                out.append(" hint \"").append(text.getHint()).append('"');
            }
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        at[0] += window.left;
        at[1] += window.top;
        out.append(' ').append(new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()).toShortString())
                .append('\n');
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), window, indent + "  ", out);
            }
        }
    }
}
