package cn.cytara.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README), outside the test run: Robolectric plays the device. With the stub
 * API server running, it launches the launcher activity and saves a PNG of each window that shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ApiTest {

    @Test
    public void start() throws Exception {
        PrivacyActivity activity = Robolectric.setupActivity(PrivacyActivity.class);
        idleFor(1000);
        save(activity.getWindow().getDecorView(), "target/screen.png");
        save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "target/dialog.png");
    }

    private static void save(View view, String path) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(new File(path).getAbsolutePath());
    }
}
