package com.bridazo.waterpourtheinsect;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Panel extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener {

    public static int mCanvasWidth = 800;
    public static int mCanvasHeight = 480;

    /**
     * czas is in hundredths of a second; 12345 gives "2:03.45". Seconds and hundredths are
     * zero-padded to two digits, minutes are not.
     */
    public String konwersjaCzasu(double czas) {
        String sekundy;
        if (((int) (czas / 100 % 60)) < 10) sekundy = "0" + (int) (czas / 100 % 60);
        else sekundy = "" + ((int) (czas / 100 % 60));

        String milisekundy;
        if (((int) (czas % 100)) < 10) milisekundy = "0" + ((int) (czas % 100));
        else milisekundy = "" + ((int) (czas % 100));

        String wynik = (int) (czas / 100 / 60) + ":" + sekundy + "." + milisekundy;
        return wynik;
    }

    RectF rectPodkl;

    /**
     * Returns the shared rectPodkl field, so each call overwrites the rectangle returned by the
     * previous one.
     */
    public RectF podkladka(float x, float y, String tekst, Paint paint) {
        float _x1;
        float _x2;
        float _y1;
        float _y2;
        if (paint.getTextAlign() == Paint.Align.LEFT) {
            _x1 = (int) (x - 10 * ratio);
            _x2 = (int) (x + 160 * ratio);
            _y1 = (int) (y - paint.getTextSize() * 1.2 * ratio);
            _y2 = (int) (y + paint.getTextSize() * 0.5 * ratio);
        } else {
            // Centred text gets a backing 1.2 times the measured text width. measureText is
            // already in pixels, so ratio is not applied here.
            _x1 = (int) (x - paint.measureText(tekst) * 0.6);
            _x2 = (int) (x + paint.measureText(tekst) * 0.6);
            _y1 = (int) (y - paint.getTextSize() * 1.2 * ratio);
            _y2 = (int) (y + paint.getTextSize() * 0.5 * ratio);
        }
        rectPodkl.set(_x1, _y1, _x2, _y2);
        return rectPodkl;
    }

    /**
     * Static arrays of 10 slots shared by every Panel instance; ilosc and licznik index into them.
     */
    static class moneta {
        static float[] x = new float[10];
        static float[] y = new float[10];
        static long[] czasStart = new long[10];
        static int[] wartosc = new int[10];
        static boolean[] widac = new boolean[10];
        static int licznik = 1;
        static int ilosc = 8;
        static RectF rect = new RectF(0, 0, 0, 0);
    }

    private static RectF przyciskPauza;

    private int staryRozmiar;

    private RectF przyciskPszczola, przyciskBloto, przyciskSplash, przyciskWentyl, przyciskPlay;
    private RectF[] przyciskSymbol;
    private RectF[][] przyciskUpgrade;
    private RectF[] kolumnaUpgrade;
    private RectF[] przyciskDotyk;
    private RectF[] menuPrzyciskRect;
    private RectF[] pauzaPrzyciskRect;
    private RectF instrukcjaRect;
    private RectF przyciskPrezent;
    private RectF podkladkaSymbol;

    public static float ratio = 1;
    private float xdpi;
    private float ratioX, ratioY;

    private int margines;
    private int gruboscPaska;
    private int szerKolumny;
    float celownikPromien;
    float pszczolaSzer, pszczolaWys, blotoSzer, blotoWys;

    private Paint test, fgPaintSel;
    private Drawable tlo, krzyzyk;
    protected Drawable trawka;
    private Paint tekst, teksthud, duzyTekst, tytulTekst, tytulTekstObrys, tekstMoneta;
    int kolorObrysuTekstu;

    float volume;

    private ViewThread mThread;

    Rect[] przyciskMenu;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        mCanvasWidth = width;
        mCanvasHeight = height;
        xdpi = getContext().getResources().getDisplayMetrics().xdpi;

        //Rektangle Przycisków menu
        przyciskMenu[1] = new Rect((int) (mCanvasWidth * 0.5875f),
                (int) (mCanvasHeight * 0.0625f), (int) (mCanvasWidth * 1f),
                (int) (mCanvasHeight * 0.25f));
        przyciskMenu[2] = new Rect((int) (mCanvasWidth * 0.5875f),
                (int) (mCanvasHeight * 0.25f),
                (int) (mCanvasWidth * 1f), (int) (mCanvasHeight * 0.4375f));
        przyciskMenu[3] = new Rect((int) (mCanvasWidth * 0.5875f),
                (int) (mCanvasHeight * 0.4375f),
                (int) (mCanvasWidth * 1f),
                (int) (mCanvasHeight * 0.6354167f));
        przyciskMenu[4] = new Rect((int) (mCanvasWidth * 0.5875f),
                (int) (mCanvasHeight * 0.6354167f),
                (int) (mCanvasWidth * 1f),
                (int) (mCanvasHeight * 0.8541667f));
        przyciskMenu[5] = new Rect(0,
                (int) (mCanvasHeight * 0.6666667f),
                (int) (mCanvasWidth * 0.375f),
                (int) (mCanvasHeight * 0.8333333f));
        przyciskMenu[6] = new Rect(0,
                (int) (mCanvasHeight * 0.8333333f),
                (int) (mCanvasWidth * 0.375f),
                (int) (mCanvasHeight * 1f));

        // ratio scales by height alone (480 px gives about 2.70), while ratioX and ratioY scale
        // against an 800x480 layout.
        ratio = (float) ((float) (height) / 177.6f);
        ratioX = mCanvasWidth / 800f;
        ratioY = mCanvasHeight / 480f;


        int szer = (int) (32 * ratioX);
        // szer is a half-width, so the side buttons are never narrower than half an inch. At 240
        // xdpi the floor is 60 px, overriding 32 * ratioX.
        if (szer < xdpi / 4) szer = (int) xdpi / 4;
        int wys = szer;

        int y1 = (int) (mCanvasHeight - wys - 5 * ratio);
        int x2 = (int) ((wys) + 5 * ratioX);
        przyciskPszczola = new RectF((int) (x2 - wys), (int) (y1 - szer), (int) (x2 + wys), (int) (y1 + szer));

        x2 = (int) ((wys * 3) + 10 * ratioX);
        przyciskWentyl = new RectF((int) (x2 - wys), (int) (y1 - szer), (int) (x2 + wys), (int) (y1 + szer));

        x2 = (int) (mCanvasWidth - wys * 3 - 10 * ratioX);
        przyciskBloto = new RectF((int) (x2 - wys), (int) (y1 - szer), (int) (x2 + wys), (int) (y1 + szer));

        x2 = (int) (mCanvasWidth - wys - 5 * ratioX);
        przyciskSplash = new RectF(x2 - wys, y1 - szer, x2 + wys, y1 + szer);

        y1 = (int) (wys + 5 * ratioY);
        przyciskPauza = new RectF(x2 - wys, y1 - szer, x2 + wys, y1 + szer);

        // The play button shares its right edge and row with pause but reaches twice as far left.
        przyciskPlay = new RectF(x2 - wys * 2, y1 - szer, x2 + wys, y1 + szer);

        margines = (int) (8 * ratioX);
        int wys2 = (int) (25 * ratioX); //szer symboli
        szerKolumny = (mCanvasWidth - wys * 2) / 4;

        wys = (int) (28 * ratioX);
        // The gift button is placed relative to przyciskPlay, which must be built first.
        x2 = (int) (przyciskPlay.left - wys - 5 * ratioX);
        y1 = (int) (wys + 5 * ratioY);
        przyciskPrezent = new RectF((int) (x2 - wys), (int) (y1 - wys), (int) (x2 + wys), (int) (y1 + wys));

        // The symbols use the first szerKolumny, based on button width. It is recomputed from
        // margines further down for the upgrade grid, so this loop must stay above that.
        for (int il = 1; il <= 4; il++) {
            przyciskSymbol[il] = new RectF((int) (5 * ratioX + szerKolumny * (il - 1)),
                    (int) (15 * ratio - wys2),
                    (int) (5 * ratioX + szerKolumny * (il - 1) + 2 * wys2),
                    (int) (15 * ratio + wys2));
        }
        podkladkaSymbol = new RectF(5 * ratioX, przyciskSymbol[1].top,
                przyciskPauza.left - 5 * ratioX, przyciskSymbol[4].bottom);

        // Centred on the origin, to be offset for each coin when drawn.
        moneta.rect.set(0 - wys2, 0 - wys2, wys2 + 0, wys2 + 0);

        for (int il = 0; il <= 9; il++) {
            przyciskDotyk[il] = new RectF(0, 0, 0, 0);
        }

        //BUTTONY UPGRADE
        float belka = 157 * 1f * ratioY;
        wys = (int) (8 * 1f * ratio);
        // This is a 4x5 upgrade grid with rows 55 * ratioY apart below belka. Each button's right
        // edge is the column's right edge.
        szerKolumny = (mCanvasWidth - margines * 2) / 4;
        for (int i = 1; i <= 4; i++) {
            for (int j = 1; j <= 5; j++) {
                przyciskUpgrade[i][j] = new RectF(szerKolumny * i - 2 * wys,
                        (int) (j * 55 * ratioY + belka - wys),
                        szerKolumny * i, (int) (j * 55 * ratioY + belka + wys));
            }
            // Encloses rows 1 to 5 with 2 * margines padding, so it needs the row rectangles built
            // above.
            kolumnaUpgrade[i] = new RectF(szerKolumny * (i - 1) + margines,
                    przyciskUpgrade[i][1].top - margines * 2, szerKolumny * i,
                    przyciskUpgrade[i][5].bottom + margines * 2);
        }

        gruboscPaska = (int) ((1 * ratio));
        // With ratio below 1 the cast would give 0, so the bar is kept at least 1 px thick.
        if (gruboscPaska < 1) gruboscPaska = 1;
        celownikPromien = 4 * ratio;

        wys = (int) (80f * ratioX);
        // Dividing by 4 in integers before multiplying: a height of 481 gives 240.
        int y2 = mCanvasHeight / 4 * 2;
        int x1 = mCanvasWidth / 4 * 1;
        pauzaPrzyciskRect[1] = new RectF((int) (x1 - wys), (int) (y2 - wys),
                (int) (x1 + wys), (int) (y2 + wys));

        x1 = mCanvasWidth / 4 * 2;
        pauzaPrzyciskRect[2] = new RectF((int) (x1 - wys), (int) (y2 - wys),
                (int) (x1 + wys), (int) (y2 + wys));

        x1 = mCanvasWidth / 4 * 3;
        pauzaPrzyciskRect[3] = new RectF((int) (x1 - wys), (int) (y2 - wys),
                (int) (x1 + wys), (int) (y2 + wys));

        // The integer quarter is scaled by 3.2, so a height of 480 gives 384.
        y2 = (int) (mCanvasHeight / 4 * 3.2);
        x1 = mCanvasWidth / 5 * 2;
        wys = (int) (60f * ratioX);
        pauzaPrzyciskRect[4] = new RectF((int) (x1 - wys), (int) (y2 - wys),
                (int) (x1 + wys), (int) (y2 + wys));
        x1 = mCanvasWidth / 5 * 3;
        pauzaPrzyciskRect[5] = new RectF((int) (x1 - wys), (int) (y2 - wys),
                (int) (x1 + wys), (int) (y2 + wys));

        wys = (int) (70f * ratioY);
        x1 = (int) (670f * ratioX);
        menuPrzyciskRect[1] = new RectF(x1 - wys, 1 * wys - wys, x1 + wys,
                1 * wys + wys);
        int wys3 = (int) (wys * 3);
        menuPrzyciskRect[2] = new RectF(x1 - wys, wys3 - wys, x1 + wys, wys3
                + wys);
        int wys5 = (int) (wys * 5);
        // A zero-size rectangle, so RectF.contains never matches this slot.
        menuPrzyciskRect[3] = new RectF(0, 0, 0, 0);
        menuPrzyciskRect[4] = new RectF(x1 - wys, wys5 - wys, x1 + wys, wys5
                + wys);

        wys = (int) (30 * ratioX);
        x1 = (int) (wys);
        menuPrzyciskRect[5] = new RectF(x1 - wys, 1 * wys - wys, x1 + wys,
                1 * wys + wys);
        int h = wys * 3;
        menuPrzyciskRect[6] = new RectF(x1 - wys, h - wys, x1 + wys, h
                + wys);
        h = wys * 5;
        menuPrzyciskRect[7] = new RectF(x1 - wys, h - wys, x1 + wys, h
                + wys);

        wys = (int) (150f * ratioY);
        x1 = mCanvasWidth / 2;
        y1 = mCanvasHeight / 5 * 2;
        instrukcjaRect = new RectF((float) (x1 - wys * 1.5f),
                (float) (y1 - wys), (float) (x1 + wys * 1.5f),
                (float) (y1 + wys));

        float _x = 0.92f * mCanvasWidth;
        float _y = 0.28333333f * mCanvasHeight;
        float _x2 = 0.96625f * mCanvasWidth;
        float _y2 = 0.39583334f * mCanvasHeight;
        krzyzyk.setBounds((int) _x, (int) _y, (int) _x2, (int) _y2);

        tekst.setTextSize(20 * ratio);
        duzyTekst.setTextSize(40 * ratio);
        tekstMoneta.setTextSize(15 * ratio);
        test.setTextSize(15 * ratio);

        tytulTekst.setTextSize(50 * ratioX);
        tytulTekstObrys.setTextSize(50 * ratioX);
        tytulTekstObrys.setStrokeWidth(18 * ratioX);

        tekst.setShadowLayer(1, 1 * ratio, 1 * ratio, kolorObrysuTekstu);
        tekstMoneta.setShadowLayer(1, 1 * ratio, 1 * ratio, Color.BLACK);
        duzyTekst.setShadowLayer(1, 1 * ratio, 1 * ratio, Color.BLACK);
        teksthud.setShadowLayer(1, 1 * ratio, 1 * ratio, Color.DKGRAY);


        fgPaintSel.setStrokeWidth(8.0f * ratioY);
        pszczolaSzer = 25 * ratio;
        pszczolaWys = 32 * ratio;
        blotoSzer = 64 * ratio;
        blotoWys = 52 * ratio;

        tlo.setBounds(0, 0, mCanvasWidth, mCanvasHeight);
        trawka.setBounds(0, 0, mCanvasWidth, mCanvasHeight);

        Log.i("ratio", ratio + " screen " + mCanvasWidth + "x" + mCanvasHeight);
        // Remembers the height this layout was computed for.
        staryRozmiar = mCanvasHeight;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A terminated Thread cannot be restarted, so a new one is made.
        if (mThread == null
                || mThread.getState() == Thread.State.TERMINATED) {
            mThread = new ViewThread(this);
            mThread.setRunning(true);
            mThread.start();
        } else {
            mThread.setRunning(true);
            mThread.start();
        }
        AudioManager audiomanager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Music stream volume as a fraction from 0 to 1; 5 of 15 gives 0.333.
        volume = (float) currentVolume / maxVolume;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // This only clears the running flag. The thread is not joined here, so it may still be
        // running when this returns.
        if (mThread.isAlive()) {
            mThread.setRunning(false);
            Log.i("load", "surfaceDestroyed start");
        }
    }
}
