/*
 * Runs the game's single activity. It builds a full-screen layout with the Panel game surface
 * filling the screen and a banner view pinned bottom-left, sets up interstitial and rewarded video
 * ads, and feeds accelerometer readings into the Panel. Lifecycle callbacks keep shared state in
 * step: onResume and onPause register and unregister the sensor, resume and pause the ad views,
 * and start or stop the Panel's numbered music tracks. onSensorChanged remaps device axes by the
 * display rotation cached in orientacja, then smooths tilt into Panel.sikObrot and
 * Panel.mocSikania, while rewarded video callbacks credit coins to Panel.graczKasa and queue the
 * next ad load.
 */
package com.bridazo.waterpourtheinsect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.applovin.mediation.ApplovinAdapter;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

public class Start extends Activity implements SensorEventListener , RewardedVideoAdListener {
    /**
     * Last known window focus, kept so onResume restarts music only when focus is already present;
     * otherwise onWindowFocusChanged does it once focus arrives.
     */
    private boolean windowHaveFocus;
    public RelativeLayout rl;
    private Panel mPanel;

    public static BanerReklamowy banerReklamowy;
    public static ReklamaPelnoekranowa reklamaPelnoekranowa;

    private Sensor rotacja;
    public static SensorManager mSensorManager;
    public static float sensorAxisX;
    public static float sensorAxisY;
    /**
     * Display rotation from Display.getRotation, 0 to 3; read in onCreate and
     * onConfigurationChanged and used by onSensorChanged to pick the axis mapping.
     */
    private int orientacja;
    private float obrotX;
    private float TsensorAxisY;



    public static RewardedVideoAd mAd;
    /**
     * Set true when a rewarded ad finishes loading and false once one starts playing.
     */
    public static boolean rewardZaladowany = true;


    public static RelativeLayout.LayoutParams adsParams;
    public static RelativeLayout.LayoutParams gameParams;

    static boolean resume;
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("load", "onCreate start");
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");



        mPanel.pierwszyLoadingOK = false;
        mPanel.loadingPokazany = false;

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);



        //sprawdza aktualna orientacje.
        Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();

        orientacja = display.getRotation();
        Log.d("load", "orientacja " + orientacja);




        //USTAWIENIA GŁÓWNEGO LAYOUTU
        banerReklamowy = new BanerReklamowy(this);
        banerReklamowy.wyswietl();
        rl = new RelativeLayout(this);
        RelativeLayout.LayoutParams gameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The banner is wrapped to its content and anchored to the bottom-left corner of the
        // layout.
        adsParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adsParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        adsParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        //* TWORZY NOWY PANEL(Surface, jak canvas)



        mPanel = new Panel(this);
         // The Panel is added before the banner, so RelativeLayout draws the banner on top of the
         // game surface.
         rl.addView(mPanel, gameParams);
         rl.addView(banerReklamowy.adView, adsParams);

