package com.bridazo.waterpourtheinsect;

import android.hardware.SensorEventListener;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Random;

public class Panel extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener {


	public static int stan = 0, mCanvasWidth = 800, mCanvasHeight = 480;
	public static boolean dzwiek = true;
	public static boolean pauza;
	private int fala;
	int ileMrowek;
	public static double czasStart, sikObrot;
	public static float celownikY, celownikX, mocSikania;

	public static long mLastTime = 0;
	public static float ratio = 1;

	// coords for water jet
	private int splashIlosc, iloscSikow, sikLicznik;
	private float[] sikX;
	private float[] sikY;
	private float[] sikZ;
	private float[] dx;
	private float[] dy;
	private float[] dz;
	private float[] predkoscSiku;
	private float[] splashX;
	private float[] splashY;
	private float[] splashObrot;
	boolean sikuSplash[];
	Random generator;
	
	// teksty
	private String koniec;


	// sounds
	static SoundPool soundPool = new SoundPool(15, 3, 0);

	public static class sound {
		public static int[] stream = new int[20];

		static int swist;
	}


	static class nazwa {
		protected static String tytul  ;
		public static String reward;
		static String ladowanie;
		static String zapis;
		static String graj;
		static String kalibracja;
		static String koniec_gry;
		static String nowa_gra;
		static String ulepszenia;
		static String dotknij;
		static String wiatr;
		static String poziom;
		static String pszczoly,bloto,lanie;
		static String ukonczono;
		static String[][] instr = new String[6][3];
		static String[] pauza = new String[7];
		static String[] menu = new String[5];
		static String usun, czy_usunac,wybierz_slot,tysiak,aby_odblokowac;
		static String koniec1,koniec2,koniec3;
		static String koszt;

	}

	

