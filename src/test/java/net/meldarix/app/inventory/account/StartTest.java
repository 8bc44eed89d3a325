/*
 * Tests where LoadActivity sends the user. With no session it goes to the login screen. With a
 * session and stored shop lists it goes to the shop chooser, and once signed in, home shows its
 * menu. LoadActivity finishes itself right after starting the next screen.
 */
package net.meldarix.app.inventory.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.activity.LoadActivity;
import net.meldarix.app.inventory.mvp.ui.activity.ChooseStoreActivity;
import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;
import net.shandian.arms.utils.DataHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestCase {

    @Test
    public void startWithoutSessionLandsOnLogin() {
        LoadActivity start = launch(LoadActivity.class);
        assertTrue(start.isFinishing());
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = (LoginActivity) follow(next);
        // isShown is true only when the view and all its ancestors are visible.
        for (int id : new int[]{R.id.edt_account, R.id.edt_password, R.id.login_tv}) {
            assertTrue(login.findViewById(id).isShown());
        }
        assertEquals("登录", ((android.widget.TextView) login.findViewById(R.id.login_tv)).getText().toString());
    }

    @Test
    public void startWithStoredSessionGoesToShopChoice() {
        signIn();
        launch(LoadActivity.class);
        assertEquals(ChooseStoreActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A token without any stored shop still needs a login.
        DataHelper.putString(RuntimeEnvironment.getApplication(), "brandList", "[]");
        DataHelper.putString(RuntimeEnvironment.getApplication(), "noBrandList", "[]");
        launch(LoadActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void signInAndOpenHome() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        // The menu arrives from the server, so the check waits for a known entry before reading
        // the panel.
        waitFor("menu", () -> shownTexts(main.getWindow().getDecorView()).contains("商品库存"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.menu_normal_good).getVisibility());
    }
}
