package com.bridazo.waterpourtheinsect;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Debug;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Random;

public class Panel extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener {

    /**
     * Static, so one size is shared by all instances and read by the layout code in the
     * constructor. The defaults are 800x480.
     */
    public static int mCanvasHeight = 480;
    public static int mCanvasWidth = 800;

    int[][] kosztUpgrade = new int[6][6];
    int[] kosztOdblokowania = new int[5];
    float[][] levelUpgrade = new float[6][6];
    float[][] wartoscUpgrade = new float[6][6];
    private RectF mScratchRect = new RectF(0, 0, 0, 0);
    Rect rrr = new Rect(0, 0, 0, 0);

    /**
     * Index 0 is a zero filler so that indices 1 to 6 line up with iloscAut.
     */
    float[] predkoscMaxA = {0, .165f, .160f, .170f, .170f, .180f, .160f};
    float[] przyspieszenieA = {0, .00009f, .00009f, .00012f, .00014f, .00006f, .00009f};
    float[] skretMaxA = {0, .190f, .170f, .150f, .150f, .170f, .150f};
    float[] przyczepnoscA = {0, .8f, 1f, 1f, .8f, 1f, 1.4f};
    double pik = 0;
    double koloAlpha = 0;
    boolean survivalMode = false;
    boolean freeKickMode = false;
    boolean normalMode = false;
    /**
     * Row 0 is filler. Rows 1 to 7 line up with iloscTras, and the three values in each row rise.
     */
    long[][] czasPuchar = {{1, 1, 1}, {7900, 8100, 8350}, {5300, 5700, 6100}, {6600, 7100, 7500}, {3800, 4000, 4300}, {7250, 7500, 7850}, {8300, 8500, 8800}, {2900, 3050, 3300}};

    byte[] poziomOdbl = new byte[10];

   /**
    * These initializers call getContext(), which works because field initializers run right after
    * super(context). The volume ratio is read once here and does not follow later volume changes.
    */
   AudioManager mgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    /**
     * Fraction of the music stream's maximum, for example 9 of 15 gives 0.6.
     */
    float volume = streamVolumeCurrent / streamVolumeMax;
    HashMap soundPoolMap = new HashMap<>();

    double licznikCzasu = 0;


    int ileWrzedzie = 5;
    int przerwa = 10;
    byte iloscTras = 7;
    byte iloscAut = 6;
    int iloscOdblokowanychPoziomow =1; //byc moze niepotrzebne

    /**
     * Uses the static canvas width at construction time. With 800 and a gap of 10, (800 - 10*6)/5
     * = 148 pixels per button, so five buttons and six gaps fill the row.
     */
    int szerPrzycisku = (mCanvasWidth - przerwa*(ileWrzedzie + 1))/ileWrzedzie;


    boolean gra = false;
    boolean toczenieGra = false;
    boolean zaladowane = false;
    int punkty = 0;
    int punktyWidoczne = 0;

    int[] dotykX = new int[10000];
    int[] dotykY = new int[10000];
    short wybranyPedzel = 1;

    int kolor1 = Color.rgb(255, 0, 0);
    int kolor2 = Color.rgb(251, 226, 15);
    int kolor3 = Color.rgb(0, 0, 0);
    int kolor4 = Color.rgb(0, 0, 0);

    Rect[] przyciskPoziomu = new Rect[11];
    Rect[] przyciskMenu = new Rect[11];

    protected int skala = 4; //zackowiasowienie lini na ekranie,

    protected boolean[][] trasaBool = new boolean[600][600];





    int[] dymX = new int[100];
    int[] dymY = new int[100];
    double[] dymCzas = new double[100];
    int[] dymGestosc = new int[100];
    int dymIlosc = 10;
    /**
     * 90 stays under the length of 100 of the dym arrays.
     */
    int dymBufor = 90; //iłość śladów
    int dymLicznik = 1;

    //DUCH
    private long duchInterval = 1000;   // co sekundę zapamiętuj pozycję
    /**
     * 290 stays under the 300 slots of each duchX, duchY and duchKat row.
     */
    private long duchKrokiMax = 290;
    long[] duchBestCzas = new long[10];
    short[] duchAuto = new short[10];
    long[][] duchCheckpointCzas = new long[10][15];
    long[] checkpointCzas = new long[15];
    short[][] duchX = new short[11][300];
    short[][] duchY = new short[11][300];
    short[][] duchKat = new short[11][300];

    boolean[] wczytany = new boolean[11];

