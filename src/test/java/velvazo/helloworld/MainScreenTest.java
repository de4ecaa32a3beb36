/*
 * Launches the main screen while the server from StubServer runs. It checks that the input,
 * toolbar, primary result and equals key are shown, then draws the window into a PNG under target.
 */
package velvazo.helloworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.StubServer;

/**
 * Starts the launcher screen with the stand-in services running and writes a screenshot of it; the
 * README's start command runs this test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    @Test
    public void startsWithInputResultsToolbarAndKeys() throws Exception {
        // The server is stopped in finally, so a failed assertion does not leave it running.
        StubServer server = StubServer.start();
        try {
            HelloWorldActivity activity = Robolectric.buildActivity(HelloWorldActivity.class).setup().visible().get();
            assertEquals(View.VISIBLE, activity.inputText.getVisibility());
            assertEquals(View.VISIBLE, activity.toolbarView.getVisibility());
            assertTrue(activity.primaryField.isShown());
            assertTrue(activity.findViewById(R.id.equalButton).isShown());
            View root = activity.getWindow().getDecorView();
            // Native graphics mode makes draw render real pixels. The bitmap takes the size of the
            // decor view, which has been laid out after visible().
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/main-screen.png");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Main screen: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
