package quavaTor;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The loading screen: loads the game and the menu, then shows the menu
 *
 */
public class LoadingCanvas extends Canvas implements Runnable {

    public static Image back;            //back button drawn at the bottom right of the game
    SpinMatchMidlet aMidlet;

    public LoadingCanvas(SpinMatchMidlet appMidlet) {
        this.setFullScreenMode(true);
        aMidlet = appMidlet;
    }

    protected void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Loading...", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BASELINE);
    }

    public void run() {
        try {
            back = scaleImage(Image.createImage("/res/back.png"), (int) (getWidth() * 0.2), (int) (getHeight() * 0.1));
        } catch (IOException ex) {
            System.out.println("Exception loading back " + ex);
        }
        aMidlet.menuCanvas = new MenuCanvas(aMidlet, new MyGameCanvas(aMidlet));
        aMidlet.StartMenuScreen();
    }

    //returns the image resampled to w by h, keeping its transparency
    public static Image scaleImage(Image src, int w, int h) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcRGB = new int[srcW * srcH];
        src.getRGB(srcRGB, 0, srcW, 0, 0, srcW, srcH);
        int[] rgb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                rgb[y * w + x] = srcRGB[(y * srcH / h) * srcW + x * srcW / w];
            }
        }
        return Image.createRGBImage(rgb, w, h, true);
    }
}
