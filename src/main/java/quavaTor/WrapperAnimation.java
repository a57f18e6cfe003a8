/*
 * On each 500 ms tick, advances the loading sprite, shifts the text left by one twelfth of the
 * screen width and counts the tick. After 30 ticks (about 15 seconds) it leaves the way the no-ad
 * case does, then stops the timer.
 */
package quavaTor;

import java.util.TimerTask;

/**
 * The timer which runs the animation for loading in the wrapper
 *
 */
class WrapperAnimation extends TimerTask {

    WrapperAd wrapper;

    public WrapperAnimation(WrapperAd wrapper) {
        this.wrapper = wrapper;
    }

    public void run() {
        wrapper.spriteLoading.nextFrame();

        wrapper.count++;
        wrapper.moveX = wrapper.moveX - (wrapper.ScreenW / 12);
        System.out.println("count = " + wrapper.count);
        if (wrapper.count >= 30) {
            if (wrapper.isOnStart) {
                wrapper.aMidlet.startMainApp();
            } else {
                wrapper.aMidlet.midpStop();
            }
            wrapper.endTimer();
        }

        wrapper.repaint();
        wrapper.serviceRepaints();
    }
}
