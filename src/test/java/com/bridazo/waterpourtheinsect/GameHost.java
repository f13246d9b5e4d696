package com.bridazo.waterpourtheinsect;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

/** Does the Android host's part for the game: sensor, media, an 800x480 surface and focus. */
public class GameHost {
    public ActivityController<Start> controller;
    public Start activity;
    public Panel panel;
    public GameSurfaceShadow.Holder holder;
    public Sensor accelerometer;

    public GameHost(boolean withAccelerometer) {
        // A new process starts from the first screen; statics outlive a test in one sandbox.
        Panel.stan = 0;
        Panel.pauza = false;
        Panel.ekranUlepszen = false;
        Panel.dzwiek = Panel.dzwiekM = Panel.dzwiekS = true;
        Panel.mLastTime = 0;
        Panel.poprawkaSensorY = 0;
        java.util.Arrays.fill(Panel.moneta.widac, false);
        Panel.moneta.licznik = 1;
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        if (withAccelerometer) {
            accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
            shadowOf(sensors).addSensor(accelerometer);
        }
        // As on a device, a listener for a sensor that is not there is refused.
        shadowOf(sensors).setForceListenersToFail(!withAccelerometer);
        controller = Robolectric.buildActivity(Start.class).setup();
        // The device reports each sound effect loaded.
        for (int raw : new int[] {R.raw.coin1, R.raw.click_on, R.raw.click_off, R.raw.lanie2, R.raw.swist,
                R.raw.cash1, R.raw.bloto2, R.raw.pszczoly, R.raw.wiatr}) {
            shadowOf(Panel.soundPool).notifyResourceLoaded(raw, true);
        }
        activity = controller.get();
        panel = (Panel) activity.rl.getChildAt(0);
        holder = (GameSurfaceShadow.Holder) panel.getHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 800, 480);
        }
        controller.windowFocusChanged(true);
    }

    /** Moves the host clock on in small steps, letting the game loop draw after each. */
    public void run(long millis) {
        run(millis, 20);
    }

    public void run(long millis, long step) {
        for (long t = 0; t < millis; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            frames(2);
        }
    }

    /** Waits (in real time) until the game loop has posted n more frames. */
    public void frames(int n) {
        long until = holder.frames + n;
        long deadline = System.currentTimeMillis() + 20000;
        while (holder.frames < until && System.currentTimeMillis() < deadline) Thread.yield();
    }

    /** Moves the host clock on in 100 ms steps until the condition holds. */
    public void waitFor(BooleanSupplier condition) {
        until(condition, () -> run(100, 100));
    }

    /**
     * Waits in real time for a flag that one of the game's loading threads sets, running what is
     * posted to the main looper but leaving the clock where it is; then lets the loop draw.
     */
    public void waitForLoading(BooleanSupplier loaded) {
        until(loaded, () -> {
            shadowOf(Looper.getMainLooper()).idle();
            LockSupport.parkNanos(1000000);
        });
        frames(2);
    }

    private void until(BooleanSupplier condition, Runnable step) {
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) throw new AssertionError("host timed out");
            step.run();
        }
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void key(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void tilt(float x, float y, float z) {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, y, z}).setTimestamp(0).build());
    }

    /** Reads a field of the panel that the game keeps private. */
    @SuppressWarnings("unchecked")
    public <T> T get(String name) {
        try {
            java.lang.reflect.Field field = Panel.class.getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(panel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public void set(String name, Object value) {
        try {
            java.lang.reflect.Field field = Panel.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(panel, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public void call(String method) {
        try {
            java.lang.reflect.Method m = Panel.class.getDeclaredMethod(method);
            m.setAccessible(true);
            m.invoke(panel);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends the game loop so that the next host starts clean. */
    public void close() {
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceDestroyed(holder);
        controller.pause().stop().destroy();
    }
}
