package com.bridazo.waterpourtheinsect;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Every screen is drawn from the static stan value plus the ekranUlepszen, instrukcja and pauza
 * flags. doDraw also changes game state: ant health, kills, coin payouts, level restarts and sound
 * counters. How often it runs therefore affects gameplay, not just the picture.
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener {
    public static float celownikX;
    public static float celownikY;
    public static double czasStart;
    static boolean ekranUlepszen;
    public static boolean pauza;
    public static boolean pierwszyLoadingOK;
    private static RectF przyciskPauza;
    public static double sikObrot;
    public static int mCanvasHeight = 480;
    public static int mCanvasWidth = 800;
    public static long mLastTime = 0L;
    public static int stan = 0;
    public static boolean dzwiek = true;
    public static float ratio = 1.0F;
    int FPS;
    float ProcentLadowanie;
    protected Bitmap blotoBitmapa;
    protected Bitmap blotoKaluza;
    protected float blotoSkala;
    float blotoSzer;
    float blotoWys;
    float blotoX;
    float blotoY;
    protected Bitmap celownik;
    float celownikPromien;
    private float damageBloto;
    double elapsed;
    private int fala;
    private int falaIlosc;
    int graczKasa;
    float graczMoc;
    float graczSplash;
    float graczZycie;
    private int gruboscPaska;
    int ileMrowek;
    private float ileProcentWody;
    private boolean instrukcja;
    private RectF instrukcjaRect;
    private int instrukcjaStrona;
    private Bitmap kasujBitmapa;
    private String koniec;
    private boolean lanie;
    private double liczKlatke;
    private int margines;
    private boolean moznaGrac;
    float najmniejszySik;
    private float odl;
    protected Bitmap pauzaBitmapa;
    private RectF podkladkaSymbol;
    private boolean powerBloto;
    private long powerBlotoCzas;
    private long powerBlotoStart;
    float powerBlotoTeraz;
    float powerPszczolaTeraz;
    private boolean powerPszczoly;
    private long powerPszczolyStart;
    float powerWentylTeraz;
    protected int poziomGry;
    private Bitmap prezentBitmapa;
    private float przesuniecie;
    private RectF przyciskBloto;
    private RectF przyciskPrezent;
    private RectF przyciskPszczola;
    private RectF przyciskSplash;
    private RectF przyciskWentyl;
    protected Bitmap pszczolaBitmapa;
    float pszczolaSzer;
    float pszczolaWys;
    int pszczolyCel;
    protected float pszczolyMoc;
    float pszczolyX;
    float pszczolyY;
    private float ratioX;
    private float ratioY;
    SharedPreferences settings;
    private int sikLicznik;
    Bitmap splash;
    protected Bitmap splashBitmapa;
    private RectF splashRectMaly;
    private int szerKolumny;
    private String timeDisplayString;
    protected Bitmap upgradeBitmapa;
    protected Bitmap waz;
    protected Bitmap wentylBitmapa;
    protected float wodaZwolnienie;
    boolean TRYBTWORZENIA = false;
    /**
     * Only indices 1 to 4 are read, one per upgrade column, so index 0 is padding.
     */
    boolean[] unlockUpgrade = new boolean[5];
    /**
     * Indexed as [column 1..4][upgrade 1..5], with row 0 and column 0 as padding. Every row that
     * is drawn needs at least 6 entries because j reaches 5. A value of 0 leaves the level ring
     * with no arcs.
     */
    int[][] maxLevel = {
            {0, 0, 0, 0, 0},
            {0, 15, 5, 10, 10, 10},
            {0, 10, 5, 15, 10, 10, 0},
            {0, 15, 5, 10, 10, 0},
            {0, 10, 15, 10, 10, 0}};
    int[][] kosztUpgrade;
    int[] kosztOdblokowania;
    float[][] levelUpgrade;
    private RectF mScratchRect;
    int przerwa;
    boolean zaladowane;
    RectF splashRect;
    private float[] sikX;
    private float[] sikY;
    private float[] sikZ;
    private float[] splashObrot;
    private float[] splashX;
    private float[] splashY;
    private int splashIlosc;
    private int iloscSikow;
    Bitmap[][] mrowka;
    private float[] mrowkaX;
    private float[] mrowkaY;
    private float[] mrowkaDX;
    private float[] mrowkaDY;
    int[] mrowkaAnimID;
    int[] mrowkaTyp;
    boolean[] mrowkaNieZyje;
    boolean[] mrowkaBloto;
    private float[] mrowkaZycie;
    private float[] mrowkaZycieMax;
    private float[] mrowkaSzer;
    private float[] mrowkaWys;
    int pszczolaAnimID;
    protected Bitmap[] symbol;
    private RectF[] przyciskSymbol;
    private RectF[][] przyciskUpgrade;
    private RectF[] przyciskDotyk;
    protected Bitmap[] pszczola;
    float powerPszczolaMax;
    float powerWentylMax;
    float powerBlotoMax;
    private RectF blotoRect;
    private RectF[] kolumnaUpgrade;
    protected Bitmap[] pauzaPrzyciskBitmapa;
    private RectF[] pauzaPrzyciskRect;
    protected boolean DEBUG_LICZ_KASE;
    protected Bitmap[] instrukcjaBitmapa;
    int kolorTekstu;
    private boolean LINKIDOMARKETU;
    private RectF[] menuPrzyciskRect;
    Bitmap[] menuPrzyciskBitmapa;
    private Drawable menu;
    private Drawable krzyzyk;
    private Drawable tlo;
    protected Drawable trawka;
    private Paint sik;
    Paint pierwszyLoading;
    Paint K2Paint;
    private Paint test;

    /**
     * Several passes feed later ones. The splash loop fills splashRectMaly before the hit test
     * reads it, and coin values reach graczKasa before the HUD prints it. Keep this order when
     * moving blocks.
     */
    public void doDraw(Canvas canvas) {
        // Milliseconds since czasStart. Most screens slide in while this is under 500, 1000 or i *
        // 250.
        double czasAplikacja = mLastTime - czasStart;
        if (stan == 0 && ekranUlepszen == false)
        {
            canvas.drawColor(Color.BLACK);

            // rysowanie menu -----------------------------------------------------------------------------------------------------------------------------
            menu.setBounds(0, 0, mCanvasWidth, mCanvasHeight);
            menu.draw(canvas);

            if (pierwszyLoadingOK && stan == 0 && ekranUlepszen == false && instrukcja == false) {
                tekst.setTextAlign(Paint.Align.CENTER);
                tekst.setTextSize(12 * ratio);

                canvas.drawBitmap(pauzaPrzyciskBitmapa[2], null, menuPrzyciskRect[1], null);
                canvas.drawBitmap(pauzaPrzyciskBitmapa[4], null, menuPrzyciskRect[2], null);
                canvas.drawBitmap(menuPrzyciskBitmapa[4], null, menuPrzyciskRect[4], null);
                if (LINKIDOMARKETU) {
                    canvas.drawBitmap(menuPrzyciskBitmapa[5], null, menuPrzyciskRect[5], null);
                    canvas.drawBitmap(menuPrzyciskBitmapa[6], null, menuPrzyciskRect[6], null);
                    canvas.drawBitmap(menuPrzyciskBitmapa[7], null, menuPrzyciskRect[7], null);
                }
                canvas.drawText(nazwa.tytul, 315 * ratioX, 115 * ratioY, tytulTekstObrys);
                canvas.drawText(nazwa.tytul, 315 * ratioX, 115 * ratioY, tytulTekst);
                canvas.drawText(nazwa.menu[1], menuPrzyciskRect[1].centerX(), menuPrzyciskRect[1].bottom, tekst);
                canvas.drawText(nazwa.menu[2], menuPrzyciskRect[2].centerX(), menuPrzyciskRect[2].bottom, tekst);
                canvas.drawText(nazwa.menu[4], menuPrzyciskRect[4].centerX(), menuPrzyciskRect[4].bottom, tekst);

                if (dzwiek == true) {
                    krzyzyk.draw(canvas);
                }
            } else if (pierwszyLoadingOK == false) {

                K2Paint.setAlpha(180);
                canvas.drawRect(0, 0, mCanvasWidth, mCanvasHeight, K2Paint);
                K2Paint.setAlpha(100);

                canvas.drawText(nazwa.ladowanie, mCanvasWidth / 2.0f, mCanvasHeight / 2.0f, duzyTekst);

                // The bar spans 2 * roz. The fill covers ProcentLadowanie percent of that width,
                // e.g. ratio 1 gives roz 120, so 50% fills 120 of 240 px.
                int roz = (int)(120*ratio) ; // szerokość środka paska
                int x1 = (int)(mCanvasWidth/2.0f - roz);//wymiary paska
                int x2 = (int)(mCanvasWidth/2.0f + roz);
                int y1 = (int)(mCanvasHeight/2.0f + 20*ratio);
                int y2 = (int)(mCanvasHeight/2.0f + 40*ratio);

                canvas.drawRect(x1, y1,	x2,y2, pasekSrodek);
                canvas.drawRect(x1, y1, 2*ProcentLadowanie /100*roz	+	x1, y2, duzyTekst);
            }
        }

        //ekran ulepszeń

        if (stan == 0 && ekranUlepszen == true && instrukcja == false) {
            float belka1 = 55 * ratioY ;
            float belka2 = 2 * belka1 + 55 * ratioY;
            canvas.drawColor(Color.GREEN);
            // The offset falls from 500 to 0 over the first 500 ms. Translating by twice it makes
            // the header start 1000 px above and land when the offset reaches 0.
            przesuniecie = (float) (500 - czasAplikacja);
            if (przesuniecie < 0) przesuniecie = 0;
            trawka.draw(canvas);

            canvas.save();
            canvas.translate(0, -przesuniecie * 2);

            canvas.drawBitmap(symbol[1], null, przyciskSymbol[1], null);
            tekst.setColor(kolorTekstu);
            tekst.setTextSize(16 * ratio);
            tekst.setTextAlign(Paint.Align.LEFT);
            String koszt = konwersjaWaluty(graczKasa);
            canvas.drawText("" + koszt, przyciskSymbol[1].right + margines, belka1, tekst);
            tekst.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(nazwa.poziom +" "+poziomGry, mCanvasWidth / 2, belka1, tekst);
            tekst.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(nazwa.graj, mCanvasWidth - margines, belka1, tekst);

            tekst.setTextAlign(Paint.Align.CENTER);
            rysujTekstObrysowany(canvas, nazwa.ulepszenia, mCanvasWidth / 2, belka1 * 2, tekst);

            if (Start.rewardZaladowany == false) K2Paint.setAlpha(100);
            else K2Paint.setAlpha(255);
            canvas.drawBitmap(prezentBitmapa, null, przyciskPrezent, K2Paint);

            canvas.drawText(nazwa.lanie, szerKolumny * 0.5f, belka2, tekst);
            canvas.drawText(nazwa.bloto, szerKolumny * 1.5f, belka2, tekst);
            canvas.drawText(nazwa.pszczoly, szerKolumny * 2.5f, belka2, tekst);
            canvas.drawText(nazwa.wiatr, szerKolumny  * 3.5f, belka2, tekst);


            canvas.restore();
            tekst.setTextSize(12 * ratio);
            tekst.setTextAlign(Paint.Align.LEFT);
            belka2 = 2 * belka1 + 40 * ratioY;
            // Column i lands at i * 250 ms, so columns arrive one after another, 250 ms apart.
            for (int i = 1; i <= 4; i++)
            {
                czasAplikacja = mLastTime - czasStart;
                przesuniecie = (float) (i * 250 - czasAplikacja);
                // sound.swist counts the whistles already played. The swist < i guard plays one
                // sound per column, 100 ms before it lands, provided swist counts up from 0 when
                // this screen opens.
                if (przesuniecie < 100 && sound.swist < i)
                {
                    sound.swist++;
                    zagrajDzwiek(5);
                    Log.i("sound", "pyk "+sound.swist+ekranUlepszen);
                }
                if (przesuniecie < 0) przesuniecie = 0;
                canvas.save();
                canvas.translate(0, przesuniecie);
                if (unlockUpgrade[i])

                {
                    for (int j = 1; j <= 5; j++)

                    {
                        if (nazwaUpgrade[i][j] != "")
                        {
                            tekst.setTextAlign(Paint.Align.LEFT);
                            tekst.setTextSize(8*ratio);
                            canvas.drawText(nazwaUpgrade[i][j], szerKolumny * (i - 1) + margines, j * 55 * ratioY + belka2, tekst);
                            tekst.setTextSize(7*ratio);
                            canvas.drawBitmap(upgradeBitmapa, null, przyciskUpgrade[i][j], null);
                            // A level equal to its maximum shows "max" instead of a price and coin
                            // icon.
                            if (levelUpgrade[i][j] != maxLevel[i][j] )
                            {
                                koszt = konwersjaWaluty(kosztUpgrade[i][j]);
                                canvas.drawText(nazwa.koszt + " " + koszt, kolumnaUpgrade[i].left + margines, 55 * (j + 0.5f) * ratioY + belka2, tekst);
                                float przesuniecieCena = tekst.measureText(nazwa.koszt + " " + koszt);
                                canvas.save();
                                // The coin is drawn at half scale just after the measured price
                                // text, so its position follows the text width in each language.
                                canvas.translate(przesuniecieCena - przyciskSymbol[1].left+margines*2 +kolumnaUpgrade[i].left, 55 * (j + 0.0f) * ratioY + belka2-przyciskSymbol[1].top*0.0f);
                                canvas.scale(0.5f,0.5f);
                                canvas.drawBitmap(symbol[1], null, przyciskSymbol[1], null);
                                canvas.restore();
                            }else canvas.drawText("max", kolumnaUpgrade[i].left + margines * 2, 55 * (j + 0.5f) * ratioY + belka2, tekst);
                            mScratchRect.set(przyciskUpgrade[i][j]);
                            przerwa = 5;
                            fgPaintSel.setColor(Color.rgb(0, 0, 0));
                            canvas.drawOval(mScratchRect, fgPaintSel);
                            // The ring is split into one arc per level.
                            int ileleveli = maxLevel[i][j];
                            for (int il = 1; il <= ileleveli; il++)
                                {
                                if (levelUpgrade[i][j] < il)
                                    fgPaintSel.setColor(Color.rgb(20, 40, 30));
                                else
                                {
                                    fgPaintSel.setColor(Color.rgb(40, 200, 90));
                                }
                                // Each arc spans 360 / n degrees minus a 5-degree gap and starts
                                // from the top, at -90 degrees. With n = 5, arc 1 runs from -87.5
                                // for 67 degrees. Arcs up to the current level are green.
                                canvas.drawArc(mScratchRect, (przerwa / 2f) + (il - 1) * 360f / ileleveli - 90, (360f / ileleveli - przerwa), false, fgPaintSel);
                            }
                        }}}
                // Column 1 never gets the locked overlay. Other locked columns are darkened and
                // show their unlock price.
                if (i > 1 && unlockUpgrade[i] == false) {
                    canvas.drawRoundRect(kolumnaUpgrade[i], 10 * ratio, 10 * ratio, przyciemnienie);
                    canvas.save();
                    canvas.translate(kolumnaUpgrade[i].centerX()-przyciskSymbol[1].left+margines * 2, kolumnaUpgrade[i].centerY()-70*ratioY);
                    canvas.drawBitmap(symbol[1], null, przyciskSymbol[1], null);
                    canvas.restore();
                    tekst.setTextSize(12 * ratio);
                    tekst.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText("" + kosztOdblokowania[i], kolumnaUpgrade[i].centerX()+margines * 2, kolumnaUpgrade[i].centerY()-20*ratioY, tekst);
                    tekst.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(nazwa.aby_odblokowac, kolumnaUpgrade[i].centerX(), kolumnaUpgrade[i].centerY()+20*ratioY, tekst);
                }
                canvas.restore();
            }
        }


        // rysowanie mrowki-----------------------------------------------------------------------------------------------------------------------------
        if ((stan >= 1) && (stan <= 3)  && (zaladowane == true)) {		// stan>0 aby nie rysowal w menu
            // While this is set, every game frame advances poziomGry and restarts through doStart.
            if (DEBUG_LICZ_KASE) {
                stan = 1;
                poziomGry++;
                doStart();
                moznaGrac = true;
            }
            tlo.draw(canvas);// tlo jako 1 wiersz
            if (stan == 2 && !pauza)
            {						// rysowanie mrowki jako 2 wiersz
                if (powerBloto) {
                    blotoRect.set(blotoX - blotoSzer * blotoSkala, blotoY - blotoWys * blotoSkala, blotoX + blotoSzer * blotoSkala, blotoY + blotoWys * blotoSkala);
                    // powerBlotoStart - mLastTime is the time left, so powerBlotoStart acts as the
                    // end time. In the last 750 ms alpha is remaining / 3, e.g. 600 ms left gives
                    // 200. The first 750 ms of powerBlotoCzas fade in the same way.
                    if ((powerBlotoStart - mLastTime) < 750) 	blotoPaint.setAlpha((int)((powerBlotoStart - mLastTime)/3));
                    else if((powerBlotoCzas - (powerBlotoStart - mLastTime)) < 750) blotoPaint.setAlpha((int)((powerBlotoCzas - (powerBlotoStart - mLastTime))/3));
                    else blotoPaint.setAlpha(255);
                    canvas.drawBitmap(blotoKaluza, null, blotoRect, blotoPaint);
                }

                // Each splash is a square of side 2 * graczSplash * ratio, centred on its point.
                int splashRoz = (int)(graczSplash*ratio);
                for (int j = 1; j <= splashIlosc; j++) {

                    splashRect.set(splashX[j] - splashRoz, splashY[j] - splashRoz, splashX[j] + splashRoz, splashY[j] + splashRoz);

                    // rysowanie wody
                    if (j == 1) {
                        // This assignment shares the RectF; it does not copy it. The inset halves
                        // splashRect itself, e.g. width 40 becomes 20. Every later set() in this
                        // loop rewrites the same object that the hit test below reads.
                        splashRectMaly = splashRect;
                        splashRectMaly.inset(splashRect.width()/4, splashRect.width()/4);
                        if(TRYBTWORZENIA)canvas.drawRect(splashRectMaly, test);
                    }
                    canvas.save();
                    canvas.rotate(splashObrot[j], splashX[j], splashY[j]);
                    canvas.drawBitmap(splash, null, splashRect, null);
                    canvas.restore();
                 }

                // rysowanie trafien ----------------------------------------------------------------------------------------------------------------------
                for (int i = 1; i<=ileMrowek; i++) {
                    if (!mrowkaNieZyje[i])
                    {
                        mScratchRect.set(	mrowkaX[i] - mrowkaSzer[mrowkaTyp[i]],	mrowkaY[i] - mrowkaWys[mrowkaTyp[i]],
                                mrowkaX[i] + mrowkaSzer[mrowkaTyp[i]],	mrowkaY[i] + mrowkaWys[mrowkaTyp[i]]);


                        // Damage and the push back along x are both scaled by liczKlatke, so their
                        // rate per second does not depend on the frame rate.
                        if (RectF.intersects(splashRectMaly, mScratchRect))
                        {
                            mrowkaZycie[i] -= (graczMoc * (liczKlatke));
                            mrowkaX[i] -= (wodaZwolnienie * ratio *(liczKlatke));
                            if (mrowkaZycie[i] <= 0)
                                usmiercMrowke(i);
                        }

                        if (powerBloto)
                        {
                            // The mud flag is recomputed every frame, so an ant loses it as soon
                            // as it leaves the puddle. The flag only changes while the mud power
                            // is active.
                            if (blotoRect.contains(mrowkaX[i], mrowkaY[i])) {
                                mrowkaBloto[i] = true;
                                mrowkaZycie[i] -= (damageBloto * liczKlatke);
                                if (mrowkaZycie[i] <= 0) usmiercMrowke(i);
                            } else
                                   mrowkaBloto[i] = false;
                        }
                        // rysowanie mrowki + obrót zgodny z kierunkiem ruchu
                        canvas.save();
                        odl = odlegloscMiedzyPunktami(mrowkaDX[i], mrowkaDY[i], 0,0);

                        // Types 8 and 9 are not rotated. Instead they are mirrored vertically
                        // while moving down.
                        if (mrowkaTyp[i] != 9&&mrowkaTyp[i] != 8) {	//uwzglednia odwrócone mrówki
                            // acos of DX over speed gives 0 to 180 degrees, and the sign of DY
                            // picks the side. For example DX 0 and DY 1 gives 90. 3.14 is used as
                            // pi.
                            canvas.rotate((float) (Math.acos(mrowkaDX[i] / (odl)) * 180 / 3.14) * Math.signum(mrowkaDY[i]), mrowkaX[i], mrowkaY[i]);
                        } else {
                            if (mrowkaDY[i] > 0) canvas.scale(1, -1, mrowkaX[i], mrowkaY[i]);
                        }
                        canvas.drawBitmap(mrowka[mrowkaTyp[i]][mrowkaAnimID[i]], null, mScratchRect, mrowkaPaint);
                        canvas.restore();
                        // rysowanie paseczka
                        canvas.drawRect(mScratchRect.left, mScratchRect.top - gruboscPaska, mScratchRect.right, mScratchRect.top, pasekTlo);
                        // Bar width is current over maximum health for the ant's type, e.g. 30 of
                        // 60 fills half the ant's width.
                        canvas.drawRect(mScratchRect.left, mScratchRect.top - gruboscPaska, mScratchRect.left + mScratchRect.width() * mrowkaZycie[i] / mrowkaZycieMax[mrowkaTyp[i]],
                                mScratchRect.top, pasekSrodek);
                    }}
                if (powerPszczoly) {
                    float skalaPszczoly = 1;
                    // powerPszczolyStart is treated as the end time. The bee shrinks during the
                    // last second, e.g. 500 ms left draws it at half size.
                    if((powerPszczolyStart - mLastTime) < 1000) skalaPszczoly = (powerPszczolyStart - mLastTime)/1000f;
                    mScratchRect.set(pszczolyX - pszczolaSzer*skalaPszczoly, pszczolyY - pszczolaWys*skalaPszczoly, pszczolyX + pszczolaSzer*skalaPszczoly, pszczolyY + pszczolaWys*skalaPszczoly);
                    canvas.drawBitmap(pszczola[pszczolaAnimID], null,mScratchRect, null);
                    // Bees only hurt their chosen target. A new one is picked only after that
                    // target dies.
                    if(mScratchRect.contains(mrowkaX[pszczolyCel], mrowkaY[pszczolyCel])){
                        mrowkaZycie[pszczolyCel] -= (pszczolyMoc * (liczKlatke));
                        if (mrowkaZycie[pszczolyCel] <= 0) {
                            usmiercMrowke(pszczolyCel);
                            pszczolyCel = znajdzCelPszczol();
                        }
                    }
                }
                // rysowanie węza-----------------------------------------------------------------------------------------------------------------------------
                for (int i = 1; i < iloscSikow; i++) {
                    if (sikZ[i] > najmniejszySik) {
                        canvas.drawCircle(sikX[i], sikY[i], sikZ[i], sik);
                        // No line is drawn from the newest point to the next one, because that
                        // next point is the oldest.
                        if (i != sikLicznik) {
                            int test1 = i;
                            int test2 = i + 1;
                            if (i == iloscSikow - 1) {
                                test2 = 1;
                            }
                            odl = (odlegloscMiedzyPunktami(sikX[test1], sikY[test1], sikX[test2], sikY[test2]));

                            // Gaps are filled only when the points are more than 3 * ratio apart
                            // and closer than elapsed / 1.5 * ratio. Larger jumps are left as
                            // separate circles.
                            if (odl > 3*ratio && odl < (elapsed/1.5)*ratio){
                                float ilePoprawek = (odl / sikZ[test1]);
                                for (float j = 1; j < ilePoprawek; j++){
                                    sik.setStrokeWidth(2*sikZ[test1]);
                                    canvas.drawLine(sikX[test1], sikY[test1], sikX[test2], sikY[test2], sik);
                                }
                            }
                        }
                    }
                }
            }
            if (pauza==false) {
                float szerWeza = 10*ratio;
                mScratchRect.set(sikX[sikLicznik] - szerWeza, sikY[sikLicznik]- 5*ratio, sikX[sikLicznik] + szerWeza, sikY[sikLicznik] + 40*ratio);
                canvas.save();
                float wazObrot = (float)sikObrot;
                // Hose rotation is clamped to between -70 and 70 degrees whatever sikObrot holds.
                if (wazObrot > 70) wazObrot = 70;
                if (wazObrot<-70) wazObrot = -70;
                canvas.rotate(wazObrot, sikX[sikLicznik], sikY[sikLicznik]);
                canvas.drawBitmap(waz, null, mScratchRect, null);
                canvas.restore();
            }
            for(int i = 1;i<= moneta.ilosc;i++)
            {
                if (moneta.widac[i])
                {
                    long czas = mLastTime - moneta.czasStart[i];
                    canvas.save();
                    // Coins rise czas / 15 px times ratio. The division is done in long, e.g. 300
                    // ms gives 20 px at ratio 1.
                    canvas.translate(moneta.x[i], moneta.y[i]-(float) (czas/15*ratio));
                    canvas.drawBitmap(symbol[1], null, moneta.rect, null);
                    canvas.drawText("" + moneta.wartosc[i], moneta.rect.right, moneta.rect.centerY() + margines, tekstMoneta);
                    canvas.restore();
                    // After 600 ms the coin hides, and its value is added exactly once because the
                    // hidden coin is skipped from then on.
                    if(czas>600){
                        moneta.widac[i] = false;
                        graczKasa+= moneta.wartosc[i];
                    }

                }
            }
            // rysowanie przycisków mocy--------------------------------------------------------------------------------------------------------------------------
            canvas.drawBitmap(pszczolaBitmapa, null, przyciskPszczola, przyciemnienie2);
            canvas.drawBitmap(wentylBitmapa, null, przyciskWentyl, przyciemnienie2);
            canvas.drawBitmap(blotoBitmapa, null, przyciskBloto, przyciemnienie2);
            if (unlockUpgrade[3]){
                canvas.drawRect(przyciskPszczola.left, przyciskPszczola.top - gruboscPaska, przyciskPszczola.right, przyciskPszczola.top, pasekTlo);
                // Charge bars divide by the maximum, so powerPszczolaMax, powerWentylMax and
                // powerBlotoMax must be non-zero.
                canvas.drawRect(przyciskPszczola.left, przyciskPszczola.top - gruboscPaska, przyciskPszczola.left + przyciskPszczola.width() * powerPszczolaTeraz / powerPszczolaMax, przyciskPszczola.top, pasekSrodek);}
            if (unlockUpgrade[4]){
                canvas.drawRect(przyciskWentyl.left, przyciskWentyl.top - gruboscPaska, przyciskWentyl.right, przyciskWentyl.top, pasekTlo);
                canvas.drawRect(przyciskWentyl.left, przyciskWentyl.top - gruboscPaska, przyciskWentyl.left + przyciskWentyl.width() * powerWentylTeraz / powerWentylMax, przyciskWentyl.top, pasekSrodek);}
            if (unlockUpgrade[2]){
                canvas.drawRect(przyciskBloto.left, przyciskBloto.top - gruboscPaska, przyciskBloto.right, przyciskBloto.top, pasekTlo);
                canvas.drawRect(przyciskBloto.left, przyciskBloto.top - gruboscPaska, przyciskBloto.left + przyciskBloto.width() * powerBlotoTeraz / powerBlotoMax, przyciskBloto.top, pasekSrodek);}

            // A power button stays dimmed until it is both unlocked and fully charged.
            if (powerPszczolaTeraz != powerPszczolaMax || !unlockUpgrade[3]) canvas.drawCircle(przyciskPszczola.centerX(), przyciskPszczola.centerY(), przyciskPszczola.width() / 2, przyciemnienie);
            if (powerWentylTeraz != powerWentylMax || !unlockUpgrade[4]) canvas.drawCircle(przyciskWentyl.centerX(), przyciskWentyl.centerY(), przyciskWentyl.width() / 2, przyciemnienie);
            if (powerBlotoTeraz != powerBlotoMax || !unlockUpgrade[2]) canvas.drawCircle(przyciskBloto.centerX(), przyciskBloto.centerY(), przyciskBloto.width() / 2, przyciemnienie);

            canvas.drawBitmap(splashBitmapa, null, przyciskSplash, przyciemnienie2);

            // rysowanie HUD----------------------------------------------------------------------------------------------------------------------------------------
            canvas.drawRoundRect(podkladkaSymbol, 15 * ratioY, 15 * ratioY, przyciemnienie);
            for (int il = 1; il <= 4; il++) {
                canvas.drawBitmap(symbol[il], null, przyciskSymbol[il], null);
            }
            teksthud.setColor(Color.YELLOW);
            String koszt = konwersjaWaluty(graczKasa);
            canvas.drawText("" + koszt, przyciskSymbol[1].right, przyciskSymbol[1].centerY() + margines, teksthud);
            teksthud.setColor(Color.RED);
            canvas.drawText("" + ((int) (graczZycie)) + "%", przyciskSymbol[2].right, przyciskSymbol[2].centerY() + margines, teksthud);
            teksthud.setColor(Color.BLACK);
            canvas.drawText("" + fala + "/" + falaIlosc, przyciskSymbol[3].right, przyciskSymbol[3].centerY() + margines, teksthud);
            teksthud.setColor(Color.CYAN);
            canvas.drawText("" + (int)ileProcentWody + "%", przyciskSymbol[4].right, przyciskSymbol[4].centerY() + margines, teksthud);


            // rysowanie level------------------------------------------------------------------------------------------------------------------------------------------------
            long czas;
            if (stan == 1) {
                // This only yields 0 to 3000 if czasStart was set 3000 ms after mLastTime. The
                // level text slides in over 0 to 500, stays centred until 2500, then slides out.
                czas = 3000 - (long) (czasStart - mLastTime);
                String level = nazwa.poziom +" " + poziomGry;
                if (czas<=500){
                    canvas.drawText(level, (mCanvasWidth / 2) - 500 + czas, mCanvasHeight / 2, duzyTekst); //wszedł
                    // swist goes 0 to 1 on entry and 1 to 2 on exit, so each sound plays once per
                    // banner.
                    if (sound.swist == 0)
                    {
                        sound.swist++;
                        zagrajDzwiek(5);
                    }
                    }
                else if (czas<=2500) canvas.drawText(level, (mCanvasWidth / 2), mCanvasHeight / 2, duzyTekst); //środek
                else if (czas<=3000){
                    canvas.drawText(level, (mCanvasWidth / 2) -2500+czas , mCanvasHeight / 2, duzyTekst);//wyszedł
                    if (sound.swist == 1)
                    {
                        sound.swist++;
                        zagrajDzwiek(5);
                    }
                    }
            }

            // rysowanie "Koniec gry"------------------------------------------------------------------------------------------------------------------------------------------------
            if (stan == 3) {
                czas = 3000 - (long) (czasStart - mLastTime);
                // The same countdown as the level banner, but with 1000 ms for the slide in and
                // the slide out.
                if (czas<=1000)canvas.drawText(koniec, (mCanvasWidth / 2) - 1000 + czas, mCanvasHeight / 2, duzyTekst);//wszedł
                else if (czas<=2000) canvas.drawText(koniec, (mCanvasWidth / 2), mCanvasHeight / 2, duzyTekst); //środek
                else if (czas<=3000)canvas.drawText(koniec, (mCanvasWidth / 2) - 2000 + czas, mCanvasHeight / 2, duzyTekst);//wyszedł
            }

            // rysowanie fps----------------------------------------------------------------------------------------------------------------------------------------------------
            pierwszyLoading.setTextSize(20 * ratio);
            pasekTlo.setTextAlign(Paint.Align.LEFT);
            timeDisplayString = "FPS "+FPS;
            canvas.drawBitmap(pauzaBitmapa, null, przyciskPauza, null);
            if (pauza == true) {
                pierwszyLoading.setTextSize(60 * ratio);
                czasAplikacja = mLastTime - czasStart;
                przesuniecie = (float) (500 - czasAplikacja);
                // The pause sound plays once, 200 ms after pausing, while swist is still 0.
                if (przesuniecie < 300 && sound.swist == 0)
                {
                    sound.swist++;
                    zagrajDzwiek(5);
                }
                if (przesuniecie < 0) przesuniecie = 0;
                // Dimming goes from alpha 0 to 150 over 500 ms, e.g. 75 at 250 ms.
                canvas.drawColor(Color.argb((int) (150 - przesuniecie * 150 / 500), 0, 0, 0));
                canvas.save();
                canvas.translate(0, przesuniecie);
                timeDisplayString = "Pause";

                pierwszyLoading.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(nazwa.pauza[0], mCanvasWidth / 2.0f, mCanvasHeight / 4.0f, duzyTekst);
                for (int il = 1; il <= 5; il++) {
                    canvas.drawBitmap(pauzaPrzyciskBitmapa[il], null, pauzaPrzyciskRect[il], null);
                }
                tekst.setTextAlign(Paint.Align.CENTER);
                tekst.setTextSize(12 * ratio);
                for (int il = 1; il <= 5; il++) {
                    canvas.drawText(nazwa.pauza[il], pauzaPrzyciskRect[il].centerX(), pauzaPrzyciskRect[il].bottom, tekst);
                }
                canvas.restore();
            }
        }

        if (instrukcja==true) {

            tekst.setTextAlign(Paint.Align.CENTER);
            tekst.setTextSize(26 * ratioY);
            trawka.draw(canvas);
            czasAplikacja = mLastTime - czasStart;
            for(int i = 1; i<=5;i++)
            {
                // Page i is drawn while it is current or the one just before it. The current page
                // slides in from 1000 * ratioX px to the right. The previous page slides left
                // without limit.
                if(instrukcjaStrona==i||instrukcjaStrona==i+1) {
                    canvas.save();
                    if(instrukcjaStrona==i+1) przesuniecie = (float) (- czasAplikacja);
                    else {
                        przesuniecie = (float) (500 - czasAplikacja);
                        if (przesuniecie < 0) przesuniecie = 0;
                    }
                    przesuniecie *= ratioX;
                    canvas.translate(przesuniecie*2, 0);
                    canvas.drawBitmap(instrukcjaBitmapa[i], null, instrukcjaRect, null);
                    canvas.drawText(nazwa.instr[i-1][0], mCanvasWidth / 2, mCanvasHeight - 90*ratioY, tekst);
                    canvas.drawText(nazwa.instr[i-1][1], mCanvasWidth / 2, mCanvasHeight - 70*ratioY, tekst);
                    canvas.restore();
                }
            }

            tekst.setTextSize(20 * ratioY);
            tekst.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(nazwa.dotknij, mCanvasWidth-margines*2, mCanvasHeight-margines*2, tekst);
        }

        if (stan == 4)
        {
            // This uses czasAplikacja as computed at the start of this frame.
            przesuniecie = (float) (500 - czasAplikacja);
            if (przesuniecie < 0) przesuniecie = 0;
            float belka1 = 55 * ratioY;
            trawka.draw(canvas);
            tekst.setTextAlign(Paint.Align.CENTER);
            tekst.setTextSize(18*ratio);

            canvas.drawText(nazwa.wybierz_slot, (mCanvasWidth / 2)-przesuniecie, belka1*2, tekst);
                for(int i = 1; i<=4;i++)
                {
                    // All four save slots are read from SharedPreferences on every frame of this
                    // screen.
                    settings = getContext().getSharedPreferences("Ustawienia"+i, 0);//tworzenie pliku
                    int TgraczKasa = settings.getInt("graczKasa",199);
                    int TpoziomGry = settings.getInt("poziomGry",1);
                    String koszt = konwersjaWaluty(TgraczKasa);
                    czasAplikacja = mLastTime - czasStart;
                    przesuniecie = (float) (i * 250 - czasAplikacja);
                    if (przesuniecie < 100 && sound.swist < i)
                    {
                        sound.swist++;
                        zagrajDzwiek(5);
                    }
                    if (przesuniecie < 0) przesuniecie = 0;
                    canvas.save();
                    canvas.translate(0, przesuniecie);
                    canvas.drawRoundRect(kolumnaUpgrade[i], 10 * ratio, 10 * ratio, przyciemnienie);
                    // The defaults 199 and 1 mark an empty slot. A saved slot holding exactly
                    // those values is also shown as a new game.
                    if (TgraczKasa == 199 && TpoziomGry == 1)
                    {
                        tekst.setTextSize(24 * ratioX);
                        tekst.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(nazwa.nowa_gra, kolumnaUpgrade[i].centerX(), kolumnaUpgrade[i].centerY()-10*ratioY, tekst);
                    }
                    else
                    {
                        canvas.save();
                        canvas.translate(kolumnaUpgrade[i].centerX()-przyciskSymbol[1].left+margines * 2, kolumnaUpgrade[i].centerY()-60*ratioY);
                        canvas.drawBitmap(symbol[1], null, przyciskSymbol[1], null);
                        canvas.restore();
                        tekst.setTextSize(12*ratio);
                        tekst.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(nazwa.zapis+" "+i, kolumnaUpgrade[i].centerX(), kolumnaUpgrade[i].centerY()-70*ratioY, tekst);
                        canvas.drawText(nazwa.poziom+" "+TpoziomGry, kolumnaUpgrade[i].centerX(), kolumnaUpgrade[i].centerY()+40*ratioY, tekst);
                        canvas.drawText(nazwa.usun, kolumnaUpgrade[i].centerX(), przyciskUpgrade[i][5].centerY() + (float)7 * ratioY, tekst);
                        tekst.setTextAlign(Paint.Align.RIGHT);
                        canvas.drawText(koszt+" ", kolumnaUpgrade[i].centerX()+margines*2, kolumnaUpgrade[i].centerY()-7*ratioY, tekst);
                        canvas.drawBitmap(kasujBitmapa, null, przyciskUpgrade[i][5], null);
                    }
                    canvas.restore();
                }
        }
        if (stan ==5)
        {
        canvas.drawColor(Color.rgb(20, 20, 255));
        tekst.setTextSize(24*ratioY);
        canvas.drawText(nazwa.kalibracja,  (mCanvasWidth / 2), 40*ratioY, tekst);
        }

        //ekran końcowy
        if (stan == 6) {
            trawka.draw(canvas);
            przesuniecie = (float) (1000 - czasAplikacja);
            if (przesuniecie < 0) przesuniecie = 0;
            canvas.save();
            canvas.translate(0, przesuniecie);

            tekst.setTextSize(44*ratioY);
            tekst.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(nazwa.koniec1,  (mCanvasWidth / 2), 150*ratioY, tekst);
            canvas.drawText(nazwa.koniec2,  (mCanvasWidth / 2), 250*ratioY, tekst);
            tekst.setTextSize(30*ratioY);
            canvas.drawText(nazwa.koniec3,  (mCanvasWidth / 2), 400*ratioY, tekst);
            canvas.restore();
        }


        // The crosshair shows during calibration, or in play when not pouring and not paused.
        if ((stan == 2 && !lanie && !pauza) || stan == 5)
        {   //celownik
            mScratchRect.set(celownikX - celownikPromien, celownikY - celownikPromien, celownikX + celownikPromien, celownikY + celownikPromien);
            canvas.drawBitmap(celownik, null, mScratchRect,null);
        }
        // przyciskDotyk needs entries 0 to 4. They are drawn on every screen, last, so they sit on
        // top.
        for (int il = 0; il <= 4; il++) {//Przyciemnienie ekranu
            canvas.drawRect(przyciskDotyk[il], przyciemnienie);
        }

    }

}
