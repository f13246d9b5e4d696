/*
 * Plays real levels on a GameHost. Each test seeds save slot 1, opens it in the upgrade screen,
 * taps play and waits for loading and the banner to reach state 2. Aiming goes through
 * accelerometer readings, and pouring means holding a touch at (755, 426). The game is watched and
 * steered through Panel statics and reflected private fields. One test stops the loop and calls
 * doDraw itself.
 */
package com.bridazo.waterpourtheinsect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurfaceShadow.class)
public class PlayTest {
    private GameHost host;

    @Before
    public void open() {
        host = new GameHost(true);
        host.waitForLoading(() -> Panel.pierwszyLoadingOK);
        host.tilt(0, 2.5f, 9);
    }

    @After
    public void close() {
        host.close();
    }

    /** Saves slot 1 as an earlier session would have and loads it into the upgrade screen. */
    private void load(int level, int coins, String... levels) {
        SharedPreferences.Editor slot = host.activity.getSharedPreferences("Ustawienia1", Context.MODE_PRIVATE)
                .edit().putInt("graczKasa", coins).putInt("poziomGry", level);
        for (String upgrade : levels) {
            // Each spec is key=value. A key that starts with unlock is stored as a true boolean
            // under that key. Any other key becomes a float under levelUpgrade plus the key, so
            // "1/1=15" puts 15.0 under levelUpgrade1/1.
            String[] kv = upgrade.split("=");
            if (kv[0].startsWith("unlock")) slot.putBoolean(kv[0], true);
            else slot.putFloat("levelUpgrade" + kv[0], Float.parseFloat(kv[1]));
        }
        slot.commit();
        host.tap(670, 70);
        host.tap(102, 300);
    }

    private void play(int level, int coins, String... levels) {
        load(level, coins, levels);
        // (735, 45) on the upgrade screen starts loading the level.
        host.tap(735, 45);
    }

    private void playing(int level, String... levels) {
        // With 500 coins the help pages stay closed, unlike play(1, 0) in
        // aNewGameShowsTheHelpFirstThenStarts, so waiting for the level can start at once.
        play(level, 500, levels);
        startsOnceLoaded();
    }

    /** Waits for the level-loading thread, then plays out the level banner. */
    private void startsOnceLoaded() {
        host.waitForLoading(() -> (boolean) host.get("zaladowane"));
        host.waitFor(() -> Panel.stan == 2);
    }

    private float[] insectsX() {
        return host.get("mrowkaX");
    }

    private int firstInsect() {
        // Runs the clock until at least one insect exists and returns 1. The per-insect arrays are
        // used from index 1 throughout these tests.
        host.waitFor(() -> (int) host.get("ileMrowek") > 0);
        return 1;
    }

    /** Tilts the phone until the crosshair settles on (x, y). */
    private void aimAt(float x, float y) {
        // Bisects m over [0, 5r] in 40 halvings, solving (5r - m) / (5r) * (height - 6r - m) = y.
        // Both factors fall as m grows, so a value still above y moves lo up. At m = 0 the left
        // side is height - 6r.
        float r = Panel.ratio, lo = 0, hi = 5 * r;
        for (int i = 0; i < 40; i++) {
            float m = (lo + hi) / 2;
            if ((5 * r - m) / (5 * r) * (Panel.mCanvasHeight - 6 * r - m) > y) lo = m; else hi = m;
        }
        // Maps x across the width to -90..90 and divides by -30. So x = 0 gives 3, the middle
        // gives 0 and the right edge gives -3.
        float tiltX = -((x / Panel.mCanvasWidth) * 180 - 90) / 30;
        float tiltY = 5 - lo / r - Panel.poprawkaSensorY;
        // Sends the same reading 30 times and then runs 200 ms, so the loop has moved the
        // crosshair before anything reads it.
        for (int i = 0; i < 30; i++) host.tilt(tiltX, tiltY, 9);
        host.run(200);
    }

    private void pour(boolean on) {
        host.touch(on ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, 755, 426);
    }

    /** Waters insect i until it dies. */
    private void drown(int i) {
        while (!((boolean[]) host.get("mrowkaNieZyje"))[i]) {
            // Aims 20 px right of the insect, but never left of x = 5, at its current y. Then it
            // pours for 600 ms and stops. The insect moves between rounds, so each round aims
            // again.
            aimAt(Math.max(insectsX()[i] + 20, 5), ((float[]) host.get("mrowkaY"))[i]);
            pour(true);
            host.run(600);
            pour(false);
        }
    }

