package com.bridazo.waterpourtheinsect;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import java.util.HashMap;
import java.util.Random;

public class Panel extends SurfaceView implements SurfaceHolder.Callback,
		SensorEventListener {
	private ViewThread mThread;
	private Context mContext;
	public static MediaPlayer mediaPlayer;

///////////////////////////////  ROBOCZE ZMIENNE  /////////////////////////////////////////////////
	//OGOLNE
  	static boolean wyborAuta;
	public static float poprawkaSensorY;
	static boolean ekranUlepszen;
	/**
	 * These static states and sound switches are shared by all instances and keep their values
	 * when a new Panel is created.
	 */
	public static int stan=0;
		public static boolean pauza=false;
		public static boolean dzwiek=true;
		public static boolean dzwiekM=true;
		public static boolean dzwiekS=true;
		public static boolean pierwszyLoadingOK=false;
		public static boolean loadingPokazany=false;
		
		public static float mocSikania;
		public static int iloscZyc;

		public static int[] czasMalowania=new int[20];
		
		public static int nrRys;
		
		public static long mLastTime=0;
		
		public static float celownikX,celownikY;

		public static double autoObrotDrift;
		public static double sikObrot;
		protected float dxDrift,dyDrift;
		protected double autoX,autoY;

		protected float wodaRegen,wodaUbytek,wodaZwolnienie;
		protected int skalaTrasy;
		protected int skala;
		protected boolean[][] trasaBool;
		protected int falaProg;
		protected float pszczolyMoc;
		protected double predkoscMax,predkosc,skretMax,przyspieszenie;
		private double przyczepnosc;
		protected double predkoscStart,skretStart;
		private double skretPrzyrost,skretMoc;
		private int falaIlosc;
		protected int falaRodzaje;
		protected int poziomGry;
		
		int checkpointNR;
		
		/**
		 * Static start values of 800x480; every instance reads and writes the same size and ratio.
		 */
		public static int mCanvasWidth = 800, mCanvasHeight = 480;
		public static float ratio=1f;
		private float ratioX,ratioY;
		boolean gol;
	
	//TRYBY GRY
		boolean survivalMode;
		boolean freeKickMode;
		boolean normalMode;
		private boolean instrukcja;
		private int instrukcjaStrona;
		
		//POWERUPY
			float powerWentylMax,powerBlotoMax;
			float powerPszczolaMax;
			private long powerWentylCzas,powerBlotoCzas,powerPszczolyCzas,powerWentylStart,powerBlotoStart,powerPszczolyStart;
			private float mocWentyl;
			float powerBlotoTeraz,powerPszczolaTeraz,powerWentylTeraz;
			private boolean powerBloto,powerPszczoly,powerWentyl;
			private float damageBloto,damageWentyl;
		//POZOSTALE
		private int silnikStream=0;
		
	//UI
		private Paint blotoPaint;
		
			double falaCzestotliwosc,startCzestotliwosc;
			float wentylPasekRegen,blotoPasekRegen,pszczolaPasekRegen;
			double koloAlpha,koloAlphaPrzyrost;
			private long duchInterval;
			private long duchLastCzas;
			private long duchKrokiMax;
			private float sikanieDX;
			private float zwolnienieTrawy;
			float zwolnienieBloto;
	//DISPLAY
			Bitmap splash;
			private Bitmap scaled;
			private Bitmap scaled2;
			private Bitmap trasa;
			SharedPreferences settings;  
			SharedPreferences.Editor edit;
			public static double czasStart;
			public static double czasPauza;
			public static double czasPoziom;
			int licznikFPS,FPS;
		//ROZNE
			float xDotyk,yDotyk;
			float oldX,oldY;
			float odlegloscDotyk;
	//SPRZET
			private float przesuniecie;
			int sprezyna;
			private float predkoscPszczol,poczatekSikY;
	//POSTEP
			int falaLicznik;
			int poziom;
			long[][] czasPuchar;
	//AUTA
			float[] predkoscMaxA,skretMaxA,przyspieszenieA,przyczepnoscA;	
			Bitmap menuPrzyciskBitmapa[];
			boolean gra;
			boolean zaladowane=false;
			double result; 
			int soundID;
			/**
			 * Raw map without type arguments, so values must be cast when read.
			 */
			HashMap soundPoolMap;
	//GRA
			boolean skretL,skretP;	
			int toczenie;
			//PUNKTY
				int punkty;
				int punktyWidoczne;
				int graczKasa;
				float graczMoc,graczSplash,graczZycie;
			//MUZYKA
				public static MediaPlayer [] music=new MediaPlayer[6];
				float volume;

	//USTAWIENIA URZADZENIA
				private float xdpi;
	//DOCELOWE SKRECANIE AUTA
				private float TcelownikX,TcelownikY;
				private SensorManager mSensorManager;
				
				private boolean lanie=false;
				private long momentPrzestaniaLania;

			double testDX,testDY;
			double stareDX,stareDY;
			double tempDX,tempDY;
			double temp;
			private Bitmap mapaKol;

			private float ileProcentWody;
			protected Bitmap wentylBitmapa,waz,pszczolaBitmapa;
			protected Bitmap blotoKaluza,splashBitmapa,blotoBitmapa,upgradeBitmapa,pauzaBitmapa;
			private Bitmap sikuBitmapa,prezentBitmapa;
			private Canvas canvasSiku;
			protected Bitmap[] symbol,pauzaPrzyciskBitmapa,pszczola;
			protected Bitmap[] instrukcjaBitmapa;
			protected Bitmap[] autoo=new Bitmap[10];
			private Bitmap kasujBitmapa;
			private Paint  pasekTlo;
			Paint pasekSrodek;
			private Paint pasekTlo2,pasekSrodek2;
			private Paint fgPaintSel;
			Paint K2Paint;
			Paint pierwszyLoading;
			private Paint przyciemnienie,przyciemnienie2;
			private Paint duzyTekst,tekst,teksthud,tekstMoneta;
			private Paint mrowkaPaint,test, tekstObrys,tytulTekst,tytulTekstObrys,sik ;
			protected Bitmap celownik;
				float celownikPromien;
		
			private int kolorTla=0;
			int kolorTekstu,kolorObrysuTekstu;
	///ICONY	
			
			private Drawable menu,krzyzyk,tlo;
			protected Drawable trawka;
			protected AnimationDrawable frameAnimation;
			String wynikTekst;
			private long czasSikniecia;
			private int poslizg,szerKolumny,margines;
			int dotykRysowany;
			
			int dotykX[];
			int dotykY[];
			private int ileFxZaladowano=0, ileMuzykiZaladowano, staryRozmiar;
			int ramka;
			private RectF mScratchRect;
			Rect rrr;
			/**
			 * Static, so these flags outlive any single Panel and are seen by every later instance
			 * in the same process.
			 */
			private static boolean fxZaladowano=false;
			private static boolean musicZaladowano=false;
			
			private BitmapDrawable[] autoM=new BitmapDrawable[13];

			/**
			 * Fixed at 20 slots; any index past 19 throws ArrayIndexOutOfBoundsException.
			 */
			int[] dymDroga=new int[20];
			int[] dymTrawa=new int[20];
			int[] dymX,dymY;
			double[] dymCzas;
			int[] dymGestosc;
			int dymIlosc,dymBufor,dymLicznik;
			private long dymLastCzas;
			int[] checkpointX=new int[20];
			int[] checkpointY=new int[20];
			long[] checkpointCzas;
			/**
			 * Indexed by track number with index 0 set to 0. The largest count is 7, which fits
			 * the 20-slot checkpointX and checkpointY arrays.
			 */
			int[] ileCheckpointow=new int[]{0,7,4,7,5,7,7,4};
			boolean[] unlockUpgrade=new boolean[5];
	
			String[] nazwaPoziomu=new String[]{"","Power","Splash","Capacity","Regeneration","Slowing"};
			String[][] nazwaUpgrade=new String[][]{{"","","","","",""},{"","Damage","Splash","Capacity","Regeneration","Slowing"},{"","Slowing","Size","Damage","Duration","Regeneration"},{"","Damage","Speed","Duration","Regeneration",""},{"","Power","Damage","Duration","Regeneration",""}};
			/**
			 * 15 entries, equal to the largest value in maxLevel, rising steeply from 0.009 to
			 * 4520.
			 */
			float[] mnoznikUpgrade=new float[]{0.009f,0.012f,0.02f,0.039f,0.091f,0.23f,0.53f,3.12f,7.89f,18.1f, 55.6f,254f,710f,1590f,4520f};
			/**
			 * Same layout as maxLevel: row 0 and column 0 are zero, and rows differ in length (row
			 * 2 has 7 entries, row 0 has 5), so index each row by its own length.
			 */
			float[][] maxUpgrade=new float[][]{{0,0,0,0,0},{0,5000f,20f,0.2f,0.8f,0.15f},{0,4,1.2f,2500,9000,0.25f,0},{0,10000,4f,13000,0.2f,0f},{0,0.3f,2000,6000,0.3f,0}};
			/**
			 * Rows differ in length (5, 6, 7, 6, 6 entries), and row 0 and column 0 are zero
			 * throughout. Loops over a row must use that row's own length, and real groups and
			 * stats start at index 1.
			 */
			int[][] maxLevel=new int[][]{{0,0,0,0,0},{0,15,5,10,10,10},{0,10,5,15,10,10,0,},{0,15,5,10,10,0},{0,10,15,10,10,0}};
			int[][] kosztUpgrade;
			int[] kosztOdblokowania;
			float[][] levelUpgrade,wartoscUpgrade;
			
	////MRÓWKI	
		int ileMrowek;
			private float[] mrowkaX,mrowkaY;
			private float[] mrowkaDX,mrowkaDY;	
			int ileWrzedzie;
			int przerwa;
			int nrRzedu;
			Bitmap mrowka[][];
			private double[] mrowkaAnimStart;
			int[] mrowkaAnimID,mrowkaTyp,falaTyp,falaIleMrowek;
			boolean[] mrowkaNieZyje,mrowkaBloto;
			float[] mrowkaMoc;
			private float[] mrowkaZycie,mrowkaZycieMax;
			private float[] mrowkaSzer,mrowkaWys,mrowkaSzybkosc;
			int mrowkaIleKlatek;
			double  mrowkaAnimCzas;

			
	////EFEKTY SIKANIA	
		boolean[] sikuSplash;
		private int iloscSikow;
		private int sikLicznik;
		float najmniejszySik;
		private float[] sikX,sikY,sikZ;
		private float[] dx,dy,dz;
		private float[] predkoscSiku;
		Random generator;
	//ANIMACJA SPLASH
		private int splashIlosc;
		private float[] splashX,splashY;
		private float[] splashObrot;
	//PRZYSPIESZANIE	
		private double liczKlatke;
	//ANIMACJA
		private float zoom;	
	//ANIMACJA PSZCZOLA
		int pszczolaAnimID;
		int pszczolaIleKlatek;
		double pszczolaAnimCzas,pszczolaAnimStart;
		float pszczolaSzer,pszczolaWys;
		float pszczolyX,pszczolyY;
	//BLOTO
		protected float blotoSkala;
		float blotoSzer,blotoWys,blotoX,blotoY;
		
		/**
		 * Field initializers run after the SurfaceView constructor returns, so the view already
		 * holds its context here and getResources() can be called. It would not work from a static
		 * initializer.
		 */
		Resources res = getResources();
		
		boolean toczenieGra,TRYBTWORZENIA=false; 
		boolean moznaRysowac;
		short wybranyPedzel;
		private ProgressDialog dialog;
		
		RectF rectcheck=new RectF(0,0,0,0);
		RectF rectcheckMeta=new RectF(0,0,0,0);
		private boolean moznaGrac,odpalanieGra;
		
				AudioManager mgr;
				float streamVolumeCurrent;
				float streamVolumeMax;
				
				private float odl;
	
				//ANIMACJA LUPA
				boolean dotykLupa;
				float dotykLupaX;
				float dotykLupaY,dxDotyk,dyDotyk;
				
	//PRZYCISKI
				private RectF[] przyciskSymbol,przyciskDotyk,kolumnaUpgrade;
				private RectF[][] przyciskUpgrade;
				private RectF[] pauzaPrzyciskRect,menuPrzyciskRect;
				Rect[] przyciskPoziomu, przyciskMenu;
	
				RectF splashRect;
				private RectF splashRectMaly,instrukcjaRect,blotoRect;
	//BARWY RGB		
				int kolor1,kolor2,kolor3,kolor4;
	//STEROWANIE		
				private boolean dotykStrzalka;
				
				private static RectF przyciskPauza;
				private RectF przyciskBloto;
				private RectF przyciskPszczola;
				private RectF przyciskWentyl;
				private RectF przyciskPlay,podkladkaSymbol,przyciskSplash,przyciskPrezent;
				
				byte[] poziomOdbl;
			//TUTORIAL
				double elapsed;
				private Start tutek;
				private byte stanT;
			//USTAWIENIA GRY		
				int szerPrzycisku;
				private int wyborAutaPoyzcja,wybraneAuto,wyborPoziomuX,wyborPoziomuPoyzcja,STARYwyborPoziomuX;
				private boolean wyborPoziomuKorekcja;
				private float wyborDotykX;
				private boolean wyborPoziomuRuch,wyborDozwolony;

				private short wyborPoziomuRuchKierunek;
				
				byte iloscTras,iloscAut;
				int iloscOdblokowanychPoziomow;
				boolean testMode=false;
				private boolean LINKIDOMARKETU;
				boolean wersjaLite;
				
				public static int gruboscPedzla=0;
				/**
				 * Static and built at class load, so one pool of at most 15 simultaneous streams
				 * on the music stream is shared by every Panel and is not rebuilt when the view is
				 * recreated.
				 */
				static SoundPool soundPool = new SoundPool(15,AudioManager.STREAM_MUSIC,0);
								
			//POZIOM BEEJS
				int pszczolyCel;	
				
			//NAPISY
				private String koniec,timeDisplayString;
				private byte ileZlotych,ileSrebrnych,ileBrazowych;
				private int slotSave;
				
	private boolean wrzawaGra;
  	
	/**
	 * Static but not final, so a change made through one instance applies to all of them.
	 */
	private static float TOUCH_TOLERANCE = 10;
	/**
	 * Static, so it is created once when the class is first initialized. A no-argument Handler
	 * binds to that thread's Looper, so the class must first be loaded on a thread that has one,
	 * normally the main thread.
	 */
	private static Handler mHandler = new Handler();
	
			double licznikCzasu,czasGol;
			
			//DEBUG
			String DUPA;
			protected boolean DEBUG_LICZ_KASE;
	
	//ANIMACJA LOADING
		float ProcentLadowanie;
		int przyciskX, przyciskY;
		double pik;
		
		int rankCountry,rankGlobal;

		short duchAuto[];
		long duchBestCzas[];
		long[][] duchCheckpointCzas;
		short duchX[][];
		short duchY[][];
		short duchKat[][];
		boolean wczytany[];
		short duchLicznik;
		BitmapFactory.Options options;
		private int dlugoscPaskaWody,gruboscPaska;
		
		RectF rectPodkl;
		double odleglosc;
		
		private int fala;
}
