/*
 * Runs a game on an Android SurfaceView in which a water jet, aimed with sikObrot and mocSikania
 * (public statics that the D-pad keys also change), knocks back and kills insects crossing from
 * left to right. Kills earn coins, and the coins buy upgrades saved in four SharedPreferences
 * slots. updatePhysics advances time, the jet, the insects, the three powers and the waves. doDraw
 * paints whichever screen the static stan, ekranUlepszen, instrukcja and pauza select, and it also
 * applies splash, mud and bee damage and banks coins, so both methods read and write the same
 * arrays and timers. onTouchEvent and onKeyDown switch screens through helpers such as
 * pokazEkranUlepszen, doStart and odpauzuj, which reset timers like czasStart that the drawing
 * uses for its slide-ins. Loading runs on worker threads (pierwszyLoading, doStart) that set
 * pierwszyLoadingOK or zaladowane as their last step, and drawing waits on those flags.
 */
package com.bridazo.waterpourtheinsect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import java.util.HashMap;
import java.util.Random;

/**
 * Game view. Static state is shared with other classes. A press only highlights a button, and the
 * release over the same button runs its action.
 */
//SurfaceHolder.Callback : tworzymy metody zwiazane ze zmiana stanu canvas i ze stworzeniem canvas
//SensorEventListener; metody do kontroli sensorow
public class Panel extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener {
	// the thread that animates the graphics
	private ViewThread mThread;
	// reference to context
	private Context mContext;
	public static MediaPlayer mediaPlayer;

///////////////////////////////  ROBOCZE ZMIENNE  /////////////////////////////////////////////////
	//OGOLNE
  	static boolean wyborAuta;
	/**
	 * Set by kalibrujSensorY to 2.5 minus the current Start.sensorAxisY reading, kept within -4.5
	 * to 9.5; public and static, so it is read beyond this instance.
	 */
	public static float poprawkaSensorY;
	/**
	 * While stan is 0, true selects the upgrade screen over the main menu; pokazEkranUlepszen sets
	 * it, and pokazEkranLoadSave and the pause-menu restart clear it.
	 */
	static boolean ekranUlepszen;
	/**
	 * These static states and sound switches are shared by all instances and keep their values
	 * when a new Panel is created.
	 */
	// stan gry
	// 0 => menu głowne, 1 => zaraz będzie rozgrywka ; 2 => rozgrywka ; 3 => koniec
	/**
	 * stan 6 is also handled: once 2000 ms have passed since czasStart, a touch opens the upgrade
	 * screen.
	 */
	// 0 -menu, 1 - loading, 2 - gra, 4- save screen, 5 - kalibracja
	public static int stan=0;
		/**
		 * Sound switches stepped by soundONOFF: master, music (dzwiekM) and effects (dzwiekS).
		 * zagrajMuzke and zatrzymajMuzke test dzwiekM for every track and dzwiekS for tracks 1 to
		 * 3, while zagrajDzwiek tests dzwiekS.
		 */
		public static boolean dzwiek=true;
		public static boolean dzwiekM=true;
		public static boolean dzwiekS=true;
		/**
		 * Set as the last step of the pierwszyLoading thread, after every bitmap and string is in
		 * place; until then doDraw shows the progress bar and menu touches are ignored.
		 */
		public static boolean pierwszyLoadingOK=false;
		public static int iloscZyc;

		public static int[] czasMalowania=new int[20];
		
		public static int nrRys;
		
		/**
		 * Time of the current frame in SystemClock.uptimeMillis terms, set by updatePhysics; 0
		 * means no frame yet, so the first call measures zero elapsed time. Power end times, coin
		 * start times and animation times are all compared with it.
		 */
		public static long mLastTime=0;
		
		/**
		 * Aim point on the canvas. updatePhysics moves it half way to its target each frame, so a
		 * 100-pixel jump closes to 50, then 25, then 12.5. The jet, the mud drop point and the
		 * reticle all use it.
		 */
		public static float celownikX,celownikY;

		public static double autoObrotDrift;
		/**
		 * Aim angle in degrees: updatePhysics maps -90 to the left edge, 0 to the centre and 90 to
		 * the right edge. The D-pad changes it by 1.5 per press, and the hose sprite turns with it
		 * but stops at 70 either way.
		 */
		public static double sikObrot;
		protected float dxDrift,dyDrift;
		protected double autoX,autoY;
		protected int skalaTrasy;
		/**
		 * Wave number after which dodajMrowke moves to the next wave kind during waves 1 to 10; it
		 * starts at floor(10/falaRodzaje).
		 */
		protected int falaProg;
		/**
		 * Life taken from the bee target per frame unit; pokazEkranUlepszen sets it to
		 * mnoznikUpgrade at the bee power level times 2.3.
		 */
		protected float pszczolyMoc;
		protected double predkoscMax,predkosc,skretMax,przyspieszenie;
		private double przyczepnosc;
		protected double predkoscStart,skretStart;
		private double skretPrzyrost,skretMoc;
		private int falaIlosc;
		/**
		 * Number of regular wave kinds for the level, set in doStart; falaTyp and falaIleMrowek
		 * hold them at 1..falaRodzaje and hold the final wave at falaRodzaje+1.
		 */
		protected int falaRodzaje;
		//poziom gry
		protected int poziomGry;
		
		int checkpointNR;
		boolean gol;
	
	//TRYBY GRY
		boolean survivalMode;
		boolean freeKickMode;
		boolean normalMode;
		private boolean instrukcja;
		private int instrukcjaStrona;
			/**
			 * Bee power duration in ms, from 6000 at level 1 up to 13000 at the top level.
			 */
			private long powerPszczolyCzas;
			/**
			 * Leftward push per frame unit during the fan power, multiplied by ratio; 0.2 up to
			 * 0.3 by upgrade level.
			 */
			private float mocWentyl;
			/**
			 * Life lost per frame unit inside active mud and during the fan, taken from
			 * mnoznikUpgrade at their levels times 0.6 and 0.2.
			 */
			private float damageBloto,damageWentyl;
		//POZOSTALE
		private int silnikStream=0;
		
	//UI
		private Paint blotoPaint;
			/**
			 * Refill per frame unit of the fan, mud and bee gauges toward their maximum of 100
			 * once that power has ended.
			 */
			float wentylPasekRegen,blotoPasekRegen,pszczolaPasekRegen;
			double koloAlpha,koloAlphaPrzyrost;
			private long duchLastCzas;
			private float sikanieDX;
			private float zwolnienieTrawy;
			/**
			 * Divisor on an insect's movement while it stands in active mud: 1.3 at level 1 up to
			 * 4 at the top, so a value of 2 halves the speed.
			 */
			float zwolnienieBloto;
	//DISPLAY
			Bitmap splash;
			private Bitmap scaled;
			private Bitmap scaled2;
			private Bitmap trasa;
			SharedPreferences settings;  
			SharedPreferences.Editor edit;
			/**
			 * Used as two kinds of timer. During stan 1 and 3, updatePhysics stores the end of a
			 * 2990 ms countdown here, with 0 meaning not started. Screens opened by helpers store
			 * mLastTime here, so doDraw can measure time since opening for its slide-ins.
			 */
			public static double czasStart;
			/**
			 * mLastTime when pause began; odpauzuj shifts the wave timer and the power end times
			 * by the time since then.
			 */
			public static double czasPauza;
			public static double czasPoziom;
		//ROZNE
			float xDotyk,yDotyk;
			float oldX,oldY;
			float odlegloscDotyk;
	//SPRZET
			private float przesuniecie;
			int sprezyna;
	//POSTEP
			int falaLicznik;
			/**
			 * Level pattern 1 to 45 that doStart derives from poziomGry; later 45-level cycles
			 * reuse the patterns and change only the tint and the life multiplier.
			 */
			int poziom;
			boolean gra;
			double result; 
			int soundID;
	//GRA
			boolean skretL,skretP;	
			int toczenie;
			//PUNKTY
				int punkty;
				int punktyWidoczne;

	//USTAWIENIA URZADZENIA
				private float xdpi;
	//DOCELOWE SKRECANIE AUTA
				private float TcelownikX,TcelownikY;
				private SensorManager mSensorManager;
				/**
				 * mLastTime when pouring last stopped; water refill waits until 500 ms after it,
				 * and a new press within that window first pauses the jet loop.
				 */
				private long momentPrzestaniaLania;

			double testDX,testDY;
			double stareDX,stareDY;
			double tempDX,tempDY;
			double temp;
			private Bitmap mapaKol;

			/**
			 * Water tank from 0 to 100. Pouring drains it by wodaUbytek and idle time refills it
			 * by wodaRegen, both per frame unit, and new drops are emitted only while it is above
			 * 1.
			 */
			private float ileProcentWody;
			private Canvas canvasSiku;
			protected Bitmap[] autoo=new Bitmap[10];
			private Bitmap kasujBitmapa;
			private Paint  pasekTlo;
			Paint pasekSrodek;
			private Paint fgPaintSel;
			Paint K2Paint;
			Paint pierwszyLoading;
			protected Bitmap celownik;
				/**
				 * Half size of the reticle sprite, 4*ratio, set in surfaceChanged.
				 */
				float celownikPromien;
			protected Drawable trawka;
			protected AnimationDrawable frameAnimation;
			String wynikTekst;
			private long czasSikniecia;
			private int poslizg;
			int dotykRysowany;
			/**
			 * Completion counters for the sound loads; the listeners set fxZaladowano after 11
			 * effects and musicZaladowano after 5 tracks.
			 */
			private int ileFxZaladowano=0, ileMuzykiZaladowano, staryRozmiar;
			int ramka;
			/**
			 * Static, so it keeps its value across Panel instances, but inicjalizujDzwiek resets
			 * it with the counter.
			 */
			private static boolean fxZaladowano=false;
			
			private BitmapDrawable[] autoM=new BitmapDrawable[13];

			int[] dymDroga=new int[20];
			int[] dymTrawa=new int[20];
			private long dymLastCzas;
			int[] checkpointX=new int[20];
			int[] checkpointY=new int[20];
			int[] ileCheckpointow=new int[]{0,7,4,7,5,7,7,4};
	
			String[] nazwaPoziomu=new String[]{"","Power","Splash","Capacity","Regeneration","Slowing"};
			/**
			 * Upgrade labels by [column][row], both 1-based. pierwszyLoading replaces them with
			 * localised strings and blanks row 5 of columns 3 and 4; doDraw draws no button where
			 * the label is blank.
			 */
			String[][] nazwaUpgrade=new String[][]{{"","","","","",""},{"","Damage","Splash","Capacity","Regeneration","Slowing"},{"","Slowing","Size","Damage","Duration","Regeneration"},{"","Damage","Speed","Duration","Regeneration",""},{"","Power","Damage","Duration","Regeneration",""}};
			/**
			 * Multipliers for the 15-level damage stats (water power, mud damage, bee power, fan
			 * damage), indexed by level minus one: level 1 reads 0.009 and level 15 reads 4520.
			 */
			float[] mnoznikUpgrade=new float[]{0.009f,0.012f,0.02f,0.039f,0.091f,0.23f,0.53f,3.12f,7.89f,18.1f, 55.6f,254f,710f,1590f,4520f};
			/**
			 * Value each linear upgrade stat reaches at its top level, laid out [column][row] like
			 * maxLevel; pokazEkranUlepszen interpolates from a fixed level-1 base up to it.
			 */
			float[][] maxUpgrade=new float[][]{{0,0,0,0,0},{0,5000f,20f,0.2f,0.8f,0.15f},{0,4,1.2f,2500,9000,0.25f,0},{0,10000,4f,13000,0.2f,0f},{0,0.3f,2000,6000,0.3f,0}};
			
	////MRÓWKI	
		int ileMrowek;
			int nrRzedu;
		/**
		 * Index of the newest jet drop in the ring of sikX/sikY/sikZ; it advances on each pouring
		 * frame and wraps to 1 at iloscSikow, so it stays within 1..89.
		 */
		private int sikLicznik;
		/**
		 * Size at which a drop counts as landed: it is no longer drawn and leaves a splash.
		 * doStart sets it to 1.5*ratio.
		 */
		float najmniejszySik;
	//PRZYSPIESZANIE	
		private double liczKlatke;
	//ANIMACJA
		private float zoom;	
		/**
		 * Time after which the bee sprite moves to its next frame.
		 */
		double pszczolaAnimStart;
	//BLOTO
		protected float blotoSkala;
		
		/**
		 * Field initialisers run after the SurfaceView constructor, so getResources already works
		 * here.
		 */
		Resources res = getResources();
		boolean moznaRysowac;
		private ProgressDialog dialog;
		
		RectF rectcheck=new RectF(0,0,0,0);
		RectF rectcheckMeta=new RectF(0,0,0,0);
		private boolean odpalanieGra;
				
				private float odl;
	
				//ANIMACJA LUPA
				boolean dotykLupa;
				float dotykLupaX;
				float dotykLupaY,dxDotyk,dyDotyk;
	//STEROWANIE		
				private boolean dotykStrzalka;
				
				/**
				 * Static because the static pokazEkranPauzy empties it while paused; odpauzuj
				 * rebuilds it from the canvas size.
				 */
				private static RectF przyciskPauza;
				private RectF przyciskBloto;
				private RectF przyciskPszczola;
				private RectF przyciskWentyl;
				private RectF przyciskPlay;
			//TUTORIAL
				double elapsed;
				private Start tutek;
				private byte stanT;
				private int wyborAutaPoyzcja, wybraneAuto, wyborPoziomuPoyzcja;
				private boolean wyborPoziomuKorekcja;
				private float wyborDotykX;
				private boolean wyborPoziomuRuch,wyborDozwolony;

				private short wyborPoziomuRuchKierunek;
				
				public static int gruboscPedzla=0;
				/**
				 * Static and built at class load, so one pool of at most 15 simultaneous streams
				 * on the music stream is shared by every Panel and is not rebuilt when the view is
				 * recreated.
				 */
				// sounds
				static SoundPool soundPool = new SoundPool(15,AudioManager.STREAM_MUSIC,0);
								
			//POZIOM BEEJS
				int pszczolyCel;	
				private byte ileZlotych,ileSrebrnych,ileBrazowych;
				/**
				 * Save slot (1 to 4) last loaded by wczytajGre; pokazEkranUlepszen and the Back
				 * key write progress to it.
				 */
				private int slotSave;
				
	private boolean wrzawaGra;
  	
	private static float TOUCH_TOLERANCE = 10;
	/**
	 * Static and created when the class loads, so it posts to the looper of the thread that first
	 * loaded Panel; banner and ad calls go through it rather than running on the caller's thread.
	 */
	private static Handler mHandler = new Handler();
	
			/**
			 * Milliseconds accumulated toward the next FPS sample.
			 */
			double licznikCzasu,czasGol;
			
			//DEBUG
			String DUPA;
			//jeśli, to zliczy kasę za poziom i wypisze ją w logu
			protected boolean DEBUG_LICZ_KASE;
	
	//ANIMACJA LOADING
		float ProcentLadowanie;
		int przyciskX, przyciskY;
		double pik;
		
		int rankCountry,rankGlobal;
		short duchLicznik;
		private int dlugoscPaskaWody;
		double odleglosc;


    /**
     * Static canvas size, 800x480 until surfaceChanged stores the real one; the constructor,
     * szerPrzycisku and the static helpers read whatever value is current.
     */
    public static int mCanvasHeight = 480;
    public static int mCanvasWidth = 800;

    /**
     * Price of the next level per [column][row], recomputed by pokazEkranUlepszen.
     */
    int[][] kosztUpgrade = new int[6][6];
    /**
     * Unlock price per column; wczytajGre sets columns 1 to 4 to 199.
     */
    int[] kosztOdblokowania = new int[5];
    /**
     * Current level per [column][row], starting at 1 and stored as floats in the save slot.
     */
    float[][] levelUpgrade = new float[6][6];
    float[][] wartoscUpgrade = new float[6][6];
    /**
     * Shared rect reused for insects, bees, the hose, the reticle and the upgrade rings. Its only
     * value read across uses is its centre, which dodajMrowke uses when spawning around a big
     * kill.
     */
    private RectF mScratchRect = new RectF(0, 0, 0, 0);
    Rect rrr = new Rect(0, 0, 0, 0);

    /**
     * Index 0 is a zero filler so that indices 1 to 6 line up with iloscAut.
     */
    //AUTA
    float[] predkoscMaxA = {0, .165f, .160f, .170f, .170f, .180f, .160f};
    float[] przyspieszenieA = {0, .00009f, .00009f, .00012f, .00014f, .00006f, .00009f};
    float[] skretMaxA = {0, .190f, .170f, .150f, .150f, .170f, .150f};
    float[] przyczepnoscA = {0, .8f, 1f, 1f, .8f, 1f, 1.4f};
    long[][] czasPuchar = {{1, 1, 1}, {7900, 8100, 8350}, {5300, 5700, 6100}, {6600, 7100, 7500}, {3800, 4000, 4300}, {7250, 7500, 7850}, {8300, 8500, 8800}, {2900, 3050, 3300}};

    byte[] poziomOdbl = new byte[10];

   /**
    * These initialisers run after super(context), so getContext is already set. volume starts as
    * the current over the maximum music-stream volume, e.g. 7 of 15 gives about 0.47, and
    * surfaceCreated refreshes it.
    */
   AudioManager mgr = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
    float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    float volume = streamVolumeCurrent / streamVolumeMax;
    /**
     * Filled by inicjalizujDzwiek with the id each soundPool.load returns, keyed 1 to 11.
     */
    HashMap soundPoolMap = new HashMap<>();


    /**
     * Buttons per row and gap in pixels for szerPrzycisku; doDraw later reuses przerwa as the gap
     * in degrees between upgrade ring segments.
     */
    int ileWrzedzie = 5;
    int przerwa = 10;
    byte iloscTras = 7;
    byte iloscAut = 6;
    int iloscOdblokowanychPoziomow =1; //byc moze niepotrzebne

