/*
 * Drives the main menu and the upgrade screen through taps and keys on a fresh GameHost, which is
 * opened before each test and closed after it. Taps go by position on the 800x480 surface. Results
 * are read from Panel and Start statics, reflected private fields, toasts, dialogs, started
 * intents and the per-slot preferences. Most tests follow one path: (670, 70) leads to state 4,
 * then (102, 300) opens slot 1 in the upgrade screen.
 */
package com.bridazo.waterpourtheinsect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GameSurfaceShadow.class)
public class MenuTest {
    private GameHost host;

    @Before
    public void open() {
        host = new GameHost(true);
        host.waitForLoading(() -> Panel.pierwszyLoadingOK);
    }

    @After
    public void close() {
        host.close();
    }

    @Test
    public void soundButtonCyclesMusicOffAllOffAllOn() {
        // Three taps walk the cycle: music off with sound on, then both off with dzwiek false,
        // then both on again with music[4] playing.
        assertTrue(Panel.music[4].isPlaying());
        host.tap(670, 210);
        assertEquals("MUSIC: OFF\n SOUND: ON", ShadowToast.getTextOfLatestToast());
        assertFalse(Panel.music[4].isPlaying());
        host.tap(670, 210);
        assertEquals("MUSIC: OFF\n SOUND: OFF", ShadowToast.getTextOfLatestToast());
        assertFalse(Panel.dzwiek);
        host.tap(670, 210);
        assertEquals("MUSIC: ON\n SOUND: ON", ShadowToast.getTextOfLatestToast());
        assertTrue(Panel.music[4].isPlaying());
    }

    @Test
    public void helpTurnsFivePagesAndBackStepsBack() {
        // Help opens on page 1. Two taps on the page reach page 3, BACK steps back to page 2, and
        // four more taps go past page 5, closing help in state 0. BACK on page 1 closes help but
        // does not finish the activity.
        host.tap(670, 350);
        assertEquals(1, (int) host.get("instrukcjaStrona"));
        host.tap(400, 200);
        host.tap(400, 200);
        assertEquals(3, (int) host.get("instrukcjaStrona"));
        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(2, (int) host.get("instrukcjaStrona"));
        for (int page = 2; page <= 5; page++) host.tap(400, 200);
        assertFalse((boolean) host.get("instrukcja"));
        assertEquals(0, Panel.stan);
        host.tap(670, 350);
        host.key(KeyEvent.KEYCODE_BACK);
        assertFalse((boolean) host.get("instrukcja"));
        assertFalse(host.activity.isFinishing());
    }

    @Test
    public void backKeyClosesTheGameFromTheMenuOnly() {
        // BACK from state 4 returns to the menu. Only a second BACK, from state 0, finishes the
        // activity.
        host.tap(670, 70);
        assertEquals(4, Panel.stan);
        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(0, Panel.stan);
        assertFalse(host.activity.isFinishing());
        host.key(KeyEvent.KEYCODE_BACK);
        assertTrue(host.activity.isFinishing());
    }

    @Test
    public void shareRateAndMoreGamesStartTheirIntents() {
        // The three buttons down the left are expected to start a chooser, this package's market
        // page and a market search.
        host.tap(30, 30);
        assertEquals("android.intent.action.CHOOSER", shadowOf(host.activity).getNextStartedActivity().getAction());
        host.tap(30, 90);
        assertEquals("market://details?id=com.bridazo.waterpourtheinsect",
                shadowOf(host.activity).getNextStartedActivity().getDataString());
        host.tap(30, 150);
        assertTrue(shadowOf(host.activity).getNextStartedActivity().getDataString().startsWith("market://search"));
    }

    /**
     * Each save slot is its own preferences file, named Ustawienia plus the slot number.
     */
    private SharedPreferences slot(int i) {
        return host.activity.getSharedPreferences("Ustawienia" + i, Context.MODE_PRIVATE);
    }

