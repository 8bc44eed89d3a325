package net.meldarix.app.inventory;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import net.meldarix.app.inventory.activity.LoadActivity;
import net.meldarix.app.inventory.testutil.AppTestCase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test: the default test run leaves it out). Starts the app at
 * LoadActivity in Robolectric with the stand-in server running, follows it to the screen it
 * lands on, prints that screen and its texts, and saves a screenshot to target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + server.url());
        launch(LoadActivity.class);
        Activity screen = follow();
        for (int i = 0; i < 50; i++) {
            idle();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Landed on: " + screen.getClass().getName());
        System.out.println("Texts: " + shownTexts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