    BitmapFactory.Options options = new BitmapFactory.Options();
    //podkładka
    RectF rectPodkl = new RectF(0,0,0,0);

    //splash
    RectF splashRect = new RectF(0,0,0,0);

    //tryb testowy

    boolean testMode = false;

    boolean wersjaLite = true;


    private Drawable menu;

    private Drawable krzyzyk;

    private Drawable tlo;

    protected Drawable trawka;

    private Paint sik;
    private float[] sikX = new float[100];
    private float[] sikY = new float[100];
    private float[] sikZ = new float[100];
    private float[] dx = new float[100];
    private float[] dy = new float[100];
    private float[] dz = new float[100];
    private float[] predkoscSiku = new float[100];
    private float[] splashObrot = new float[100];
    private float[] splashX = new float[100];
    private float[] splashY = new float[100];
    boolean[] sikuSplash = new boolean[100];
    Random generator = new Random();

    private int splashIlosc = 10; //ile w trakcie splasha
    /**
     * 90 stays under the length of 100 shared by the sik and splash arrays.
     */
    private int iloscSikow = 90; //wielkosc buffora

    Paint pierwszyLoading;
    Paint K2Paint;

    private Paint pasekTlo;
    Paint pasekSrodek;
    private Paint pasekTlo2;
    private Paint pasekSrodek2;

    private Paint fgPaintSel;
    private Paint przyciemnienie;
    private Paint przyciemnienie2;

    private Paint duzyTekst;
    private Paint tekst;
    private Paint teksthud;
    private Paint tekstMoneta;

    Bitmap[][] mrowka = new Bitmap[15][15];

    private Paint mrowkaPaint;
    private Paint test;

    private Paint tekstObrys;

    private Paint blotoPaint;

    private Paint tytulTekst;
    private Paint tytulTekstObrys;


    private float[] mrowkaX = new float[300];
    private float[] mrowkaY = new float[300];
    private float[] mrowkaDX = new float[300];
    private float[] mrowkaDY = new float[300];
    private double[] mrowkaAnimStart = new double[300];
    int[] mrowkaAnimID = new int[300];
    int[] mrowkaTyp = new int[300];
    boolean[] mrowkaNieZyje = new boolean[300];
    boolean[] mrowkaBloto = new boolean[300];
    float[] mrowkaMoc = {0, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20};
    private float[] mrowkaZycie = new float[300];
    private float[] mrowkaZycieMax = new float[15];

    private float[] mrowkaSzer = new float[15];
    private float[] mrowkaWys = new float[15];
    private float[] mrowkaSzybkosc = new float[15];
    int mrowkaIleKlatek = 2;
    double mrowkaAnimCzas = 100;
    int pszczolaAnimID = 1;
    int pszczolaIleKlatek = 2;
    double pszczolaAnimCzas = 50;

    private Context mContext;            // reference to context
    private ViewThread mThread;            // the thread that animates the graphics

    protected Bitmap[] symbol = new Bitmap[5];//money, lock, Droplet, Fly, 5 bombs
    private RectF[] przyciskSymbol = new RectF[5];
    private RectF[][] przyciskUpgrade = new RectF[6][6];
    private RectF[] przyciskDotyk = new RectF[11];


    int[] falaTyp = new int[15];
    int[] falaIleMrowek = new int[15];



    protected Bitmap[] pszczola = new Bitmap[3]; // pszola ,wiatr ,bloto
    float powerPszczolaMax = 100;
    float powerWentylMax = 100;
    float powerBlotoMax = 100;
    private RectF blotoRect = new RectF(0,0,0,0);

    private RectF[] kolumnaUpgrade = new RectF[5];

    protected Bitmap[] pauzaPrzyciskBitmapa = new Bitmap[6];
    private RectF[] pauzaPrzyciskRect = new RectF[6];

    protected boolean DEBUG_LICZ_KASE = false;

    protected Bitmap[] instrukcjaBitmapa = new Bitmap[7];

    //kolory menu
   int kolorTekstu = Color.parseColor("#4dbce9"); //niebieski
   int kolorObrysuTekstu = Color.BLACK;
    private int kolorTla = Color.parseColor("#008dc6");

    private boolean LINKIDOMARKETU = true;

    private RectF[] menuPrzyciskRect = new RectF[8];
    Bitmap[] menuPrzyciskBitmapa = new Bitmap[8];