    @Test
    public void playLoadsTheLevelShowsItsBannerThenStarts() {
        play(2, 500);
        host.waitForLoading(() -> (boolean) host.get("zaladowane"));
        // Right after loading, the state is 1, and it is still 1 after 2.5 s of host time. The
        // level banner outlasts that before state 2.
        assertEquals(1, Panel.stan);
        host.run(2500);
        assertEquals(1, Panel.stan);
        host.waitFor(() -> Panel.stan == 2);
        // Level 2 is expected to have two wave kinds and to draw insects with no color filter.
        assertEquals(2, (int) host.get("falaRodzaje"));
        assertNull(((android.graphics.Paint) host.get("mrowkaPaint")).getColorFilter());
    }

    @Test
    public void aNewGameShowsTheHelpFirstThenStarts() {
        // play(1, 0) opens help first, and five taps page through it before the level starts.
        play(1, 0);
        assertTrue((boolean) host.get("instrukcja"));
        for (int page = 1; page <= 5; page++) host.tap(400, 200);
        startsOnceLoaded();
    }

    @Test
    public void levelsPast45And90ReplayTintedLayoutsThatAllHaveWaves() {
        // Level 90 is expected to have two wave kinds, with type 11 at index 1 and a tint on the
        // insects. The last line checks that an insect arrives.
        playing(90);
        assertEquals(2, (int) host.get("falaRodzaje"));
        assertEquals(11, host.panel.falaTyp[1]);
        assertNotNull(((android.graphics.Paint) host.get("mrowkaPaint")).getColorFilter());
        firstInsect();
    }

    @Test
    public void tiltAndDpadAimThePouringEmptiesTheTankWhichRefillsLater() {
        playing(1);
        // The crosshair must land within 2 px of the aim. One DPAD_LEFT then turns sikObrot down
        // by 1.5.
        aimAt(200, 150);
        assertEquals(200, Panel.celownikX, 2);
        assertEquals(150, Panel.celownikY, 2);
        double obrot = Panel.sikObrot;
        host.key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(obrot - 1.5, Panel.sikObrot, 0.01);

        // After 400 ms of pouring, at least one drop among indices 1 to 89 must be between x 150
        // and 400, around the aim at 200.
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
        // After release, the tank is unchanged for the first 400 ms and has refilled somewhat by
        // 800 ms.
        host.run(400);
        assertEquals(tank, (float) host.get("ileProcentWody"), 0f);
        host.run(400);
        assertTrue((float) host.get("ileProcentWody") > tank);

        // Pouring goes on until lanie clears by itself, and by then the tank is exactly 0.
        pour(true);
        host.waitFor(() -> !(boolean) host.get("lanie"));
        assertEquals(0f, (float) host.get("ileProcentWody"), 0f);

        // Held at 270 degrees, the device axes point the other way against the screen.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        host.controller.configurationChange();
        // In this orientation, thirty readings of (-2, 1, 9) must give sikObrot -30 and mocSikania
        // 3 * ratio.
        for (int i = 0; i < 30; i++) host.tilt(-2, 1, 9);
        assertEquals(-30, Panel.sikObrot, 0.01);
        assertEquals(3 * Panel.ratio, Panel.mocSikania, 0.01);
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
        // BACK pauses, and the 700 ms that follow let the count settle. Coins must then have grown
        // by exactly 2 for each dead insect, including any killed by the same water.
        int dead = 0;
        for (int i = 1; i <= (int) host.get("ileMrowek"); i++) if (((boolean[]) host.get("mrowkaNieZyje"))[i]) dead++;
        assertEquals(coins + 2 * dead, host.panel.graczKasa);
    }

    @Test
    public void theBigSpiderSplitsIntoFiveSmallSpidersWhenKilled() {
        playing(45, "1/1=15", "1/2=5");
        firstInsect();
        // Level 45 starts with type 11, the insect that splits. The test waits for three insects
        // to be out.
        assertEquals(11, host.panel.mrowkaTyp[1]);
        host.waitFor(() -> (int) host.get("ileMrowek") == 3);
        // With over 200 insects out, the small ones still come after the last.
        boolean[] dead = host.get("mrowkaNieZyje");
        // Marks indices 4 to 250 dead and sets the count to 250, so only the first three are
        // alive.
        Arrays.fill(dead, 4, 251, true);
        host.set("ileMrowek", 250);
        drown(1);
        // Drowning insect 1 must append its five type 5 spiders after index 250, at 251 through
        // 255.
        assertTrue((int) host.get("ileMrowek") >= 250 + 5);
        assertEquals(5, host.panel.mrowkaTyp[251]);
        assertEquals(5, host.panel.mrowkaTyp[255]);
    }