    /**
     * Clicks a button of the newest dialog, then runs one 20 ms step so the loop applies the
     * choice.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        host.run(20);
    }

    @Test
    public void aSlotLoadsIntoTheUpgradeScreenAndDeleteAsksFirst() {
        // Slot 2 is seeded, but (102, 300) opens slot 1, which is empty. So the starting values
        // are expected: 199 coins, level 1 and only column 1 unlocked, with 199 also written back
        // to slot 1.
        slot(2).edit().putInt("graczKasa", 5000).putInt("poziomGry", 7).commit();
        host.tap(670, 70);
        assertEquals(4, Panel.stan);
        host.tap(102, 300);
        assertTrue(Panel.ekranUlepszen);
        assertEquals(199, host.panel.graczKasa);
        assertEquals(1, host.panel.poziomGry);
        assertTrue(host.panel.unlockUpgrade[1]);
        assertFalse(host.panel.unlockUpgrade[2]);
        assertEquals(199, slot(1).getInt("graczKasa", 0));
        host.key(KeyEvent.KEYCODE_BACK);
        assertEquals(4, Panel.stan);

        // (371, 432) asks before deleting slot 2. NEGATIVE keeps its 5000 coins, while POSITIVE
        // resets it to 199 coins and level 1.
        host.tap(371, 432);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(5000, slot(2).getInt("graczKasa", 0));
        host.tap(371, 432);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(199, slot(2).getInt("graczKasa", 0));
        assertEquals(1, slot(2).getInt("poziomGry", 0));
    }

    @Test
    public void upgradesCostCoinsUpToTheirMaxAndLockedColumnsUnlock() {
        // Seeds 3000 coins and upgrade 1/2 at level 5, which reads back as levelUpgrade[1][2].
        slot(1).edit().putInt("graczKasa", 3000).putFloat("levelUpgrade1/2", 5).commit();
        host.tap(670, 70);
        host.tap(102, 300);
        float moc = host.panel.graczMoc;
        // Buying 1/1 takes it from level 1 to 2 for 200 coins and raises graczMoc. Its next cost
        // is 600.
        host.tap(175, 212);
        assertEquals(2f, host.panel.levelUpgrade[1][1], 0f);
        assertEquals(3000 - 200, host.panel.graczKasa);
        assertTrue(host.panel.graczMoc > moc);
        assertEquals(600, host.panel.kosztUpgrade[1][1]);
        // At level 5, upgrade 1/2 takes neither a level nor coins, so the tap is expected to do
        // nothing.
        host.tap(175, 267);
        assertEquals(5f, host.panel.levelUpgrade[1][2], 0f);
        assertEquals(2800, host.panel.graczKasa);

        // Unlocking column 2 costs 199, taking the coins from 2800 to 2601.
        host.tap(298, 322);
        assertTrue(host.panel.unlockUpgrade[2]);
        assertEquals(2601, host.panel.graczKasa);
        host.tap(175, 212);
        // Level 3 comes to 1800, and costs over 1000 go up to the next thousand.
        assertEquals(2000, host.panel.kosztUpgrade[1][1]);
        // Level 3 costs 600 (2601 to 2001) and level 4 costs 2000, leaving 1 coin.
        host.tap(175, 212);
        assertEquals(4f, host.panel.levelUpgrade[1][1], 0f);
        assertEquals(1, host.panel.graczKasa);
        // With 1 coin, a further tap leaves the level at 4.
        host.tap(175, 212);
        assertEquals(4f, host.panel.levelUpgrade[1][1], 0f);

        // Leaving and reopening slot 1 shows that the level, the unlock and the coins were all
        // saved.
        host.key(KeyEvent.KEYCODE_BACK);
        host.tap(102, 300);
        assertEquals(4f, host.panel.levelUpgrade[1][1], 0f);
        assertTrue(host.panel.unlockUpgrade[2]);
        assertEquals(1, host.panel.graczKasa);
    }

    @Test
    public void giftPlaysTheVideoForTenPercentOrAsksToTryAgain() {
        // Seeds 250 coins, so the gift's 10 percent comes to 25 coins. The second in the upgrade
        // screen comes before the gift tap at (642, 33), and confirming the dialog pays the 25
        // coins.
        slot(1).edit().putInt("graczKasa", 250).commit();
        host.tap(670, 70);
        host.tap(102, 300);
        host.run(1000);
        host.tap(642, 33);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(275, host.panel.graczKasa);
        assertEquals("You received 25 coin(s)!", ShadowToast.getTextOfLatestToast());
        // A second tap straight away finds no rewarded ad ready. It shows the try-again string and
        // leaves rewardZaladowany false, and another second of host time finds mAd loaded again.
        host.tap(642, 33);
        assertEquals(host.activity.getString(R.string.trygain), ShadowToast.getTextOfLatestToast());
        assertFalse(Start.rewardZaladowany);
        host.run(1000);
        assertTrue(Start.mAd.isLoaded());
    }

    @Test
    public void leavingPausesPlayersAndComingBackPlaysAgain() {
        host.tap(670, 70);
        host.tap(102, 300);
        host.run(20);
        // On the upgrade screen the banner is expected right-aligned and invisible.
        RelativeLayout.LayoutParams banner = (RelativeLayout.LayoutParams) Start.banerReklamowy.adView.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, banner.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(View.INVISIBLE, Start.banerReklamowy.adView.getVisibility());
        assertTrue(Panel.music[4].isPlaying());
        // Pausing the activity stops the music and drops the accelerometer listener. Resume plus
        // window focus bring both back.
        host.controller.pause();
        assertFalse(Panel.music[4].isPlaying());
        assertFalse(shadowOf(Start.mSensorManager).hasListener(host.activity));
        host.controller.resume();
        host.controller.windowFocusChanged(true);
        assertTrue(Panel.music[4].isPlaying());
        assertTrue(shadowOf(Start.mSensorManager).hasListener(host.activity));

        // The surface comes back while the old loop still finishes its pass: a new loop draws.
        for (SurfaceHolder.Callback callback : host.holder.getCallbacks()) {
            callback.surfaceDestroyed(host.holder);
            callback.surfaceCreated(host.holder);
        }
        // If no loop were running after the new surfaceCreated, frames would stay put. frames(2)
        // would then give up after its 20 s real-time limit, and the assertion would fail.
        long frames = host.holder.frames;
        host.frames(2);
        assertTrue(host.holder.frames > frames);
    }
}
