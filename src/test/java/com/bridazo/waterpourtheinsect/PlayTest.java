package com.bridazo.waterpourtheinsect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurfaceShadow.class)
public class PlayTest {
    private GameHost host;

    @Before
    public void open() {
        host = new GameHost(true);
        host.waitFor(() -> Panel.pierwszyLoadingOK);
        host.tilt(0, 2.5f, 9);
    }

    @After
    public void close() {
        host.close();
    }

    /** Saves slot 1 as an earlier session would have, loads it and taps play. */
    private void play(int level, int coins, String... levels) {
        SharedPreferences.Editor slot = host.activity.getSharedPreferences("Ustawienia1", Context.MODE_PRIVATE)
                .edit().putInt("graczKasa", coins).putInt("poziomGry", level);
        for (String upgrade : levels) {
            String[] kv = upgrade.split("=");
            if (kv[0].startsWith("unlock")) slot.putBoolean(kv[0], true);
            else slot.putFloat("levelUpgrade" + kv[0], Float.parseFloat(kv[1]));
        }
        slot.commit();
        host.tap(670, 70);
        host.tap(102, 300);
        host.tap(735, 45);
    }

    private void playing(int level, String... levels) {
        play(level, 500, levels);
        host.waitFor(() -> Panel.stan == 2);
    }

    private float[] insectsX() {
        return host.get("mrowkaX");
    }

    private int firstInsect() {
        host.waitFor(() -> (int) host.get("ileMrowek") > 0);
        return 1;
    }

    /** Tilts the phone until the crosshair settles on (x, y). */
    private void aimAt(float x, float y) {
        float r = Panel.ratio, lo = 0, hi = 5 * r;
        for (int i = 0; i < 40; i++) {
            float m = (lo + hi) / 2;
            if ((5 * r - m) / (5 * r) * (Panel.mCanvasHeight - 6 * r - m) > y) lo = m; else hi = m;
        }
        float tiltX = -((x / Panel.mCanvasWidth) * 180 - 90) / 30;
        float tiltY = 5 - lo / r - Panel.poprawkaSensorY;
        for (int i = 0; i < 30; i++) host.tilt(tiltX, tiltY, 9);
        host.run(200);
    }

    private void pour(boolean on) {
        host.touch(on ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 755, 426);
    }

    /** Waters insect i until it dies. */
    private void drown(int i) {
        while (!((boolean[]) host.get("mrowkaNieZyje"))[i]) {
            aimAt(Math.max(insectsX()[i] + 20, 5), ((float[]) host.get("mrowkaY"))[i]);
            pour(true);
            host.run(600);
            pour(false);
        }
    }

    @Test
    public void playLoadsTheLevelShowsItsBannerThenStarts() {
        play(2, 500);
        host.waitFor(() -> (boolean) host.get("zaladowane"));
        assertEquals(1, Panel.stan);
        host.run(2500);
        assertEquals(1, Panel.stan);
        host.waitFor(() -> Panel.stan == 2);
        assertEquals(2, (int) host.get("falaRodzaje"));
        assertNull(((android.graphics.Paint) host.get("mrowkaPaint")).getColorFilter());
    }

    @Test
    public void aNewGameShowsTheHelpFirstThenStarts() {
        play(1, 0);
        assertTrue((boolean) host.get("instrukcja"));
        for (int page = 1; page <= 5; page++) host.tap(400, 200);
        host.waitFor(() -> Panel.stan == 2);
    }

    @Test
    public void levelsPast45And90ReplayTintedLayoutsThatAllHaveWaves() {
        playing(90);
        assertEquals(2, (int) host.get("falaRodzaje"));
        assertEquals(11, host.panel.falaTyp[1]);
        assertNotNull(((android.graphics.Paint) host.get("mrowkaPaint")).getColorFilter());
        firstInsect();
    }

    @Test
    public void tiltAndDpadAimThePouringEmptiesTheTankWhichRefillsLater() {
        playing(1);
        aimAt(200, 150);
        assertEquals(200, Panel.celownikX, 2);
        assertEquals(150, Panel.celownikY, 2);
        double obrot = Panel.sikObrot;
        host.key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(obrot - 1.5, Panel.sikObrot, 0.01);

        pour(true);
        host.run(400);
        float[] dropX = host.get("sikX");
        boolean flying = false;
        for (int i = 1; i < 90; i++) flying |= dropX[i] > 150 && dropX[i] < 400;
        assertTrue(flying);
        host.run(600);
        pour(false);
        float tank = host.get("ileProcentWody");
        assertTrue(tank < 100);
        host.run(400);
        assertEquals(tank, (float) host.get("ileProcentWody"), 0f);
        host.run(400);
        assertTrue((float) host.get("ileProcentWody") > tank);

        pour(true);
        host.waitFor(() -> !(boolean) host.get("lanie"));
        assertEquals(0f, (float) host.get("ileProcentWody"), 0f);
    }

    @Test
    public void insectsComeInWavesDieUnderWaterAndTheirCoinsAreAdded() {
        playing(1, "1/1=15", "1/2=5");
        host.waitFor(() -> (int) host.get("fala") == 1);
        int wave = firstInsect();
        int coins = host.panel.graczKasa;
        drown(wave);
        host.key(KeyEvent.KEYCODE_BACK);
        host.run(700);
        int dead = 0;
        for (int i = 1; i <= (int) host.get("ileMrowek"); i++) if (((boolean[]) host.get("mrowkaNieZyje"))[i]) dead++;
        assertEquals(coins + 2 * dead, host.panel.graczKasa);
    }

    @Test
    public void anInsectThatCrossesTheLawnCostsItsStrengthInLife() {
        playing(1);
        firstInsect();
        while (insectsX()[1] < 600) host.run(2000, 250);
        host.waitFor(() -> ((boolean[]) host.get("mrowkaNieZyje"))[1]);
        assertEquals(80f, host.panel.graczZycie, 0f);
    }
}
