package quavaTor.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import quavaTor.LoadingCanvas;
import quavaTor.MyGameCanvas;

/**
 * Sparkle effect.
 * Handles :-
 * Loading the image.
 * Creates a sprite of the loaded image.
 * Sprite animation sequence while the effect is on.
 * 
 */
public class Sparkle {

    private MyGameCanvas mGC;
    private Image mSparkleImg;
    private Sprite mSparkleSpr;
    private boolean mSparkleB;

    public Sparkle(MyGameCanvas GC) {
        mGC = GC;
        mSparkleB = false;
    }

    /**
     * Loads the sparkle image.
     * 
     */
    public void load() {
        try {
            // Five frames side by side. On 240x320 each frame is (int)(240*0.1708) = 41 px wide,
            // giving 205x21.
            mSparkleImg = LoadingCanvas.scaleImage(Image.createImage("/res/items/blast/sparkle.png"), 5 * ((int) (mGC.ScreenW * 0.1708333333333333)), (int) (mGC.ScreenH * 0.065625));
        } catch (Exception e) {
            System.out.println("Exception in loading Sparkle " + e);
        }
    }

    /**
     * Creates the sprite of the sparkle image animation.
     * 
     */
    public void createSprite() {
        // createSprite needs a successful load(). Each frame is one fifth of the scaled width.
        mSparkleSpr = new Sprite(mSparkleImg, (mSparkleImg.getWidth() / 5), mSparkleImg.getHeight());
    }

    /**
     * Returns the sprite of the sparkle
     * 
     * @return mSparkleSpr The sprite of the sparkle image
     */
    public Sprite getSprite() {
        return mSparkleSpr;
    }

    /**
     * Sets whether the sparkle effect is running
     * 
     * @param value The truth of the sparkle animation running
     */
    public void setSparkleB(boolean value) {
        mSparkleB = value;
    }

    /**
     * Returns the truth of the sparkle effect flow
     * 
     * @return mSparkleB True if the sparkle sprite is running
     */
    public boolean getSparkleB() {
        return mSparkleB;
    }

    /**
     * Advances the sparkle animation, hiding it after the last frame
     * 
     */
    public void sparkleEffect() {
        // Frame 4 is the last frame. The sprite is hidden and the flag is cleared so callers stop
        // calling this method.
        if (mSparkleSpr.getFrame() == 4) {
            mSparkleSpr.setFrame(0);
            mSparkleSpr.setVisible(false);
            mSparkleB = false;
        }
        // This still runs after the reset, so the hidden sprite rests on frame 1 and the next
        // showing starts there.
        mSparkleSpr.nextFrame();
    }

    /**
     * This draws the sprite on the Canvas.
     * 
     * @param g The graphic of the GameCanvas.
     */
    public void draw(Graphics g) {
        mSparkleSpr.paint(g);
    }
}