    /**
     * Uses the static canvas width at construction time. With 800 and a gap of 10, (800 - 10*6)/5
     * = 148 pixels per button, so five buttons and six gaps fill the row.
     */
    //USTAWIENIA GRY		
    int szerPrzycisku = (mCanvasWidth - przerwa*(ileWrzedzie + 1))/ileWrzedzie;
    boolean toczenieGra = false;

    int[] dotykX = new int[10000];
    int[] dotykY = new int[10000];
    short wybranyPedzel = 1;

    //BARWY RGB		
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
    int dymBufor = 90; //iłość śladów
    int dymLicznik = 1;

    //DUCH
    private long duchInterval = 1000;   // co sekundę zapamiętuj pozycję
    private long duchKrokiMax = 290;
    long[] duchBestCzas = new long[10];
    short[] duchAuto = new short[10];
    long[][] duchCheckpointCzas = new long[10][15];
    long[] checkpointCzas = new long[15];
    short[][] duchX = new short[11][300];
    short[][] duchY = new short[11][300];
    short[][] duchKat = new short[11][300];

    boolean[] wczytany = new boolean[11];

    /**
     * Decode options shared by every bitmap that pierwszyLoading decodes.
     */
    BitmapFactory.Options options = new BitmapFactory.Options();
    //podkładka
    RectF rectPodkl = new RectF(0,0,0,0);

    //splash
    RectF splashRect = new RectF(0,0,0,0);

    //tryb testowy

    boolean testMode = false;

    boolean wersjaLite = true;


    ///ICONY	
    private Drawable menu;

    private Drawable krzyzyk;

    private Drawable tlo;

    /**
     * Paint for jet drops and the lines joining them; its stroke width is set per drop while
     * drawing.
     */
    private Paint sik;
    //pozycja obrazka sików na danej chwili
    private float[] sikX = new float[100];
    private float[] sikY = new float[100];
    //szerokość cząsteczki sików
    private float[] sikZ = new float[100];
    /**
     * Per-drop direction toward the aim point taken at launch and divided by odlCel; sikX moves by
     * dx and sikY by minus dy, both times predkoscSiku and the frame factor.
     */
    private float[] dx = new float[100];
    private float[] dy = new float[100];
    /**
     * Per-drop shrink rate of sikZ. It starts at 0 and grows by 0.005 per frame unit, so drops
     * shrink faster the longer they fly.
     */
    private float[] dz = new float[100];
    /**
     * Launch speed of each drop, TEMPmocSikania at launch, so aim points farther away get faster
     * drops.
     */
    private float[] predkoscSiku = new float[100];
    /**
     * Splash history with index 1 as the newest, shifted down every play frame by updatePhysics.
     * Entries at -100*ratio mark frames with no landing, and only index 1 damages insects.
     */
    private float[] splashObrot = new float[100];
    private float[] splashX = new float[100];
    private float[] splashY = new float[100];
    ////EFEKTY SIKANIA	
    boolean[] sikuSplash = new boolean[100];
    Random generator = new Random();

    //ANIMACJA SPLASH
    // coords for water jet
    private int splashIlosc = 10; //ile w trakcie splasha
    /**
     * Size of the drop ring: indices 1..89 are used, and index 0 holds the nozzle position seeded
     * in doStart.
     */
    private int iloscSikow = 90; //wielkosc buffora
    private Paint pasekTlo2;
    private Paint pasekSrodek2;
    private Paint przyciemnienie;
    private Paint przyciemnienie2;

    private Paint duzyTekst;
    private Paint tekst;
    private Paint teksthud;
    private Paint tekstMoneta;

    /**
     * Insect sprites by [type][frame], types 1 to 12 and frames 1 and 2, decoded in
     * pierwszyLoading.
     */
    Bitmap[][] mrowka = new Bitmap[15][15];

    private Paint mrowkaPaint;
    private Paint test;

    private Paint tekstObrys;

    private Paint tytulTekst;
    private Paint tytulTekstObrys;


    // animacja i pozycja mrówek
    //MrauvkaDX=Wektor ruchu
    private float[] mrowkaX = new float[300];
    private float[] mrowkaY = new float[300];
    /**
     * Per-insect velocity in pixels per frame unit; several types rewrite it every frame in
     * updatePhysics.
     */
    private float[] mrowkaDX = new float[300];
    private float[] mrowkaDY = new float[300];
    /**
     * Time at which each insect's sprite next changes frame.
     */
    private double[] mrowkaAnimStart = new double[300];
    int[] mrowkaAnimID = new int[300];
    int[] mrowkaTyp = new int[300];
    /**
     * True for dead or escaped insects; slots 1..ileMrowek are scanned, and only live ones move,
     * draw or take damage.
     */
    boolean[] mrowkaNieZyje = new boolean[300];
    /**
     * Set by doDraw when the insect's centre lies in active mud; updatePhysics then divides its
     * movement by zwolnienieBloto.
     */
    boolean[] mrowkaBloto = new boolean[300];
    /**
     * Player life lost when an insect of that type walks off the right edge; 20 for every type, so
     * five escapes from full life end the game.
     */
    float[] mrowkaMoc = {0, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20};
    private float[] mrowkaZycie = new float[300];
    /**
     * Max life per type from doStart: the base table times 1, 100 or 10000 depending on the level
     * cycle. Used for health bars and coin value.
     */
    private float[] mrowkaZycieMax = new float[15];

    /**
     * Half width and half height per type (the table value halved and multiplied by ratio), so an
     * insect's rect spans its position plus or minus these.
     */
    private float[] mrowkaSzer = new float[15];
    private float[] mrowkaWys = new float[15];
    /**
     * Base speed per type: the table value times ratioX times 2.5.
     */
    private float[] mrowkaSzybkosc = new float[15];
    int mrowkaIleKlatek = 2;
    //mrowki
    double mrowkaAnimCzas = 100;
    //ANIMACJA PSZCZOLA
    int pszczolaAnimID = 1;
    int pszczolaIleKlatek = 2;
    double pszczolaAnimCzas = 50;

    protected Bitmap[] symbol = new Bitmap[5];//money, lock, Droplet, Fly, 5 bombs
    //PRZYCISKI
    private RectF[] przyciskSymbol = new RectF[5];
    /**
     * Small round buy buttons per [column][row], both 1-based, laid out in surfaceChanged.
     */
    private RectF[][] przyciskUpgrade = new RectF[6][6];
    /**
     * Highlight rect per pointer index 0..9. A press stores the button under that finger here, and
     * a release runs a button only if it still overlaps the stored rect.
     */
    private RectF[] przyciskDotyk = new RectF[11];


    /**
     * Insect type and count per wave kind, filled by doStart; index falaRodzaje+1 is the final
     * wave.
     */
    int[] falaTyp = new int[15];
    int[] falaIleMrowek = new int[15];



    protected Bitmap[] pszczola = new Bitmap[3]; // pszola ,wiatr ,bloto
    float powerPszczolaMax = 100;
    //POWERUPY
    float powerWentylMax = 100;
    float powerBlotoMax = 100;
    /**
     * Mud puddle bounds, rebuilt each frame in doDraw and used to test whether an insect stands in
     * it.
     */
    private RectF blotoRect = new RectF(0,0,0,0);

    /**
     * Column panels 1 to 4 on the upgrade screen, reused on the save screen as the four slot
     * cards.
     */
    private RectF[] kolumnaUpgrade = new RectF[5];

    protected Bitmap[] pauzaPrzyciskBitmapa = new Bitmap[6];
    /**
     * Pause menu buttons 1..5: upgrades, resume, restart, sound and calibration, in the order the
     * release handler checks them.
     */
    private RectF[] pauzaPrzyciskRect = new RectF[6];

    protected Bitmap[] instrukcjaBitmapa = new Bitmap[7];

    //kolory menu
   // kolory tekstu
   int kolorTekstu = Color.parseColor("#4dbce9"); //niebieski
   int kolorObrysuTekstu = Color.BLACK;
    private int kolorTla = Color.parseColor("#008dc6");

    /**
     * Shows and enables the three small menu buttons: share text, the store page and a store
     * search.
     */
    private boolean LINKIDOMARKETU = true;

    /**
     * Main menu buttons by index: 1 opens the save slots, 2 toggles sound, 4 opens the
     * instructions, and 5 to 7 are the share and store links.
     */
    private RectF[] menuPrzyciskRect = new RectF[8];
    Bitmap[] menuPrzyciskBitmapa = new Bitmap[8];


    /**
     * Sets up paints, fonts and sounds but no bitmaps. The menu rects use the static canvas size
     * as it stands (800x480 before any surfaceChanged); surfaceChanged later rebuilds every size
     * and starts the bitmap loader.
     */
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

        // Without this registration the surface callbacks below never run, so the loop thread
        // would never start.
        getHolder().addCallback(this);

        // create the game loop thread
        mThread = new ViewThread(this);


        Resources res = context.getResources();
        menu = res.getDrawable(R.drawable.menu);
        krzyzyk = res.getDrawable(R.drawable.krzyzyk);

        tlo = context.getResources().getDrawable(R.drawable.tlo);
        trawka = context.getResources().getDrawable(R.drawable.trawka2);


        // Only the loading label is read here, because doDraw shows it before pierwszyLoading
        // fills the rest of nazwa.
        nazwa.ladowanie = res.getString(R.string.ladowanie);

        // This single asset typeface is shared by every text paint below.
        Typeface font2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/SplashPL.ttf");

        Log.i("load", "bitmpay i czcionka zaladowana");
        //inicializacja tekstu
        sik = new Paint();
        sik.setColor(Color.YELLOW);
        // The second call overrides the first, so drops are drawn light blue.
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


        // Runs after the paints exist, because the music-ready callback may call zagrajMuzke at
        // any time afterwards.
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

