package quavaTor.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import quavaTor.LoadingCanvas;
import quavaTor.MyGameCanvas;

/**
 * Star effect.
 * Handles :-
 * Loading the image.
 * Creates a sprite of the loaded image.
 * 
 */
public class Star {

    private MyGameCanvas mGC;
    private Image mStarImage;
    private Sprite mStarSprite;
    private boolean xON;
    private boolean yON;
    private int timer;


    
    public Star(MyGameCanvas GC) {
        mGC = GC;
    }

    /**
     * This loads the star image.
     * 
     */
    public void load() {
        try {
            // Four frames side by side. On 240x320 each frame is 40 px wide, giving 160x45.
            mStarImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/blast/star.png"), 4 * ((int) (mGC.ScreenW * 0.1666666666666666)), (int) (mGC.ScreenH * 0.140625));
        } catch (Exception e) {
            System.out.println("Exception in loading Balls " + e);
        }
    }

    /**
     * Creates the sprite from the star image
     * 
     */
    public void createSprite() {
        // load() must have succeeded first. Each frame is a quarter of the scaled width.
        mStarSprite = new Sprite(mStarImage, (mStarImage.getWidth() / 4), mStarImage.getHeight());
    }

    /**
     * Returns the star sprite
     * 
     * @return mStarSprite The stars sprite
     */
    public Sprite getSprite() {
        return mStarSprite;
    }

    /**
     * Checks if the X flag was set
     * 
     * @return boolean True if true else false
     */
    public boolean isXOn() {
        return xON;
    }

    /**
     * Checks if the Y flag was set
     * 
     * @return boolean True if true else false
     */
    public boolean isYOn() {
        return yON;
    }

    /**
     * Sets the X flag
     * 
     * @param value The X flag
     */
    public void setXOn(boolean value) {
        // The flag is only stored and returned here; callers decide what it means.
        xON = value;
    }

    /**
     * Sets the Y flag
     * 
     * @param value The Y flag
     */
    public void setYOn(boolean value) {
        yON = value;
    }

    /**
     * This draws the star on the Canvas.
     * 
     * @param g The graphic of the GameCanvas.
     */
    public void draw(Graphics g) {
        // The sprite draws at the position the caller last set on getSprite().
        mStarSprite.paint(g);
    }
}
