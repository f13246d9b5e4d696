/*
 * Builds the host without an accelerometer, which makes sensor listeners fail. The game is
 * expected to show the sorry message and call System.exit(0) when OK is clicked. Once the host is
 * closed, all five music players must be in the END state and the activity destroyed.
 */
package com.bridazo.waterpourtheinsect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.security.Permission;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurfaceShadow.class)
public class NoSensorTest {
    @Test
    @SuppressWarnings("removal")
    public void withoutAnAccelerometerTheGameSaysSorryAndExitsOnOk() {
        GameHost host = new GameHost(false);
        AlertDialog sorry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(host.activity.getString(R.string.sorry), shadowOf(sorry).getMessage().toString());
        // A security manager whose checkExit throws turns System.exit into a SecurityException
        // carrying the status. This keeps the test JVM running. Its checkPermission allows
        // everything else.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            sorry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Reached only if clicking OK and idling the looper never called exit.
            throw new AssertionError("OK did not exit");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Puts the earlier manager back even when the assertion fails.
            System.setSecurityManager(before);
        }
        host.close();
        for (int i = 1; i <= 5; i++) {
            assertEquals(ShadowMediaPlayer.State.END,
                    shadowOf(Panel.music[i]).getState());
        }
        assertTrue(host.activity.isDestroyed());
    }
}
