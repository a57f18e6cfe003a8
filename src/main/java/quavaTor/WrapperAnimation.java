package quavaTor;

import java.util.TimerTask;

/**
 * The timer which runs the animation for loading in the wrapper
 *
 */
class WrapperAnimation extends TimerTask {

    WrapperAd lc;

    public WrapperAnimation(WrapperAd lc) {
        this.lc = lc;
    }

    public void run() {
        lc.spriteLoading.nextFrame();

        lc.count++;
        lc.moveX = lc.moveX - (lc.ScreenW / 12);
        System.out.println("count = " + lc.count);
        if (lc.count >= 30) {
            if (lc.isOnStart) {
                lc.aMidlet.startMainApp();
            } else {
                lc.aMidlet.midpStop();
            }
            lc.endTimer();
        }

        lc.repaint();
        lc.serviceRepaints();
    }
}
