/*
 * Swaps SurfaceView's holder for an offscreen one, so the game loop draws without a screen. Each
 * lockCanvas hands out a canvas over one reused 800x480 bitmap. Each unlockCanvasAndPost copies
 * that bitmap into shown and counts the frame. The test thread reads frames and shown while the
 * loop thread writes them.
 */
package com.bridazo.waterpourtheinsect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/** The host's screen: an 800x480 surface whose canvas draws into a bitmap. */
@Implements(SurfaceView.class)
public class GameSurfaceShadow extends ShadowSurfaceView {
    private final Holder holder = new Holder();

    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }

    public static class Holder extends FakeSurfaceHolder {
        private Bitmap drawing;
        public final Bitmap shown = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        public volatile long frames;

        @Override
        public Canvas lockCanvas() {
            if (drawing == null) drawing = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
            return new Canvas(drawing);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            // Holding shown's lock means a reader that takes the same lock never sees a
            // half-copied frame.
            synchronized (shown) {
                new Canvas(shown).drawBitmap(drawing, 0, 0, null);
            }
            frames++;
        }
    }
}
