package quavaTor;

import java.util.TimerTask;

/**
 * The timer which repaints the game canvas; the game advances in paint
 *
 */
class GameAnimation extends TimerTask {

    MyGameCanvas gc;

    public GameAnimation(MyGameCanvas gc) {
        this.gc = gc;
    }

    public void run() {
        gc.repaint();
        gc.serviceRepaints();
    }
}
