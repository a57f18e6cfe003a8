package quavaTor.resource;

import javax.microedition.lcdui.Image;

import quavaTor.LoadingCanvas;
import quavaTor.MyGameCanvas;

/**
 * The Game Over message in the game.
 * 
 */
public class GameOver {

    MyGameCanvas GC;
    Image mGameOverImage;

    public GameOver(MyGameCanvas GC) {
        this.GC = GC;
    }

    /**
     * Loads the game over image.
     * 
     */
    public void load() {
        try {
            // On 240x320 the result is 197x69 px.
            mGameOverImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/gameover.png"), (int) (GC.ScreenW * 0.8208333333333333), (int) (GC.ScreenH * 0.215625));
        } catch (Exception e) {
            // If the load fails, getImage() returns null.
            System.out.println("Exception loading Bomb " + e);
        }
    }

    /**
     * Returns the game over image reference
     * 
     * @return mGameOverImage The game over image reference
     */
    public Image getImage() {
        return mGameOverImage;
    }
}