    public Panel (Context context) {  //konstruktor
        super(context);

        mContext = context;

        //pozycje przyciskow menu
        przyciskMenu[1] = new Rect((int)(.5875f * mCanvasWidth), (int)(.06250f * mCanvasHeight), (int)(1f * mCanvasWidth), (int)(.25f * mCanvasHeight)); //graj
        przyciskMenu[2] = new Rect((int)(.5875f * mCanvasWidth), (int)(.25f * mCanvasHeight), (int)(1f * mCanvasWidth), (int)(.4375f * mCanvasHeight)); //freekick
        przyciskMenu[3] = new Rect((int)(.5875f * mCanvasWidth), (int)(.4375f * mCanvasHeight), (int)(1f * mCanvasWidth), (int)(.6354167f * mCanvasHeight)); //survival
        przyciskMenu[4] = new Rect((int)(.5875f * mCanvasWidth), (int)(.6354167f * mCanvasHeight), (int)(1f * mCanvasWidth), (int)(.8541667f * mCanvasHeight)); //trophies
        przyciskMenu[5] = new Rect(0, (int)(.6666667f * mCanvasHeight), (int)(.3750f * mCanvasWidth), (int)(.8333333f * mCanvasHeight)); //instrukcja
        przyciskMenu[6] = new Rect(0, (int)(.8333333f * mCanvasHeight), (int)(.3750f * mCanvasWidth), (int)(1f * mCanvasHeight)); // wyjscie


        //rozmiar pamięci
        Log.i("Debug.getNativeHeapSize()",(Debug.getNativeHeapSize()/1024/1024) +" MB");
        Log.i("Runtime.getRuntime().maxMemory()",(Runtime.getRuntime().maxMemory()/1024/1024) +" MB");

        getHolder().addCallback(this);

        // create the game loop thread
        mThread = new ViewThread(this);


        Resources res = context.getResources();
        menu = res.getDrawable(R.drawable.menu);
        krzyzyk = res.getDrawable(R.drawable.krzyzyk);

        tlo = context.getResources().getDrawable(R.drawable.tlo);
        trawka = context.getResources().getDrawable(R.drawable.trawka2);


        nazwa.ladowanie = res.getString(R.string.ladowanie);

        Typeface font2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/SplashPL.ttf");

        Log.i("load", "bitmpay i czcionka zaladowana");
        //inicializacja tekstu
        sik = new Paint();
        sik.setColor(Color.YELLOW);
        sik.setColor(Color.rgb(89, 171, 245));

        pierwszyLoading = new Paint();

        K2Paint = new Paint();

        // progress bar
        pasekTlo = new Paint();
        pasekTlo.setColor(Color.BLUE);

        pasekSrodek = new Paint();
        pasekSrodek.setColor(Color.WHITE);

        pasekTlo2 = new Paint();
        pasekTlo2.setColor(Color.parseColor("#d60000"));
        pasekSrodek2 = new Paint();
        pasekSrodek2.setColor(Color.parseColor("#00d600"));




        //white border
        fgPaintSel = new Paint();
        fgPaintSel.setARGB(255, 255, 255, 255);
        fgPaintSel.setStyle(Paint.Style.STROKE);
        fgPaintSel.setAntiAlias(true);

        //półprzezroczysta kurtyna za napisem Pauza
        przyciemnienie = new Paint();
        przyciemnienie.setColor(Color.BLACK);
        // 100 of 255 is roughly 39% opaque. przyciemnienie2 uses 200, about 78%, for a heavier
        // shade.
        przyciemnienie.setAlpha(100);
        przyciemnienie.setAntiAlias(true);

        //silniejsza kurtyna za blokadami
        przyciemnienie2 = new Paint();
        przyciemnienie2.setColor(Color.BLACK);
        przyciemnienie2.setAlpha(200);
        przyciemnienie2.setAntiAlias(true);

        duzyTekst = new Paint();
        duzyTekst.setColor(Color.parseColor("#a6dc00"));
        duzyTekst.setTypeface(font2);
        duzyTekst.setTextAlign(Paint.Align.CENTER);
        duzyTekst.setAntiAlias(true);

        tekst = new Paint();
        tekst.setColor(kolorTekstu);
        tekst.setTypeface(font2);
        tekst.setAntiAlias(true);


        teksthud = new Paint();
        teksthud.setColor(Color.RED);
        teksthud.setTypeface(font2);
        teksthud.setAntiAlias(true);

        tekstMoneta = new Paint();
        tekstMoneta.setColor(Color.YELLOW);
        tekstMoneta.setTypeface(font2);

        mrowkaPaint = new Paint();

        test = new Paint();
        test.setColor(Color.WHITE);
        test.setStyle(Paint.Style.STROKE);

        tekstObrys = new Paint();
        tekstObrys.setStyle(Paint.Style.STROKE);
        tekstObrys.setColor(Color.BLACK);
        tekstObrys.setTypeface(font2);
        tekstObrys.setAntiAlias(true);
        tekstObrys.setColor(kolorObrysuTekstu);



        blotoPaint = new Paint();

        tytulTekst = new Paint();
        tytulTekst.setColor(Color.parseColor("#a6dc00"));
        tytulTekst.setTypeface(font2);
        tytulTekst.setAntiAlias(true);
        tytulTekst.setTextAlign(Paint.Align.CENTER);

        tytulTekstObrys = new Paint();
        tytulTekstObrys.setStyle(Paint.Style.FILL_AND_STROKE);
        tytulTekstObrys.setTypeface(font2);
        tytulTekstObrys.setAntiAlias(true);
        tytulTekstObrys.setColor(kolorObrysuTekstu);
        tytulTekstObrys.setTextAlign(Paint.Align.CENTER);


        inicjalizujDzwiek();

        // focus must be on GameView so that events can be handled
        this.setFocusableInTouchMode(true);
        this.setFocusable(true);

        Log.i("load", "koniec inicializacji");

    }