    @Test
    public void onlyTheMiddleOfTheNewestSplashHitsInsects() throws InterruptedException {
        playing(1);
        int i = firstInsect();
        // Stops the loop and joins its thread, so doDraw runs here without the loop drawing at the
        // same time.
        for (SurfaceHolder.Callback callback : host.holder.getCallbacks()) callback.surfaceDestroyed(host.holder);
        ((Thread) host.get("mThread")).join();
        float[] x = host.get("splashX"), y = host.get("splashY"), life = host.get("mrowkaZycie");
        float edge = insectsX()[i] + ((float[]) host.get("mrowkaSzer"))[host.panel.mrowkaTyp[i]];
        float splash = (float) host.get("graczSplash") * Panel.ratio;
        float before = life[i];
        // Moves every splash off to the left. Splash 10 then sits on the insect's right edge, and
        // splash 1 sits at the same y, 0.75 splash widths further right.
        Arrays.fill(x, -100 * Panel.ratio);
        x[10] = edge;
        y[10] = y[1] = ((float[]) host.get("mrowkaY"))[i];
        x[1] = edge + 0.75f * splash;
        host.set("liczKlatke", 1.0);
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
        // The test takes index 1 as the newest splash. With it 0.75 widths away, life is unchanged
        // even though splash 10 is on the edge. Moved onto the edge, splash 1 lowers life.
        host.panel.doDraw(canvas);
        assertEquals(before, life[i], 0f);
        x[1] = edge;
        host.panel.doDraw(canvas);
        assertTrue(life[i] < before);
    }

    @Test
    public void anInsectThatCrossesTheLawnCostsLifeAndNoLifeLeftIsGameOver() {
        playing(1);
        firstInsect();
        host.panel.graczZycie = 30;
        while (insectsX()[1] < 600) host.run(2000, 250);
        host.waitFor(() -> ((boolean[]) host.get("mrowkaNieZyje"))[1]);
        // Crossing costs 20 life here, taking 30 down to 10. Once life is gone the game reaches
        // state 3 with the game-over text, then returns to state 0 on the upgrade screen, still at
        // level 1.
        assertEquals(10f, host.panel.graczZycie, 0f);
        host.waitFor(() -> Panel.stan == 3);
        assertEquals(Panel.nazwa.koniec_gry, host.get("koniec"));
        host.waitFor(() -> Panel.stan == 0);
        assertTrue(Panel.ekranUlepszen);
        assertEquals(1, host.panel.poziomGry);
    }

    @Test
    public void killingTheLastInsectOfWave20WinsTheLevel() {
        playing(1, "1/1=15", "1/2=5");
        firstInsect();
        // Setting fala to 20 makes the current wave the last, so drowning its insect wins. The
        // state goes to 3 with the completed text, and the level rises to 2 and is saved to slot
        // 1.
        host.set("fala", 20);
        drown(1);
        assertEquals(3, Panel.stan);
        assertEquals(Panel.nazwa.ukonczono, host.get("koniec"));
        assertEquals(2, host.panel.poziomGry);
        host.waitFor(() -> Panel.stan == 0);
        host.run(20);
        // displayInterstitial requests a new ad right after showing one, so interstitialAd is
        // expected to report not loaded here.
        assertFalse(Start.reklamaPelnoekranowa.interstitialAd.isLoaded());
        assertTrue(Panel.ekranUlepszen);
        assertEquals(2, host.activity.getSharedPreferences("Ustawienia1", Context.MODE_PRIVATE).getInt("poziomGry", 0));
    }

    @Test
    public void winningLevel135ShowsTheEndThenUpgradesAfterTwoSeconds() {
        playing(135);
        // Calling the check with fala 20 at level 135 must give state 6 and keep the level at 135.
        // A tap is ignored until about 2 s have passed, and the next tap leads to the upgrade
        // screen.
        host.set("fala", 20);
        host.call("sprawdzCzyWszystkieZabite");
        assertEquals(6, Panel.stan);
        assertEquals(135, host.panel.poziomGry);
        host.tap(400, 240);
        assertEquals(6, Panel.stan);
        host.run(2100, 100);
        host.tap(400, 240);
        assertEquals(0, Panel.stan);
        assertTrue(Panel.ekranUlepszen);
    }

