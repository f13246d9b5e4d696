package com.bridazo.waterpourtheinsect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class Panel extends SurfaceView 
		implements SurfaceHolder.Callback, SensorEventListener{		

	/**
	 * Static, so the flags are shared by every Panel and keep their values across instances.
	 */
	public static boolean loadingPokazany = false;
	public static boolean pierwszyLoadingOK = false;	
	
	boolean wersjaLite;
	int poziom;
	
	
	Paint pierwszyLoading;
	private Paint teksthud;
	private Drawable menu;
	private Drawable tlo;
	protected Drawable trawka;

	
	
	
	/**
	 * Defaults used until the real surface size is assigned.
	 */
	public static int mCanvasHeight=480;
	public static int mCanvasWidth=800;	
    
	BitmapFactory.Options options;	
	
	public static double czasStart;
	public static boolean pauza = false, dzwiek = true;
	
	protected Bitmap wentylBitmapa, splashBitmapa, blotoBitmapa,
    pauzaBitmapa, upgradeBitmapa,
    blotoKaluza, waz, celownik, pszczolaBitmapa;
	private Bitmap prezentBitmapa;
	Bitmap splash;
	private Bitmap kasujBitmapa;
	protected Bitmap[] pauzaPrzyciskBitmapa, instrukcjaBitmapa,symbol,
    pszczola;
	Bitmap[] menuPrzyciskBitmapa;
	Bitmap[][] mrowka;
	public static class sound{
		static int swist;
		public static int[] stream = new int[20];
	}
	private boolean lanie;
    private float ratioX;
	
    float ProcentLadowanie;
	static class nazwa{		
		static String ladowanie;
		protected static String tytul;
		static String koniec_gry, ukonczono;
		static String wybierz_slot, nowa_gra, zapis, usun, czy_usunac,
					  lanie, wiatr,
					  graj, ulepszenia, koszt, poziom, kalibracja,
					  bloto, pszczoly, aby_odblokowac,
					  koniec1, koniec2, koniec3;
		static String tysiak;
		static String dotknij;
		public static String reward;
		static String[][] instr = new String[6][3];
		static String[] pauza = new String[7];
		static String[] menu = new String[5];
		
		
	}
	/**
	 * Coin state kept as parallel arrays: index n in x, y, czasStart, wartosc and widac describes
	 * the same coin, with room for ten.
	 */
	static class moneta
	{
		static float x[] = new float[10];
		static float y[] = new float[10];
		static long czasStart[] = new long[10];
		static int wartosc[] = new int[10];
		static boolean widac[] = new boolean[10];
		
		static int licznik = 1;
		
		static int ilosc = 8;
		
		static RectF rect = new RectF(0.0f, 0.0f, 0.0f, 0.0f);;	
	}
    Rect[] przyciskPoziomu;
	byte iloscTras;
	
	Resources res = this.getResources();
	
	/**
	 * Decodes all game bitmaps, backgrounds and text on a background thread and returns at once.
	 * The arrays written here must already exist and be large enough: mrowka needs rows 1..12 with
	 * columns 1..2, and index 0 is never used in any of them.
	 */
	public void pierwszyLoading() {	
		Thread pierwszyLoading = new Thread() {			
			public void run() {
				Log.i("load", "pierwszyLoading start");				
				Context context = getContext();
				loadingPokazany=true;
				// RGB_565 stores two bytes per pixel with no alpha channel; inScaled false decodes
				// at the file's own pixel size with no density scaling.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inPurgeable= true;				
				options.inScaled = false;
				options.inTargetDensity = 160;						
				options.inSampleSize = (int)(2048f/(Panel.mCanvasWidth/4));
				// Gives przyciskPoziomu[1..iloscTras] empty rects, so its length must exceed
				// iloscTras.
				for(int i=1; i<=iloscTras;i++ ){					
					if(i>5 && wersjaLite) options.inSampleSize = (int)(512f/(Panel.mCanvasWidth/4));
					przyciskPoziomu[i]=new Rect(0,0,0,0);	
				}
				// Every decode below uses sample size 1, so bitmaps load at full resolution.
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
				
				// Progress is a percentage of the load, advanced at fixed points: 50, 90, 100.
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
				
				// Loads symbol[1..4] from four ids that directly follow one fixed base id, so
				// those four drawables must keep consecutive resource ids in this order, or the
				// wrong images load.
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
				// Bounds use the canvas size current at load time (800x480 unless it was set
				// earlier); nothing here updates them when the size changes.
				tlo.setBounds(0, 0, Panel.mCanvasWidth, Panel.mCanvasHeight);
				trawka.setBounds(0, 0, Panel.mCanvasWidth, Panel.mCanvasHeight);				

				teksthud.setTextAlign(Paint.Align.LEFT);
				
				// Text size scales with ratioX, e.g. a ratio of 1.5 gives 54.
				teksthud.setTextSize(36*ratioX);

				// Progress reaches 100 before the strings below are read.
				ProcentLadowanie = 100;
				
				String[] nazwa_upgrade1 = res.getStringArray(R.array.nazwa_upgrade1);	
				String[] nazwa_upgrade2 = res.getStringArray(R.array.nazwa_upgrade2);
				String[] nazwa_upgrade3 = res.getStringArray(R.array.nazwa_upgrade3);
				String[] nazwa_upgrade4 = res.getStringArray(R.array.nazwa_upgrade4);
				

			// Each nazwa_upgrade array must hold at least five items, or this loop throws. Item k
			// of the array goes to slot k+1.
			for(int i=1;i<=5 ;i++) {
				nazwaUpgrade[1][i]=nazwa_upgrade1[i-1];				
				nazwaUpgrade[2][i]=nazwa_upgrade2[i-1];
				nazwaUpgrade[3][i]=nazwa_upgrade3[i-1];
				nazwaUpgrade[4][i]=nazwa_upgrade4[i-1];
			}
			
			// Overwrites the fifth name of upgrades 3 and 4 with an empty string, whatever the
			// arrays hold.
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
				// Title i is read from base + 2i and its text from base + 2i + 1, so five pairs
				// fill instr[0..4]; instr[5] is never filled here.
				nazwa.instr[i][0]=res.getString(2131034138 + i*2);				
				nazwa.instr[i][1]=res.getString(2131034138 + i*2 + 1);			
			}

			for(int i=0;i<=5 ;i++) {
				// Fills pauza[0..5] from six consecutive string ids; pauza[6] stays null.
				nazwa.pauza[i]=res.getString(2131034164 + i);				
			}
			
			for(int i=0;i<=3 ;i++) {
				// Fills menu[1..4] from four consecutive ids; menu[0] stays null.
				nazwa.menu[i+1]=res.getString(2131034156 + i);				
			}
					
					nazwa.tytul = res.getString(R.string.app_name);			
			
					// Set only after every bitmap, drawable and string above is assigned, so this
					// flag, not ProcentLadowanie, marks a finished load.
					pierwszyLoadingOK = true;					
			}			
		};		
		// Returns immediately; callers must check pierwszyLoadingOK before using what the thread
		// loads.
		pierwszyLoading.start();
}
  		
	/**
	 * Only raises the flag; nothing is loaded here.
	 */
	public void pokazLoading() {
		loadingPokazany=true;	
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		
	}
	
}