    /********************************************************************************/
    /****  Sound: ****/
    /********************************************************************************/
    private static boolean musicZaladowano = false;
    private static boolean fxZaladowano;

    /**
     * Resets the load counters before loading. The music and soundPool slots start at index 1.
     * musicZaladowano is static, so this reset applies to every Panel.
     */
    private void inicjalizujDzwiek() {

        musicZaladowano = false;
        ileMuzykiZaladowano = 0;
        fxZaladowano = true;
        ileFxZaladowano = 0;

        for (int q = 1; q <= 5; q++){music[q] = new MediaPlayer();}
        music[1] = MediaPlayer.create(getContext(), R.raw.pszczoly);
        music[2] = MediaPlayer.create(getContext(), R.raw.wiatr);
        music[3] = MediaPlayer.create(getContext(), R.raw.lanie2);
        music[4] = MediaPlayer.create(getContext(), R.raw.m_oxy_loop);
        music[5] = MediaPlayer.create(getContext(), R.raw.m_whoyou_long);



        for (int q = 1; q <= 5; q++){
            music[q].setLooping(true);
            music[q].setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    ileMuzykiZaladowano++;

                    // Music starts only after all five players have reported ready. Tracks 1 and 3
                    // then play at half the stream ratio, so 0.6 becomes 0.3.
                    if (ileMuzykiZaladowano >= 5){
                        musicZaladowano = true;
                        if(stan == 0 || stan == 4){zagrajMuzke(4);}     // start games from menu
                        else {zagrajMuzke(5);}
                        music[1].setVolume(volume/2, volume/2);
                        music[3].setVolume(volume/2, volume/2);

                    }
                    Log.i("load", "music id" + ileMuzykiZaladowano + " " + musicZaladowano);
                }
            });
        }

        // Load the sounds
        soundPoolMap.put(1, soundPool.load(getContext(), R.raw.coin1, 1));//coin
        soundPoolMap.put(2, soundPool.load(getContext(), R.raw.click_on, 1));//on
        soundPoolMap.put(3, soundPool.load(getContext(), R.raw.click_off, 1));//off
        soundPoolMap.put(4, soundPool.load(getContext(), R.raw.lanie2, 1));
        soundPoolMap.put(5, soundPool.load(getContext(), R.raw.swist, 1));
        soundPoolMap.put(6, soundPool.load(getContext(), R.raw.coin1, 1));
        soundPoolMap.put(7, soundPool.load(getContext(), R.raw.cash1, 1));
        soundPoolMap.put(8, soundPool.load(getContext(), R.raw.bloto2, 1));
        soundPoolMap.put(9, soundPool.load(getContext(), R.raw.pszczoly, 1));
        soundPoolMap.put(10, soundPool.load(getContext(), R.raw.wiatr, 1));
        soundPoolMap.put(11, soundPool.load(getContext(), R.raw.bloto2, 1));

        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                ileFxZaladowano++;
                Log.i("sound loaded", ileFxZaladowano + " " + sampleId);

                // Every completion is counted whatever its status, so this flag means all eleven
                // loads finished, not that they succeeded. The 11 must equal the number of load
                // calls above.
                if (ileFxZaladowano >= 11){fxZaladowano = true;}
            }
        });

        Log.i("load", "dzwiek zaladowany");

    }


}
