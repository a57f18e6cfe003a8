package quavaTor.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import quavaTor.LoadingCanvas;
import quavaTor.MyGameCanvas;

/**
 * Wrong match alert message
 * 
 */
public class WrongMatch {

    private MyGameCanvas GC;
    private Image mWrongMatchImage;
    private boolean mWrongMatchB;
    private int x, y;


    public WrongMatch(MyGameCanvas GC) {
        this.GC = GC;
    }

    /**
     * Loads the wrong match image
     * 
     */
    public void load() {
        try {
            // On 240x320 the image is scaled to 30x30 px.
            mWrongMatchImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/wrong.png"), (int) (GC.ScreenW * 0.125), (int) (GC.ScreenH * 0.09375));
        } catch (Exception e) {
            System.out.println("Exception in loading Blast " + e);
        }
    }

    /**
     * Sets the position of the image
     * 
     * @param x The X-coordinate
     * @param y The Y-coordinate
     */
    public void setPosition(int x, int y) {
        // The point is the image's top-left corner, because draw() uses anchor 0. It is (0,0)
        // until set.
        this.x = x;
        this.y = y;
    }

    /**
     * Sets if it is a wrong match
     * 
     * @param value The truth of wrong match
     */
    public void setWrongMatch(boolean value) {
        mWrongMatchB = value;
    }

    /**
     * Checks if it is a wrong match
     * 
     * @return mWrongMatchB The truth of wrong match
     */
    public boolean isWrongMatch() {
        return mWrongMatchB;
    }

    /**
     * Draw the wrong match image on the canvas
     * 
     * @param g The graphics of the GameCanvas
     */
    public void draw(Graphics g) {
        // load() must have succeeded first, because drawImage throws on a null image.
        g.drawImage(mWrongMatchImage, x, y, 0);
    }
}