	int licznikFPS;
	int FPS;
	protected float wodaRegen; 
	protected float wodaUbytek;
	private float ileProcentWody;
	private boolean lanie;
	private double liczKlatke;
	private long momentPrzestaniaLania;
	/**
	 * Advances one game tick: timing, countdown, aim, the water jet and splashes, ants, power bars
	 * and wave spawning.
	 */
	public void updatePhysics() {
		long now = SystemClock.uptimeMillis();
		// While paused, the engine sound stream is paused every tick.
		if(pauza)soundPool.pause(silnikStream);
		if (mLastTime == 0)
			mLastTime = now;
		elapsed = now - mLastTime;
		// elapsed is a double, so this is a fractional count of 15 ms frames, for example 30 ms
		// gives 2.0. Every per-tick speed, drain and regen below is multiplied by it, which keeps
		// motion tied to time rather than frame rate.
		liczKlatke = elapsed / 15;
		mLastTime = now;
       
       // protect from tick/sec countdown
		if(elapsed>500 && stan==2) {startCzestotliwosc+=elapsed;czasStart+=elapsed;mLastTime = now;elapsed=0;liczKlatke=0;}
		else{
			// A gap over 500 ms during play skips this branch. That frame counts as zero length,
			// and the wave and countdown deadlines are pushed forward by the gap, so no burst of
			// spawns follows a stall.
			licznikCzasu += elapsed;
			licznikFPS++;
			if (licznikCzasu >= 1000) {
				// The FPS shown is the number of ticks in the last full second. Subtracting 1000
				// keeps the leftover time.
				FPS = licznikFPS;
				licznikFPS = 0;
				licznikCzasu = licznikCzasu - 1000;
			}

			// count down to the start of the game
			if (stan == 1 && moznaGrac) {
				if (czasStart == 0) {
					// The countdown lasts about 3 seconds. A value of 0 means the countdown has
					// not started yet.
					czasStart = now + 2990;
					moznaRysowac = false;
					sound.swist = 0;

				}
				if ((czasStart < now)){
					// Resetting to 0 lets stan 3 and 4 reuse czasStart for their own timing.
					czasStart = 0;
					stan = 2;
					oldX=0;
					kalibrujSensorY();
				}
			}
			// Precedence makes this (stan 2 and not paused) or stan 5.
			if (stan == 2 && pauza == false || stan == 5) {
				poczatekSikY = mCanvasHeight - 6 * ratio - mocSikania;
				// Maps sikObrot from -90..90 onto 0..mCanvasWidth. For example, 0 gives 400 on an
				// 800 wide canvas.
				TcelownikX = (float) (sikObrot + 90) / 180 * mCanvasWidth;
		   	 	// Power 0 keeps the aim at the nozzle height, and power 5*ratio moves it to the
		   	 	// top edge.
		   	 	TcelownikY = (float) (((5 * ratio) - mocSikania) / (5 * ratio))
					* poczatekSikY;
					
		   	 	// Moves the crosshair halfway to its target each tick, so it eases in rather than
		   	 	// jumping.
		   	 	celownikX = (celownikX * 1 + TcelownikX) / 2;
				celownikY = (celownikY * 1 + TcelownikY) / 2;

			}

			// physic jet
			if (stan == 2 && pauza == false && zaladowane) {
				float los = 1;
				// position player jet of water > TO ALE TRZEBA BY TO USTAWIC
				// NIE DLA KAŻDEGO OBROTU
				float odlCel = odlegloscMiedzyPunktami(celownikX, celownikY, mCanvasWidth / 2, poczatekSikY);
				// This is the launch speed, proportional to aim distance. Aiming at a distance
				// equal to poczatekSikY gives 7*ratio.
				float TEMPmocSikania = odlCel / poczatekSikY * 7 * ratio;
				if (lanie){
					// The relaunch counter advances only while the tank holds more than 1 percent.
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
					ileProcentWody += wodaRegen * liczKlatke;
					if(ileProcentWody>100){
						ileProcentWody=100;
					}
					zatrzymajMuzke(3);
				}
				
				
				// wydluzenie sika
				if (sikLicznik >= iloscSikow) sikLicznik =1;
				boolean bylPrysk = false;
				// Index 0 is never simulated. Drops 1..iloscSikow-1 form a ring, and the one equal
				// to sikLicznik is relaunched each tick.
				for (int i = 1; i < iloscSikow; i++) {
					// wspolrzedne sika
					// rowniez gora dol
					sikZ[i] -= dz[i] * ratio * liczKlatke;
					if (sikZ[i] < najmniejszySik) {
						// jesli nie przedtem uderzyl to dodaje splasha
						if(sikuSplash[i] == false){
							// macierz przesuwa w dol
							for (int j = splashIlosc; j > 0; j--) {
								// Shifts the splash history one slot down. The arrays need length
								// above splashIlosc, and the oldest entry drops off the end.
								splashX[j]=splashX[j-1];
								
								splashY[j]=splashY[j-1];
								
								splashObrot[j]=splashObrot[j-1];
							}
							bylPrysk=true;
							// dodaj nowego splasha
							// takie zwykle ustawienia
							splashX[1] = (int)sikX[i];
							splashY[1] = (int)sikY[i];
							// Gives each splash a random rotation of 0..359 degrees.
							splashObrot[1] = generator.nextInt(360);
							// jak powstanie nowy to znaczy ze wypad poza ekran
							if (splashX[2] == -100 * ratio) {
							}
						}
						// The drop is then held at the floor height, and it splashes only once
						// until it is relaunched.
						sikuSplash[i] = true;
						// to pod splashem znaczy ze maksymalna wysokosc
						// dochodzi do zera
						sikZ[i] = najmniejszySik;
					}
					sikX[i] += dx[i] * predkoscSiku[i] * los * liczKlatke;
					sikY[i] -= dy[i] * predkoscSiku[i] * los * liczKlatke;
					// gravity
					dz[i] += (0.005 * liczKlatke);
						
					if (sikLicznik == i) {
						sikuSplash[i]= false;
						sikY[i] = mCanvasHeight - 6*ratio - TEMPmocSikania;
						sikX[i] = mCanvasWidth / 2; 
						dx[i] = celownikX - sikX[i];
						dy[i] = sikY[i] - celownikY;
						// normalizing
						dx[i] /= odlCel;
						// Together with the line before, this turns the aim vector into a unit
						// vector. If odlCel is 0, float division yields infinity or NaN.
						dy[i] /= odlCel;
						// Each drop starts 3*ratio high with no fall speed, and gravity then
						// builds dz each tick.
						sikZ[i] = 3 * ratio;
						dz[i] = 0;
						// szybkosc bomby razy
						predkoscSiku[i] = TEMPmocSikania;
					}
				}
				// jesli nie bylo przedtem 
				if(!bylPrysk) {
					// With no new splash this tick, an off-screen placeholder at -100*ratio is
					// still pushed in, so old splashes age out at a steady rate.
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
                if (mrowkaNieZyje[i] == false) {
                    //system of up/front/down movement
                    if (mrowkaTyp[i] == 2) {
                        // nextInt(5)-2 gives -2..2, so each tick nudges the vertical speed by at
                        // most 0.01*ratio.
                        mrowkaDY[i] += (generator.nextInt(5) - 2) / 200f * ratio;
                        // Vertical speed is kept within twice the horizontal speed.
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
                        // Speed scales with remaining life, from 1.5 times base at full life down
                        // to half base at zero life.
                        mrowkaDX[i] = mrowkaSzybkosc[mrowkaTyp[i]] / 2
                                + mrowkaSzybkosc[mrowkaTyp[i]] * mrowkaZycie[i]
                                / mrowkaZycieMax[mrowkaTyp[i]];
                    }
                    // accelerates, then drops back to a crawl
                    if (mrowkaTyp[i] == 4) {
                        // Once past three times its base speed, the ant drops back to a crawl and
                        // builds up again.
                        mrowkaDX[i] += liczKlatke / 50 * ratio;
                        if (mrowkaDX[i] > mrowkaSzybkosc[mrowkaTyp[i]]*3 )
                            mrowkaDX[i] = 0.001f*ratio;
                    }
                    // wide up/down wandering
                    if (mrowkaTyp[i] == 5||mrowkaTyp[i]==11) {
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
                        // Acceleration and the reset threshold both shrink as the ant loses life.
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
                        mrowkaDX[i] += liczKlatke/2000f*ratio;
                        if(mrowkaDX[i]>mrowkaSzybkosc[mrowkaTyp[i]]) mrowkaDX[i]=mrowkaSzybkosc[mrowkaTyp[i]];
                    }


                    float TEMPspowolnienie = 1;
                    // Mud divides movement by zwolnienieBloto, but only for ants flagged in
                    // mrowkaBloto.
                    if (powerBloto && mrowkaBloto[i])TEMPspowolnienie = zwolnienieBloto;

                    //movement
                    mrowkaX[i] += mrowkaDX[i] * liczKlatke / TEMPspowolnienie;
                    mrowkaY[i] += mrowkaDY[i] * liczKlatke / TEMPspowolnienie;

                    // reached the right edge: the player loses life
                    if (mrowkaX[i] - mrowkaSzer[mrowkaTyp[i]] > mCanvasWidth && mrowkaNieZyje[i] == false) {
                        // Subtracting the width means the ant must be fully past the edge. It then
                        // counts as dead, so it is charged only once.
                        graczZycie -= mrowkaMoc[mrowkaTyp[i]];
                        mrowkaNieZyje[i] = true;
                        sprawdzCzyWszystkieZabite();
                    }
                    // animation control
                    if (now > mrowkaAnimStart[i]) {
                        // Frames cycle 1..mrowkaIleKlatek, one step every mrowkaAnimCzas ms.
                        mrowkaAnimStart[i] = now + mrowkaAnimCzas;
                        mrowkaAnimID[i]++;
                        if (mrowkaAnimID[i] > mrowkaIleKlatek) {
                            mrowkaAnimID[i] = 1;
                        }
                    }

                    //power control wentyl
                    if(powerWentyl) {
                        mrowkaX[i] -= mocWentyl * ratio * liczKlatke;
                        mrowkaZycie[i] -= damageWentyl;
                        if (mrowkaZycie[i] <= 0) {
                            usmiercMrowke(i);
                        }
                    }
                }
			}
			if(powerWentyl) {
                // powerWentylStart holds the moment the power ends, so this is the percent still
                // left. For example, 2500 ms left of a 5000 ms power gives 50.
                powerWentylTeraz =(float)(powerWentylStart-now)/powerWentylCzas*100;
                if (now > powerWentylStart) {
                    zatrzymajMuzke(2);
                    powerWentyl = false;
                }
            }
            else {
                // Outside the power, the bar refills at a per-frame rate, capped at its maximum.
                powerWentylTeraz += wentylPasekRegen * liczKlatke;
                if(powerWentylTeraz>powerWentylMax)powerWentylTeraz=powerWentylMax;
            }
            // power control bloto
            if(powerBloto){
                powerBlotoTeraz =(float)(powerBlotoStart-now)/powerBlotoCzas*100;
                if(now>powerBlotoStart)powerBloto=false;
            }
            else{
                powerBlotoTeraz += blotoPasekRegen* liczKlatke;
                if(powerBlotoTeraz>powerBlotoMax)powerBlotoTeraz=powerBlotoMax;
            }

            // power bee
            if (powerPszczoly) {
                if (now > pszczolaAnimStart){
                    pszczolaAnimStart = now + pszczolaAnimCzas;
                    pszczolaAnimID++;
                    if (pszczolaAnimID > pszczolaIleKlatek) {
                        pszczolaAnimID = 1;
                    }
                }
                float wektorDX = mrowkaX[pszczolyCel] - pszczolyX;
                float wektorDY = mrowkaY[pszczolyCel] - pszczolyY;
                // Normalizes the direction to the target ant, so the bee moves at a fixed speed
                // whatever the distance.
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
                // Spawns one ant every falaCzestotliwosc ms while fala is under 20.
                startCzestotliwosc = now + falaCzestotliwosc;
                if (fala<20) {
   					dodajMrowke(false, 0);
                    }
            }

		}
			if (stan == 3) {
				if (czasStart == 0)
					czasStart = now + 2990;
				if (czasStart < now) {
					// == compares references, so this holds only when koniec was assigned the very
					// nazwa.ukonczono object.
					if (koniec == nazwa.ukonczono) pokazInterstitial();
					pokazEkranUlepszen();
				}
			}
			// In stan 4 this only records the entry time, once.
			if (stan == 4) {
				if (czasStart == 0)
					czasStart = now;
			}
		}
	}

