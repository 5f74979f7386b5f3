package com.allevo.ranmagazin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.allevo.ranmagazin.activities.LoadingActivity;
import com.allevo.ranmagazin.pling.GcmBroadcastReceiver;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Drives the app in Robolectric, its host here, the way a user does: it launches the launcher
 * screen, lets the app run until it is quiet, taps, goes back, opens the drawer, and reads the
 * screen. It does the host's part: the started screens are created and finished, the window is
 * drawn each frame, and pages loaded into a WebView finish loading. The start command and the
 * tests use it.
 */
public class AppDriver {

    /** Makes the device a 10" tablet in landscape; call before launching. */
    public static void tablet() {
        RuntimeEnvironment.setQualifiers("+sw800dp-w1280dp-h800dp-xlarge-land");
    }

    /** Launches the launcher screen, with a deep link if one is given, and lets the app settle. */
    public AppDriver launch(String link) {
        Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class);
        if (link != null) {
            launch.setData(Uri.parse(link));
        }
        start(launch);
        return this;
    }

    /** Receives a push message carrying the link, then taps its notification. */
    public AppDriver launchPush(String url) {
        start(push(url));
        return this;
    }

    /** Carries out one step of the start command (tap:TEXT, tap:#id, type:#id:TEXT, back, drawer:N, relaunch[:URI], push=URL, wait). */
    public AppDriver then(String step) {
        step(step);
        return this;
    }

    /** The intents the app started for other apps (a mail chooser, the store). */
    public List<Intent> outside() {
        return outside;
    }

    public Activity current() {
        return stack.peek().get();
    }

    /** The fragment the current screen's widget panel shows, if any. */
    public android.support.v4.app.Fragment widget() {
        android.support.v4.app.Fragment widget = ((com.allevo.ranmagazin.activities.DrawerBaseActivity) current()).getSupportFragmentManager()
                .findFragmentById(de.ran.ranmagazin.R.id.widget_container);
        return widget != null && widget.isAdded() ? widget : null;
    }

    /** The list or grid that holds the row showing the text. */
    public AdapterView<?> listShowing(String text) {
        View view = findText(dialogOrWindow(current()), text);
        while (view != null && !(view instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return (AdapterView<?>) view;
    }

    /** Row `position` of the list, drawn into the view first made for row `madeFor`, as a scrolling list reuses it. */
    public static View reusedRow(AdapterView<?> list, int madeFor, int position) {
        return list.getAdapter().getView(position, list.getAdapter().getView(madeFor, null, list), list);
    }

    /** The current screen as the start command prints it. */
    public String screen() {
        return describe("screen");
    }

    /** The tablet menu's items, in the drawer's order. */
    private static final String[] MENU = {"action_update", "action_magazine", "action_clubs", "action_stats",
            "action_transfers", "action_imprint", "action_settings"};

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Set<Object> finishedLoads = new java.util.HashSet<>();
    private final List<Intent> outside = new java.util.ArrayList<>();
    private final java.util.Set<View> surfaced = new java.util.HashSet<>();

    /** A push message as the push service delivers it; the notification's tap is the launch. */
    Intent push(String url) {
        Context app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "Neue Geschichte").putExtra("text", "Jetzt im Magazin").putExtra("url", url);
        new GcmBroadcastReceiver().onReceive(app, message);
        Intent serviceIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Service service = Robolectric.buildService(com.allevo.ranmagazin.pling.GcmIntentService.class, serviceIntent).create().get();
        service.onStartCommand(serviceIntent, 0, 1);
        settle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        System.out.println("== notification: " + shadowOf(notification).getContentTitle() + " / " + shadowOf(notification).getContentText());
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    void step(String step) {
        Activity current = stack.peek().get();
        if (step.startsWith("tap:")) {
            String target = step.substring(4);
            View view = target.startsWith("#")
                    ? current.getWindow().getDecorView().findViewById(current.getResources().getIdentifier(target.substring(1), "id", current.getPackageName()))
                    : findText(dialogOrWindow(current), target);
            if (view == null) {
                throw new AssertionError("nothing shows " + target + "\n" + describe("the last step"));
            }
            tap(view);
        } else if (step.startsWith("type:#")) {
            String[] target = step.substring(6).split(":", 2);
            ((TextView) dialogOrWindow(current).findViewById(current.getResources().getIdentifier(target[0], "id", current.getPackageName()))).setText(target[1]);
        } else if (step.equals("back")) {
            current.onBackPressed();
        } else if (step.startsWith("drawer:")) {
            DrawerLayout drawer = (DrawerLayout) current.findViewById(current.getResources().getIdentifier("drawer_layout", "id", current.getPackageName()));
            if (drawer == null) {
                // Tablets have the sections in the action bar's menu instead.
                String item = MENU[Integer.parseInt(step.substring(7))];
                shadowOf(current).clickMenuItem(current.getResources().getIdentifier(item, "id", current.getPackageName()));
                settle();
                return;
            }
            drawer.openDrawer(Gravity.START);
            ListView list = (ListView) current.findViewById(current.getResources().getIdentifier("drawer_list", "id", current.getPackageName()));
            int position = Integer.parseInt(step.substring(7));
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        } else if (step.startsWith("relaunch")) {
            Intent launch = new Intent(RuntimeEnvironment.getApplication(), LoadingActivity.class);
            if (step.startsWith("relaunch:")) {
                launch.setData(Uri.parse(step.substring(9)));
            }
            start(launch);
            return;
        } else if (step.startsWith("push=")) {
            start(push(step.substring(5)));
            return;
        }
        settle();
    }

    private void tap(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                if (list.getOnItemClickListener() != null || list instanceof android.widget.ExpandableListView) {
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    return;
                }
            }
        }
        StringBuilder chain = new StringBuilder();
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            chain.append("\n  in ").append(v);
        }
        throw new AssertionError("cannot tap" + chain);
    }

    private void start(Intent intent) {
        if (!(intent.getComponent() != null)) {
            throw new AssertionError("no screen for " + intent);
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) classFor(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        stack.push(controller);
        controller.setup();
        settle();
    }

    /**
     * Runs the app until it has been quiet for a while: the main looper and its timers, the
     * background loads, and the screens it starts and finishes.
     */
    private void settle() {
        long quietSince = System.currentTimeMillis();
        int quietFrames = 0;
        int lastHits = -1;
        // Quiet means no request for 800 ms and no screen change for three seconds of app time,
        // longer than any delay the app waits for (the splash's 2.5 s).
        while (System.currentTimeMillis() - quietSince < 800 || quietFrames < 30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quietFrames++;
            try {
                Thread.sleep(20);
                int hits = TestSupport.hits();
                if (hits != lastHits) {
                    lastHits = hits;
                    quietSince = System.currentTimeMillis();
                    quietFrames = 0;
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            if (!stack.isEmpty()) {
                finishPageLoads(stack.peek().get().getWindow().getDecorView());
                draw(stack.peek().get().getWindow().getDecorView());
                showSurfaces(stack.peek().get().getWindow().getDecorView());
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && classFor(next.getComponent().getClassName()) != null && Activity.class.isAssignableFrom(classFor(next.getComponent().getClassName()))) {
                start(next);
                quietSince = System.currentTimeMillis();
                quietFrames = 0;
            } else if (next != null) {
                outside.add(next);
            }
            while (stack.size() > 1 && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().resume();
                quietSince = System.currentTimeMillis();
                quietFrames = 0;
            }
        }
    }

    /** The screen's part: the window is drawn each frame, which moves scrolls and sliding panels on. */
    private void draw(View decor) {
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            decor.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        }
    }

    /** The compositor's part: a TextureView gets its surface once it is laid out. */
    private void showSurfaces(View view) {
        if (view instanceof android.view.TextureView) {
            android.view.TextureView texture = (android.view.TextureView) view;
            if (texture.getSurfaceTextureListener() != null && texture.getWidth() > 0 && surfaced.add(texture)) {
                texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), texture.getWidth(), texture.getHeight());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                showSurfaces(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The web engine's part: a page the app has loaded into a WebView finishes loading. */
    private void finishPageLoads(View view) {
        if (view instanceof WebView) {
            org.robolectric.shadows.ShadowWebView web = shadowOf((WebView) view);
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL load = web.getLastLoadDataWithBaseURL();
            if (load != null && web.getWebViewClient() != null && finishedLoads.add(load)) {
                web.getWebViewClient().onPageFinished((WebView) view, load.baseUrl);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                finishPageLoads(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static Class<?> classFor(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    String describe(String step) {
        Activity activity = stack.peek().get();
        StringBuilder out = new StringBuilder();
        out.append("== after ").append(step).append(": ").append(activity.getClass().getSimpleName());
        if (activity.isFinishing()) {
            out.append(" (closing)");
        }
        out.append('\n');
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            android.support.v7.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
            out.append("  [title] ").append(bar.getTitle()).append('\n');
            for (int i = 0; i < bar.getTabCount(); i++) {
                out.append("  [tab").append(i == bar.getSelectedNavigationIndex() ? "*" : "").append("] ").append(bar.getTabAt(i).getText()).append('\n');
            }
        }
        texts(activity.getWindow().getDecorView(), out, "  ", false);
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            out.append("  [popup]\n");
            texts(popup.getContentView(), out, "    ", true);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("  [dialog]\n");
            texts(dialog.getWindow().getDecorView(), out, "    ", true);
        }
        return out.toString();
    }

    private View dialogOrWindow(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    /** The texts shown; a dialog's window fades in, so there alpha does not count. */
    private static void texts(View view, StringBuilder out, String indent, boolean dialog) {
        if (view.getVisibility() != View.VISIBLE || (view.getAlpha() == 0f && !dialog)) {
            return;
        }
        if (view instanceof android.widget.Checkable) {
            out.append(indent).append(((android.widget.Checkable) view).isChecked() ? "[on]" : "[off]").append(view.isEnabled() ? "" : " (disabled)").append('\n');
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(indent).append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        } else if (view instanceof WebView) {
            org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) view).getLastLoadDataWithBaseURL();
            if (page != null) {
                out.append(indent).append("[page] ").append(page.data.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()).append('\n');
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out, indent, dialog);
            }
        }
    }

    /** A view on screen that shows the text, else one scrolled out of sight. */
    private static View findText(View view, String text) {
        View found = findText(view, text, true);
        return found != null ? found : findText(view, text, false);
    }

    private static View findText(View view, String text, boolean onScreen) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        String shown = view instanceof TextView ? String.valueOf(((TextView) view).getText()).trim() : null;
        if (shown != null && (!onScreen || view.getGlobalVisibleRect(new android.graphics.Rect())) && (text.endsWith("*") ? shown.startsWith(text.substring(0, text.length() - 1)) : shown.equals(text))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // The last match is drawn last, on top of the others.
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = findText(group.getChildAt(i), text, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
