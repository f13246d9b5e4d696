package com.bridazo.waterpourtheinsect;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

/**
 * Game view. Static state is shared with other classes. A press only highlights a button, and the
 * release over the same button runs its action.
 */
public class Panel extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener {
	public static int mCanvasHeight = 480;
	public static int mCanvasWidth = 800;
	public static long mLastTime=0;
	public static float celownikX, celownikY;
	public static double czasStart;
	public static boolean pauza;
	static boolean ekranUlepszen;
	public static boolean pierwszyLoadingOK;

	/**
	 * stan 6 is also handled: once 2000 ms have passed since czasStart, a touch opens the upgrade
	 * screen.
	 */
	public static int stan=0;		// 0 -menu, 1 - loading, 2 - gra, 4- save screen, 5 - kalibracja
	public static float ratio=1;

	static class nazwa {
		static String ladowanie;
		protected static String tytul;
		static String dotknij;
		static String koszt;
		static String wiatr;
		static String pszczoly;
		static String bloto;
		static String lanie;

		static String tysiak;
		static String kalibracja;
		static String poziom;
		static String aby_odblokowac;
		static String ukonczono;
		static String koniec_gry;
		static String koniec1;
		static String koniec2;
		static String koniec3;
		static String graj;
		static String ulepszenia;
		public static String reward;

		static String zapis;
		static String wybierz_slot;
		static String nowa_gra;
		static String usun;
		static String czy_usunac;

		static String[][] instr = new String[6][3];
		static String[] pauza = new String[7];
		static String[] menu =new String[5];
	}


	SharedPreferences settings;
	int graczKasa;	//jaka ilosc monet ma gracz
	protected int poziomGry;	//poziom gry
	private int STARYwyborPoziomuX;
	boolean[] unlockUpgrade=new boolean[5];	//czy gracz ma te ulepszenia
	/**
	 * Indexed as [column 1..4][button 1..5]. Row 0 and index 0 of each row are unused. A max of 0
	 * (as at [3][5] and [4][5]) means the button can never be bought.
	 */
	int[][] maxLevel = {{0, 0, 0, 0, 0}, {0, 15, 5, 10, 10, 10}, {0, 10, 5, 15, 10, 10, 0}, {0, 15, 5, 10, 10, 0}, {0, 10, 15, 10, 10, 0}};
	int[][] kosztUpgrade;
	int[] kosztOdblokowania;
	float[][] levelUpgrade;
	boolean zaladowane;

	protected double skretStart;
	private double skretMoc;

	private ProgressDialog dialog;
	private int instrukcjaStrona;
	private long momentPrzestaniaLania;
	private boolean instrukcja;
	private boolean moznaGrac;
	boolean skretP, skretL;
	private long powerPszczolyStart, powerWentylStart, powerBlotoStart;
	private long powerPszczolyCzas, powerWentylCzas, powerBlotoCzas;
	float powerPszczolaTeraz, powerWentylTeraz, powerBlotoTeraz;
	float powerPszczolaMax, powerWentylMax, powerBlotoMax;
	private boolean powerPszczoly, powerWentyl, powerBloto;
	private boolean LINKIDOMARKETU;
	float blotoX, blotoY, pszczolyX, pszczolyY, pszczolaSzer;
	int pszczolyCel;

	float oldX, oldY, dxDotyk, dyDotyk;
	float xDotyk, yDotyk;
	private boolean lanie;

	Rect przyciskMenu[];
	private RectF przyciskUpgrade[][], przyciskDotyk[], kolumnaUpgrade[];

	private RectF przyciskPlay, przyciskPrezent, przyciskSplash;
	private static RectF przyciskPauza;
	private RectF[] pauzaPrzyciskRect;
	private RectF[] menuPrzyciskRect;
	private boolean dotykStrzalka;
	private RectF przyciskPszczola, przyciskWentyl, przyciskBloto;

	private int wyborPoziomuX;
	private boolean wyborPoziomuKorekcja;

	Resources res = getResources();