    double startCzestotliwosc, elapsed, licznikCzasu;
    boolean zaladowane;
    float najmniejszySik;
    private float poczatekSikY;

    int pszczolaAnimID;
    int pszczolaIleKlatek;

    double pszczolaAnimStart, pszczolaAnimCzas, falaCzestotliwosc;
    float  pszczolyX, pszczolyY;
    int pszczolyCel;
    private boolean powerPszczoly;
    private long powerPszczolyStart, powerPszczolyCzas;
    float powerPszczolaMax;
    private float predkoscPszczol;

    private long powerWentylStart;
    private long powerWentylCzas;
    private float TcelownikX, TcelownikY;
    float powerWentylMax;
    private boolean powerBloto;
    private long powerBlotoStart, powerBlotoCzas;
    float zwolnienieBloto;
    float powerBlotoMax;

    float graczZycie;
    float powerWentylTeraz, powerPszczolaTeraz, powerBlotoTeraz;
    private float damageWentyl,mocWentyl;

    private boolean powerWentyl;
    float blotoPasekRegen, wentylPasekRegen,pszczolaPasekRegen;
	float oldX;

    boolean moznaRysowac;
	private boolean moznaGrac;

    public void dzwiek() {
		if(dzwiek){}
	}

	private int silnikStream;


	//mrowki
	double mrowkaAnimCzas;

	private float[] mrowkaX,mrowkaY,mrowkaDX,mrowkaDY;
	int[] mrowkaTyp;
	int[] mrowkaAnimID;
	private double[] mrowkaAnimStart;
	boolean[] mrowkaNieZyje;
	boolean[] mrowkaBloto;
	float[] mrowkaMoc;
	private float[] mrowkaZycie;

    private float[] mrowkaZycieMax,mrowkaSzer,mrowkaWys,mrowkaSzybkosc;

    int mrowkaIleKlatek;

    private void normalizuj(float wektorDX, float wektorDY) {
        float tdx = wektorDX;
        float tdy = wektorDY;
        float f = tdx / tdx * tdy;
    }
}
