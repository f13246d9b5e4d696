package com.bridazo.waterpourtheinsect;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

//SurfaceHolder.Callback : tworzymy metody zwiazane ze zmiana stanu canvas i ze stworzeniem canvas
//SensorEventListener; metody do kontroli sensorow

public class Panel extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener {

    static boolean ekranUlepszen = false;
    private static boolean musicZaladowano, fxZaladowano;
    public static float poprawkaSensorY;

    protected int poziomGry;
    static SoundPool soundPool = new SoundPool(15, AudioManager.STREAM_MUSIC, 0);
    /**
     * Screen state: 0 is the upgrade screen, 4 load/save, 5 calibration, 6 game over.
     */
    public static int stan = 0;
    public static long mLastTime = 0;
    public static double czasPauza, czasStart;
    public static boolean pauza = false;
    public static boolean dzwiek = true, dzwiekM = true, dzwiekS = true;

    private int slotSave;
    private boolean instrukcja = false;
    private int instrukcjaStrona;

    private ProgressDialog dialog;
    private static RectF przyciskPauza;

    //gracz
    int graczKasa;
    float graczMoc;            //siła uderzenia
    float graczSplash;        //rozstrzal - jak bardzo rozpryskuja sie kropelki
    protected float wodaUbytek;
    protected float wodaRegen;
    protected float wodaZwolnienie;

    float blotoPasekRegen, pszczolaPasekRegen, wentylPasekRegen, zwolnienieBloto;
    protected float blotoSkala;
    protected float pszczolyMoc;
    private boolean powerBloto, powerPszczoly, powerWentyl;
    private long powerBlotoStart, powerPszczolyStart, powerWentylStart;
    private long powerBlotoCzas, powerPszczolyCzas, powerWentylCzas;
    private float damageBloto, predkoscPszczol, damageWentyl, mocWentyl;
    double startCzestotliwosc;

    int ileMrowek;
    private float[] mrowkaX, mrowkaY;
    boolean[] mrowkaNieZyje;

    //pszczoly
    float pszczolyX, pszczolyY;
    private float odl;

    private float ratioX, xdpi;

    public static int mCanvasWidth = 800;
    private static Handler mHandler = new Handler();
    SharedPreferences.Editor edit;
    SharedPreferences settings;


    boolean unlockUpgrade[] = new boolean[5];
    /**
     * Fifteen multipliers, read at index level-1, so any level used with this table must stay
     * within 1..15.
     */
    float[] mnoznikUpgrade = {0.009f, 0.012f, 0.02f, 0.039f, 0.091f, 0.23f, 0.53f, 3.12f, 7.89f, 18.1f, 55.6f, 254, 710, 1590, 4520};
    /**
     * Rows 1..4 are upgrade groups and columns 1..5 their upgrades; row 0 and column 0 are padding
     * so the 1-based loops index directly.
     */
    int[][] maxLevel = {{0, 0, 0, 0, 0}, {0, 15, 5, 10, 10, 10}, {0, 10, 5, 15, 10, 10, 0}, {0, 15, 5, 10, 10, 0}, {0, 10, 15, 10, 10, 0}};
    int[][] kosztUpgrade;
    int[] kosztOdblokowania;
    float[][] levelUpgrade;

