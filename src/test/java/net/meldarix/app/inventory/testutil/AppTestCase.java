package net.meldarix.app.inventory.testutil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.mvp.ui.activity.ChooseStoreActivity;
import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.meldarix.app.inventory.mvp.ui.widget.CleanEditText;
import net.meldarix.stub.server.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the app's Robolectric tests: the stand-in server runs in-process on a free loopback
 * port, the app is pointed at it through the inventory.server setting, and each test starts
 * from the seeded data with no session.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Classes whose static singletons and static collections live across tests in one JVM. */
    private static final String[] SINGLETONS = {
            "net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager",
            "net.meldarix.app.inventory.mvp.ui.utils.UserInfoCache",
            "net.meldarix.app.inventory.mvp.ui.utils.OperationRecordStore",
            "net.meldarix.app.inventory.mvp.ui.utils.http.AppConfig",
            "net.meldarix.app.inventory.mvp.ui.utils.http.HttpManager",
            "net.shandian.arms.common.DatabaseHelper",
            "net.shandian.arms.utils.PermissionUtil",
    };

    /** A seeded user who may use every seeded shop, and the shop most tests work in. */
    public static final String MOBILE = "13800000001";
    public static final String PASSWORD = "123456";
    public static final String SHOP_ID = "101";

    protected static StubServer server;

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public final void startBackend() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("inventory.server", server.url());
        server.reset();
    }

    @After
    public final void tearDownApp() throws Exception {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        resetStatics();
    }

    /**
     * Logs in through the login screen and chooses the shop as the shop chooser does when it is
     * tapped (the session, shop lists and chosen shop end up where the app keeps them).
     */
    protected void signIn(String mobile, String password, String shopId) {
        LoginActivity login = launch(LoginActivity.class);
        ((CleanEditText) login.findViewById(R.id.edt_account)).unwrap().setText(mobile);
        ((CleanEditText) login.findViewById(R.id.edt_password)).unwrap().setText(password);
        login.findViewById(R.id.login_tv).performClick();
        Intent chooser = waitForStarted("the shop chooser after login");
        if (!ChooseStoreActivity.class.getName().equals(chooser.getComponent().getClassName())) {
            fail("login went to " + chooser.getComponent());
        }
        ShopDataManager shops = ShopDataManager.getInstance();
        List<ShopInfo> all = new ArrayList<>(shops.getNoBrandShops());
        for (ShopInfo brand : shops.getBrandShops()) {
            all.add(brand);
            all.addAll(brand.getSubItems());
        }
        for (ShopInfo shop : all) {
            if (shopId.equals(shop.getId())) {
                shops.saveSelectedShop(RuntimeEnvironment.getApplication(), shop);
                return;
            }
        }
        fail("shop " + shopId + " is not among the user's shops");
    }

    protected void signIn() {
        signIn(MOBILE, PASSWORD, SHOP_ID);
    }

    /** Starts an activity the way the system does (create, start, resume, visible). */
    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        controllers.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** The next screen of the app that was started (from any context), or null; system intents are skipped. */
    protected Intent nextStarted() {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Starts the activity that the app asked for next and returns it. */
    protected Activity follow() {
        Intent intent = nextStarted();
        if (intent == null) {
            fail("the app started no activity");
        }
        return follow(intent);
    }

    /** Starts the activity of an intent the app sent and returns it. */
    @SuppressWarnings("unchecked")
    protected Activity follow(Intent intent) {
        try {
            return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper's due work, advancing its clock a little. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Waits (up to 15 s) for the app's background requests and main-thread work to bring the condition about. */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                List<String> log = server.log();
                fail("timed out waiting for " + what + "; server log: "
                        + log.subList(Math.max(0, log.size() - 5), log.size()));
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the app has asked for another activity, and returns its intent. */
    protected Intent waitForStarted(String what) {
        Intent[] started = new Intent[1];
        waitFor(what, () -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** How many requests the server has answered whose log line contains this text. */
    protected static long requests(String part) {
        return server.log().stream().filter(l -> l.contains(part)).count();
    }

    /** Sets the date of the date dialog shown last and confirms it. */
    protected static void pickDate(int year, int month, int day) {
        idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", picker);
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(latestToast()));
    }

    /** The scan screens ask for the camera; the user allows it. */
    protected static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The handheld's scan key: the scanner service broadcasts the code it read. */
    protected static void scan(String code) {
        Intent intent = new Intent("com.sunmi.scanner.ACTION_DATA_CODE_RECEIVED");
        intent.putExtra("data", code);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    /** Hands the result the finished screen set back to the screen that started it for a result, as the system does. */
    protected static void returnResult(Activity caller, Intent request, Activity callee) {
        assertTrue(callee.getClass().getSimpleName() + " has closed", callee.isFinishing());
        ShadowActivity result = shadowOf(callee);
        shadowOf(caller).receiveResult(request, result.getResultCode(), result.getResultIntent());
        idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the shown text under root as a finger does: the click goes to its view or the nearest parent that listens. */
    protected static void tap(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            fail("no shown view says " + text + ": " + shownTexts(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Types into a field as a user does: it takes the focus first (some screens watch a field only while focused). */
    protected static void type(View field, String text) {
        field.requestFocus();
        ((EditText) field).setText(text);
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        type(activity.findViewById(id), text);
    }

    /**
     * Turns the shown wheels of the picker shown last to these positions, in order (as a finger's scroll does, so
     * linked wheels follow), and submits it: its own finish view, else its last button.
     */
    protected static void pick(int... positions) {
        Object[] choices = new Object[positions.length];
        for (int i = 0; i < positions.length; i++) {
            choices[i] = positions[i];
        }
        turnAndSubmit(choices);
    }

    /** The same, each wheel turned to the option with this label. */
    protected static void pick(String... labels) {
        turnAndSubmit(labels);
    }

    private static void turnAndSubmit(Object[] choices) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog shown", dialog);
        List<NumberPicker> wheels = new ArrayList<>();
        List<Button> buttons = new ArrayList<>();
        collectViews(dialog.getWindow().getDecorView(), wheels, buttons);
        for (int i = 0; i < choices.length; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            int position = choices[i] instanceof String
                    ? Arrays.asList(wheel.getDisplayedValues()).indexOf(choices[i]) : (Integer) choices[i];
            wheel.setValue(wheel.getMinValue() + position);
            NumberPicker.OnValueChangeListener listener = shadowOf(wheel).getOnValueChangeListener();
            if (listener != null) {
                listener.onValueChange(wheel, old, wheel.getValue());
            }
        }
        View finish = dialog.findViewById(R.id.tv_finish);
        (finish != null ? finish : buttons.get(buttons.size() - 1)).performClick();
        idle();
    }

    private static void collectViews(View view, List<NumberPicker> wheels, List<Button> buttons) {
        if (view instanceof NumberPicker) {
            if (view.isShown()) {
                wheels.add((NumberPicker) view);
            }
        } else if (view instanceof Button) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectViews(((ViewGroup) view).getChildAt(i), wheels, buttons);
            }
        }
    }

    /** The row of a list that shows this text, the list scrolled to each row in turn, or null. */
    protected static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && withText(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        return null;
    }

    /** The first shown TextView under root whose text is exactly this, or null. */
    protected static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of the shown TextViews of a screen, in layout order. */
    protected static List<String> texts(Activity activity) {
        return shownTexts(activity.getWindow().getDecorView());
    }

    /** The same texts as one string, for checks that a text shows in whole or in part. */
    protected static String screenText(Activity activity) {
        return texts(activity).toString();
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static List<String> shownTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void resetStatics() throws Exception {
        for (String name : SINGLETONS) {
            Class<?> type;
            try {
                type = Class.forName(name);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive()) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(null);
                if (value instanceof Map) {
                    ((Map<?, ?>) value).clear();
                } else if (value instanceof Collection) {
                    ((Collection<?>) value).clear();
                } else if (field.getType() == type && !Modifier.isFinal(field.getModifiers())) {
                    field.set(null, null);
                }
            }
        }
        // ButterKnife drops taps until the main looper re-enables them; a test that ends right
        // after a tap must not leave the next test's taps dropped.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The event bus keeps its registered objects; a destroyed screen must not hear the next test's events.
        Class<?> bus = Class.forName("org.simple.eventbus.EventBus");
        Object instance = bus.getMethod("getDefault").invoke(null);
        Field subscribers = bus.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((Collection<?>) subscribers.get(instance)).clear();
    }
}
