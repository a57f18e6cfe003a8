package quavaTor.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import quavaTor.LoadingCanvas;
import quavaTor.MyGameCanvas;

/**
 * The in game background for the game.
 * 
 */
public class Background {

    MyGameCanvas GC;
    Image BG1;
    int BGTempX1, BGTempY1;

    public Background(MyGameCanvas canvas) {
        GC = canvas;
    }

    /**
     * Loads the background from the resource folder
     * 
     */
    public void load() {
        try {
            // The image is scaled to the full screen, so it is drawn at a (0,0) offset with anchor
            // 0 (top-left).
            BG1 = LoadingCanvas.scaleImage(Image.createImage("/res/items/backgrounds/gameBG.png"), GC.ScreenW, GC.ScreenH);
        } catch (Exception e) {
            System.out.println("Exception in loading Background " + e);
        }
    }

    /**
     * To draw onto the Canvas.
     * 
     * @param g The graphics instance of the GameCanvas
     */
    public void draw(Graphics g) {
        // load() must have succeeded first, because drawImage throws on a null image.
        g.drawImage(BG1, BGTempX1, BGTempY1, 0);
    }
}
