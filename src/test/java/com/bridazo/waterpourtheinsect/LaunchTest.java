/*
 * Checks the first screen after launch. Once the first load is done, the state must be 0 and the
 * title, menu, pause and help strings must be filled. A symbol image must be loaded, and the
 * banner must sit visible as the second child over the game view.
 */
package com.bridazo.waterpourtheinsect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurfaceShadow.class)
public class LaunchTest {
    private GameHost host;

    @After
    public void close() {
        host.close();
    }

    @Test
    public void launchLoadsArtAndStringsThenShowsTheMenu() {
        host = new GameHost(true);
        host.waitForLoading(() -> Panel.pierwszyLoadingOK);
        assertEquals(0, Panel.stan);
        assertEquals("Water Pour the Insect", Panel.nazwa.tytul);
        // Menu entries are checked from index 1 and pause entries from 0. Each of the five help
        // pages must have both of its lines.
        for (int i = 1; i <= 4; i++) assertFalse(Panel.nazwa.menu[i].isEmpty());
        for (int i = 0; i <= 5; i++) assertFalse(Panel.nazwa.pauza[i].isEmpty());
        for (int i = 0; i <= 4; i++) {
            assertFalse(Panel.nazwa.instr[i][0].isEmpty());
            assertFalse(Panel.nazwa.instr[i][1].isEmpty());
        }
        assertNotNull(host.panel.symbol[4]);
        // The banner is laid over the game view.
        assertTrue(host.activity.rl.getChildAt(1) == Start.banerReklamowy.adView);
        assertEquals(View.VISIBLE, Start.banerReklamowy.adView.getVisibility());
    }
}