    @Test
    public void powersFireWhenUnlockedAndChargedThenRecharge() {
        load(1, 1000, "unlockUpgrade2=1", "unlockUpgrade3=1", "unlockUpgrade4=1");
        // Unlocks columns 2 to 4 from the seed. (371, 322) must leave pszczolyMoc as it was, and
        // (567, 212) must raise it.
        float bees = host.get("pszczolyMoc");
        host.tap(371, 322);
        assertEquals(bees, (float) host.get("pszczolyMoc"), 0f);
        host.tap(567, 212);
        assertTrue((float) host.get("pszczolyMoc") > bees);
        host.tap(735, 45);
        startsOnceLoaded();
        firstInsect();
        // Three seconds of host time give the powers time to charge before they are used.
        host.run(3000, 100);

        float x = insectsX()[1];
        // The fan at (130, 426) must push insect 1 back to a smaller x within a second.
        host.tap(130, 426);
        assertTrue((boolean) host.get("powerWentyl"));
        host.run(1000, 100);
        assertTrue(insectsX()[1] < x);

        // The bees at (45, 426) must target insect 1 and kill it. Once both powers end, the bee
        // bar is below its max and grows over the next second.
        host.tap(45, 426);
        assertTrue((boolean) host.get("powerPszczoly"));
        assertEquals(1, (int) host.get("pszczolyCel"));
        host.waitFor(() -> ((boolean[]) host.get("mrowkaNieZyje"))[1]);
        host.waitFor(() -> !(boolean) host.get("powerPszczoly") && !(boolean) host.get("powerWentyl"));
        float bar = host.panel.powerPszczolaTeraz;
        assertTrue(bar < host.panel.powerPszczolaMax);
        host.run(1000, 100);
        assertTrue(host.panel.powerPszczolaTeraz > bar);

        int insect = (int) host.get("ileMrowek");
        host.waitFor(() -> (int) host.get("ileMrowek") > insect);
        float[] y = host.get("mrowkaY");
        // Aims 60 px ahead of the next insect. The mud at (670, 426) lands at the crosshair x, and
        // the insect is expected to walk into it and get its mrowkaBloto flag.
        aimAt(insectsX()[insect + 1] + 60, y[insect + 1]);
        host.tap(670, 426);
        assertTrue((boolean) host.get("powerBloto"));
        assertEquals(Panel.celownikX, (float) host.get("blotoX"), 0f);
        host.waitFor(() -> ((boolean[]) host.get("mrowkaBloto"))[insect + 1]);
    }

    @Test
    public void pauseFreezesPlayAndItsButtonsResumeRestartAndCalibrate() {
        playing(1, "unlockUpgrade4=1");
        firstInsect();
        host.tap(130, 426);
        // (755, 45) pauses, and 2 s later insect 1 must be where it was.
        host.tap(755, 45);
        assertTrue(Panel.pauza);
        float x = insectsX()[1];
        double wave = host.get("startCzestotliwosc");
        long fan = host.get("powerWentylStart");
        host.run(2000, 100);
        assertEquals(x, insectsX()[1], 0f);
        // The pause screen's sound button gives the same first toast as the menu's.
        host.tap(320, 384);
        assertEquals("MUSIC: OFF\n SOUND: ON", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // Resuming must move startCzestotliwosc and powerWentylStart forward by the 2000 paused
        // milliseconds, within 150, so the paused time is not counted against them.
        host.tap(400, 240);
        assertFalse(Panel.pauza);
        assertEquals(wave + 2000, (double) host.get("startCzestotliwosc"), 150);
        assertEquals(fan + 2000, (long) host.get("powerWentylStart"), 150);

        // BACK during play pauses, and (480, 384) opens calibration in state 5.
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(Panel.pauza);
        host.tap(480, 384);
        assertEquals(5, Panel.stan);
        // Each tap on calibration takes the current y reading: -10 gives 9.5 and 4 gives -1.5.
        // BACK then returns to state 2, still paused.
        host.tilt(0, -10, 0);
        host.tap(400, 240);
        assertEquals(9.5f, Panel.poprawkaSensorY, 0f);
        host.tilt(0, 4, 0);
        host.tap(400, 240);
        assertEquals(-1.5f, Panel.poprawkaSensorY, 0f);
        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(2, Panel.stan);
        assertTrue(Panel.pauza);

        // (600, 240) restarts the level. It reloads to state 1 with no waves or insects and 100
        // life.
        host.tap(600, 240);
        host.waitForLoading(() -> (boolean) host.get("zaladowane"));
        assertEquals(1, Panel.stan);
        assertEquals(0, (int) host.get("fala"));
        assertEquals(0, (int) host.get("ileMrowek"));
        assertEquals(100f, host.panel.graczZycie, 0f);
        host.waitFor(() -> Panel.stan == 2);
        // Pausing the activity also sets the game pause. (200, 240) then leaves for the upgrade
        // screen in state 0.
        host.controller.pause();
        assertTrue(Panel.pauza);
        host.controller.resume();
        host.tap(200, 240);
        assertTrue(Panel.ekranUlepszen);
        assertEquals(0, Panel.stan);
    }
}
