package com.bridazo.waterpourtheinsect;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.hardware.SensorEventListener;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import java.util.Random;

public class Panel extends SurfaceView implements SurfaceHolder.Callback, SensorEventListener {
	public static double czasStart;
	static boolean ekranUlepszen;
	public static boolean pauza;
	public static long mLastTime = 0L;
	
	private long czasSikniecia=0;
	
	protected int falaProg=0;
	int falaLicznik=0;
	private int fala=0;
	public static float mocSikania;
	public static int stan=0;
	
	protected int falaRodzaje;

	private boolean instrukcja;
	private int instrukcjaStrona;
	boolean skretL, skretP;
	private int slotSave;
	boolean zaladowane;

	Random generator;
	
	public static int mCanvasHeight = 480;
    public static float ratio = 1.0F;
    private RectF mScratchRect;
	
    int[] mrowkaTyp;
    private float[] mrowkaX,mrowkaY, mrowkaDX,mrowkaDY;
    private float[] mrowkaZycie,mrowkaZycieMax,mrowkaSzer,mrowkaWys,mrowkaSzybkosc;
    
    public static double sikObrot;
    private Context mContext;
    private static Handler mHandler = new Handler();
    
    double mrowkaAnimCzas;
    int[] mrowkaAnimID;
    private double[] mrowkaAnimStart;
    boolean[] mrowkaNieZyje;
    int ileMrowek=0;
	
	int[] falaTyp;
	int[] falaIleMrowek;
	
	/**
	 * Slot 0 is never filled, because ileMrowek is raised before each write. falaIleMrowek and
	 * falaTyp are read from index 1 to falaRodzaje+1, so falaRodzaje must be at least 1 or
	 * 10/falaRodzaje throws.
	 */
	private void dodajMrowke(boolean duzyPajakzabity,int typ){
		if (!duzyPajakzabity){
			fala++;
			// For waves 1 to 10 the wave type moves on each time fala passes falaProg. For
			// example, with falaRodzaje=3 the step is 3, so falaLicznik becomes 1 at fala 1, 2 at
			// fala 4, 3 at fala 7, and wraps back to 1 at fala 10.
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
			// Wave 20 uses the extra entry after the cycling types.
			if(fala==20) falaLicznik=falaRodzaje+1;
	
			Log.i("mrowki","falaProg "+falaProg+ " falaRodzaje "+falaRodzaje+ " falaLicznik "+falaLicznik+ " falaIleMrowek[falaLicznik] "+falaIleMrowek[falaLicznik]);
	
			for (int numer=1;numer<=falaIleMrowek[falaLicznik];numer++){//wypuszczaj nowe falki robali
				ileMrowek++;
				// Spawning stops growing at slot 299, so extra spawns overwrite that slot and the
				// arrays need at least 300 entries.
				if(ileMrowek>299) ileMrowek=299;
				mrowkaNieZyje[ileMrowek]=false;
				mrowkaTyp[ileMrowek]=falaTyp[falaLicznik];
				mrowkaAnimStart[ileMrowek] = Panel.mLastTime+mrowkaAnimCzas;
				
				// Each new one starts just off the left edge, one body width out.
				mrowkaX[ileMrowek] = -mrowkaSzer[mrowkaTyp[ileMrowek]];
				// The spawn Y lies in [30*ratio, mCanvasHeight-30*ratio). For example, height 480
				// and ratio 1 give 30..449. nextInt needs mCanvasHeight > 60*ratio.
				mrowkaY[ileMrowek] = generator.nextInt((int) (mCanvasHeight - 60 * ratio)) + 30 * ratio;
				Log.i("mrowki","mrowkaTyp[ileMrowek] "+mrowkaTyp[ileMrowek] );
				if(mrowkaTyp[ileMrowek] != 12){
					if(numer==2){//dodaj kolejne unikając kolizji z mróweczkami z tej samej fali
						int propba=0;
						// After 1000 tries the last draw is kept even if it overlaps, so the loop
						// always ends.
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
				
				// Speed is the type's base speed plus 0.01 or 0.02 times ratio.
				mrowkaDX[ileMrowek] =  mrowkaSzybkosc[mrowkaTyp[ileMrowek]] + (generator.nextInt(2)+1)/100.0F* ratio;
				mrowkaDY[ileMrowek]=0;
				//dla typów 8 i 9 odrobina ruchu w osi Y
				if (mrowkaTyp[ileMrowek]==9 || mrowkaTyp[ileMrowek]==8){
					int los = generator.nextInt(2);
					if(los==0)los=-1;
					if(los==1)los=1;
					// DY equals ±DX, so types 8 and 9 move at 45°.
					mrowkaDY[ileMrowek] = mrowkaDX[ileMrowek]*los;
				}
				
			}
		}
		if(duzyPajakzabity){//dodaj małe robale wokół zabitego
			int IleParanki=6;
			if(typ==12) IleParanki=3;//2 dla typu 12
			int pierwszy=ileMrowek+1;
			int koniec=ileMrowek+IleParanki;
			// The loop runs IleParanki-1 times, giving 5 children around mScratchRect's centre, or
			// 2 for type 12. mScratchRect must still hold the killed one's rectangle.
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
				if(ileMrowek>199) ileMrowek=199;
				mrowkaNieZyje[ileMrowek]=false;
				mrowkaAnimStart[ileMrowek] = Panel.mLastTime+mrowkaAnimCzas;
	
				mrowkaX[ileMrowek] = Px;
				mrowkaY[ileMrowek] = Py;
				
				mrowkaAnimID[ileMrowek]=1;
				mrowkaTyp[ileMrowek]=5;
				if(typ==12) mrowkaTyp[ileMrowek]=7;
				mrowkaZycie[ileMrowek]= mrowkaZycieMax[mrowkaTyp[ileMrowek]];
				
				mrowkaDX[ileMrowek] =  mrowkaSzybkosc[mrowkaTyp[ileMrowek]] + (generator.nextInt(4)+1)/100.0F * ratio;
				
			}
		}
		
		
	}
    public boolean onKeyDown(int keyCode, KeyEvent msg) {//obsluga klawiatury
    	boolean rozszerzonaObsluga=false;
    	
    	// Returning true consumes BACK, so the activity only closes through finish() below.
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
    				else przeniesReklame(12,9);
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
	    			if (stan==4){ stan=0; przeniesReklame(12,9);}
	    			else if (stan==5){ stan=2; pokazEkranPauzy(); }
					else if(stan==6 && mLastTime-czasStart>2000) pokazEkranUlepszen(); //cofnij do ekranu ulepszeń
	    		}
    		}
        	rozszerzonaObsluga=true;//wył z standardową obsługą
        } else if(keyCode== KeyEvent.KEYCODE_DPAD_LEFT){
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
    
    private void zniknijReklame(){
		// Posted through mHandler, so the visibility change runs on the handler's thread and not
		// the caller's.
		mHandler.post(new Runnable() {
			public void run() {
			    Start.banerReklamowy.adView.setVisibility(View.INVISIBLE);
			}
		});
    }
    
    public boolean onKeyUp(int keyCode, KeyEvent msg){
    	// Releasing any key clears both turn flags.
    	skretP=false; skretL=false;
    	return super.onKeyUp(keyCode, msg);
    }
}