    /**
     * Creates the five looping tracks and loads 11 effects into the shared pool, resetting the
     * ready flags and counters first so a recreated view waits for its own loads. When all five
     * tracks report prepared, track 4 starts if stan is 0 or 4 and track 5 otherwise, and tracks 1
     * and 3 are set to half volume.
     */
    private void inicjalizujDzwiek() {

        musicZaladowano = false;
        ileMuzykiZaladowano = 0;
        fxZaladowano = false;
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

                // Eleven loads are started above, so the eleventh completion marks the set ready.
                if (ileFxZaladowano >= 11){fxZaladowano = true;}
            }
        });

        Log.i("load", "dzwiek zaladowany");

    }
    public static boolean pauza;
    int FPS;
    protected Bitmap blotoBitmapa;
    protected Bitmap blotoKaluza;
    float blotoSzer;
    float blotoWys;
    float blotoX;
    float blotoY;
    //siła uderzenia
    float graczMoc;
    //rozstrzal - jak bardzo rozpryskuja sie kropelki
    float graczSplash;
    float graczZycie;
    private int gruboscPaska;
    private RectF instrukcjaRect;
    private boolean lanie;
    private int margines;
    private boolean moznaGrac;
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
    private Bitmap prezentBitmapa;
    private RectF przyciskPrezent;
    private RectF przyciskSplash;
    protected Bitmap pszczolaBitmapa;
    float pszczolaSzer;
    float pszczolaWys;
    private float ratioX;
    private float ratioY;
    protected Bitmap splashBitmapa;
    private RectF splashRectMaly = new RectF();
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
    //czy gracz ma te ulepszenia
    boolean[] unlockUpgrade = new boolean[5];
    int[][] maxLevel = {
            {0, 0, 0, 0, 0},
            {0, 15, 5, 10, 10, 10},
            {0, 10, 5, 15, 10, 10, 0},
            {0, 15, 5, 10, 10, 0},
            {0, 10, 15, 10, 10, 0}};
    boolean zaladowane;

    /**
     * Paints one frame for the current screen: the menu or its loading bar, the upgrade screen,
     * play (stan 1 to 3), instructions, save slots (4), calibration (5) and the ending (6), and
     * some of these overlap. It also runs game logic: splash, mud and bee damage, kills through
     * usmiercMrowke, and coin banking after the float-up animation. These therefore happen once
     * per drawn frame, scaled by the liczKlatke of the last updatePhysics.
     */
    public void doDraw(Canvas canvas) {
        // Milliseconds since czasStart. Helpers that open a screen set czasStart to mLastTime, so
        // this starts at 0 and drives that screen's slide-in.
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

                // The bar's full width is 2*roz and the fill covers ProcentLadowanie percent of
                // it, so at 50 percent with ratio 1 the fill is 120 pixels.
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
            // belka1 is the header baseline, 55*ratioY, and belka2 is the column title line below
            // it.
            float belka1 = 55 * ratioY ;
            float belka2 = 2 * belka1 + 55 * ratioY;
            canvas.drawColor(Color.GREEN);
            // The header starts shifted up by 1000 pixels (twice 500) and drops into place over
            // the first 500 ms.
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

            // The gift button is dimmed to alpha 100 while Start.rewardZaladowany is false.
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
            // Column i drops in from i*250 minus elapsed pixels below, so column 1 lands at 250 ms
            // and column 4 at 1000 ms. Its whoosh plays once, when the offset falls under 100,
            // because sound.swist counts up to i.
            for (int i = 1; i <= 4; i++)
            {
                czasAplikacja = mLastTime - czasStart;
                przesuniecie = (float) (i * 250 - czasAplikacja);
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
                            // Below maxLevel the next price is drawn with a half-size coin placed
                            // right after the measured text width; at maxLevel the text reads max
                            // instead.
                            if (levelUpgrade[i][j] != maxLevel[i][j] )
                            {
                                koszt = konwersjaWaluty(kosztUpgrade[i][j]);
                                canvas.drawText(nazwa.koszt + " " + koszt, kolumnaUpgrade[i].left + margines, 55 * (j + 0.5f) * ratioY + belka2, tekst);
                                float przesuniecieCena = tekst.measureText(nazwa.koszt + " " + koszt);
                                canvas.save();
                                canvas.translate(przesuniecieCena - przyciskSymbol[1].left+margines*2 +kolumnaUpgrade[i].left, 55 * (j + 0.0f) * ratioY + belka2-przyciskSymbol[1].top*0.0f);
                                canvas.scale(0.5f,0.5f);
                                canvas.drawBitmap(symbol[1], null, przyciskSymbol[1], null);
                                canvas.restore();
                            }else canvas.drawText("max", kolumnaUpgrade[i].left + margines * 2, 55 * (j + 0.5f) * ratioY + belka2, tekst);
                            mScratchRect.set(przyciskUpgrade[i][j]);
                            // przerwa is reused here as a 5-degree gap between ring segments.
                            przerwa = 5;
                            fgPaintSel.setColor(Color.rgb(0, 0, 0));
                            canvas.drawOval(mScratchRect, fgPaintSel);
                            int ileleveli = maxLevel[i][j];
                            // The ring splits into maxLevel segments starting at the top (-90
                            // degrees). With 5 levels each slot is 72 degrees and each arc 67, so
                            // segment 1 runs from -87.5 to -20.5. Segments up to the current level
                            // are bright green.
                            for (int il = 1; il <= ileleveli; il++)
                                {
                                if (levelUpgrade[i][j] < il)
                                    fgPaintSel.setColor(Color.rgb(20, 40, 30));
                                else
                                {
                                    fgPaintSel.setColor(Color.rgb(40, 200, 90));
                                }
                                canvas.drawArc(mScratchRect, (przerwa / 2f) + (il - 1) * 360f / ileleveli - 90, (360f / ileleveli - przerwa), false, fgPaintSel);
                            }
                        }}}
                // Only columns 2 to 4 can show the lock overlay, with the unlock price and label.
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
            // In this debug mode every frame bumps the level and reruns doStart, so the money log
            // runs through levels without any play.
            if (DEBUG_LICZ_KASE) {
                stan = 1;
                poziomGry++;
                doStart();
                moznaGrac = true;
            }
            // This block runs only once doStart's worker has set zaladowane, so the arrays it
            // resets are not drawn while half built.
            tlo.draw(canvas);// tlo jako 1 wiersz
            if (stan == 2 && !pauza)
            {						// rysowanie mrowki jako 2 wiersz
                // powerBlotoStart holds the end time, so powerBlotoStart minus mLastTime is the
                // time left. The puddle fades in over its first 750 ms and out over its last 750
                // ms, with alpha equal to those ms divided by 3 (300 ms left gives 100).
                if (powerBloto) {
                    blotoRect.set(blotoX - blotoSzer * blotoSkala, blotoY - blotoWys * blotoSkala, blotoX + blotoSzer * blotoSkala, blotoY + blotoWys * blotoSkala);
                    if ((powerBlotoStart - mLastTime) < 750) 	blotoPaint.setAlpha((int)((powerBlotoStart - mLastTime)/3));
                    else if((powerBlotoCzas - (powerBlotoStart - mLastTime)) < 750) blotoPaint.setAlpha((int)((powerBlotoCzas - (powerBlotoStart - mLastTime))/3));
                    else blotoPaint.setAlpha(255);
                    canvas.drawBitmap(blotoKaluza, null, blotoRect, blotoPaint);
                }

                // Half size of every splash sprite in pixels.
                int splashRoz = (int)(graczSplash*ratio);
                for (int j = 1; j <= splashIlosc; j++) {

                    splashRect.set(splashX[j] - splashRoz, splashY[j] - splashRoz, splashX[j] + splashRoz, splashY[j] + splashRoz);

                    // rysowanie wody
                    if (j == 1) {
                        // The hit box is a copy of the newest splash, inset to half its width,
                        // e.g. 40 becomes 20; the splash itself is drawn at full size.
                        splashRectMaly.set(splashRect);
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


                        // Only the newest splash hurts, through the smaller splashRectMaly. Each
                        // frame of contact takes graczMoc times the frame factor from the insect's
                        // life and pushes it back left by wodaZwolnienie*ratio; at level 1, 0.0162
                        // per unit kills a 1-life insect in about 62 units.
                        if (RectF.intersects(splashRectMaly, mScratchRect))
                        {
                            mrowkaZycie[i] -= (graczMoc * (liczKlatke));
                            mrowkaX[i] -= (wodaZwolnienie * ratio *(liczKlatke));
                            if (mrowkaZycie[i] <= 0)
                                usmiercMrowke(i);
                        }

                        // Mud membership is decided here and read by updatePhysics to slow the
                        // insect.
                        if (powerBloto)
                        {
                            if (blotoRect.contains(mrowkaX[i], mrowkaY[i])) {
                                mrowkaBloto[i] = true;
                                mrowkaZycie[i] -= (damageBloto * liczKlatke);
                                if (mrowkaZycie[i] <= 0) usmiercMrowke(i);
                            } else
                                   mrowkaBloto[i] = false;
                        }
                        // rysowanie mrowki + obrót zgodny z kierunkiem ruchu
                        canvas.save();
                        // The angle comes from the velocity: acos(dx/length) in degrees takes the
                        // sign of dy, so an insect moving down and right at 45 degrees is rotated
                        // by about +45.
                        odl = odlegloscMiedzyPunktami(mrowkaDX[i], mrowkaDY[i], 0,0);

                        // Types 8 and 9 are not rotated; they are mirrored vertically while moving
                        // down.
                        if (mrowkaTyp[i] != 9&&mrowkaTyp[i] != 8) {	//uwzglednia odwrócone mrówki
                            canvas.rotate((float) (Math.acos(mrowkaDX[i] / (odl)) * 180 / 3.14) * Math.signum(mrowkaDY[i]), mrowkaX[i], mrowkaY[i]);
                        } else {
                            if (mrowkaDY[i] > 0) canvas.scale(1, -1, mrowkaX[i], mrowkaY[i]);
                        }
                        canvas.drawBitmap(mrowka[mrowkaTyp[i]][mrowkaAnimID[i]], null, mScratchRect, mrowkaPaint);
                        canvas.restore();
                        // rysowanie paseczka
                        canvas.drawRect(mScratchRect.left, mScratchRect.top - gruboscPaska, mScratchRect.right, mScratchRect.top, pasekTlo);
                        // The white part is the width times life over max life, so an insect at
                        // half life shows half a bar.
                        canvas.drawRect(mScratchRect.left, mScratchRect.top - gruboscPaska, mScratchRect.left + mScratchRect.width() * mrowkaZycie[i] / mrowkaZycieMax[mrowkaTyp[i]],
                                mScratchRect.top, pasekSrodek);
                    }}
                // Bees shrink over their last second, so with 400 ms left the sprite is drawn at
                // 0.4 size. They hurt their target only while its centre lies inside the sprite,
                // and a kill sends them to the nearest live insect.
                if (powerPszczoly) {
                    float skalaPszczoly = 1;
                    if((powerPszczolyStart - mLastTime) < 1000) skalaPszczoly = (powerPszczolyStart - mLastTime)/1000f;
                    mScratchRect.set(pszczolyX - pszczolaSzer*skalaPszczoly, pszczolyY - pszczolaWys*skalaPszczoly, pszczolyX + pszczolaSzer*skalaPszczoly, pszczolyY + pszczolaWys*skalaPszczoly);
                    canvas.drawBitmap(pszczola[pszczolaAnimID], null,mScratchRect, null);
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
                    // Only drops still larger than najmniejszySik are in flight and drawn. Each is
                    // joined to the next ring index (89 wraps to 1) except the newest, whose next
                    // is the oldest. The line is skipped when the gap is under 3*ratio or over the
                    // frame time divided by 1.5 times ratio.
                    if (sikZ[i] > najmniejszySik) {
                        canvas.drawCircle(sikX[i], sikY[i], sikZ[i], sik);
                        if (i != sikLicznik) {
                            int test1 = i;
                            int test2 = i + 1;
                            if (i == iloscSikow - 1) {
                                test2 = 1;
                            }
                            odl = (odlegloscMiedzyPunktami(sikX[test1], sikY[test1], sikX[test2], sikY[test2]));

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
                // The hose sprite sits at the newest drop, from 5*ratio above it to 40*ratio
                // below, and turns with sikObrot held within 70 degrees either way.
                mScratchRect.set(sikX[sikLicznik] - szerWeza, sikY[sikLicznik]- 5*ratio, sikX[sikLicznik] + szerWeza, sikY[sikLicznik] + 40*ratio);
                canvas.save();
                float wazObrot = (float)sikObrot;
                if (wazObrot > 70) wazObrot = 70;
                if (wazObrot<-70) wazObrot = -70;
                canvas.rotate(wazObrot, sikX[sikLicznik], sikY[sikLicznik]);
                canvas.drawBitmap(waz, null, mScratchRect, null);
                canvas.restore();
            }
            // Coins in slots 1..moneta.ilosc rise by czas/15 pixels (a whole number, since czas is
            // a long) times ratio. After 600 ms a coin disappears and its value is added to
            // graczKasa here, inside the play screen's drawing.
            for(int i = 1;i<= moneta.ilosc;i++)
            {
                if (moneta.widac[i])
                {
                    long czas = mLastTime - moneta.czasStart[i];
                    canvas.save();
                    canvas.translate(moneta.x[i], moneta.y[i]-(float) (czas/15*ratio));
                    canvas.drawBitmap(symbol[1], null, moneta.rect, null);
                    canvas.drawText("" + moneta.wartosc[i], moneta.rect.right, moneta.rect.centerY() + margines, tekstMoneta);
                    canvas.restore();
                    if(czas>600){
                        moneta.widac[i] = false;
                        graczKasa+= moneta.wartosc[i];
                    }

                }
            }
            // rysowanie przycisków mocy--------------------------------------------------------------------------------------------------------------------------
            canvas.drawBitmap(pszczolaBitmapa, null, przyciskPszczola, przyciemnienie2);
            // Each unlocked power shows a gauge of Teraz over Max. A dark circle covers a button
            // while its gauge is not full or while it is locked, matching the release handler,
            // which fires a power only at a full gauge.
            canvas.drawBitmap(wentylBitmapa, null, przyciskWentyl, przyciemnienie2);
            canvas.drawBitmap(blotoBitmapa, null, przyciskBloto, przyciemnienie2);
            if (unlockUpgrade[3]){
                canvas.drawRect(przyciskPszczola.left, przyciskPszczola.top - gruboscPaska, przyciskPszczola.right, przyciskPszczola.top, pasekTlo);
                canvas.drawRect(przyciskPszczola.left, przyciskPszczola.top - gruboscPaska, przyciskPszczola.left + przyciskPszczola.width() * powerPszczolaTeraz / powerPszczolaMax, przyciskPszczola.top, pasekSrodek);}
            if (unlockUpgrade[4]){
                canvas.drawRect(przyciskWentyl.left, przyciskWentyl.top - gruboscPaska, przyciskWentyl.right, przyciskWentyl.top, pasekTlo);
                canvas.drawRect(przyciskWentyl.left, przyciskWentyl.top - gruboscPaska, przyciskWentyl.left + przyciskWentyl.width() * powerWentylTeraz / powerWentylMax, przyciskWentyl.top, pasekSrodek);}
            if (unlockUpgrade[2]){
                canvas.drawRect(przyciskBloto.left, przyciskBloto.top - gruboscPaska, przyciskBloto.right, przyciskBloto.top, pasekTlo);
                canvas.drawRect(przyciskBloto.left, przyciskBloto.top - gruboscPaska, przyciskBloto.left + przyciskBloto.width() * powerBlotoTeraz / powerBlotoMax, przyciskBloto.top, pasekSrodek);}

            if (powerPszczolaTeraz != powerPszczolaMax || !unlockUpgrade[3]) canvas.drawCircle(przyciskPszczola.centerX(), przyciskPszczola.centerY(), przyciskPszczola.width() / 2, przyciemnienie);
            if (powerWentylTeraz != powerWentylMax || !unlockUpgrade[4]) canvas.drawCircle(przyciskWentyl.centerX(), przyciskWentyl.centerY(), przyciskWentyl.width() / 2, przyciemnienie);
            if (powerBlotoTeraz != powerBlotoMax || !unlockUpgrade[2]) canvas.drawCircle(przyciskBloto.centerX(), przyciskBloto.centerY(), przyciskBloto.width() / 2, przyciemnienie);

            canvas.drawBitmap(splashBitmapa, null, przyciskSplash, przyciemnienie2);

            // rysowanie HUD----------------------------------------------------------------------------------------------------------------------------------------
            canvas.drawRoundRect(podkladkaSymbol, 15 * ratioY, 15 * ratioY, przyciemnienie);
            // Coins, life, wave out of falaIlosc and water percent are drawn beside the four
            // symbols.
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
            // czasStart is the countdown end, set 2990 ms ahead, so czas runs from about 10 to
            // 3000. The level label slides in from 500 pixels left during the first 500 ms, holds
            // until 2500 and then slides out right, and sound.swist makes each of the two whooshes
            // play once.
            if (stan == 1) {
                czas = 3000 - (long) (czasStart - mLastTime);
                String level = nazwa.poziom +" " + poziomGry;
                if (czas<=500){
                    canvas.drawText(level, (mCanvasWidth / 2) - 500 + czas, mCanvasHeight / 2, duzyTekst); //wszedł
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
                // Same timing with 1000 ms slides; koniec holds the game-over or level-done text
                // chosen by sprawdzCzyWszystkieZabite.
                czas = 3000 - (long) (czasStart - mLastTime);
                if (czas<=1000)canvas.drawText(koniec, (mCanvasWidth / 2) - 1000 + czas, mCanvasHeight / 2, duzyTekst);//wszedł
                else if (czas<=2000) canvas.drawText(koniec, (mCanvasWidth / 2), mCanvasHeight / 2, duzyTekst); //środek
                else if (czas<=3000)canvas.drawText(koniec, (mCanvasWidth / 2) - 2000 + czas, mCanvasHeight / 2, duzyTekst);//wyszedł
            }

            // rysowanie fps----------------------------------------------------------------------------------------------------------------------------------------------------
            pierwszyLoading.setTextSize(20 * ratio);
            pasekTlo.setTextAlign(Paint.Align.LEFT);
            timeDisplayString = "FPS "+FPS;
            canvas.drawBitmap(pauzaBitmapa, null, przyciskPauza, null);
            // The dark cover fades from alpha 0 to 150 over 500 ms (at 250 ms it is 75) while the
            // buttons slide up from 500 pixels below; one whoosh plays once the offset drops under
            // 300.
            if (pauza == true) {
                pierwszyLoading.setTextSize(60 * ratio);
                czasAplikacja = mLastTime - czasStart;
                przesuniecie = (float) (500 - czasAplikacja);
                if (przesuniecie < 300 && sound.swist == 0)
                {
                    sound.swist++;
                    zagrajDzwiek(5);
                }
                if (przesuniecie < 0) przesuniecie = 0;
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

        // The current page slides in from 1000*ratioX pixels to the right over 500 ms, and the
        // previous page moves left at twice the elapsed time; only these two pages are drawn.
        if (instrukcja==true) {

            tekst.setTextAlign(Paint.Align.CENTER);
            tekst.setTextSize(26 * ratioY);
            trawka.draw(canvas);
            czasAplikacja = mLastTime - czasStart;
            for(int i = 1; i<=5;i++)
            {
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

        // Every frame reads each slot's saved coins and level from SharedPreferences. The defaults
        // 199 and 1 count as an empty slot and show the new game label; otherwise the card shows
        // coins, level and a delete button in row 5's place.
        if (stan == 4)
        {
            przesuniecie = (float) (500 - czasAplikacja);
            if (przesuniecie < 0) przesuniecie = 0;
            float belka1 = 55 * ratioY;
            trawka.draw(canvas);
            tekst.setTextAlign(Paint.Align.CENTER);
            tekst.setTextSize(18*ratio);

            canvas.drawText(nazwa.wybierz_slot, (mCanvasWidth / 2)-przesuniecie, belka1*2, tekst);
                for(int i = 1; i<=4;i++)
                {
                    SharedPreferences settings = getContext().getSharedPreferences("Ustawienia"+i, Context.MODE_PRIVATE);//tworzenie pliku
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
            // The ending text slides up from 1000 pixels below over the first second.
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


        // The reticle shows during play while not pouring, and on the calibration screen.
        if ((stan == 2 && !lanie && !pauza) || stan == 5)
        {   //celownik
            mScratchRect.set(celownikX - celownikPromien, celownikY - celownikPromien, celownikX + celownikPromien, celownikY + celownikPromien);
            canvas.drawBitmap(celownik, null, mScratchRect,null);
        }
        // Darkens the pressed buttons of pointers 0 to 4.
        for (int il = 0; il <= 4; il++) {//Przyciemnienie ekranu
            canvas.drawRect(przyciskDotyk[il], przyciemnienie);
        }

    }




    /**
     * Localised strings shared statically: ladowanie is filled in the constructor, and the rest
     * are filled by pierwszyLoading before it sets pierwszyLoadingOK.
     */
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

    /**
     * Static arrays of 10 slots shared by every Panel instance; ilosc and licznik index into them.
	 * Coin state kept as parallel arrays: index n in x, y, czasStart, wartosc and widac describes
	 * the same coin, with room for ten.
	 */
    static class moneta {
        static float[] x = new float[10];
        static float[] y = new float[10];
        static long[] czasStart = new long[10];
        static int[] wartosc = new int[10];
        static boolean[] widac = new boolean[10];
        /**
         * Next slot to write, 1 to ilosc (8), wrapped by usmiercMrowke, so the ninth coin
         * overwrites the first.
         */
        static int licznik = 1;
        static int ilosc = 8;
        /**
         * Coin sprite rect centred on 0,0 and placed with translate; surfaceChanged sizes it.
         */
        static RectF rect=new RectF(0,0,0,0);

    }
    /**
     * Scale from screen height: surfaceChanged sets it to height/177.6, about 2.7 on a 480-pixel
     * screen. Most sizes, speeds and text sizes are multiplied by it.
     */
    public static float ratio = 1;



    //fala
    private int fala;
    /**
     * Milliseconds between waves (9000 from doStart); startCzestotliwosc is the time of the next
     * wave, shifted forward for pauses and dropped frames.
     */
    double falaCzestotliwosc;
    double startCzestotliwosc;
    private Bitmap sikuBitmapa; //do rysowanie całego sikania, dzięki temu można to potem zrobić Bitmapa.eraseColor.

    //sik
    public static float mocSikania;
    /**
     * Fan power active; its end time is powerWentylStart.
     */
    private boolean powerWentyl;


    /**
     * Draws the text twice at the same spot, fill then stroke, with a stroke width of 1/25 of the
     * text size (20-pixel text gives 0.8). The fill uses the outline colour and the stroke the
     * text colour. Afterwards p's colour and shadow are set back to the standard text look.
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

    /**
     * Amounts above 1000 show whole thousands with the nazwa.tysiak suffix, so 2999 shows 2 plus
     * the suffix; 1000 itself stays 1000.
     */
    private String konwersjaWaluty(int kwota){
        String ret;
        if(kwota>1000){
            ret=kwota/1000+" "+nazwa.tysiak;
        }else{
            ret=""+kwota;
        }
        return ret;
    }

    /**
     * Decides the end of a level after a kill or an escape. Life at or below 0 ends the game. At
     * wave 20 with no live insect the level is won: loops stop, poziomGry rises and, past 135, it
     * is held at 135 and the ending opens. Both outcomes set stan 3 and clear czasStart so
     * updatePhysics restarts its 2990 ms end timer.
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
            if(poziomGry>135){ //wygrał GRE!
                poziomGry=135;
                pokazKoniecGry();
            }
        }
        // Before wave 20, an empty field pulls the next wave forward to now instead of waiting out
        // falaCzestotliwosc.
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
     * Posted through mHandler so the ad call runs on that handler's thread, not the game thread.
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


    /**
     * Marks the insect dead and drops a coin at its position into the moneta ring. The coin is
     * worth the type's max life times 1.2, or times 2 for type 1, rounded, so a type 5 with 16
     * life gives 19. Types 11 and above first release smaller insects; then the level-end check
     * runs and active bees retarget.
     */
    private void usmiercMrowke(final int i){
        zagrajDzwiek(6); //zabójstwa
        mrowkaZycie[i]=0;
        mrowkaNieZyje[i]=true;
        if(mrowkaTyp[i]>=11) dodajMrowke(true,mrowkaTyp[i]); // zabity duży pająk
        moneta.x[moneta.licznik]=mrowkaX[i];
        moneta.y[moneta.licznik]=mrowkaY[i];
        moneta.czasStart[moneta.licznik]=mLastTime;
        moneta.widac[moneta.licznik]=true;
        float mnoznik=1.2f;
        if(mrowkaTyp[i] == 1) mnoznik=2.0f;
        moneta.wartosc[moneta.licznik]=Math.round(mrowkaZycieMax[mrowkaTyp[i]]*mnoznik); // 1=zwykla mrowka
        moneta.licznik++;
        if(moneta.licznik>moneta.ilosc) moneta.licznik=1;
        sprawdzCzyWszystkieZabite();
        if(powerPszczoly&&stan==2) pszczolyCel=znajdzCelPszczol();
    }

    /**
     * Euclidean distance; with the second point at 0,0 it gives a vector's length.
     */
    private float odlegloscMiedzyPunktami(float x1,float y1,float x2,float y2){
        return (float)(Math.abs(Math.sqrt(Math.pow(x2-x1,2)+Math.pow(y2-y1,2))));
    }

    /**
     * Hides the banner, then a worker thread stops the menu music, starts track 5 from the
     * beginning, sets stan 1 and resets the level: jet, gauges, water, life, insect tables and
     * wave plan. zaladowane is false during the work and true at its end, and doDraw and
     * updatePhysics wait for it. czasStart 0 lets updatePhysics start its countdown.
     */
    public void doStart(){

        zniknijReklame();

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

                for(int i=1;i<100;i++){
                    mrowkaNieZyje[i]=false;
                }
                moznaGrac=true;
                mocSikania=5.0f*ratio;
                czasStart=0;

                // Index 0 seeds the drop ring at the bottom centre.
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
                
                // Tables indexed by insect type 1 to 12; index 0 is unused.
                float[] TmrowkaSzer = { 0, 32, 32, 48, 38, 32 , 35, 45 , 64, 128, 32, 48, 64 };
                float[] TmrowkaWys = { 0, 16, 23, 36, 17, 30 , 21, 20 , 40, 12 , 25, 45, 28 };
                float[] TmrowkaZycieMax = {0,1,3,6,8,16,19,30,37,50,60,80,120};
                float[] TmrowkaSzybkosc = {0,0.15f,0.15f, 0.2f, 0.3f, 0.15f, 0.3f, 0.15f, 0.5f, 0.1f, 0.8f, 0.15f, 0.15f}; //najszybsza prędkość ze wszystkich = 0.8

                // Each 45-level cycle multiplies life: levels 46 to 90 by 100, and 91 and up by
                // 10000.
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


                // Maps poziomGry to a pattern level 1 to 45: 91 gives 1 and 135 gives 45, while 46
                // gives 1 and 90 gives 45.
                if(poziom>90){ //Grajac trzeci raz wszystkie mrówki są czerwone
                    poziom=poziomGry%90;
                    mrowkaPaint.setColorFilter(new LightingColorFilter(Color.rgb(200,200,200), Color.rgb(50,0,0)));
                }else if(poziom>45){ //Jezeli poziom jest wiekszy niz 45 to robimy mrówki niebieskie
                    poziom=(poziomGry-1)%45+1;
                    mrowkaPaint.setColorFilter(new LightingColorFilter(Color.rgb(200,200,200), Color.rgb(0,500,500)));
                }

                fala=0;
                falaLicznik=1;
                falaCzestotliwosc=9000;
                // The first wave comes 4 s after this point, and later waves follow every 9000 ms.
                startCzestotliwosc = SystemClock.uptimeMillis()+4000;

                // Level 1 uses type 1 throughout: 1 insect, then 2, and 3 in the final wave.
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
                
                // Kinds grow every three levels. For poziom 7: floor(10/3) = 3 kinds of types 1 to
                // 3 with counts 3, 3 and 7%3+1 = 2. Since that last count is not 3, the final wave
                // is type 3 with 3 insects.
                if(poziom>=3&&poziom<=34){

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

                // poziom 35 gives 12 kinds of types 1 to 12, and poziom 45 gives 2 kinds of types
                // 11 and 12; the final wave is three of type 12.
                if(poziom>=35&&poziom<=45){

                    falaRodzaje = (12)-(poziom-35);
                    for (int i = 1; i <= falaRodzaje; i++) {
                        falaTyp[i]=poziom-35+i;
                        falaIleMrowek[i]=3;
                    }
                    falaTyp[(falaRodzaje)+1]= 12;
                    falaIleMrowek[(falaRodzaje)+1]=3;
                }

                // With 2 kinds this is 5, so kind 1 covers waves 1 to 5. With more than 10 kinds
                // it is 0, and dodajMrowke then steps by 1.
                falaProg = (int) Math.floor(10f / falaRodzaje);
                if(DEBUG_LICZ_KASE){
                    for (int i = 1; i <= falaRodzaje; i++) {
                        kasa+=mrowkaZycieMax[falaTyp[i]]*falaIleMrowek[i]*20/falaRodzaje;// x20, bo tyle jest fal
                    }
                    kasa+=mrowkaZycieMax[falaTyp[(falaRodzaje)+1]]*falaIleMrowek[(falaRodzaje)+1];
                    graczKasa=graczKasa+kasa;
                    String deb="kasa za poziom "+poziomGry+" wynosi "+kasa+",";
                    deb=deb+"a razem juz mamy "+graczKasa;
                    Log.i("kasa",deb);
                }

                sikuBitmapa = Bitmap.createBitmap(mCanvasWidth,mCanvasHeight , Bitmap.Config.ARGB_8888);
                sikuBitmapa.eraseColor(0);

                czasStart=0;
                zaladowane=true;
            }
        };
        dostart.start();
    }
	
	// teksty
	//NAPISY
	private String koniec;

	/**
	 * stream keeps the stream id of the last play per effect index for zatrzymajDzwiek; swist
	 * counts whooshes already played in the current slide-in, so each plays once.
	 */
	public static class sound {
		public static int[] stream = new int[20];

		static int swist;
	}

	

	/**
	 * Frames counted in the current FPS window.
	 */
	int licznikFPS;
	/**
	 * Water refill and drain per frame unit: refill goes from 0.4 up to 0.8 and drain from 0.4
	 * down to 0.2 by upgrade level, so a level-1 drain empties a full tank in 250 units.
	 */
	protected float wodaRegen; 
	protected float wodaUbytek;
	/**
	 * Advances the game by the time since the previous call. The step is counted in 15 ms units
	 * (liczKlatke), so 30 ms gives 2, and every speed and rate below is multiplied by it. In order
	 * it runs the start countdown, aim easing, jet and water, insect movement, power timers and
	 * wave spawning, then the end-of-level and save-screen timers.
	 */
	public void updatePhysics() {
		long now = SystemClock.uptimeMillis();
		if(pauza)soundPool.pause(silnikStream);
		if (mLastTime == 0)
			mLastTime = now;
		elapsed = now - mLastTime;
		// At 60 frames a second, about 16.7 ms per frame, this is about 1.1.
		liczKlatke = elapsed / 15;
		// Next, during play, a gap over 500 ms is dropped: the wave and countdown times move
		// forward by it and this frame advances nothing.
		mLastTime = now;
       
       // protect from tick/sec countdown
		if(elapsed>500 && stan==2) {startCzestotliwosc+=elapsed;czasStart+=elapsed;mLastTime = now;elapsed=0;liczKlatke=0;}
		else{
			licznikCzasu += elapsed;
			licznikFPS++;
			// Counts frames per 1000 ms window, and the overshoot carries into the next window
			// (1012 leaves 12).
			if (licznikCzasu >= 1000) {
				FPS = licznikFPS;
				licznikFPS = 0;
				licznikCzasu = licznikCzasu - 1000;
			}

			// count down to the start of the game
			if (stan == 1 && moznaGrac) {
				// The countdown starts once, when czasStart is still 0, and resets the whoosh
				// counter for the level banner.
				if (czasStart == 0) {
					czasStart = now + 2990;
					moznaRysowac = false;
					sound.swist = 0;

				}
				// When the countdown passes, play starts, oldX resets and the tilt reference is
				// recalibrated from the current sensor reading.
				if ((czasStart < now)){
					czasStart = 0;
					stan = 2;
					oldX=0;
					kalibrujSensorY();
				}
			}
			if (stan == 2 && pauza == false || stan == 5) {
				// The nozzle height is the bottom minus 6*ratio minus mocSikania.
				poczatekSikY = mCanvasHeight - 6 * ratio - mocSikania;
				// sikObrot -90, 0 and 90 map to x 0, the centre and the width; 45 on 800 pixels
				// gives 600. The y target is the nozzle height times (5r - moc)/(5r), with r being
				// ratio, so moc at its starting 5r aims at the top and smaller moc aims lower.
				TcelownikX = (float) (sikObrot + 90) / 180 * mCanvasWidth;
		   	 	TcelownikY = (float) (((5 * ratio) - mocSikania) / (5 * ratio))
					* poczatekSikY;
					
		   	 	celownikX = (celownikX * 1 + TcelownikX) / 2;
				celownikY = (celownikY * 1 + TcelownikY) / 2;

			}

			// physic jet
			if (stan == 2 && pauza == false && zaladowane) {
				float los = 1;
				// position player jet of water > TO ALE TRZEBA BY TO USTAWIC
				// NIE DLA KAŻDEGO OBROTU
				float odlCel = odlegloscMiedzyPunktami(celownikX, celownikY, mCanvasWidth / 2, poczatekSikY);
				// Launch speed grows with the aim distance: aiming one full nozzle height away
				// gives 7*ratio per frame unit.
				float TEMPmocSikania = odlCel / poczatekSikY * 7 * ratio;
				if (lanie){
					// One new drop is emitted per frame while there is water.
					if(ileProcentWody>1)sikLicznik++;
					// kalc water value
					ileProcentWody -= wodaUbytek * liczKlatke;
					// empty water tank? control
					if (ileProcentWody < 0) {
						lanie = false;
						momentPrzestaniaLania=mLastTime;
						ileProcentWody = 0;
					}
				}
				//regen wody
				if(!lanie && momentPrzestaniaLania+500<now){
					// Refill starts 500 ms after pouring stops, and the jet loop (track 3) is
					// paused on each idle frame.
					ileProcentWody += wodaRegen * liczKlatke;
					if(ileProcentWody>100){
						ileProcentWody=100;
					}
					zatrzymajMuzke(3);
				}
				
				
				// wydluzenie sika
				if (sikLicznik >= iloscSikow) sikLicznik =1;
				boolean bylPrysk = false;
				// sikLicznik has just been wrapped to stay within 1..89. Each drop shrinks as it
				// flies, because dz grows every frame.
				for (int i = 1; i < iloscSikow; i++) {
					// wspolrzedne sika
					// rowniez gora dol
					sikZ[i] -= dz[i] * ratio * liczKlatke;
					// A drop that shrinks below najmniejszySik has landed. The first time it
					// lands, the splash history shifts down one place (dropping the oldest) and
					// this landing goes in at index 1 with a random rotation.
					if (sikZ[i] < najmniejszySik) {
						// jesli nie przedtem uderzyl to dodaje splasha
						if(sikuSplash[i] == false){
							// macierz przesuwa w dol
							for (int j = splashIlosc; j > 0; j--) {
								splashX[j]=splashX[j-1];
								
								splashY[j]=splashY[j-1];
								
								splashObrot[j]=splashObrot[j-1];
							}
							bylPrysk=true;
							// dodaj nowego splasha
							// takie zwykle ustawienia
							splashX[1] = (int)sikX[i];
							splashY[1] = (int)sikY[i];
							splashObrot[1] = generator.nextInt(360);
							// jak powstanie nowy to znaczy ze wypad poza ekran
							if (splashX[2] == -100 * ratio) {
							}
						}
						// Marking the drop as splashed stops one that stays at najmniejszySik from
						// splashing again on every frame.
						sikuSplash[i] = true;
						// to pod splashem znaczy ze maksymalna wysokosc
						// dochodzi do zera
						sikZ[i] = najmniejszySik;
					}
					// sikY moves against dy, which is positive when the aim is above the nozzle,
					// so drops rise toward the aim.
					sikX[i] += dx[i] * predkoscSiku[i] * los * liczKlatke;
					sikY[i] -= dy[i] * predkoscSiku[i] * los * liczKlatke;
					// gravity
					dz[i] += (0.005 * liczKlatke);
						
					// The slot at sikLicznik is relaunched from the nozzle toward the current aim
					// point. While not pouring, sikLicznik stays put, so that slot is reset to the
					// nozzle on each frame.
					if (sikLicznik == i) {
						sikuSplash[i]= false;
						sikY[i] = mCanvasHeight - 6*ratio - TEMPmocSikania;
						sikX[i] = mCanvasWidth / 2; 
						dx[i] = celownikX - sikX[i];
						dy[i] = sikY[i] - celownikY;
						// normalizing
						// Aimed at the nozzle itself there is no direction: the drop falls there.
						if (odlCel == 0) odlCel = 1;
						dx[i] /= odlCel;
						// Together with the line before, this turns the aim vector into a unit
						// vector.
						dy[i] /= odlCel;
						sikZ[i] = 3 * ratio;
						dz[i] = 0;
						// szybkosc bomby razy
						predkoscSiku[i] = TEMPmocSikania;
					}
				}
				// jesli nie bylo przedtem 
				if(!bylPrysk) {
					// No landing this frame: an off-screen entry is pushed into slot 1, so the
					// last landing stops counting as the newest splash.
					for (int j = splashIlosc; j > 0; j--) {
						splashX[j]=splashX[j-1];
						splashY[j]=splashY[j-1];
						splashObrot[j]=splashObrot[j-1];
					}
						splashX[1] = -100 * ratio;
						splashY[1] = -100 * ratio;
						splashObrot[1] = 0;
				}
					
			// ants movement
			for (int i = 1; i <= ileMrowek; i++) {
                // Per-type movement rules run first, then the shared move, escape check, animation
                // and fan effects.
                if (mrowkaNieZyje[i] == false) {
                    //system of up/front/down movement
                    if (mrowkaTyp[i] == 2) {
                        // DY changes by -2 to +2 two-hundredths of ratio each frame, is kept
                        // within twice DX, and is reset to 0.1*ratio away from the top or bottom
                        // edge.
                        mrowkaDY[i] += (generator.nextInt(5) - 2) / 200f * ratio;
                        if (mrowkaDY[i] > mrowkaDX[i] * 2)
                            mrowkaDY[i] = mrowkaDX[i] * 2;
                        if (mrowkaDY[i] < -mrowkaDX[i] * 2)
                            mrowkaDY[i] = -mrowkaDX[i] * 2;
                        //border down and up
                        if (mrowkaY[i] + mrowkaWys[mrowkaTyp[i]] > mCanvasHeight) {
                            mrowkaY[i] = mCanvasHeight - mrowkaWys[mrowkaTyp[i]];
                            mrowkaDY[i] = -0.1f*ratio;
                        }
                        if (mrowkaY[i] - mrowkaWys[mrowkaTyp[i]] < 0) {
                            mrowkaY[i] = mrowkaWys[mrowkaTyp[i]];
                            mrowkaDY[i] = 0.1f*ratio;
                        }
                    }
                    // speed depends on remaining life
                    if (mrowkaTyp[i] == 3) {
                        // At full life this is 1.5 times base speed and at zero life half of it;
                        // base 0.5 at half life gives 0.5.
                        mrowkaDX[i] = mrowkaSzybkosc[mrowkaTyp[i]] / 2
                                + mrowkaSzybkosc[mrowkaTyp[i]] * mrowkaZycie[i]
                                / mrowkaZycieMax[mrowkaTyp[i]];
                    }
                    // accelerates, then drops back to a crawl
                    if (mrowkaTyp[i] == 4) {
                        // Gains liczKlatke/50*ratio per frame; past three times its base speed it
                        // drops to 0.001*ratio and builds up again.
                        mrowkaDX[i] += liczKlatke / 50 * ratio;
                        if (mrowkaDX[i] > mrowkaSzybkosc[mrowkaTyp[i]]*3 )
                            mrowkaDX[i] = 0.001f*ratio;
                    }
                    // wide up/down wandering
                    if (mrowkaTyp[i] == 5||mrowkaTyp[i]==11) {
                        // Same wandering as type 2, but DY may reach ten times DX.
                        mrowkaDY[i] += (generator.nextInt(5) - 2) / 200f * ratio;
                        if (mrowkaDY[i] > mrowkaDX[i] * 10)
                            mrowkaDY[i] = mrowkaDX[i] * 10;
                        if (mrowkaDY[i] < -mrowkaDX[i] * 10)
                            mrowkaDY[i] = -mrowkaDX[i] * 10;
                        // border on bottom and top
                        if (mrowkaY[i] + mrowkaWys[mrowkaTyp[i]] > mCanvasHeight) {
                            mrowkaY[i] = mCanvasHeight - mrowkaWys[mrowkaTyp[i]];
                            mrowkaDY[i] = -0.1f*ratio;
                        }
                        if (mrowkaY[i] - mrowkaWys[mrowkaTyp[i]] < 0) {
                            mrowkaY[i] = mrowkaWys[mrowkaTyp[i]];
                            mrowkaDY[i] = 0.1f*ratio;
                        }
                    }
                    // narrow up/down wandering
                    if (mrowkaTyp[i] == 7||mrowkaTyp[i]==12) {
                        // Steps of up to 2/300 of ratio, with DY held within half of DX.
                        mrowkaDY[i] += (generator.nextInt(5) - 2) / 300f*ratio;
                        if (mrowkaDY[i] > mrowkaDX[i] / 2)
                            mrowkaDY[i] = mrowkaDX[i] / 2;
                        if (mrowkaDY[i] < -mrowkaDX[i] / 2)
                            mrowkaDY[i] = -mrowkaDX[i] / 2;
                        if (mrowkaY[i] + mrowkaWys[mrowkaTyp[i]] > mCanvasHeight) {
                            mrowkaY[i] = mCanvasHeight - mrowkaWys[mrowkaTyp[i]];
                            mrowkaDY[i] = -0.1f*ratio;
                        }
                        if (mrowkaY[i] - mrowkaWys[mrowkaTyp[i]] < 0) {
                            mrowkaY[i] = mrowkaWys[mrowkaTyp[i]];
                            mrowkaDY[i] = 0.1f*ratio;
                        }
                    }
                    // acceleration scaled by remaining life, bounces off top and bottom
                    if (mrowkaTyp[i] == 8) {
                        // Both the acceleration and the speed cap scale with life left, so a
                        // wounded type 8 surges less. It keeps its launch DY and reflects it at
                        // the edges.
                        mrowkaDX[i] += liczKlatke / 20 * ratio*mrowkaZycie[i]/mrowkaZycieMax[mrowkaTyp[i]];
                        if (mrowkaDX[i] > (mrowkaSzybkosc[mrowkaTyp[i]] * 3*mrowkaZycie[i])/mrowkaZycieMax[mrowkaTyp[i]])
                            mrowkaDX[i] = 0.001f*ratio;
                        if (mrowkaY[i] + mrowkaWys[mrowkaTyp[i]] > mCanvasHeight) {
                            mrowkaY[i] = mCanvasHeight - mrowkaWys[mrowkaTyp[i]];
                            mrowkaDY[i] = -mrowkaDY[i];
                        }
                        if (mrowkaY[i] - mrowkaWys[mrowkaTyp[i]] < 0) {
                            mrowkaY[i] = mrowkaWys[mrowkaTyp[i]];
                            mrowkaDY[i] = -mrowkaDY[i];
                        }
                    }
                    // bounces off top and bottom
                    if (mrowkaTyp[i] == 9) {
                        if (mrowkaY[i] + mrowkaWys[mrowkaTyp[i]] > mCanvasHeight) {
                            mrowkaY[i] = mCanvasHeight - mrowkaWys[mrowkaTyp[i]];
                            mrowkaDY[i] = -mrowkaDY[i];
                        }
                        if (mrowkaY[i] - mrowkaWys[mrowkaTyp[i]] < 0) {
                            mrowkaY[i] = mrowkaWys[mrowkaTyp[i]];
                            mrowkaDY[i] = -mrowkaDY[i];
                        }
                    }
                    // accelerates up to its top speed
                    if (mrowkaTyp[i] == 10) {
                        // Builds speed by liczKlatke/2000*ratio per frame up to its base speed.
                        mrowkaDX[i] += liczKlatke/2000f*ratio;
                        if(mrowkaDX[i]>mrowkaSzybkosc[mrowkaTyp[i]]) mrowkaDX[i]=mrowkaSzybkosc[mrowkaTyp[i]];
                    }


                    float TEMPspowolnienie = 1;
                    // Mud divides this frame's movement by zwolnienieBloto.
                    if (powerBloto && mrowkaBloto[i])TEMPspowolnienie = zwolnienieBloto;

                    //movement
                    mrowkaX[i] += mrowkaDX[i] * liczKlatke / TEMPspowolnienie;
                    mrowkaY[i] += mrowkaDY[i] * liczKlatke / TEMPspowolnienie;

                    // reached the right edge: the player loses life
                    if (mrowkaX[i] - mrowkaSzer[mrowkaTyp[i]] > mCanvasWidth && mrowkaNieZyje[i] == false) {
                        // An insect whose left edge passes the right border costs mrowkaMoc life
                        // and is retired, then the level-end check runs.
                        graczZycie -= mrowkaMoc[mrowkaTyp[i]];
                        mrowkaNieZyje[i] = true;
                        sprawdzCzyWszystkieZabite();
                    }
                    // animation control
                    if (now > mrowkaAnimStart[i]) {
                        // Sprite frames cycle 1, 2, 1 every mrowkaAnimCzas ms.
                        mrowkaAnimStart[i] = now + mrowkaAnimCzas;
                        mrowkaAnimID[i]++;
                        if (mrowkaAnimID[i] > mrowkaIleKlatek) {
                            mrowkaAnimID[i] = 1;
                        }
                    }

                    //power control wentyl
                    if(powerWentyl) {
                        // The fan pushes every live insect left and wears its life down; a kill
                        // goes through usmiercMrowke like any other.
                        mrowkaX[i] -= mocWentyl * ratio * liczKlatke;
                        mrowkaZycie[i] -= damageWentyl * liczKlatke;
                        if (mrowkaZycie[i] <= 0) {
                            usmiercMrowke(i);
                        }
                    }
                }
			}
			// While the power is active, the gauge shows the time left as a percentage falling
			// from 100 to 0, since powerWentylStart holds the end time. After it ends, the gauge
			// refills by wentylPasekRegen per frame unit up to 100.
			if(powerWentyl) {
                powerWentylTeraz =(float)(powerWentylStart-now)/powerWentylCzas*100;
                if (now > powerWentylStart) {
                    zatrzymajMuzke(2);
                    powerWentyl = false;
                }
            }
            else {
                powerWentylTeraz += wentylPasekRegen * liczKlatke;
                if(powerWentylTeraz>powerWentylMax)powerWentylTeraz=powerWentylMax;
            }
            // power control bloto
            if(powerBloto){
                // Same gauge rule for the mud, which needs no sound stop at its end.
                powerBlotoTeraz =(float)(powerBlotoStart-now)/powerBlotoCzas*100;
                if(now>powerBlotoStart)powerBloto=false;
            }
            else{
                powerBlotoTeraz += blotoPasekRegen* liczKlatke;
                if(powerBlotoTeraz>powerBlotoMax)powerBlotoTeraz=powerBlotoMax;
            }

            // power bee
            if (powerPszczoly) {
                // The bee sprite alternates frames every pszczolaAnimCzas ms.
                if (now > pszczolaAnimStart){
                    pszczolaAnimStart = now + pszczolaAnimCzas;
                    pszczolaAnimID++;
                    if (pszczolaAnimID > pszczolaIleKlatek) {
                        pszczolaAnimID = 1;
                    }
                }
                // Bees fly along the direction to their target at predkoscPszczol*ratio per frame
                // unit.
                float wektorDX = mrowkaX[pszczolyCel] - pszczolyX;
                float wektorDY = mrowkaY[pszczolyCel] - pszczolyY;
                float dlugoscWektora = odlegloscMiedzyPunktami(wektorDX,wektorDY,0,0);
                wektorDX /= dlugoscWektora;
                wektorDY /= dlugoscWektora;
                pszczolyX += wektorDX*liczKlatke*ratio*predkoscPszczol;
                pszczolyY += wektorDY*liczKlatke*ratio*predkoscPszczol;

                powerPszczolaTeraz =(float)(powerPszczolyStart-now)/powerPszczolyCzas*100;
                if(now>powerPszczolyStart){
                    zatrzymajMuzke(1);
                    powerPszczoly=false;
                }
			}else{
                powerPszczolaTeraz += pszczolaPasekRegen* liczKlatke;
                if(powerPszczolaTeraz>powerPszczolaMax)powerPszczolaTeraz=powerPszczolaMax;}

                // adding wave of ants
            if (now > startCzestotliwosc) {
                // A new wave is released every falaCzestotliwosc ms until fala reaches 20.
                startCzestotliwosc = now + falaCzestotliwosc;
                if (fala<20) {
   					dodajMrowke(false, 0);
                    }
            }

		}
			// After the 2990 ms end banner, a won level also shows an interstitial, and both
			// outcomes go to the upgrade screen. koniec is compared by reference, which matches
			// because it was assigned nazwa.ukonczono itself.
			if (stan == 3) {
				if (czasStart == 0)
					czasStart = now + 2990;
				if (czasStart < now) {
					if (koniec == nazwa.ukonczono) pokazInterstitial();
					pokazEkranUlepszen();
				}
			}
			// On the save screen czasStart gets a start time only if it is still 0.
			if (stan == 4) {
				if (czasStart == 0)
					czasStart = now;
			}
		}
	}
    /**
     * Nozzle y, recomputed each play frame as the height minus 6*ratio minus mocSikania.
     */
    private float poczatekSikY;
    /**
     * Bee speed factor from 1 up to 4 by upgrade level.
     */
    private float predkoscPszczol;

    /**
     * Holds the time the fan power ends: the release handler sets it to mLastTime plus
     * powerWentylCzas.
     */
    private long powerWentylStart;
    /**
     * Fan duration in ms, from 5000 up to 6000 by upgrade level.
     */
    private long powerWentylCzas;

    public void dzwiek() {
		if(dzwiek){}
	}

    private void normalizuj(float wektorDX, float wektorDY) {
        float tdx = wektorDX;
        float tdy = wektorDY;
        float f = tdx / tdx * tdy;
    }

    /**
     * Formats hundredths of a second as m:ss.hh with zero padding, e.g. 12345 gives 2 minutes,
     * 123.45 % 60 = 3 seconds as 03, and 45 hundredths, so 2:03.45.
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

    /**
     * Builds a backdrop rect around text at (x, y). Left-aligned text gets a fixed box from
     * 10*ratio left to 160*ratio right, and other alignments get a box of 1.2 times the text width
     * centred on x. The height spans 1.2 text sizes above to 0.5 below, both times ratio. The same
     * rectPodkl object is returned on each call, so a later call changes an earlier result.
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
            _x1 = (int) (x - paint.measureText(tekst) * 0.6);
            _x2 = (int) (x + paint.measureText(tekst) * 0.6);
            _y1 = (int) (y - paint.getTextSize() * 1.2 * ratio);
            _y2 = (int) (y + paint.getTextSize() * 0.5 * ratio);
        }
        rectPodkl.set(_x1, _y1, _x2, _y2);
        return rectPodkl;
    }

    /**
     * Recomputes every layout value from the new surface size: scale factors, HUD and power
     * buttons, the upgrade grid, pause and menu buttons, and text sizes. The first time it runs it
     * also starts pierwszyLoading, which reads mCanvasWidth and ratioX set here.
     */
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

        // For example, 1280x720 gives ratio about 4.05, ratioX 1.6 and ratioY 1.5.
        ratio = height / 177.6f;
        ratioX = mCanvasWidth / 800f;
        ratioY = mCanvasHeight / 480f;


        // Button half size is 32*ratioX but never below a quarter of xdpi; at 800 pixels wide with
        // xdpi 240 that is max(32, 60) = 60, a 120-pixel button.
        int szer = (int) (32 * ratioX);
        if (szer < xdpi / 4) szer = (int) xdpi / 4;
        int wys = szer;

        // Power buttons share one row near the bottom: bee and fan at the left, mud and splash at
        // the right.
        int y1 = (int) (mCanvasHeight - wys - 5 * ratio);
        int x2 = (int) ((wys) + 5 * ratioX);
        przyciskPszczola = new RectF((int) (x2 - wys), (int) (y1 - szer), (int) (x2 + wys), (int) (y1 + szer));

        x2 = (int) ((wys * 3) + 10 * ratioX);
        przyciskWentyl = new RectF((int) (x2 - wys), (int) (y1 - szer), (int) (x2 + wys), (int) (y1 + szer));

        x2 = (int) (mCanvasWidth - wys * 3 - 10 * ratioX);
        przyciskBloto = new RectF((int) (x2 - wys), (int) (y1 - szer), (int) (x2 + wys), (int) (y1 + szer));

        x2 = (int) (mCanvasWidth - wys - 5 * ratioX);
        przyciskSplash = new RectF(x2 - wys, y1 - szer, x2 + wys, y1 + szer);

        // Pause sits in the top-right corner; play spans from two half sizes left of the pause
        // centre to the pause's right edge, so it is wider.
        y1 = (int) (wys + 5 * ratioY);
        przyciskPauza = new RectF(x2 - wys, y1 - szer, x2 + wys, y1 + szer);

        przyciskPlay = new RectF(x2 - wys * 2, y1 - szer, x2 + wys, y1 + szer);

        margines = (int) (8 * ratioX);
        int wys2 = (int) (25 * ratioX); //szer symboli
        // szerKolumny first sets the spacing of the four HUD symbols and is recomputed below for
        // the upgrade grid.
        szerKolumny = (mCanvasWidth - wys * 2) / 4;

        wys = (int) (28 * ratioX);
        x2 = (int) (przyciskPlay.left - wys - 5 * ratioX);
        y1 = (int) (wys + 5 * ratioY);
        przyciskPrezent = new RectF((int) (x2 - wys), (int) (y1 - wys), (int) (x2 + wys), (int) (y1 + wys));

        for (int il = 1; il <= 4; il++) {
            przyciskSymbol[il] = new RectF((int) (5 * ratioX + szerKolumny * (il - 1)),
                    (int) (15 * ratio - wys2),
                    (int) (5 * ratioX + szerKolumny * (il - 1) + 2 * wys2),
                    (int) (15 * ratio + wys2));
        }
        podkladkaSymbol = new RectF(5 * ratioX, przyciskSymbol[1].top,
                przyciskPauza.left - 5 * ratioX, przyciskSymbol[4].bottom);

        moneta.rect.set(0 - wys2, 0 - wys2, wys2 + 0, wys2 + 0);

        // All ten highlight slots must exist before onTouchEvent indexes them by pointer.
        for (int il = 0; il <= 9; il++) {
            przyciskDotyk[il] = new RectF(0, 0, 0, 0);
        }

        //BUTTONY UPGRADE
        float belka = 157 * 1f * ratioY;
        wys = (int) (8 * 1f * ratio);
        szerKolumny = (mCanvasWidth - margines * 2) / 4;
        for (int i = 1; i <= 4; i++) {
            for (int j = 1; j <= 5; j++) {
                przyciskUpgrade[i][j] = new RectF(szerKolumny * i - 2 * wys,
                        (int) (j * 55 * ratioY + belka - wys),
                        szerKolumny * i, (int) (j * 55 * ratioY + belka + wys));
            }
            kolumnaUpgrade[i] = new RectF(szerKolumny * (i - 1) + margines,
                    przyciskUpgrade[i][1].top - margines * 2, szerKolumny * i,
                    przyciskUpgrade[i][5].bottom + margines * 2);
        }

        // At least 1 pixel thick on small screens.
        gruboscPaska = (int) ((1 * ratio));
        if (gruboscPaska < 1) gruboscPaska = 1;
        celownikPromien = 4 * ratio;

        // Three buttons of 160*ratioX sit at a quarter, a half and three quarters of the width on
        // the middle line, then two of 120*ratioX sit lower at two and three fifths of the width.
        wys = (int) (80f * ratioX);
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

        // Integer division comes first, so a height of 480 gives 120 * 3.2 = 384.
        y2 = (int) (mCanvasHeight / 4 * 3.2);
        x1 = mCanvasWidth / 5 * 2;
        wys = (int) (60f * ratioX);
        pauzaPrzyciskRect[4] = new RectF((int) (x1 - wys), (int) (y2 - wys),
                (int) (x1 + wys), (int) (y2 + wys));
        x1 = mCanvasWidth / 5 * 3;
        pauzaPrzyciskRect[5] = new RectF((int) (x1 - wys), (int) (y2 - wys),
                (int) (x1 + wys), (int) (y2 + wys));

        // The main menu buttons stack on the right at 670*ratioX, centred at one, three and five
        // times 70*ratioY.
        wys = (int) (70f * ratioY);
        x1 = (int) (670f * ratioX);
        menuPrzyciskRect[1] = new RectF(x1 - wys, 1 * wys - wys, x1 + wys,
                1 * wys + wys);
        int wys3 = (int) (wys * 3);
        menuPrzyciskRect[2] = new RectF(x1 - wys, wys3 - wys, x1 + wys, wys3
                + wys);
        int wys5 = (int) (wys * 5);
        // An empty rect: contains never succeeds on it, so this slot neither highlights nor runs.
        menuPrzyciskRect[3] = new RectF(0, 0, 0, 0);
        menuPrzyciskRect[4] = new RectF(x1 - wys, wys5 - wys, x1 + wys, wys5
                + wys);

        // The three small link buttons stack at the left edge in the same one, three, five
        // spacing, with a half size of 30*ratioX.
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

        // The instruction picture is centred at two fifths of the height, 900*ratioY wide by
        // 300*ratioY tall.
        wys = (int) (150f * ratioY);
        x1 = mCanvasWidth / 2;
        y1 = mCanvasHeight / 5 * 2;
        instrukcjaRect = new RectF((float) (x1 - wys * 1.5f),
                (float) (y1 - wys), (float) (x1 + wys * 1.5f),
                (float) (y1 + wys));

        // The sound marker is placed by fixed fractions of the menu artwork's size.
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
        staryRozmiar = mCanvasHeight;
        // pierwszyLoading sets loadingPokazany when it starts, so later size changes do not
        // reload.
        if (!loadingPokazany) pierwszyLoading();
    }

    /**
     * Starts the loop thread whenever the surface appears, and re-reads the music volume that
     * every play call uses.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A terminated Thread cannot be restarted, so a new one is made. Nor can a started one
        // that is still finishing its last pass, so it gets a new one too.
        if (mThread == null
                || mThread.getState() != Thread.State.NEW) {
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
        volume = (float) currentVolume / maxVolume;
    }

    /**
     * Only asks the loop to stop and does not wait for the thread to end; surfaceCreated's state
     * check then decides whether a new thread is needed.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mThread.isAlive()) {
            mThread.setRunning(false);
            Log.i("load", "surfaceDestroyed start");
        }
    }
	private int STARYwyborPoziomuX;

	private int wyborPoziomuX;

	// obsluga dotyku: wcisniecie podswietla przycisk, puszczenie wykonuje jego akcje
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The menu rects are rebuilt from the current canvas size on each touch event.
		przyciskMenu[1].set((int) (0.5875f * mCanvasWidth), (int) (0.0625f * mCanvasHeight), (int) (1f * mCanvasWidth), (int) (0.25f * mCanvasHeight));
		przyciskMenu[2].set((int) (0.5875f * mCanvasWidth), (int) (0.25f * mCanvasHeight), (int) (1f * mCanvasWidth), (int) (0.4375f * mCanvasHeight));
		przyciskMenu[3].set((int) (0.5875f * mCanvasWidth), (int) (0.4375f * mCanvasHeight), (int) (1f * mCanvasWidth), (int) (0.6354167f * mCanvasHeight));
		przyciskMenu[4].set((int) (0.5875f * mCanvasWidth), (int) (0.6354167f * mCanvasHeight), (int) (1f * mCanvasWidth), (int) (0.8541667f * mCanvasHeight));
		przyciskMenu[5].set(0, (int) (0.6666667f * mCanvasHeight), (int) (0.375f * mCanvasWidth), (int) (0.8333333f * mCanvasHeight));
		przyciskMenu[6].set(0, (int) (0.8333333f * mCanvasHeight), (int) (0.375f * mCanvasWidth), (int) (1f * mCanvasHeight));

		// Movement since the previous event, measured before the position is updated.
		dxDotyk = event.getX() - xDotyk;
		dyDotyk = event.getY() - yDotyk;

		// The low byte is the action and the bits above it give the pointer index, so a second
		// finger going down reads as ACTION_POINTER_DOWN with index 1; the coordinates come from
		// that pointer.
		int actionCode = 0xff & event.getAction();
		int palecID = event.getAction()>>8;
		xDotyk = event.getX(palecID);
		yDotyk = event.getY(palecID);

		// A move event carries no pointer index, so palecID is 0 here; sliding the first finger
		// off the splash button stops the jet.
		if (event.getAction()==MotionEvent.ACTION_MOVE) {
			//palec zjechal z przycisku lania - przestaje lac
			if (stan==2 && pauza==false && !przyciskSplash.contains((int)xDotyk, (int)yDotyk)) {
				if (lanie) momentPrzestaniaLania=mLastTime;
				lanie=false;
			}
		} else
			switch (actionCode) {
				// A press only records the button under the finger in przyciskDotyk and clicks;
				// the action itself runs on release.
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_DOWN:
					//menu
					if (stan == 0 && pierwszyLoadingOK) {
						if (!ekranUlepszen && !instrukcja) {
							//dotyczy niejakie ekrany powitalnego
							if (menuPrzyciskRect[1].contains((int)xDotyk, (int)yDotyk)) {
								przyciskDotyk[palecID].set(menuPrzyciskRect[1]);
								zagrajDzwiek(2);
							}
							if (menuPrzyciskRect[2].contains((int)xDotyk, (int)yDotyk)) {
								przyciskDotyk[palecID].set(menuPrzyciskRect[2]);
								zagrajDzwiek(2);
							}

							if (menuPrzyciskRect[3].contains((int)xDotyk, (int)yDotyk)) {
								przyciskDotyk[palecID].set(menuPrzyciskRect[3]);
								zagrajDzwiek(2);
							}

							if (menuPrzyciskRect[4].contains((int)xDotyk, (int)yDotyk)) {
								przyciskDotyk[palecID].set(menuPrzyciskRect[4]);
								zagrajDzwiek(2);
							}
							if (LINKIDOMARKETU == true) {
								if (menuPrzyciskRect[5].contains((int)xDotyk, (int)yDotyk)) {
									przyciskDotyk[palecID].set(menuPrzyciskRect[5]);
									zagrajDzwiek(2);
								}
								if (menuPrzyciskRect[6].contains((int)xDotyk, (int)yDotyk)) {
									przyciskDotyk[palecID].set(menuPrzyciskRect[6]);
									zagrajDzwiek(2);
								}
								if (menuPrzyciskRect[7].contains((int)xDotyk, (int)yDotyk)) {
									przyciskDotyk[palecID].set(menuPrzyciskRect[7]);
									zagrajDzwiek(2);

								}
							}

						} else {
							// On the instruction screen any touch turns the page. After page 5 the
							// screen closes, and if it was opened from the upgrade screen the
							// level starts.
							if (instrukcja) {
								czasStart = mLastTime;
								instrukcjaStrona++;
								zagrajDzwiek(5);
								czasStart = mLastTime;
								if (instrukcjaStrona >= 6) {
									instrukcja = false;
									przeniesReklame(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
									if (ekranUlepszen) {
										doStart();
									}
								}
							} else {  //ekran z ulepszeniami
								// Buy buttons react only in unlocked columns. Row 5 of columns 3
								// and 4 gets no highlight, so its release never matches.
								for (int i = 1; i <= 4; i++) {
									//przyciski ulepszen
									for (int j = 1; j <= 5; j++) if (unlockUpgrade[i] == true && przyciskUpgrade[i][j].contains((int)xDotyk, (int)yDotyk)) {
										przyciskDotyk[palecID].set(przyciskUpgrade[i][j]);
										if (j == 5 && i > 2)
											przyciskDotyk[palecID].set(0, 0, 0, 0); else zagrajDzwiek(2);
									}
									//przyciski w kolumnach
									if (unlockUpgrade[i] == false && kolumnaUpgrade[i].contains((int)xDotyk, (int)yDotyk)) {
										// A locked column reacts as one big button; column 1 gets
										// no highlight.
										przyciskDotyk[palecID].set(kolumnaUpgrade[i]);
										if (i == 1) przyciskDotyk[palecID].set(0, 0, 0, 0); else zagrajDzwiek(2);
									}
								}
								if (przyciskPlay.contains((int)xDotyk, (int)yDotyk)) {
									przyciskDotyk[palecID].set(przyciskPlay);
									zagrajDzwiek(2);
								}
								if (przyciskPrezent.contains((int)xDotyk, (int)yDotyk)) {
									przyciskDotyk[palecID].set(przyciskPrezent);
									zagrajDzwiek(2);
								}
							}
						}
					}
					// While paused, only the five pause buttons respond.
					if (stan == 2 && pauza) {
						for (int i = 1; i <= 5; i++)
							if (pauzaPrzyciskRect[i].contains((int)xDotyk, (int)yDotyk)) {
								przyciskDotyk[palecID].set(pauzaPrzyciskRect[i]);
								zagrajDzwiek(2);
							}
					} else if (stan==4) {
						// Each slot card has two targets: the delete button in row 5's place and
						// the card itself.
						for (int i=1; i<=4; i++) if (przyciskUpgrade[i][5].contains((int)xDotyk, (int)yDotyk) ) {
							przyciskDotyk[palecID].set(przyciskUpgrade[i][5]);
							zagrajDzwiek(2);
						} else if (kolumnaUpgrade[i].contains((int)xDotyk, (int)yDotyk) ) {
							przyciskDotyk[palecID].set(kolumnaUpgrade[i]);
							zagrajDzwiek(2);
						}
					}
					if (stan == 2 && pauza == false) {
						if (przyciskPauza.contains((int)xDotyk, (int)yDotyk)) {
							przyciskDotyk[palecID].set(przyciskPauza);
							zagrajDzwiek(2);
						}
						if (przyciskPszczola.contains((int)xDotyk, (int)yDotyk) && unlockUpgrade[3] == true) {
							przyciskDotyk[palecID].set(przyciskPszczola);
							zagrajDzwiek(2);
						}
						if (przyciskWentyl.contains((int)xDotyk, (int)yDotyk) && unlockUpgrade[4] == true) {
							przyciskDotyk[palecID].set(przyciskWentyl);
							zagrajDzwiek(2);
						}
						if (przyciskBloto.contains((int)xDotyk, (int)yDotyk) && unlockUpgrade[2] == true) {
							przyciskDotyk[palecID].set(przyciskBloto);
							zagrajDzwiek(2);
						}
						// Unlike the other buttons, the jet starts on press. A restart within 500
						// ms of the last stop pauses track 3 before starting it again.
						if (przyciskSplash.contains((int)xDotyk, (int)yDotyk)) {
							przyciskDotyk[palecID].set(przyciskSplash);
							lanie = true;
							if (momentPrzestaniaLania+500>mLastTime)
								zatrzymajMuzke(3);
							zagrajMuzke(3);
						}
					}

					// During the countdown a touch outside the top-right 100*ratio corner sets
					// moznaGrac.
					if (stan == 1) {
						if (zaladowane) {
							if (xDotyk > mCanvasWidth - 100*ratio && yDotyk < 100*ratio) {

							} else {
								moznaGrac = true;
							}
						}
					} else if (stan == 5) {
						kalibrujSensorY();
					} else if (stan == 6) {
						if (mLastTime-czasStart>2000) {
							pokazEkranUlepszen();
						}
					}
					oldX = xDotyk;
					oldY = yDotyk;
					break;

				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_UP:
					// Any release resets the turn flags and the turn power.
					skretMoc = skretStart;
					skretP = false;
					skretL = false;
					dotykStrzalka = false;

					//menu
					if (stan == 0 && pierwszyLoadingOK) {
						// Each main menu action needs the release inside the same button that was
						// pressed.
						if (!ekranUlepszen && !instrukcja) {
							//dotyczy niejakie ekrany powitalnego
							if (menuPrzyciskRect[1].contains((int)xDotyk, (int)yDotyk) && menuPrzyciskRect[1].intersect(przyciskDotyk[palecID])) {

								zagrajDzwiek(3);
								pokazEkranLoadSave();
							}
							if (menuPrzyciskRect[2].contains((int)xDotyk, (int)yDotyk) && menuPrzyciskRect[2].intersect(przyciskDotyk[palecID])) {
								zagrajDzwiek(3);

								soundONOFF();
							}

							if (menuPrzyciskRect[4].contains((int)xDotyk, (int)yDotyk) && menuPrzyciskRect[4].intersect(przyciskDotyk[palecID])) {
								zagrajDzwiek(3);

								pokazEkranInstrukcji();
							}
							if (menuPrzyciskRect[3].contains((int)xDotyk, (int)yDotyk) && menuPrzyciskRect[3].intersect(przyciskDotyk[palecID])) {
								zagrajDzwiek(3);

								System.exit(0);
							}
							if (LINKIDOMARKETU == true) {
								if (menuPrzyciskRect[5].contains((int)xDotyk, (int)yDotyk) && menuPrzyciskRect[5].intersect(przyciskDotyk[palecID])) {
									// Opens the system chooser to share a subject and body taken
									// from string resources.
									Intent intent = new Intent(Intent.ACTION_SEND);
									intent.setType("text/plain");
									intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.recommendation_subject));
									intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.recommendation_body));
									getContext().startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
									zagrajDzwiek(3);

								}
								if (menuPrzyciskRect[6].contains((int)xDotyk, (int)yDotyk) && menuPrzyciskRect[6].intersect(przyciskDotyk[palecID])) {
									getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bridazo.waterpourtheinsect")));
									zagrajDzwiek(3);

								}
								if (menuPrzyciskRect[7].contains((int)xDotyk, (int)yDotyk) && menuPrzyciskRect[7].intersect(przyciskDotyk[palecID])) {
									getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Dev Studio")));
									zagrajDzwiek(3);
								}
							}
						}
						wyborPoziomuKorekcja = true;
						if (ekranUlepszen) {
							STARYwyborPoziomuX = wyborPoziomuX;

							// With 0 coins at level 1, play opens the instructions, whose last
							// page then calls doStart; otherwise the level starts at once.
							if (przyciskPlay.contains((int)xDotyk, (int)yDotyk) && przyciskPlay.intersect(przyciskDotyk[palecID])) {
								zagrajDzwiek(3);
									if (graczKasa == 0 && poziomGry == 1) {
										pokazEkranInstrukcji();
									} else {
										doStart();
									}
							}
							// With a loaded rewarded ad the player is asked first; otherwise a
							// retry toast shows and a new ad load starts.
							if (przyciskPrezent.contains((int)xDotyk, (int)yDotyk) && przyciskPrezent.intersect(przyciskDotyk[palecID])) {
								zagrajDzwiek(3);
								if (Start.mAd.isLoaded()) {
									czyPokazacVideoZaMonety();
								} else {
									Toast.makeText(getContext(), res.getString(R.string.trygain), Toast.LENGTH_LONG).show();
									Start.rewardZaladowany = false;
									Start.loadRewardedVideoAd();
								}
							}
							for (int i = 1; i <= 4; i++) {
								//przyciski ulepszen
								for (int j = 1; j <= 5; j++) if (przyciskUpgrade[i][j].contains((int)xDotyk, (int)yDotyk)) {
									// A purchase needs enough coins and a level below maxLevel;
									// pokazEkranUlepszen then recomputes every price and stat and
									// saves the slot.
									if (RectF.intersects(przyciskUpgrade[i][j], przyciskDotyk[palecID])) {
										if (graczKasa >= kosztUpgrade[i][j] && levelUpgrade[i][j] != maxLevel[i][j]) {
											zagrajDzwiek(7);
											levelUpgrade[i][j] += 1;
											graczKasa -= kosztUpgrade[i][j];

											pokazEkranUlepszen();
										}
									}
								}
								//przyciski w kolumnach
								if (kolumnaUpgrade[i].contains((int)xDotyk, (int)yDotyk)) {
									// Unlocking costs kosztOdblokowania and reaches the save file
									// with the next pokazEkranUlepszen or the Back-key save.
									if (RectF.intersects(kolumnaUpgrade[i], przyciskDotyk[palecID])) {
										if (graczKasa >= kosztOdblokowania[i] && !unlockUpgrade[i]) {
											zagrajDzwiek(7);
											graczKasa -= kosztOdblokowania[i];
											unlockUpgrade[i] = true;
										}
									}
								}

							}

							oldX = 0;
							oldY = 0;
						}
					}
					// On the save screen a release deletes or loads a slot.
					if (stan == 4) {
						for (int i=1; i<=4; i++)
							if (przyciskUpgrade[i][5].contains((int)xDotyk, (int)yDotyk) && RectF.intersects(przyciskUpgrade[i][5], przyciskDotyk[palecID]) ) {

								zagrajDzwiek(3);

								settings = getContext().getSharedPreferences("Ustawienia" + i, Context.MODE_PRIVATE);
								int TgraczKasa = settings.getInt("graczKasa", 0);
								int TpoziomGry = settings.getInt("poziomGry", 1);
								// A slot still holding the defaults of 199 coins at level 1 is not
								// offered for deletion.
								if (TgraczKasa != 199 || TpoziomGry != 1) {
									final int slot = i;
									AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
									builder.setMessage(nazwa.czy_usunac)
											.setCancelable(true)
											.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int id) {
													// The save screen re-reads the slots every frame, so
													// a wiped slot shows as a new game on the next
													// frame.
													kasujGre(slot);
												}
											})
											.setNegativeButton("No", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int id) {
													dialog.cancel();
												}
											});
									AlertDialog alert = builder.create();
									alert.show();
								}

							} else if (kolumnaUpgrade[i].contains((int)xDotyk, (int)yDotyk) && RectF.intersects(kolumnaUpgrade[i], przyciskDotyk[palecID]) ) {
									zagrajDzwiek(3);
							// Loading a slot goes straight to the upgrade screen.
							wczytajGre(i);
							}

					}
					//przyciski w trakcie gry
					if (stan == 2 && pauza == false) {
						// In play, each button needs the release inside the same button that was
						// pressed.
						if (przyciskPauza.contains((int)xDotyk, (int)yDotyk) && przyciskPauza.intersect(przyciskDotyk[palecID])) {
							zagrajDzwiek(3);
							pokazEkranPauzy();
						}
						if (przyciskSplash.contains((int)xDotyk, (int)yDotyk) && przyciskSplash.intersect(przyciskDotyk[palecID])) {
							if (lanie) momentPrzestaniaLania=mLastTime; lanie=false;
						}

						// Each power fires only when its gauge is exactly full, and its end time
						// is now plus its duration.
						if (przyciskWentyl.contains((int)xDotyk, (int)yDotyk) && przyciskWentyl.intersect(przyciskDotyk[palecID])
								&& powerWentylTeraz==powerWentylMax)
								{
							zagrajMuzke(2);
							powerWentyl = true;
							powerWentylStart = mLastTime + powerWentylCzas;
						}
						if (przyciskBloto.contains((int)xDotyk, (int)yDotyk) && przyciskBloto.intersect(przyciskDotyk[palecID])
							&& powerBlotoTeraz==powerBlotoMax) {
							zagrajDzwiek(8);
							powerBloto = true;
							powerBlotoStart = mLastTime + powerBlotoCzas;
							// Mud lands at the current aim point.
							blotoX = celownikX;
							blotoY = celownikY;
						}
						if (przyciskPszczola.contains((int)xDotyk, (int)yDotyk) && przyciskPszczola.intersect(przyciskDotyk[palecID])
							&& powerPszczolaTeraz==powerPszczolaMax) {
							zagrajMuzke(1);
							powerPszczoly = true;
							powerPszczolyStart = mLastTime + powerPszczolyCzas;
							// Bees enter just past the right edge at mid height and head for the
							// nearest live insect.
							pszczolyX = mCanvasWidth + pszczolaSzer;
							pszczolyY = mCanvasHeight / 2;
							pszczolyCel = znajdzCelPszczol();
						}
					} else {
						// Pause menu releases: upgrades, resume, restart, sound and calibration.
						if (stan==2 && pauza==true) {	//pauza

							if (pauzaPrzyciskRect[1].contains((int)xDotyk, (int)yDotyk) && pauzaPrzyciskRect[1].intersect(przyciskDotyk[palecID])) { //ulepszenia
								zagrajDzwiek(3);
								zatrzymajMuzke(1);
								zatrzymajMuzke(2);
								zatrzymajMuzke(3);
								pokazInterstitial();
								// Leaving to the upgrade screen saves the slot, since
								// pokazEkranUlepszen calls zapiszGre.
								pokazEkranUlepszen();
							}
							if (pauzaPrzyciskRect[2].contains((int)xDotyk, (int)yDotyk) && pauzaPrzyciskRect[2].intersect(przyciskDotyk[palecID])) { //wznow
								zagrajDzwiek(3);
								zniknijReklame();
								odpauzuj();
							}
							if (pauzaPrzyciskRect[3].contains((int)xDotyk, (int)yDotyk) && pauzaPrzyciskRect[3].intersect(przyciskDotyk[palecID])) { //od nowa
								zagrajDzwiek(3);
								// Restart clears ekranUlepszen so that finishing the instructions
								// later does not restart the level again.
								stan=1;
								zaladowane=false;
								ekranUlepszen=false;//ekran poczatkowy, nie ulepszenia
								doStart();
							}
							if (pauzaPrzyciskRect[4].contains((int)xDotyk, (int)yDotyk) && pauzaPrzyciskRect[4].intersect(przyciskDotyk[palecID])) { //sound ON/OFF
								zagrajDzwiek(3);
								soundONOFF();
							}
							if (pauzaPrzyciskRect[5].contains((int)xDotyk, (int)yDotyk) && pauzaPrzyciskRect[5].intersect(przyciskDotyk[palecID])) { //kalibracja
								zagrajDzwiek(3);
								pokazEkranKalibracji();
							}
						}
					}
					// Clears this pointer's highlight, and when the last finger lifts, clears all
					// ten.
					przyciskDotyk[palecID].set(0, 0, 0, 0);

					if (actionCode == MotionEvent.ACTION_UP) {
						for (int i = 0; i <= 9; i++) przyciskDotyk[i].set(0, 0, 0, 0);
					}
					break;
			}

		// The touch delta ends up as the offset from the last press point.
		dxDotyk=xDotyk-oldX;
		dyDotyk=yDotyk-oldY;

		return true;

	}

    //gracz
    //jaka ilosc monet ma gracz
    int graczKasa;

    //pszczoly
    float pszczolyX, pszczolyY;

    /**
     * Asks for confirmation before the rewarded video; Yes posts the show call through mHandler.
     */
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
    //MUZYKA
    //4=>menu, 5=>ladowanie
    public static MediaPlayer music[] = new MediaPlayer[6];

    /**
     * Plays effect i once at the current volume, or for index 4 looped (-1) at half volume, when
     * effects are on and all 11 have loaded. The stream id is stored per index so zatrzymajDzwiek
     * can pause it.
     */
    void zagrajDzwiek(int i) {
        if (dzwiekS && fxZaladowano) {
            if (i == 4) {
                sound.stream[i] = soundPool.play(i, volume / 2, volume / 2, 1, -1, 1);
            } else {
                sound.stream[i] = soundPool.play(i, volume, volume, 1, 0, 1);
            }
        }
    }

    /**
     * Pauses the stream last started for index i.
     */
    public static void zatrzymajDzwiek(int i) {
        if (dzwiekS && fxZaladowano) {
            soundPool.pause(sound.stream[i]);
        }
    }

    /**
     * Needs Start.resume and the matching loaded flag. Music tracks start only if not already
     * playing, and tracks 1 to 3 also start when effects are on, since they act as effect loops.
     */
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

    /**
     * Pauses track i if it is playing; tracks 1 to 3 are also paused under the effects switch.
     */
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

    /**
     * Steps through three states: all on, then music off with effects on, then all off, then all
     * on again. It then starts or pauses the menu track, or the pause-screen track while paused,
     * to match dzwiekM.
     */
    private void soundONOFF() {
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

    /**
     * Reads coins, level, upgrade levels and unlocks from the slot file, with defaults of 199
     * coins, level 1 and every upgrade at 1, then shows the upgrade screen, which recomputes the
     * stats.
     */
    private void wczytajGre(int Zapis_Nr) {
        Log.i("LOAD GAME", "wczytuje slot " + Zapis_Nr);
        settings = getContext().getSharedPreferences("Ustawienia" + Zapis_Nr, Context.MODE_PRIVATE);
        edit = settings.edit();

        graczKasa = settings.getInt("graczKasa", 199);
        poziomGry = settings.getInt("poziomGry", 1);
        for (int i = 1; i <= 4; i++) {
            for (int e = 1; e <= 5; e++) {
                levelUpgrade[i][e] = settings.getFloat("levelUpgrade" + i + "/" + e, 1);
            }
            // Every column costs 199 coins to unlock.
            kosztOdblokowania[i] = 199;
            unlockUpgrade[i] = settings.getBoolean("unlockUpgrade" + i, false);
        }
        // Column 1 is open whatever the file says.
        unlockUpgrade[1] = true;
        slotSave = Zapis_Nr;
        pokazEkranUlepszen();
    }

    /**
     * Writes coins, level and every upgrade state to the file named after the slot number, using
     * the same keys that wczytajGre reads.
     */
    private void zapiszGre(int Zapis_Nr) {
        settings = getContext().getSharedPreferences("Ustawienia" + Zapis_Nr, Context.MODE_PRIVATE);
        edit = settings.edit();

        edit.putInt("graczKasa", graczKasa);
        edit.putInt("poziomGry", poziomGry);
        for (int i = 1; i <= 4; i++) {
            for (int e = 1; e <= 5; e++) {
                edit.putFloat("levelUpgrade" + i + "/" + e, levelUpgrade[i][e]);
            }
            edit.putBoolean("unlockUpgrade" + i, unlockUpgrade[i]);
        }
        // apply writes in the background and exists from Gingerbread on; older systems use the
        // blocking commit.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) edit.commit();
        else edit.apply();
    }

    /**
     * Overwrites the slot with the same defaults that wczytajGre falls back to, so the save screen
     * shows it as a new game.
     */
    private void kasujGre(int Zapis_Nr) {
        settings = getContext().getSharedPreferences("Ustawienia" + Zapis_Nr, Context.MODE_PRIVATE);
        edit = settings.edit();

        edit.putInt("graczKasa", 199);
        edit.putInt("poziomGry", 1);
        for (int i = 1; i <= 4; i++) {
            for (int e = 1; e <= 5; e++) {
                edit.putFloat("levelUpgrade" + i + "/" + e, 1);
            }
            edit.putBoolean("unlockUpgrade" + i, false);
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) edit.commit();
        else edit.apply();
    }

    /**
     * Recomputes prices and every gameplay stat from levelUpgrade, saves the slot, switches to the
     * upgrade screen and swaps to the menu music. It is the common exit from a finished level and
     * the pause menu, and it runs after every purchase.
     */
    private void pokazEkranUlepszen() {
        for (int i = 1; i <= 4; i++) {
            for (int e = 1; e <= 5; e++) {
                // Prices rise by a factor of 3 per level: a 10-level stat costs 300, 900 and then
                // 2700 (shown as 3000); a 15-level stat starts at 200. Five-level stats rise by 5
                // per level from 2000.
                kosztUpgrade[i][e] = (int) (Math.pow(3, levelUpgrade[i][e] - 1) * 100 * 30 / maxLevel[i][e]);
                if (maxLevel[i][e] == 10) {
                    kosztUpgrade[i][e] = (int) (Math.pow(3, levelUpgrade[i][e] - 1) * 100 * 30 / maxLevel[i][e]);
                }
                if (maxLevel[i][e] == 5) {
                    kosztUpgrade[i][e] = (int) (Math.pow(5, levelUpgrade[i][e] - 1) * 100 * 100 / maxLevel[i][e]);
                }
                // Prices over 1000 are rounded up to whole thousands.
                if (kosztUpgrade[i][e] > 1000)
                    kosztUpgrade[i][e] = (int) (Math.ceil(kosztUpgrade[i][e] / 1000.0) * 1000);
            }
        }

        // Water power at level 1 is 0.009*1.8 = 0.0162 per frame unit, and at level 15 it is
        // 4520*1.8 = 8136.
        graczMoc = (mnoznikUpgrade[(int) levelUpgrade[1][1] - 1] * 1.8f);
        Log.i("gracz", levelUpgrade[1][1] + " graczMoc " + graczMoc + "  fhf " + (Math.pow(((levelUpgrade[1][1] - 1) / 15.0), 3)));
        // Linear stats go from a base at level 1 to maxUpgrade at maxLevel, so splash with 5
        // levels at level 3 is 10 + 2/4*(20-10) = 15.
        graczSplash = 10 + ((levelUpgrade[1][2] - 1) / (maxLevel[1][2] - 1) * (maxUpgrade[1][2] - 10));
        // Drain falls as the level rises: level 6 of 10 gives 0.4 - 5/9*0.2, about 0.289.
        wodaUbytek = (float) 0.4 - ((levelUpgrade[1][3] - 1) / (maxLevel[1][3] - 1) * ((float) 0.4 - maxUpgrade[1][3]));
        wodaRegen = (float) 0.4 + ((levelUpgrade[1][4] - 1) / (maxLevel[1][4] - 1) * (maxUpgrade[1][4] - (float) 0.4));
        wodaZwolnienie = (float) 0.01 + ((levelUpgrade[1][5] - 1) / (maxLevel[1][5] - 1) * (maxUpgrade[1][5] - (float) 0.01));

        zwolnienieBloto = (float) 1.3 + ((levelUpgrade[2][1] - 1) / (maxLevel[2][1] - 1) * ((float) maxUpgrade[2][1] - (float) 1.3));
        blotoSkala = (float) 0.6 + ((levelUpgrade[2][2] - 1) / (maxLevel[2][2] - 1) * ((float) maxUpgrade[2][2] - (float) 0.6));
        damageBloto = (0.6f * (mnoznikUpgrade[(int) levelUpgrade[2][3] - 1]));
        // Mud lasts 5000 ms at level 1 and up to 9000 ms at the top.
        powerBlotoCzas = (long) (5000 + ((levelUpgrade[2][4] - 1) / (maxLevel[2][4] - 1) * (maxUpgrade[2][4] - 5000)));
        blotoPasekRegen = (float) 0.03 + ((levelUpgrade[2][5] - 1) / (maxLevel[2][5] - 1) * ((float) maxUpgrade[2][5] - (float) 0.03));


        pszczolyMoc = (mnoznikUpgrade[(int) levelUpgrade[3][1] - 1] * 2.3f);
        predkoscPszczol = (float) 1 + ((levelUpgrade[3][2] - 1) / (maxLevel[3][2] - 1) * (maxUpgrade[3][2] - 1));
        // Bees last 6000 up to 13000 ms and fly 1 to 4 times their base speed.
        powerPszczolyCzas = (long) (6000 + ((levelUpgrade[3][3] - 1) / (maxLevel[3][3] - 1)) * (maxUpgrade[3][3] - 6000));
        pszczolaPasekRegen = (float) 0.02 + ((levelUpgrade[3][4] - 1) / (maxLevel[3][4] - 1) * ((float) maxUpgrade[3][4] - (float) 0.02));

        mocWentyl = 0.2f + ((levelUpgrade[4][1] - 1) / (maxLevel[4][1] - 1) * (maxUpgrade[4][1] - 0.2f));
        damageWentyl = (0.2f * (mnoznikUpgrade[(int) levelUpgrade[4][2] - 1]));
        // The fan lasts 5000 up to 6000 ms.
        powerWentylCzas = (long) (5000 + ((levelUpgrade[4][3] - 1) / (maxLevel[4][3] - 1)) * (maxUpgrade[4][3] - 5000));
        wentylPasekRegen = (float) 0.04 + ((levelUpgrade[4][4] - 1) / (maxLevel[4][4] - 1) * ((float) maxUpgrade[4][4] - (float) 0.04));

        Log.i("mocWentyl ", mocWentyl + " graczMoc " + graczMoc + "  pszczolyMoc " + pszczolyMoc);


        // Every call saves, so each purchase is written at once.
        zapiszGre(slotSave);
        // The slide-in resets only when arriving from another screen, so buying an upgrade does
        // not replay it.
        if (!ekranUlepszen) {
            czasStart = mLastTime;
            sound.swist = 0;
        }
        przeniesReklame(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_RIGHT);
        // The banner shows only on canvases at least 1280 pixels wide.
        pokazReklameJesli(1280);
        stan = 0;
        ekranUlepszen = true;
        instrukcja = false;
        {
            zatrzymajMuzke(5);
            zatrzymajMuzke(1);//pszczoly
            zatrzymajMuzke(2);//wentyl
            zatrzymajMuzke(3);
            // The menu track is rewound only when it is not already playing, so it carries on
            // across purchases.
            if (!music[4].isPlaying()) {
                music[4].seekTo(0);
            }

            zagrajMuzke(4);//menu
            // Also shifts the timers by the time since czasPauza and restores the pause button.
            odpauzuj();
        }
    }

    /**
     * In stan 5 updatePhysics keeps easing the aim, and a touch recalibrates the tilt reference.
     */
    private void pokazEkranKalibracji() {
        czasStart = 0;
        stan = 5;
        przeniesReklame(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
    }

    /**
     * Opens page 1 with a fresh slide-in; the banner shows only on canvases at least 481 pixels
     * wide.
     */
    private void pokazEkranInstrukcji() {
        czasStart = mLastTime;
        instrukcjaStrona = 1;
        instrukcja = true;
        przeniesReklame(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT);
        pokazReklameJesli(481);
    }

    /**
     * Resets the timer and whoosh counter so the four slot cards drop in one by one.
     */
    private void pokazEkranLoadSave() {
        ekranUlepszen = false;
        stan = 4;
        pauza = false;
        czasStart = mLastTime;
        sound.swist = 0;
        przeniesReklame(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL);
    }

    /**
     * Stops the effect loops and empties the pause button rect until odpauzuj rebuilds it.
     * czasPauza lets odpauzuj shift the timers, and czasStart with swist drives the overlay's
     * slide-in.
     */
    public static void pokazEkranPauzy() {
        zatrzymajMuzke(1);//pszczoly
        zatrzymajMuzke(2);//wentyl
        zatrzymajMuzke(3);
        przyciskPauza.set(0, 0, 0, 0);
        czasPauza = mLastTime;
        czasStart = mLastTime;
        sound.swist = 0;
        pauza = true;
        przeniesReklame(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.CENTER_HORIZONTAL);
    }

    /**
     * Rebuilds the pause button with the same size rule as surfaceChanged and restarts the loops
     * of active powers. It then moves the next wave time and each active power's end time forward
     * by the paused time, so a 3000 ms pause turns a wave due in 2000 ms into one due in 5000 ms.
     */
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

    /**
     * Shows the ending screen; touches and Back leave it only after 2 s.
     */
    private void pokazKoniecGry() {
        pauza = false;
        czasStart = mLastTime;
        stan = 6;
    }

    /**
     * Shows the banner only when the canvas is at least rozmiar pixels wide; posted through
     * mHandler like the other banner calls.
     */
    private void pokazReklameJesli(final int rozmiar) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mCanvasWidth < rozmiar) {
                    Start.banerReklamowy.adView.setVisibility(View.INVISIBLE);
                } else {
                    Start.banerReklamowy.adView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * First clears all five alignment rules, since rules added by earlier calls stay on the shared
     * params. It then applies the two given rules and hides the banner on canvases 320 pixels wide
     * or less.
     */
    public static void przeniesReklame(final int poz1, final int poz2) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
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

    /**
     * A reading of 5 gives -2.5, while a reading of -10 gives 12.5 and is clamped to 9.5.
     */
    private void kalibrujSensorY() {
        poprawkaSensorY = 2.5f - Start.sensorAxisY;
        if (poprawkaSensorY > 9.5) {
            poprawkaSensorY = 9.5f;
        }
        if (poprawkaSensorY < -4.5) {
            poprawkaSensorY = -4.5f;
        }
    }

    /**
     * Returns the nearest live insect to the bees.
     */
    private int znajdzCelPszczol() {
        float odlNajkrotsza = 0;
        int cel = 0;
        for (int i = 1; i <= ileMrowek; i++) {
            if (!mrowkaNieZyje[i]) {
                odl = odlegloscMiedzyPunktami(mrowkaX[i], mrowkaY[i], pszczolyX, pszczolyY);
                // odlNajkrotsza of 0 means none found yet.
                if (odlNajkrotsza == 0 || odl < odlNajkrotsza) {
                    odlNajkrotsza = odl;
                    cel = i;
                }
            }
        }
        // With no live insect, cel stays 0. If the chosen index sits at 0,0 and more than a second
        // of bees remains, their end time is cut to one second from now.
        if (mrowkaX[cel] == 0 && mrowkaY[cel] == 0 && powerPszczolyStart - 1000 > mLastTime) {
            powerPszczolyStart = mLastTime + 1000;
        }
        return cel;
    }
	
	/**
	 * Adds a new wave or, after a big kill, small insects around it. A wave first advances fala
	 * and picks the kind falaLicznik: in waves 1 to 10 it steps when fala passes falaProg, after
	 * 10 it changes every wave, and wave 20 uses the final kind. With 2 kinds, waves 1 to 5 are
	 * kind 1, waves 6 to 10 kind 2, then 1 and 2 alternate, and wave 20 is the final wave.
	 */
	private void dodajMrowke(boolean duzyPajakzabity,int typ){
		if (!duzyPajakzabity){
			fala++;
			if(fala>falaProg && fala<=10){
				int tmp=(int) Math.floor(10/falaRodzaje);
				if(tmp<1) tmp=1;
				falaProg=falaProg+tmp;
				falaLicznik++;
				if(falaLicznik>falaRodzaje) falaLicznik=1;
			}
			if(fala>10){
				falaLicznik++;
				if(falaLicznik>falaRodzaje) falaLicznik=1;
			}
			if(fala==20) falaLicznik=falaRodzaje+1;
	
			Log.i("mrowki","falaProg "+falaProg+ " falaRodzaje "+falaRodzaje+ " falaLicznik "+falaLicznik+ " falaIleMrowek[falaLicznik] "+falaIleMrowek[falaLicznik]);
	
			for (int numer=1;numer<=falaIleMrowek[falaLicznik];numer++){//wypuszczaj nowe falki robali
				ileMrowek++;
				// Slots stop at 299, so beyond that each new insect reuses slot 299.
				if(ileMrowek>299) ileMrowek=299;
				mrowkaNieZyje[ileMrowek]=false;
				mrowkaTyp[ileMrowek]=falaTyp[falaLicznik];
				mrowkaAnimStart[ileMrowek] = Panel.mLastTime+mrowkaAnimCzas;
				
				// Starts just off the left edge at a random height at least 30*ratio from the top
				// and bottom.
				mrowkaX[ileMrowek] = -mrowkaSzer[mrowkaTyp[ileMrowek]];
				mrowkaY[ileMrowek] = generator.nextInt((int) (mCanvasHeight - 60 * ratio)) + 30 * ratio;
				Log.i("mrowki","mrowkaTyp[ileMrowek] "+mrowkaTyp[ileMrowek] );
				if(mrowkaTyp[ileMrowek] != 12){
					// The second and third insects of a wave retry their height up to 1000 times
					// to stay 1.8 (second) or 1.5 (third) half heights from the earlier ones; type
					// 12 skips this.
					if(numer==2){//dodaj kolejne unikając kolizji z mróweczkami z tej samej fali
						int propba=0;
						do{
							propba++;
							mrowkaY[ileMrowek] = generator.nextInt((int) (mCanvasHeight - 60 * ratio)) + 30 * ratio;
						}while(Math.abs(mrowkaY[ileMrowek]-mrowkaY[ileMrowek-1])<mrowkaWys[mrowkaTyp[ileMrowek]]*1.8F && propba<1000);
					}
					if(numer==3){
						int propba=0;
						do{
							propba++;
							mrowkaY[ileMrowek] = generator.nextInt((int) (mCanvasHeight - 60 * ratio)) + 30 * ratio;
						}while((Math.abs(mrowkaY[ileMrowek]-mrowkaY[ileMrowek-1])<mrowkaWys[mrowkaTyp[ileMrowek]]*1.5F || 
								Math.abs(mrowkaY[ileMrowek]-mrowkaY[ileMrowek-2])<mrowkaWys[mrowkaTyp[ileMrowek]]*1.5F) && propba<1000);
					}
				}
				mrowkaAnimID[ileMrowek]=1;
				mrowkaZycie[ileMrowek]= mrowkaZycieMax[mrowkaTyp[ileMrowek]];
				
				// Speed is the base plus 1 or 2 hundredths times ratio, so insects of one wave
				// drift apart.
				mrowkaDX[ileMrowek] =  mrowkaSzybkosc[mrowkaTyp[ileMrowek]] + (generator.nextInt(2)+1)/100.0F* ratio;
				mrowkaDY[ileMrowek]=0;
				//dla typów 8 i 9 odrobina ruchu w osi Y
				if (mrowkaTyp[ileMrowek]==9 || mrowkaTyp[ileMrowek]==8){
					// DY equals DX in size, with the sign picked at random, so these start at 45
					// degrees up or down.
					int los = generator.nextInt(2);
					if(los==0)los=-1;
					if(los==1)los=1;
					mrowkaDY[ileMrowek] = mrowkaDX[ileMrowek]*los;
				}
				
			}
		}
		// The loop runs from pierwszy up to but not including koniec. Type 11 therefore leaves 5
		// type-5 insects (centre and four corners), and type 12 leaves 2 type-7 insects (centre
		// and left). They gather around the centre of mScratchRect as it stands at the call.
		if(duzyPajakzabity){//dodaj małe robale wokół zabitego
			int IleParanki=6;
			if(typ==12) IleParanki=3;//2 dla typu 12
			int pierwszy=ileMrowek+1;
			int koniec=ileMrowek+IleParanki;
			for(int iAktPar=pierwszy;iAktPar<koniec;iAktPar++){
				float Px=mScratchRect.centerX();
				float Py=mScratchRect.centerY();
				switch(iAktPar-pierwszy){
				case 1:
					if(typ==12){
						Px=Px-mrowkaSzer[7];
					}
					else{
						Px=Px-mrowkaSzer[5];Py=Py-mrowkaWys[5];	
					}
					break;
				case 2:
					if(typ==12){
						Px=Px+mrowkaSzer[7];Py=Py-mrowkaWys[7];	
					}
					else{
						Px=Px+mrowkaSzer[5];Py=Py-mrowkaWys[5];
					}
					break;
				case 3:
					if(typ==12){
						Px=Px+mrowkaSzer[7];Py=Py+mrowkaWys[7];	
					}
					else{
						Px=Px-mrowkaSzer[5];Py=Py+mrowkaWys[5];
					}
					break;
				case 4://dolny prawy
					Px=Px+mrowkaSzer[5];Py=Py+mrowkaWys[5];
					break;
				}
				ileMrowek=iAktPar;
				if(ileMrowek>299) ileMrowek=299;
				mrowkaNieZyje[ileMrowek]=false;
				mrowkaAnimStart[ileMrowek] = Panel.mLastTime+mrowkaAnimCzas;
	
				mrowkaX[ileMrowek] = Px;
				mrowkaY[ileMrowek] = Py;
				
				mrowkaAnimID[ileMrowek]=1;
				mrowkaTyp[ileMrowek]=5;
				if(typ==12) mrowkaTyp[ileMrowek]=7;
				mrowkaZycie[ileMrowek]= mrowkaZycieMax[mrowkaTyp[ileMrowek]];
				
				// Spawned insects move at base speed plus 1 to 4 hundredths times ratio.
				mrowkaDX[ileMrowek] =  mrowkaSzybkosc[mrowkaTyp[ileMrowek]] + (generator.nextInt(4)+1)/100.0F * ratio;
				
			}
		}
		
		
	}
    /**
     * Back walks up one screen: from upgrades to the save screen (saving first), back one
     * instruction page, pause or resume in play, from the menu out of the activity, from the save
     * screen to the menu, from calibration back to pause, and from the ending after 2 s to
     * upgrades. The D-pad turns the aim by 1.5 degrees and changes mocSikania by 0.5. Only Back is
     * reported as handled.
     */
    public boolean onKeyDown(int keyCode, KeyEvent msg) {//obsluga klawiatury
    	boolean rozszerzonaObsluga=false;
    	
    	if (keyCode == KeyEvent.KEYCODE_BACK) {//gdy na telefonie cofnieto
    		if (stan==0 && ekranUlepszen){
    			pokazEkranLoadSave();
    			zapiszGre(slotSave);
    			pokazReklameJesli(321);
    		}
    		else if (stan==0 && instrukcja){
    			instrukcjaStrona--;
    			if(instrukcjaStrona<1){
    				instrukcja=false;
    				if(ekranUlepszen)
    					pokazEkranUlepszen();
    				else przeniesReklame(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);
    			}
    		}
    		else{
    	        if(stan==2 && zaladowane){
	        		if(!pauza){//pauzuj
	        			pokazEkranPauzy();
        			}else{//klikniecie w ekranie pauzy
        				zniknijReklame();
    					odpauzuj();	
	        		}
    			}
    	        else if(stan==0 && ekranUlepszen==false) ((Activity)mContext).finish();//wyjście z aplikacji
	    		else{
	    			if (stan==4){ stan=0; przeniesReklame(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_PARENT_LEFT);}
	    			else if (stan==5){ stan=2; pokazEkranPauzy(); }
					else if(stan==6 && mLastTime-czasStart>2000) pokazEkranUlepszen(); //cofnij do ekranu ulepszeń
	    		}
    		}
        	rozszerzonaObsluga=true;//wył z standardową obsługą
        } else if(keyCode== KeyEvent.KEYCODE_DPAD_LEFT){
        	// The D-pad changes the aim only through sikObrot; updatePhysics turns it into the aim
        	// point.
        	sikObrot=sikObrot-1.5;
			czasSikniecia=mLastTime;
        } else if (keyCode== KeyEvent.KEYCODE_DPAD_RIGHT){
        	sikObrot=sikObrot+1.5;
			czasSikniecia=mLastTime;
        } else if (keyCode== KeyEvent.KEYCODE_DPAD_UP){
        	mocSikania=(float) (mocSikania +0.5);
        } else if (keyCode== KeyEvent.KEYCODE_DPAD_DOWN){
        	mocSikania=(float) (mocSikania -0.5);
        }
        if(rozszerzonaObsluga==false) return super.onKeyDown(keyCode, msg);
        else return true;
    }
    
    /**
     * Posted through mHandler so the visibility change runs on that handler's thread.
     */
    private void zniknijReklame(){
		mHandler.post(new Runnable() {
			public void run() {
			    Start.banerReklamowy.adView.setVisibility(View.INVISIBLE);
			}
		});
    }
    
    public boolean onKeyUp(int keyCode, KeyEvent msg){
    	skretP=false; skretL=false;
    	return super.onKeyUp(keyCode, msg);
    }
		

	/**
	 * Set once loading has begun, so surfaceChanged does not start pierwszyLoading again.
	 */
	public static boolean loadingPokazany = false;
	
	/**
	 * Loads every sprite and string on a background thread, raising ProcentLadowanie to 50, 90 and
	 * 100 for the progress bar, and rebuilds tlo and trawka with the canvas bounds.
	 * pierwszyLoadingOK is set as its last step, so drawing and touch code read these fields only
	 * afterwards.
	 */
	public void pierwszyLoading() {	
		Thread pierwszyLoading = new Thread() {			
			public void run() {
				Log.i("load", "pierwszyLoading start");				
				Context context = getContext();
				loadingPokazany=true;
				// RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, and inScaled false
				// keeps resources at their stored pixel size.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inPurgeable= true;				
				options.inScaled = false;
				options.inTargetDensity = 160;						
				options.inSampleSize = (int)(2048f/(Panel.mCanvasWidth/4));
				for(int i=1; i<=iloscTras;i++ ){					
					if(i>5 && wersjaLite) options.inSampleSize = (int)(512f/(Panel.mCanvasWidth/4));
					przyciskPoziomu[i]=new Rect(0,0,0,0);	
				}
				// Every decode below uses no subsampling.
				options.inSampleSize = 1;

				//szkodnik		
				mrowka[1][1] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.szkodnik1, options);
				mrowka[1][2] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.szkodnik2, options);
				//mrowa
				mrowka[2][1] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.mrowa1, options);
				mrowka[2][2] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.mrowa2, options);
				//insektmaly
				mrowka[3][1] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.insektmaly1, options);
				mrowka[3][2] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.insektmaly2, options);
				//stonoga
				mrowka[4][1] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.stonoga1, options);
				mrowka[4][2] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.stonoga2, options);
				mrowka[5][1] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.pajakmaly1, options);
				mrowka[5][2] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.pajakmaly2, options);
				//karaluch
				mrowka[6][1] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.karaluch1, options);
				mrowka[6][2] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.karaluch2, options);
				//skorpion
				mrowka[7][1] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.skorpmaly1, options);
				mrowka[7][2] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.skorpmaly2, options);
				// insekt
				mrowka[8][1] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.insekt1, options);
				mrowka[8][2] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.insekt2, options);
				//zmija
				mrowka[9][1] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.zmija2, options);
				mrowka[9][2] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.zmija3, options);
				// karaluszek
				mrowka[10][1] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.karaluszek1, options);
				mrowka[10][2] = BitmapFactory.decodeResource(getResources(),
	    				R.drawable.karaluszek2, options);
				//pajakduzy
				mrowka[11][1] = BitmapFactory.decodeResource(getResources(),
						R.drawable.pajakduzy1, options);
				mrowka[11][2] = BitmapFactory.decodeResource(getResources(),
						R.drawable.pajakduzy2, options);
				//skorp
				mrowka[12][1] = BitmapFactory.decodeResource(getResources(),
						R.drawable.skorp1, options);
				mrowka[12][2] = BitmapFactory.decodeResource(getResources(),
						R.drawable.skorp2, options);
				
				ProcentLadowanie = 50;	
				
				pszczola[1] = BitmapFactory.decodeResource(getResources(),
						R.drawable.pszczoly1, options);
				pszczola[2] = BitmapFactory.decodeResource(getResources(),
						R.drawable.pszczoly2, options);
				pszczolaBitmapa = BitmapFactory.decodeResource(getResources(), R.drawable.pszczola, options);
				wentylBitmapa = BitmapFactory.decodeResource(getResources(),R.drawable.wentyl, options);
				splashBitmapa = BitmapFactory.decodeResource(getResources(), R.drawable.splash, options);				
				blotoBitmapa = BitmapFactory.decodeResource(getResources(), R.drawable.bloto, options);
				pauzaBitmapa = BitmapFactory.decodeResource(getResources(), R.drawable.pauza, options);
				upgradeBitmapa = BitmapFactory.decodeResource(getResources(), R.drawable.upgrade, options);
				prezentBitmapa = BitmapFactory.decodeResource(getResources(), R.drawable.prezent, options);
				waz = BitmapFactory.decodeResource(getResources(), R.drawable.waz, options);				
				celownik = BitmapFactory.decodeResource(getResources(), R.drawable.celownik, options);
				blotoKaluza = BitmapFactory.decodeResource(getResources(), R.drawable.blotoduze, options);
				splash = BitmapFactory.decodeResource(getResources(), R.drawable.prysk, options);
				
				// The four symbol bitmaps come from consecutive resource ids after a fixed base,
				// in the order symbol 1 to 4.
				for(int i=1;i<=4;i++) symbol[i] = BitmapFactory.decodeResource(getResources(),2130837595+i, options);

				pauzaPrzyciskBitmapa[1] = BitmapFactory.decodeResource(getResources(), R.drawable.domenu, options);
				pauzaPrzyciskBitmapa[2] = BitmapFactory.decodeResource(getResources(), R.drawable.wznow, options);
				pauzaPrzyciskBitmapa[3] = BitmapFactory.decodeResource(getResources(), R.drawable.restart, options);
				pauzaPrzyciskBitmapa[4] = BitmapFactory.decodeResource(getResources(), R.drawable.dzwiek, options);
				pauzaPrzyciskBitmapa[5] = BitmapFactory.decodeResource(getResources(), R.drawable.kalibruj, options);
				
				instrukcjaBitmapa[1] = BitmapFactory.decodeResource(getResources(),R.drawable.tlo, options);
				instrukcjaBitmapa[2] = BitmapFactory.decodeResource(getResources(),R.drawable.tilt3, options);
				instrukcjaBitmapa[3] = BitmapFactory.decodeResource(getResources(),R.drawable.aby_lac, options);
				instrukcjaBitmapa[4] = BitmapFactory.decodeResource(getResources(),R.drawable.kiedy_lejesz, options);
				instrukcjaBitmapa[5] = BitmapFactory.decodeResource(getResources(),R.drawable.inne_moce, options);
				
				kasujBitmapa = BitmapFactory.decodeResource(getResources(),R.drawable.kasuj, options);
				
				menuPrzyciskBitmapa[4] = BitmapFactory.decodeResource(getResources(),R.drawable.pomoc, options);
				menuPrzyciskBitmapa[5] = BitmapFactory.decodeResource(getResources(),R.drawable.miniiko3, options);
				menuPrzyciskBitmapa[6] = BitmapFactory.decodeResource(getResources(),R.drawable.miniiko2, options);
				menuPrzyciskBitmapa[7] = BitmapFactory.decodeResource(getResources(),R.drawable.miniiko1, options);
				
				ProcentLadowanie = 90;
				
				
				tlo = context.getResources().getDrawable(R.drawable.tlo);
				trawka = context.getResources().getDrawable(R.drawable.trawka2);
				tlo.setBounds(0, 0, Panel.mCanvasWidth, Panel.mCanvasHeight);
				trawka.setBounds(0, 0, Panel.mCanvasWidth, Panel.mCanvasHeight);				

				teksthud.setTextAlign(Paint.Align.LEFT);
				
				teksthud.setTextSize(36*ratioX);

				ProcentLadowanie = 100;
				
				String[] nazwa_upgrade1 = res.getStringArray(R.array.nazwa_upgrade1);	
				String[] nazwa_upgrade2 = res.getStringArray(R.array.nazwa_upgrade2);
				String[] nazwa_upgrade3 = res.getStringArray(R.array.nazwa_upgrade3);
				String[] nazwa_upgrade4 = res.getStringArray(R.array.nazwa_upgrade4);
				

			for(int i=1;i<=5 ;i++) {
				nazwaUpgrade[1][i]=nazwa_upgrade1[i-1];				
				nazwaUpgrade[2][i]=nazwa_upgrade2[i-1];
				nazwaUpgrade[3][i]=nazwa_upgrade3[i-1];
				nazwaUpgrade[4][i]=nazwa_upgrade4[i-1];
			}
			
			// Columns 3 and 4 have no fifth upgrade, and a blank label hides that button on the
			// upgrade screen.
			nazwaUpgrade[3][5]="";
			nazwaUpgrade[4][5]="";

					
					
			nazwa.wybierz_slot = res.getString(R.string.wybierz_slot);
			nazwa.nowa_gra = res.getString(R.string.nowa_gra);
			nazwa.zapis = res.getString(R.string.zapis);
			nazwa.usun = res.getString(R.string.usun);
			nazwa.czy_usunac = res.getString(R.string.czy_usunac);
			nazwa.graj = res.getString(R.string.graj);
			nazwa.ulepszenia = res.getString(R.string.ulepszenia);
			nazwa.lanie = res.getString(R.string.lanie);
			nazwa.bloto = res.getString(R.string.bloto);
			nazwa.pszczoly = res.getString(R.string.pszczoly);
			nazwa.wiatr = res.getString(R.string.wiatr);
			nazwa.aby_odblokowac = res.getString(R.string.aby_odblokowac);
			nazwa.poziom = res.getString(R.string.poziom);
			nazwa.koniec_gry = res.getString(R.string.koniec_gry);
			nazwa.ukonczono = res.getString(R.string.ukonczono);
			nazwa.kalibracja = res.getString(R.string.kalibracja);
			nazwa.koniec1 = res.getString(R.string.koniec1);
			nazwa.koniec2 = res.getString(R.string.koniec2);
			nazwa.koniec3 = res.getString(R.string.koniec3);
			nazwa.koszt = res.getString(R.string.koszt);
			nazwa.tysiak = res.getString(R.string.tysiak);
			nazwa.dotknij = res.getString(R.string.dotknij);
			nazwa.reward = res.getString(R.string.reward);
				

			// instruction strings are consecutive title/text pairs
			for(int i=0;i<=4 ;i++) {
				nazwa.instr[i][0]=res.getString(2131034138 + i*2);				
				nazwa.instr[i][1]=res.getString(2131034138 + i*2 + 1);			
			}

			// Pause labels 0 to 5 come from consecutive string ids: 0 is the overlay title and 1
			// to 5 label the buttons.
			for(int i=0;i<=5 ;i++) {
				nazwa.pauza[i]=res.getString(2131034164 + i);				
			}
			
			// Menu labels 1 to 4 come from four consecutive string ids.
			for(int i=0;i<=3 ;i++) {
				nazwa.menu[i+1]=res.getString(2131034156 + i);				
			}
					
					nazwa.tytul = res.getString(R.string.app_name);			
			
					// Must stay the last step, because the menu draws these bitmaps and strings as
					// soon as this is true.
					pierwszyLoadingOK = true;					
			}			
		};		
		pierwszyLoading.start();
}
  		
	/**
	 * Marks loading as begun, so surfaceChanged will not start pierwszyLoading.
	 */
	public void pokazLoading() {
		loadingPokazany=true;	
	}

	/**
	 * The view is registered as a sensor listener type but ignores both callbacks; the tilt value
	 * is read from Start.sensorAxisY instead.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
	}
	
}