	// obsluga dotyku: wcisniecie podswietla przycisk, puszczenie wykonuje jego akcje
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Rebuilt from canvas fractions on every event so they follow the current size. At
		// 800x480, button 1 is (470, 30, 800, 120). The array needs at least 7 entries.
		przyciskMenu[1].set((int) (0.5875f * mCanvasWidth), (int) (0.0625f * mCanvasHeight), (int) (1f * mCanvasWidth), (int) (0.25f * mCanvasHeight));
		przyciskMenu[2].set((int) (0.5875f * mCanvasWidth), (int) (0.25f * mCanvasHeight), (int) (1f * mCanvasWidth), (int) (0.4375f * mCanvasHeight));
		przyciskMenu[3].set((int) (0.5875f * mCanvasWidth), (int) (0.4375f * mCanvasHeight), (int) (1f * mCanvasWidth), (int) (0.6354167f * mCanvasHeight));
		przyciskMenu[4].set((int) (0.5875f * mCanvasWidth), (int) (0.6354167f * mCanvasHeight), (int) (1f * mCanvasWidth), (int) (0.8541667f * mCanvasHeight));
		przyciskMenu[5].set(0, (int) (0.6666667f * mCanvasHeight), (int) (0.375f * mCanvasWidth), (int) (0.8333333f * mCanvasHeight));
		przyciskMenu[6].set(0, (int) (0.8333333f * mCanvasHeight), (int) (0.375f * mCanvasWidth), (int) (1f * mCanvasHeight));

		// Overwritten at the end of the method with the offset from oldX.
		dxDotyk = event.getX() - xDotyk;
		dyDotyk = event.getY() - yDotyk;

		// The low 8 bits hold the action and the bits above hold the pointer index. For example,
		// 0x0105 is ACTION_POINTER_DOWN for pointer 1. The index selects a przyciskDotyk slot, so
		// it must stay below 10.
		int actionCode = 0xff & event.getAction();
		int palecID = event.getAction()>>8;
		xDotyk = event.getX(palecID);
		yDotyk = event.getY(palecID);

