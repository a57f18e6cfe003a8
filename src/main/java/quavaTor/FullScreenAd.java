/*
 * Fetches one ad image and its link, sized to the screen, through GetAddsData; draws the image
 * centred on black with a Skip box in the top right; and sends keys and taps either to opening the
 * link or to skipping. LoadImages must run before drawing, since the width and height it stores
 * drive both the drawing and the tap test. adsReceived fills the shared static image and URL.
 */
package quavaTor;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

/**
 * The full screen ad shown after game over, before the result screen
 *
 */
public class FullScreenAd implements AddsResponce {

    public static Image addImg = null;   //the ad, null till it arrives and once it is skipped
    public static String addURL;
    SpinMatchMidlet aMidlet;
    int ScreenW;
    int ScreenH;
    int SkipW = 50;                      //skip mark at the top right
    int SkipH = 25;

    public FullScreenAd(SpinMatchMidlet appMidlet) {
        aMidlet = appMidlet;
    }

    public void LoadImages(int w, int h) {
        ScreenW = w;
        ScreenH = h;
        new GetAddsData(aMidlet, Constants.MLID, w, h, this, "other", "true").getAdsBannerInThread();
    }

    public void adsReceived(Vector vector) {
        // The vector holds the image at index 0 and the URL at index 1.
        addURL = (String) vector.elementAt(1);
        addImg = (Image) vector.elementAt(0);
    }

    /**
     * On error addImg stays null, so only the black screen and Skip are drawn.
     */
    public void adsReceivedError(int errorCode) {
    }

    public void DrawFullScreenAd(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, ScreenW, ScreenH);
        if (addImg != null) {
            g.drawImage(addImg, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        // The colour is still black from the first fill, so this box blanks any part of the ad
        // beneath it. On a 240-wide screen it spans x 190 to 240, and the text is centred at x
        // 215, y 6.
        g.fillRect(ScreenW - SkipW, 0, SkipW, SkipH);
        g.setColor(255, 255, 255);
        g.drawString("Skip", ScreenW - SkipW / 2, SkipH / 4, Graphics.HCENTER | Graphics.TOP);
    }

    public void keyPressed(int keyCode) {
        if (keyCode == -5 || keyCode == -6) {
            openAd();
        } else if (keyCode == -7) {
            skip();
        }
    }

    public void pointerReleased(int x, int y) {
        // Both tests are strict: on a 240-wide screen a tap at x 191, y 10 skips, while x 190
        // opens the ad, as does any tap outside the box.
        if (x > ScreenW - SkipW && y < SkipH) {
            skip();
        } else {
            openAd();
        }
    }

    //the ad is used up: the game goes on to the result screen
    void skip() {
        addImg = null;
        MyGameCanvas.CurrentScreen = MyGameCanvas.GScreen;
    }

    void openAd() {
        try {
            aMidlet.platformRequest(addURL);
        } catch (ConnectionNotFoundException ex) {
            System.out.println("Exception openAd : " + ex);
        }
    }
}