    void czyPokazacVideoZaMonety() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(nazwa.reward).setCancelable(true).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                pokazRewarded();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    private void pokazRewarded() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Start.showRewardedVideoAd();
            }
        });
    }

    /**
     * Slot 1 is the bee loop, slot 2 the fan loop, slot 4 the menu music; soundONOFF and the pause
     * code use slot 5 for the pause screen.
     */
    public static MediaPlayer music[] = new MediaPlayer[6];
    public static float ratio = 1;
    float volume;

    void zagrajDzwiek(int i) {
        if (dzwiekS && fxZaladowano) {
            if (i == 4) {
                // Sound 4 loops forever (loop -1) at half volume, so it keeps playing until
                // zatrzymajDzwiek(4) pauses its stream.
                sound.stream[i] = soundPool.play(i, volume / 2, volume / 2, 1, -1, 1);
            } else {
                sound.stream[i] = soundPool.play(i, volume, volume, 1, 0, 1);
            }
        }
    }

    public static void zatrzymajDzwiek(int i) {
        if (dzwiekS && fxZaladowano) {
            soundPool.pause(sound.stream[i]);
        }
    }

    public static void zagrajMuzke(int i) {
        if (dzwiekM && Start.resume && musicZaladowano) {
            if (!music[i].isPlaying()) {
                music[i].start();
            }
        }
        if (dzwiekS && i <= 3 && Start.resume && fxZaladowano) {
            music[i].start();
        }
    }

    public static void zatrzymajMuzke(int i) {
        if (dzwiekM) {
            if (music[i].isPlaying()) {
                music[i].pause();
            }
        }
        if (dzwiekS && i <= 3) {
            if (music[i].isPlaying()) {
                music[i].pause();
            }
        }
    }

    private void soundONOFF() {
        // Cycles through three states: all on, then music off, then everything off, then back to
        // all on.
        if (dzwiek == false) {
            dzwiek = true;
            dzwiekM = true;
            dzwiekS = true;
        } else if (dzwiek == true && dzwiekM == true) {
            dzwiekM = false;
        } else if (dzwiek == true && dzwiekM == false) {
            dzwiekS = false;
            dzwiek = false;
        }
        String dm = "OFF", ds = "OFF";
        if (dzwiekM) dm = "ON";
        if (dzwiekS) ds = "ON";
        Toast toast = Toast.makeText(getContext(), "MUSIC: " + dm + "\n SOUND: " + ds, 500);
        toast.show();

        // Slot 4 plays outside pause and slot 5 during pause, so the toggle only touches the track
        // that is currently relevant.
        int slot = 4;
        if (pauza) slot = 5;

        if (dzwiekM && musicZaladowano)
            if (!music[slot].isPlaying()) {
                Log.i("dzwiek", "wlaczam muze");
                music[slot].start();
            }
        if (!dzwiekM && musicZaladowano)
            if (music[slot].isPlaying()) {
                music[slot].pause();
                Log.i("dzwiek", "wylaczona muza(dol)");
            }
        music[1].setVolume(volume / 2, volume / 2);
        music[3].setVolume(volume / 2, volume / 2);
    }

    private void wczytajGre(int Zapis_Nr) {
        Log.i("LOAD GAME", "wczytuje slot " + Zapis_Nr);
        // Each save slot has its own preferences file, "Ustawienia" plus the slot number; mode 0
        // is MODE_PRIVATE.
        settings = getContext().getSharedPreferences("Ustawienia" + Zapis_Nr, 0);
        edit = settings.edit();

        // The defaults here (199 cash, level 1, upgrade level 1) are the same values kasujGre
        // writes, so a never-saved slot loads like a freshly reset one.
        graczKasa = settings.getInt("graczKasa", 199);
        poziomGry = settings.getInt("poziomGry", 1);
        for (int i = 1; i <= 4; i++) {
            for (int e = 1; e <= 5; e++) {
                levelUpgrade[i][e] = settings.getFloat("levelUpgrade" + i + "/" + e, 1);
            }
            kosztOdblokowania[i] = 199;
            unlockUpgrade[i] = settings.getBoolean("unlockUpgrade" + i, false);
        }
        // Group 1 is unlocked whatever the stored flag says.
        unlockUpgrade[1] = true;
        slotSave = Zapis_Nr;
        // This recomputes all stats from the loaded levels and also writes the slot back.
        pokazEkranUlepszen();
    }

    private void zapiszGre(int Zapis_Nr) {
        settings = getContext().getSharedPreferences("Ustawienia" + Zapis_Nr, 0);
        edit = settings.edit();

        edit.putInt("graczKasa", graczKasa);
        edit.putInt("poziomGry", poziomGry);
        for (int i = 1; i <= 4; i++) {
            for (int e = 1; e <= 5; e++) {
                edit.putFloat("levelUpgrade" + i + "/" + e, levelUpgrade[i][e]);
            }
            edit.putBoolean("unlockUpgrade" + i, unlockUpgrade[i]);
        }
        // apply() only exists from API 9; older devices fall back to the synchronous commit().
        if (Build.VERSION.SDK_INT < 9) edit.commit();
        else edit.apply();
    }

    private void kasujGre(int Zapis_Nr) {
        settings = getContext().getSharedPreferences("Ustawienia" + Zapis_Nr, 0);
        edit = settings.edit();

        edit.putInt("graczKasa", 199);
        edit.putInt("poziomGry", 1);
        for (int i = 1; i <= 4; i++) {
            for (int e = 1; e <= 5; e++) {
                edit.putFloat("levelUpgrade" + i + "/" + e, 1);
            }
            edit.putBoolean("unlockUpgrade" + i, false);
        }
        if (Build.VERSION.SDK_INT < 9) edit.commit();
        else edit.apply();
    }

    private void pokazEkranUlepszen() {
        for (int i = 1; i <= 4; i++) {
            for (int e = 1; e <= 5; e++) {
                // Cost is 3^(level-1)*3000/maxLevel; with maxLevel 15, level 1 costs 200 and level
                // 3 costs 1800. A maxLevel of 0 gives a double division by zero, and the int cast
                // turns it into Integer.MAX_VALUE.
                kosztUpgrade[i][e] = (int) (Math.pow(3, levelUpgrade[i][e] - 1) * 100 * 30 / maxLevel[i][e]);
                if (maxLevel[i][e] == 10) {
                    kosztUpgrade[i][e] = (int) (Math.pow(3, levelUpgrade[i][e] - 1) * 100 * 30 / maxLevel[i][e]);
                }
                if (maxLevel[i][e] == 5) {
                    // Five-level upgrades grow by 5x instead: level 1 costs 2000, level 2 costs
                    // 10000.
                    kosztUpgrade[i][e] = (int) (Math.pow(5, levelUpgrade[i][e] - 1) * 100 * 100 / maxLevel[i][e]);
                }
                if (kosztUpgrade[i][e] > 1000)
                    kosztUpgrade[i][e] = (int) (Math.ceil(kosztUpgrade[i][e] / 1000) * 1000);
            }
        }

        // Level 1 gives 0.009 * 1.8 = 0.0162.
        graczMoc = (mnoznikUpgrade[(int) levelUpgrade[1][1] - 1] * 1.8f);
        Log.i("gracz", levelUpgrade[1][1] + " graczMoc " + graczMoc + "  fhf " + (Math.pow(((levelUpgrade[1][1] - 1) / 15.0), 3)));
        // Interpolates linearly from the base value at level 1 to maxUpgrade at maxLevel;
        // levelUpgrade is a float, so the fraction is not truncated. With maxLevel 5, level 3
        // lands halfway.
        graczSplash = 10 + ((levelUpgrade[1][2] - 1) / (maxLevel[1][2] - 1) * (maxUpgrade[1][2] - 10));
        wodaUbytek = (float) 0.4 - ((levelUpgrade[1][3] - 1) / (maxLevel[1][3] - 1) * ((float) 0.4 - maxUpgrade[1][3]));
        wodaRegen = (float) 0.4 + ((levelUpgrade[1][4] - 1) / (maxLevel[1][4] - 1) * (maxUpgrade[1][4] - (float) 0.4));
        wodaZwolnienie = (float) 0.01 + ((levelUpgrade[1][5] - 1) / (maxLevel[1][5] - 1) * (maxUpgrade[1][5] - (float) 0.01));

        zwolnienieBloto = (float) 1.3 + ((levelUpgrade[2][1] - 1) / (maxLevel[2][1] - 1) * ((float) maxUpgrade[2][1] - (float) 1.3));
        blotoSkala = (float) 0.6 + ((levelUpgrade[2][2] - 1) / (maxLevel[2][2] - 1) * ((float) maxUpgrade[2][2] - (float) 0.6));
        damageBloto = (0.6f * (mnoznikUpgrade[(int) levelUpgrade[2][3] - 1]));
        // The base duration of 5000 is in the same unit as mLastTime.
        powerBlotoCzas = (long) (5000 + ((levelUpgrade[2][4] - 1) / (maxLevel[2][4] - 1) * (maxUpgrade[2][4] - 5000)));
        blotoPasekRegen = (float) 0.03 + ((levelUpgrade[2][5] - 1) / (maxLevel[2][5] - 1) * ((float) maxUpgrade[2][5] - (float) 0.04));


        pszczolyMoc = (mnoznikUpgrade[(int) levelUpgrade[2][3] - 1] * 2.3f);
        predkoscPszczol = (float) 1 + ((levelUpgrade[3][2] - 1) / (maxLevel[3][2] - 1) * (maxUpgrade[3][2] - 1));
        powerPszczolyCzas = (long) (6000 + ((levelUpgrade[3][3] - 1) / (maxLevel[3][3] - 1)) * (maxUpgrade[3][3] - 6000));
        pszczolaPasekRegen = (float) 0.02 + ((levelUpgrade[3][4] - 1) / (maxLevel[3][4] - 1) * ((float) maxUpgrade[3][4] - (float) 0.03));

        mocWentyl = 0.2f + ((levelUpgrade[4][1] - 1) / (maxLevel[4][1] - 1) * (maxUpgrade[4][1] - 0.2f));
        damageWentyl = (0.2f * (mnoznikUpgrade[(int) levelUpgrade[4][2] - 1]));
        powerWentylCzas = (long) (5000 + ((levelUpgrade[4][3] - 1) / (maxLevel[4][3] - 1)) * (maxUpgrade[4][3] - 5000));
        wentylPasekRegen = (float) 0.04 + ((levelUpgrade[4][4] - 1) / (maxLevel[4][4] - 1) * ((float) maxUpgrade[4][4] - (float) 0.05));

        Log.i("mocWentyl ", mocWentyl + " graczMoc " + graczMoc + "  pszczolyMoc " + pszczolyMoc);


        // Every visit to this screen persists the current slot.
        zapiszGre(slotSave);
        // The timer and whistle reset happen only when arriving from another screen, not when the
        // upgrade screen is shown again.
        if (!ekranUlepszen) {
            czasStart = mLastTime;
            sound.swist = 0;
        }
        przeniesReklame(12, 11);
        pokazReklameJesli(1280);
        stan = 0;
        ekranUlepszen = true;
        instrukcja = false;
        {
            zatrzymajMuzke(5);
            zatrzymajMuzke(1);//pszczoly
            zatrzymajMuzke(2);//wentyl
            zatrzymajMuzke(3);
            // The menu track is rewound only when it is stopped, so re-entering the screen does
            // not restart music that is already playing.
            if (!music[4].isPlaying()) {
                music[4].seekTo(0);
            }

            zagrajMuzke(4);//menu
            // Besides unpausing, this lays out the pause button and shifts the power-up timers by
            // the time spent paused.
            odpauzuj();
        }
    }

    private void pokazEkranKalibracji() {
        czasStart = 0;
        stan = 5;
        przeniesReklame(12, 14);
    }

    private void pokazEkranInstrukcji() {
        czasStart = mLastTime;
        instrukcjaStrona = 1;
        instrukcja = true;
        przeniesReklame(10, 9);
        pokazReklameJesli(481);
    }

    private void pokazEkranLoadSave() {
        ekranUlepszen = false;
        stan = 4;
        pauza = false;
        czasStart = mLastTime;
        sound.swist = 0;
        przeniesReklame(10, 14);
    }

    public static void pokazEkranPauzy() {
        zatrzymajMuzke(1);//pszczoly
        zatrzymajMuzke(2);//wentyl
        zatrzymajMuzke(3);
        // An empty rect contains no point, so the pause button cannot be hit while paused;
        // odpauzuj restores it.
        przyciskPauza.set(0, 0, 0, 0);
        // odpauzuj subtracts this to get the pause length.
        czasPauza = mLastTime;
        czasStart = mLastTime;
        sound.swist = 0;
        pauza = true;
        przeniesReklame(10, 14);
    }

    private void odpauzuj() {
        //pauza
        int sred = (int) (32 * ratioX);
        if (sred < xdpi / 4) sred = ((int) xdpi / 4);
        int px = (int) (mCanvasWidth - sred - 5 * ratio);
        int py = (int) (sred + 5 * ratio);
        przyciskPauza.set(px - sred, py - sred, px + sred, py + sred);
        if (powerPszczoly) {
            zagrajMuzke(1);//pszczoly
        }
        if (powerWentyl) {
            zagrajMuzke(2);//wentyl
        }
        pauza = false;
        // Shifting the start times by the pause length keeps active power-ups and the frequency
        // timer from running down while paused.
        double czasNaPauzie = mLastTime - czasPauza;
        startCzestotliwosc += czasNaPauzie;
        if (powerBloto) {
            powerBlotoStart += czasNaPauzie;
        }
        if (powerWentyl) {
            powerWentylStart += czasNaPauzie;
        }
        if (powerPszczoly) {
            powerPszczolyStart += czasNaPauzie;
        }

    }

    private void pokazKoniecGry() {
        pauza = false;
        czasStart = mLastTime;
        stan = 6;
    }

    private void pokazReklameJesli(final int rozmiar) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The banner is hidden on canvases narrower than rozmiar pixels.
                if (mCanvasWidth < rozmiar) {
                    Start.banerReklamowy.adView.setVisibility(View.INVISIBLE);
                } else {
                    Start.banerReklamowy.adView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * poz1 and poz2 are RelativeLayout verbs: 9 is ALIGN_PARENT_LEFT, 10 TOP, 11 RIGHT, 12 BOTTOM,
     * 14 CENTER_HORIZONTAL.
     */
    public static void przeniesReklame(final int poz1, final int poz2) {
        // View changes are posted to run on the thread that created mHandler.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Every alignment rule is cleared first (addRule with 0 removes it); without this,
                // rules from earlier moves would pile up with the new pair.
                Start.adsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                Start.adsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                Start.adsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                Start.adsParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                Start.adsParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                if (mCanvasWidth <= 320) {
                    Start.banerReklamowy.adView.setVisibility(View.INVISIBLE);
                } else {
                    Start.banerReklamowy.adView.setVisibility(View.VISIBLE);
                }
                Start.adsParams.addRule(poz1);
                Start.adsParams.addRule(poz2);
                Start.banerReklamowy.adView.setLayoutParams(Start.adsParams);
            }
        });
    }

    private void kalibrujSensorY() {
        // Makes the current Y reading correspond to 2.5, clamped to [-4.5, 9.5]. A reading of 5
        // gives -2.5, and a reading of -10 gives 12.5, clamped to 9.5.
        poprawkaSensorY = 2.5f - Start.sensorAxisY;
        if (poprawkaSensorY > 9.5) {
            poprawkaSensorY = 9.5f;
        }
        if (poprawkaSensorY < -4.5) {
            poprawkaSensorY = -4.5f;
        }
    }

    static class nazwa {
        static String wybierz_slot, graj, usun, czy_usunac, zapis, ladowanie, koniec1, koniec2, koniec3, aby_odblokowac, koszt,
                koniec_gry, ulepszenia, kalibracja, poziom, ukonczono, dotknij, bloto, lanie, pszczoly, wiatr, nowa_gra, tysiak;
        protected static String tytul;
        static String[] menu = new String[5];
        static String[] pauza = new String[7];
        static String[][] instr = new String[6][3];
        static public String reward;
    }

    public static class sound {
        static int swist;
        public static int[] stream = new int[20];
    }

    /**
     * Returns the nearest living ant among indices 1..ileMrowek, or 0 when none is alive.
     */
    private int znajdzCelPszczol() {
        float odlNajkrotsza = 0;
        int cel = 0;
        for (int i = 1; i <= ileMrowek; i++) {
            if (!mrowkaNieZyje[i]) {
                odl = odlegloscMiedzyPunktami(mrowkaX[i], mrowkaY[i], pszczolyX, pszczolyY);
                if (odlNajkrotsza == 0 || odl < odlNajkrotsza) {
                    odlNajkrotsza = odl;
                    cel = i;
                }
            }
        }
        // When the target is at (0,0), the bees' start time is kept no more than 1000 ahead of
        // mLastTime.
        if (mrowkaX[cel] == 0 && mrowkaY[cel] == 0 && powerPszczolyStart - 1000 > mLastTime) {
            powerPszczolyStart = mLastTime + 1000;
        }
        return cel;
    }

}