		// MOVE is handled before the switch, so the switch never sees it.
		if (event.getAction()==MotionEvent.ACTION_MOVE) {
			//palec zjechal z przycisku lania - przestaje lac
			if (stan==2 && pauza==false && !przyciskSplash.contains((int)xDotyk, (int)yDotyk)) {
				// The stop moment lets a quick re-press within 500 ms restart the pouring sound.
				if (lanie) momentPrzestaniaLania=mLastTime;
				lanie=false;
			}
		} else
			switch (actionCode) {
				case MotionEvent.ACTION_POINTER_DOWN:
				case MotionEvent.ACTION_DOWN:
					//menu
					if (stan == 0 && pierwszyLoadingOK) {
						if (!ekranUlepszen && !instrukcja) {
							//dotyczy niejakie ekrany powitalnego
							if (menuPrzyciskRect[1].contains((int)xDotyk, (int)yDotyk)) {
								// Remember which button this finger pressed. The release acts only
								// if it overlaps this rect.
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
							// Each tap turns one instruction page. After the sixth, instructions
							// close, and if they were opened from the upgrade screen the game
							// starts.
							if (instrukcja) {
								czasStart = mLastTime;
								instrukcjaStrona++;
								zagrajDzwiek(5);
								czasStart = mLastTime;
								if (instrukcjaStrona >= 6) {
									instrukcja = false;
									przeniesReklame(12, 9);
									if (ekranUlepszen) {
										doStart();
									}
								}
							} else {  //ekran z ulepszeniami
								for (int i = 1; i <= 4; i++) {
									//przyciski ulepszen
									for (int j = 1; j <= 5; j++) if (unlockUpgrade[i] == true && przyciskUpgrade[i][j].contains((int)xDotyk, (int)yDotyk)) {
										przyciskDotyk[palecID].set(przyciskUpgrade[i][j]);
										// Button 5 of columns 3 and 4 has max level 0, so it gets
										// no highlight and no sound.
										if (j == 5 && i > 2)
											przyciskDotyk[palecID].set(0, 0, 0, 0); else zagrajDzwiek(2);
									}
									//przyciski w kolumnach
									if (unlockUpgrade[i] == false && kolumnaUpgrade[i].contains((int)xDotyk, (int)yDotyk)) {
										przyciskDotyk[palecID].set(kolumnaUpgrade[i]);
										// Locked column 1 never highlights.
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
					if (stan == 2 && pauza) {
						for (int i = 1; i <= 5; i++)
							if (pauzaPrzyciskRect[i].contains((int)xDotyk, (int)yDotyk)) {
								przyciskDotyk[palecID].set(pauzaPrzyciskRect[i]);
								zagrajDzwiek(2);
							}
					} else if (stan==4) {
						// Save screen: button [i][5] deletes slot i and column i loads it.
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
						// Power buttons map to unlockUpgrade: 3 bees, 4 fan, 2 mud.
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
						if (przyciskSplash.contains((int)xDotyk, (int)yDotyk)) {
							przyciskDotyk[palecID].set(przyciskSplash);
							lanie = true;
							// If pouring stopped less than 500 ms ago, the sound is stopped first
							// so it restarts from the beginning.
							if (momentPrzestaniaLania+500>mLastTime)
								zatrzymajMuzke(3);
							zagrajMuzke(3);
						}
					}

					if (stan == 1) {
						if (zaladowane) {
							// Taps in the top-right 100*ratio square do not start the game.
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
					// Any release cancels steering and resets its power to the starting value.
					skretMoc = skretStart;
					skretP = false;
					skretL = false;
					dotykStrzalka = false;

					//menu
					if (stan == 0 && pierwszyLoadingOK) {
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
						// Set on every release in the menu, whatever was touched.
						wyborPoziomuKorekcja = true;
						if (ekranUlepszen) {
							STARYwyborPoziomuX = wyborPoziomuX;

							if (przyciskPlay.contains((int)xDotyk, (int)yDotyk) && przyciskPlay.intersect(przyciskDotyk[palecID])) {
								zagrajDzwiek(3);
									// A fresh game (0 coins, level 1) shows the instructions
									// first. Closing them calls doStart.
									if (graczKasa == 0 && poziomGry == 1) {
										pokazEkranInstrukcji();
									} else {
										doStart();
									}
							}
							if (przyciskPrezent.contains((int)xDotyk, (int)yDotyk) && przyciskPrezent.intersect(przyciskDotyk[palecID])) {
								zagrajDzwiek(3);
								// If the rewarded video is not ready, the player is told to retry
								// and a new load is requested.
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
									if (RectF.intersects(przyciskUpgrade[i][j], przyciskDotyk[palecID])) {
										// A purchase needs enough coins and a level below the
										// column's max. For example, at level 14 of 15 one more
										// purchase is allowed, then none.
										if (graczKasa >= kosztUpgrade[i][j] && levelUpgrade[i][j] != maxLevel[i][j]) {
											zagrajDzwiek(7);
											levelUpgrade[i][j] += 1;
											graczKasa -= kosztUpgrade[i][j];

											// Redraw so the new level and coin count show.
											pokazEkranUlepszen();
										}
									}
								}
								//przyciski w kolumnach
								if (kolumnaUpgrade[i].contains((int)xDotyk, (int)yDotyk)) {
									if (RectF.intersects(kolumnaUpgrade[i], przyciskDotyk[palecID])) {
										// Unlocking charges once. An unlocked column is skipped.
										if (graczKasa >= kosztOdblokowania[i] && !unlockUpgrade[i]) {
											zagrajDzwiek(7);
											graczKasa -= kosztOdblokowania[i];
											unlockUpgrade[i] = true;
										}
									}
								}

							}

							// The next drag offset is measured from 0.
							oldX = 0;
							oldY = 0;
						}
					}
					if (stan == 4) {
						for (int i=1; i<=4; i++)
							if (przyciskUpgrade[i][5].contains((int)xDotyk, (int)yDotyk) && RectF.intersects(przyciskUpgrade[i][5], przyciskDotyk[palecID]) ) {

								zagrajDzwiek(3);

								// Slot i is stored in preferences "Ustawienia1".."Ustawienia4".
								settings = getContext().getSharedPreferences("Ustawienia" + i, 0);
								int TgraczKasa = settings.getInt("graczKasa", 0);
								int TpoziomGry = settings.getInt("poziomGry", 1);
								// A slot with exactly 199 coins at level 1 gets no dialog and is
								// left as is. A slot with nothing stored reads 0 coins, so it
								// still asks.
								if (TgraczKasa != 199 || TpoziomGry != 1) {
									// The listener below captures the slot number, so it needs a
									// final copy of i.
									final int slot = i;
									AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
									builder.setMessage(nazwa.czy_usunac)
											.setCancelable(true)
											.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog, int id) {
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
							wczytajGre(i);
							}

					}
					//przyciski w trakcie gry
					if (stan == 2 && pauza == false) {
						if (przyciskPauza.contains((int)xDotyk, (int)yDotyk) && przyciskPauza.intersect(przyciskDotyk[palecID])) {
							zagrajDzwiek(3);
							pokazEkranPauzy();
						}
						if (przyciskSplash.contains((int)xDotyk, (int)yDotyk) && przyciskSplash.intersect(przyciskDotyk[palecID])) {
							// Only the timestamp depends on lanie. Pouring is cleared either way.
							if (lanie) momentPrzestaniaLania=mLastTime; lanie=false;
						}

						// Power-ups fire only when fully charged. The Start field is set
						// powerWentylCzas past the current frame time.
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
							blotoX = celownikX;
							blotoY = celownikY;
						}
						if (przyciskPszczola.contains((int)xDotyk, (int)yDotyk) && przyciskPszczola.intersect(przyciskDotyk[palecID])
							&& powerPszczolaTeraz==powerPszczolaMax) {
							zagrajMuzke(1);
							powerPszczoly = true;
							powerPszczolyStart = mLastTime + powerPszczolyCzas;
							// Bees enter just past the right edge, halfway down. At 800x480 with
							// pszczolaSzer 50 that is (850, 240).
							pszczolyX = mCanvasWidth + pszczolaSzer;
							pszczolyY = mCanvasHeight / 2;
							pszczolyCel = znajdzCelPszczol();
						}
					} else {
						if (stan==2 && pauza==true) {	//pauza

							if (pauzaPrzyciskRect[1].contains((int)xDotyk, (int)yDotyk) && pauzaPrzyciskRect[1].intersect(przyciskDotyk[palecID])) { //ulepszenia
								zagrajDzwiek(3);
								// All three loops are stopped before leaving play for the upgrade
								// screen.
								zatrzymajMuzke(1);
								zatrzymajMuzke(2);
								zatrzymajMuzke(3);
								pokazInterstitial();
								pokazEkranUlepszen();
							}
							if (pauzaPrzyciskRect[2].contains((int)xDotyk, (int)yDotyk) && pauzaPrzyciskRect[2].intersect(przyciskDotyk[palecID])) { //wznow
								zagrajDzwiek(3);
								zniknijReklame();
								odpauzuj();
							}
							if (pauzaPrzyciskRect[3].contains((int)xDotyk, (int)yDotyk) && pauzaPrzyciskRect[3].intersect(przyciskDotyk[palecID])) { //od nowa
								zagrajDzwiek(3);
								// Returning to loading with zaladowane false makes the level load
								// again.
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
					// This finger's press is forgotten.
					przyciskDotyk[palecID].set(0, 0, 0, 0);

					// ACTION_UP ends the whole gesture, so all 10 press slots are cleared.
					if (actionCode == MotionEvent.ACTION_UP) {
						for (int i = 0; i <= 9; i++) przyciskDotyk[i].set(0, 0, 0, 0);
					}
					break;
			}

		// Offset from where the finger went down. After an upgrade-screen release oldX is 0, so
		// this equals xDotyk.
		dxDotyk=xDotyk-oldX;
		dyDotyk=yDotyk-oldY;

		// Consuming every event keeps the later MOVE and UP events of the gesture coming to this
		// view.
		return true;

	}

}
