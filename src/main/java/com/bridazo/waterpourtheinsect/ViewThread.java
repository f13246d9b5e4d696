package com.bridazo.waterpourtheinsect;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * The game loop that Panel creates and surfaceCreated starts: each pass moves the game on with
 * updatePhysics() and draws it on the panel's surface with doDraw(canvas).
 */
public class ViewThread extends Thread {
    private Panel mPanel;
    private SurfaceHolder mHolder;
    private volatile boolean mRun = false;

    public ViewThread(Panel panel) {
        mPanel = panel;
        mHolder = panel.getHolder();
    }

    public void setRunning(boolean run) {
        mRun = run;
    }

    @Override
    public void run() {
        while (mRun) {
            Canvas canvas = mHolder.lockCanvas();
            if (canvas == null) continue;
            try {
                mPanel.updatePhysics();
                mPanel.doDraw(canvas);
            } finally {
                mHolder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