//a dopiero to tworzy main layout


        setContentView(rl);

        reklamaPelnoekranowa = new ReklamaPelnoekranowa(this);





        /***reward**/
        AppLovinSdk.initializeSdk(this);
        // This activity is the listener, so the rewarded callbacks below receive load, play and
        // reward events; the first load starts right away.
        mAd = MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        //CZUJNIK
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        // get the default sensor of specified type
        rotacja = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);


    }

    public static void loadRewardedVideoAd() {
        mAd.loadAd("ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(ApplovinAdapter.class, new Bundle())
                        .addNetworkExtrasBundle(AdColonyAdapter.class, AdColonyBundleBuilder.build())
                        .build());
    }

    public static void showRewardedVideoAd() {
        // When no ad is ready, this only starts a load and shows nothing, so the caller must ask
        // again after onRewardedVideoAdLoaded.
        if (mAd.isLoaded()) {
            mAd.show();
        } else {
            loadRewardedVideoAd();
        }

    }

    @Override
    public void onRewardedVideoAdLoaded() {
        rewardZaladowany = true;
    }

    @Override
    public void onRewarded(RewardItem reward) {

        // The reward is 10% of current coins, truncated, with a floor of 1: 25 coins gives 2.5, so
        // 2 are added; 5 coins gives 0.5, raised to 1.
        float nagroda = (float) mPanel.graczKasa * 0.10f;
        if (nagroda < 1f ) nagroda = 1f;
        mPanel.graczKasa += (int) nagroda;
        Toast.makeText(this, "You received " + (int) nagroda + " coin(s)!", Toast.LENGTH_LONG).show();

        // A fresh load is started so the next reward can be shown without waiting.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        Toast.makeText(this, "onRewardedVideoAdFailedToLoad" +errorCode, Toast.LENGTH_SHORT).show();
        Log.d("load", "load rewarded  failed");
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
        rewardZaladowany = false;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Closing without a reward still queues the next ad, since onRewarded is not reached in
        // that case.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onPause() {
        // Every resource started in onResume is paused here: the rewarded ad, the banner, the
        // interstitial's active flag and the sensor listener.
        mAd.pause(this);

        Log.d("MY_LOG", "pauzuj");
        banerReklamowy.adView.pause();
        resume = false;
        reklamaPelnoekranowa.aktywnoscDziala = false;
        // A Panel in state 1 or 2 that is not already paused gets its pause screen, so the game is
        // paused on return.
        if ((mPanel.stan == 1 || mPanel.stan == 2) && !mPanel.pauza) mPanel.pokazEkranPauzy();
        // In state 2 the last frame time is saved in czasPauza for the Panel to use on return.
        if (mPanel.stan == 2) mPanel.czasPauza= mPanel.mLastTime;
        // Tracks 1 to 5 are all stopped, whichever is playing.
        mPanel.zatrzymajMuzke(1);
        mPanel.zatrzymajMuzke(2);
        mPanel.zatrzymajMuzke(3);
        mPanel.zatrzymajMuzke(4);
        mPanel.zatrzymajMuzke(5);
        mSensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            windowHaveFocus = true;

            resume = true;
            // Track 4 plays in states 0 and 4, track 5 in state 2 or while paused; the same choice
            // is made in onResume.
            if (mPanel.stan == 0 || mPanel.stan == 4) mPanel.zagrajMuzke(4);
            if (mPanel.stan == 2 || mPanel.pauza) mPanel.zagrajMuzke(5);

        } else {
            windowHaveFocus = false;
            mPanel.zatrzymajMuzke(4);
            mPanel.zatrzymajMuzke(5);
        }
    }

    @Override
    public void onDestroy() {
        // Music tracks use indexes 1 through 5, the same numbers passed to zagrajMuzke and
        // zatrzymajMuzke; each non-null player is released.
        for (int i = 1; i <= 5; i++) {
            if (mPanel.music[i] != null) mPanel.music[i].release();
        }
        banerReklamowy.adView.destroy();
        mPanel.pierwszyLoadingOK = false;
        mPanel.loadingPokazany = false;

        mAd.destroy(this);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        mAd.resume(this);
        reklamaPelnoekranowa.aktywnoscDziala = true;
        banerReklamowy.adView.resume();

        // Music is restarted here only if the window already has focus; otherwise
        // onWindowFocusChanged starts it when focus returns.
        if (windowHaveFocus) {
            resume = true;
            if (mPanel.stan == 0 || mPanel.stan == 4) mPanel.zagrajMuzke(4);

            if (mPanel.stan == 2 || mPanel.pauza) mPanel.zagrajMuzke(5);

        }
        //sprawdza czy czujniki sa.
        boolean mSensorPresent = mSensorManager.registerListener(this, rotacja, SensorManager.SENSOR_DELAY_GAME);

        // Registration fails when no accelerometer is present; the dialog cannot be dismissed, and
        // its OK button ends the process.
        if (!mSensorPresent) {
            AlertDialog.Builder builder = new AlertDialog.Builder(Start.this);
            builder.setMessage(getResources().getString(R.string.sorry))
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            System.exit(0);
                        }
                    });

            final AlertDialog alert = builder.create();

            alert.show();


        }

        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("load", "onConfigChanged " + newConfig);

        // Refreshing the rotation here keeps the axis remapping in onSensorChanged correct after
        // the screen turns.
        orientacja = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getRotation();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**RZECZY ZWIAZANE Z CZUJNIKIEM **/
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            sensorAxisX = event.values[0];
            sensorAxisY = event.values[1];

            // Rotation 1 and 3 are the 90 and 270 degree display rotations. In those the device
            // axes are swapped against the screen, so screen X comes from -values[1] and screen Y
            // from values[0] at 90 degrees; at 270 both signs are the other way round.
            if (orientacja == 1) {
                sensorAxisX = -event.values[1];
                sensorAxisY = event.values[0];

            } else if (orientacja == 3) {
                sensorAxisX = event.values[1];
                sensorAxisY = -event.values[0];
            }

            // A separate copy gets the Panel's calibration offset, so sensorAxisY itself stays
            // uncorrected.
            TsensorAxisY = sensorAxisY;
            TsensorAxisY += mPanel.poprawkaSensorY;

            obrotX = sensorAxisX;

            // Tilt is scaled by 30 and sign-flipped: an X reading of 1.5 gives an angle of -45.
            obrotX = -obrotX * 30f;
            //ograniczenie obrotu
            mPanel.sikObrot = (mPanel.sikObrot * 1 + obrotX) / 2;
            if (mPanel.sikObrot > 90) mPanel.sikObrot = 90;
            if (mPanel.sikObrot < -90) mPanel.sikObrot = -90;

            //SENSOR WYSOKOŚCI
            float mocTemp = (5f - TsensorAxisY) * mPanel.ratio;
             // Power comes from (5 - corrected Y) times ratio and is averaged the same way; a
             // corrected Y of 2 with ratio 1 targets 3, and any Y above 5 drives it toward 0, the
             // lower clamp, with 5 times ratio as the upper bound.
             mPanel.mocSikania = (mPanel.mocSikania * 1 + mocTemp) / 2;
            if ( mPanel.mocSikania < 0) mPanel.mocSikania = 0;
            //ograniczenie mocy sikania
            if ( mPanel.mocSikania > 5f * mPanel.ratio)  mPanel.mocSikania = 5f * mPanel.ratio;

        }
    }


}
