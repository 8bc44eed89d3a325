package net.meldarix.app.inventory.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import net.meldarix.app.inventory.activity.LoadActivity;
import net.meldarix.app.inventory.mvp.ui.activity.LoginActivity;
import net.meldarix.app.inventory.mvp.ui.activity.MainActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.junit.Test;

public class StartTest extends AppTestCase {

    @Test
    public void startWithoutSessionLandsOnLogin() {
        launch(LoadActivity.class);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = (LoginActivity) follow(next);
        System.out.println(shownTexts(login.getWindow().getDecorView()));
    }

    @Test
    public void signInAndOpenHome() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        waitFor("menu", () -> shownTexts(main.getWindow().getDecorView()).contains("商品库存"));
        System.out.println(shownTexts(main.getWindow().getDecorView()));
    }
}
