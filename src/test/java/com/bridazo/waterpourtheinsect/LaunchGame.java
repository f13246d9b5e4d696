/*
 * Runs the game up to its main menu, then writes the last posted frame to target/screen.png and
 * prints the absolute path.
 */
package com.bridazo.waterpourtheinsect;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/** The start: launches the game on the host and saves what it draws once the menu is up. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurfaceShadow.class)
public class LaunchGame {
    @Test
    public void start() throws Exception {
        GameHost host = new GameHost(true);
        host.waitForLoading(() -> Panel.pierwszyLoadingOK);
        // One second of host time in 20 ms steps lets the loop draw the menu after loading.
        host.run(1000);
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The loop thread takes this lock while copying, so the PNG holds one whole frame.
            synchronized (host.holder.shown) {
                host.holder.shown.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("The main menu is drawn in " + file);
    }
}
