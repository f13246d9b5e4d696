package com.bridazo.waterpourtheinsect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Panel extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener{



    static class nazwa {
        //wszystkie powtarzalne nazwy, które trzeba przetłumaczyć

        static String wybierz_slot; static String zapis; static String usun; static String ukonczono;
        static String kalibracja; static String koniec1; static String koniec2; static String koniec3;
        static String bloto; static String lanie; static String pszczoly; static String wiatr;
        static String tysiak;static String koniec_gry;static String nowa_gra;static String aby_odblokowac;
        static String ulepszenia; static String czy_usunac; static String koszt; static String dotknij;
        static String graj; static String ladowanie; public static String reward; static String poziom;

        protected static String tytul;
        static String[][] instr = new String[6][3];
        static String[] pauza = new String[7];
        static String[] menu=new String[5];
    }

    static class moneta {
        static float[] x = new float[10];
        static float[] y = new float[10];
        static long[] czasStart = new long[10];
        static int[] wartosc = new int[10];
        static boolean[] widac = new boolean[10];
        static int licznik = 1;
        static int ilosc = 8;
        static RectF rect=new RectF(0,0,0,0);

    }

    // kolory tekstu
    int kolorTekstu,kolorObrysuTekstu;
    private Paint tekstObrys;

    // stan gry
    public static int stan = 0; // 0 => menu głowne, 1 => zaraz będzie rozgrywka ; 2 => rozgrywka ; 3 => koniec
    public static float ratio = 1;
    private float ratioX;
    public static int mCanvasWidth = 800;
    public static int mCanvasHeight = 480;
    public static double czasStart;
    public static long mLastTime = 0;
    int graczKasa;
    float graczZycie;
    float ProcentLadowanie;
    private String koniec;
    protected int poziomGry;
    int poziom;
    boolean zaladowane;
    public static MediaPlayer[] music = new MediaPlayer[6]; //4=>menu, 5=>ladowanie
    private static Handler mHandler = new Handler();


    int ileMrowek;
    protected boolean DEBUG_LICZ_KASE = false; //jeśli, to zliczy kasę za poziom i wypisze ją w logu

    private boolean moznaGrac;
    protected int falaProg;

    // animacja i pozycja mrówek
    private float[] mrowkaX, mrowkaY, mrowkaDX; //MrauvkaDX=Wektor ruchu
    private double[] mrowkaAnimStart;
    private Paint mrowkaPaint;
    int[] mrowkaAnimID;
    int[] mrowkaTyp;
    boolean[] mrowkaNieZyje;
    private float[] mrowkaZycie;
    private float[] mrowkaZycieMax;
    private float[] mrowkaSzer,mrowkaWys;
    private float[] mrowkaSzybkosc;
    protected int falaRodzaje;
    int pszczolyCel;
    int[] falaTyp;
    int[] falaIleMrowek;



    //fala
    private int fala;
    int falaLicznik;
    double falaCzestotliwosc;
    double startCzestotliwosc;
    private int falaIlosc;
    private Bitmap sikuBitmapa; //do rysowanie całego sikania, dzięki temu można to potem zrobić Bitmapa.eraseColor.

    //sik
    public static float mocSikania;
    private int sikLicznik;
    private float[] sikX, sikY; //pozycja obrazka sików na danej chwili
    private float[] sikZ; //szerokość cząsteczki sików
    float najmniejszySik;
    private float ileProcentWody;
    private boolean powerWentyl;
    private boolean powerPszczoly;
    private boolean powerBloto;
    float powerPszczolaTeraz;
    float powerWentylTeraz;
    float powerBlotoTeraz;


    /**
     * Draws the string twice at the same spot: first with p in kolorObrysuTekstu, then tekstObrys
     * in kolorTekstu on top, with stroke width a 25th of the text size (50 px text gives 2 px).
     * Afterwards p is left in kolorTekstu with a shadow, and tekstObrys in kolorObrysuTekstu.
     */
    private void rysujTekstObrysowany(Canvas c, String s, int x, float y, Paint p){
        p.setShadowLayer(0,1f*ratio,1f*ratio, Color.BLACK);
        p.setColor(kolorObrysuTekstu);
        c.drawText(s,x,y,p);
        tekstObrys.setTextSize(p.getTextSize());
        tekstObrys.setTextAlign(p.getTextAlign());
        tekstObrys.setStrokeWidth(p.getTextSize()/25);
        tekstObrys.setColor(kolorTekstu);
        c.drawText(s,x,y,tekstObrys);
        tekstObrys.setColor(kolorObrysuTekstu);
        p.setColor(kolorTekstu);
        p.setShadowLayer(1f,1f*ratio,1f*ratio,kolorObrysuTekstu);
    }

    private String konwersjaWaluty(int kwota){
        String ret;
        // Integer division drops the remainder: 1500 becomes "1 " plus nazwa.tysiak, while exactly
        // 1000 stays "1000".
        if(kwota>1000){
            ret=kwota/1000+" "+nazwa.tysiak;
        }else{
            ret=""+kwota;
        }
        return ret;
    }

    /**
     * Ends the level with a loss when life reaches 0. It counts as won only on wave 20 when every
     * ant in slots 1..ileMrowek is dead. czyZywe here means "keep playing", not just "some ant
     * alive".
     */
    private void sprawdzCzyWszystkieZabite(){
        boolean czyZywe=false;
        if(graczZycie<=0){
            graczZycie=0;
            czasStart=0;
            stan=3;
            koniec=nazwa.koniec_gry;
            czyZywe=true;
        }else if(fala==20){
            for(int i=1;i<=ileMrowek;i++){
                if(!mrowkaNieZyje[i]){
                    czyZywe=true;
                }
            }
        }else{
            czyZywe=true;
        }
        if(!czyZywe){
            czasStart=0;
            stan=3;
            for(int i=1;i<=3;i++) zatrzymajMuzke(i);
            koniec=nazwa.ukonczono;
            poziomGry++;
            // Levels stop at 135; winning that level keeps poziomGry at 135 and shows the game end
            // instead.
            if(poziomGry>135){ //wygrał GRE!
                poziomGry=135;
                pokazKoniecGry();
            }
        }
        // Before wave 20, an empty field moves the wave timing reference to the current frame
        // time.
        czyZywe=false;
        if(fala!=20){
            for(int i=1;i<=ileMrowek;i++){
                if(!mrowkaNieZyje[i]){
                    czyZywe=true;
                }
            }
            if(!czyZywe){
                startCzestotliwosc=mLastTime;
            }
        }
    }

    /**
     * Posted through mHandler so the ad call runs on that handler's thread, not on the caller's.
     */
    private void pokazInterstitial(){
        //show interstitial
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Start.reklamaPelnoekranowa.displayInterstitial();
            }
        });
    }


    private void usmiercMrowke(final int i){
        zagrajDzwiek(6); //zabójstwa
        mrowkaZycie[i]=0;
        mrowkaNieZyje[i]=true;
        // Types 11 and above call dodajMrowke when killed.
        if(mrowkaTyp[i]>=11) dodajMrowke(true,mrowkaTyp[i]); // zabity duży pająk
        // Coins use a ring of slots 1..ilosc (8); after 8 it wraps to 1 and overwrites the oldest
        // coin. Slots 0 and 9 are never written here.
        moneta.x[moneta.licznik]=mrowkaX[i];
        moneta.y[moneta.licznik]=mrowkaY[i];
        moneta.czasStart[moneta.licznik]=mLastTime;
        moneta.widac[moneta.licznik]=true;
        float mnoznik=1.2f;
        if(mrowkaTyp[i] == 1) mnoznik=2.0f;
        // The coin is worth the type's max life times 1.2, or times 2 for type 1. At levels up to
        // 45, type 4 gives round(8*1.2)=10 and type 1 gives 2.
        moneta.wartosc[moneta.licznik]=Math.round(mrowkaZycieMax[mrowkaTyp[i]]*mnoznik); // 1=zwykla mrowka
        moneta.licznik++;
        if(moneta.licznik>moneta.ilosc) moneta.licznik=1;
        sprawdzCzyWszystkieZabite();
        // Only retargets while still playing, since the check above may have just set stan to 3.
        if(powerPszczoly&&stan==2) pszczolyCel=znajdzCelPszczol();
    }

    private float odlegloscMiedzyPunktami(float x1,float y1,float x2,float y2){
        return (float)(Math.abs(Math.sqrt(Math.pow(x2-x1,2)+Math.pow(y2-y1,2))));
    }

    public void doStart(){

        zniknijReklame();

        // Loading runs off the calling thread; zaladowane stays false until every array and the
        // bitmap below are set.
        Thread dostart = new Thread(){
            @Override
            public void run() {
                zaladowane=false;
                zatrzymajMuzke(4); //menu
                music[5].seekTo(0);
                zagrajMuzke(5); //ladowanie poziomu
                stan=1;
                odpauzuj();



                ProcentLadowanie=0;

                // Resets death flags for slots 1..99 only; slot 0 is not used for ants.
                for(int i=1;i<100;i++){
                    mrowkaNieZyje[i]=false;
                }
                moznaGrac=true;
                mocSikania=5.0f*ratio;
                czasStart=0;

                sikY[0] = mCanvasHeight;
                sikX[0] = mCanvasWidth / 2;
                sikZ[0] = 3*ratio;
                najmniejszySik = 1.5f*ratio;

                mrowkaAnimStart[1] = 0;
                mrowkaX[1] = -10*ratio;
                mrowkaY[1] = 100*ratio;
                mrowkaDX[1] = 0.1f*ratio;
                mrowkaZycieMax[1] = 100;
                mrowkaZycie[1] = mrowkaZycieMax[1];
                mrowkaAnimID[ileMrowek] = 1;
                sikLicznik = 1;
                sikY[1] = mCanvasHeight - 6*ratio;
                sikX[1] = mCanvasWidth / 2;
                falaIlosc=20;


                powerPszczolaTeraz=100.0f;
                powerWentylTeraz=100.0f;
                powerBlotoTeraz=100.0f;

                ileProcentWody=100.0f;
                powerBloto=false;
                powerPszczoly=false;
                powerWentyl=false;


                graczZycie=100;
                int kasa=0;


                ileMrowek=0;
                
                // Per-type tables indexed 1..12; index 0 is a placeholder so the type number can
                // be used directly as the index.
                float[] TmrowkaSzer = { 0, 32, 32, 48, 38, 32 , 35, 45 , 64, 128, 32, 48, 64 };
                float[] TmrowkaWys = { 0, 16, 23, 36, 17, 30 , 21, 20 , 40, 12 , 25, 45, 28 };
                float[] TmrowkaZycieMax = {0,1,3,6,8,16,19,30,37,50,60,80,120};
                float[] TmrowkaSzybkosc = {0,0.15f,0.15f, 0.2f, 0.3f, 0.15f, 0.3f, 0.15f, 0.5f, 0.1f, 0.8f, 0.15f, 0.15f}; //najszybsza prędkość ze wszystkich = 0.8

                // Levels 46..90 multiply life by 100, levels above 90 by 10000. Coin values scale
                // with it.
                float mnoznikZycia=1;
                if(poziomGry>45) mnoznikZycia=100;
                if(poziomGry>90) mnoznikZycia=10000;

                for (int i = 1; i <= 12; i++) {
                    mrowkaSzer[i] = TmrowkaSzer[i]/2*ratio;
                    mrowkaWys[i] = TmrowkaWys[i]/2*ratio;
                    mrowkaSzybkosc[i] = TmrowkaSzybkosc[i]*ratioX*2.5f;
                    mrowkaZycieMax[i] = TmrowkaZycieMax[i]*mnoznikZycia;
                }
                poziom=poziomGry;

                mrowkaPaint.setColorFilter(null);


                // Levels above 45 replay the 1..45 layouts with a tinted ant colour filter, so
                // poziom is brought back into that range.
                if(poziom>90){ //Grajac trzeci raz wszystkie mrówki są czerwone
                    poziom=poziomGry%90;
                    mrowkaPaint.setColorFilter(new LightingColorFilter(Color.rgb(200,200,200), Color.rgb(50,0,0)));
                }else if(poziom>45){ //Jezeli poziom jest wiekszy niz 45 to robimy mrówki niebieskie
                    poziom=poziomGry%45;
                    mrowkaPaint.setColorFilter(new LightingColorFilter(Color.rgb(200,200,200), Color.rgb(0,500,500)));
                }

                fala=0;
                falaLicznik=1;
                falaCzestotliwosc=9000;
                // The first wave is timed from 4 s after loading starts.
                startCzestotliwosc = SystemClock.uptimeMillis()+4000;

                if(poziom==1){
                    falaRodzaje=2;
                    falaTyp[1]=1;
                    falaTyp[2]=1;
                    falaTyp[3]=1;
                    falaIleMrowek[1]=1;
                    falaIleMrowek[2]=2;
                    falaIleMrowek[3]=3;
                }
                if(poziom==2){
                    falaRodzaje=2;
                    falaTyp[1]=1;
                    falaTyp[2]=1;
                    falaTyp[3]=2;
                    falaIleMrowek[1]=2;
                    falaIleMrowek[2]=3;
                    falaIleMrowek[3]=1;
                }
                
                if(poziom>=3&&poziom<=34){

                    // Each type gets a full wave of 3 ants, except the last, which gets
                    // poziom%3+1. Level 3 gives types 1,2 with counts 3,1, and the extra wave is
                    // type 2 with 2 ants. Level 5 gives counts 3,3, and the extra wave is type 3
                    // with 1 ant.
                    falaRodzaje=(int)Math.floor((poziom+3)/3f);

                    for (int i = 1; i <= falaRodzaje; i++) {
                        falaTyp[i]=i;
                        falaIleMrowek[i]=3;
                        if(i==(falaRodzaje)){
                            falaIleMrowek[i]=poziom%3+1;
                        }
                    }

                    // ostatnia fala: następny typ po pełnej trójce, inaczej ten sam typ o jedną mrówkę więcej
                    falaTyp[(falaRodzaje)+1]=( falaIleMrowek[falaRodzaje]==3) ? falaRodzaje+1 : (falaRodzaje);
                    falaIleMrowek[(falaRodzaje)+1]=( falaIleMrowek[falaRodzaje]==3) ? 1 : falaIleMrowek[falaRodzaje]+1;
                }

                if(poziom>=35&&poziom<=45){

                    // Level 35 uses all 12 types starting at 1. Each later level drops the weakest
                    // type: level 45 uses only 11 and 12. The extra wave is always 3 of type 12.
                    falaRodzaje = (12)-(poziom-35);
                    for (int i = 1; i <= falaRodzaje; i++) {
                        falaTyp[i]=poziom-35+i;
                        falaIleMrowek[i]=3;
                    }
                    falaTyp[(falaRodzaje)+1]= 12;
                    falaIleMrowek[(falaRodzaje)+1]=3;
                }

                // Integer share of 10: 2 types give 5, 12 types give 0.
                falaProg = (int) Math.floor(10f / falaRodzaje);
                if(DEBUG_LICZ_KASE){
                    for (int i = 1; i <= falaRodzaje; i++) {
                        // Estimates the level's coin total by spreading 20 waves over the types,
                        // then adding the extra wave once.
                        kasa+=mrowkaZycieMax[falaTyp[i]]*falaIleMrowek[i]*20/falaRodzaje;// x20, bo tyle jest fal
                    }
                    kasa+=mrowkaZycieMax[falaTyp[(falaRodzaje)+1]]*falaIleMrowek[(falaRodzaje)+1];
                    graczKasa=graczKasa+kasa;
                    String deb="kasa za poziom "+poziomGry+" wynosi "+kasa+",";
                    deb=deb+"a razem juz mamy "+graczKasa;
                    Log.i("kasa",deb);
                }

                sikuBitmapa = Bitmap.createBitmap(mCanvasWidth,mCanvasHeight , Bitmap.Config.ARGB_8888);
                // Starts the drawing bitmap fully transparent.
                sikuBitmapa.eraseColor(0);

                czasStart=0;
                zaladowane=true;
            }
        };
        dostart.start();
    }



}
