/*
 * Draws a title and a two-row menu, which up and down keys move through with wrap-around and which
 * a tap on a row chooses. It also asks the ad library for two banners, each canvas-wide and
 * MyGameCanvas.AdsHeightDisplacement high, and keeps them in static fields. The requests are
 * chained: the constructor asks once, and the first answer asks again, so the top banner fills
 * before the bottom one. Play resets the game, sets it to GScreen and shows it; Exit passes to the
 * midlet's exit ad.
 */
package quavaTor;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

/**
 * The main menu: Play and Exit. Holds the banners the game draws and opens
 *
 */
public class MenuCanvas extends Canvas implements AddsResponce {

    public static Image addImg;          //top banner
    public static String addURL;
    public static Image addImg1;         //bottom banner
    public static String addURL1;
    String[] items = {"Play", "Exit"};
    int selected = 0;
    int ItemH = 40;
    SpinMatchMidlet aMidlet;
    MyGameCanvas gameCanvas;

    public MenuCanvas(SpinMatchMidlet appMidlet, MyGameCanvas game) {
        this.setFullScreenMode(true);
        aMidlet = appMidlet;
        gameCanvas = game;
        //blank banners till the ads arrive
        addImg = Image.createImage(Constants.CANVAS_WIDTH, MyGameCanvas.AdsHeightDisplacement);
        addImg1 = Image.createImage(Constants.CANVAS_WIDTH, MyGameCanvas.AdsHeightDisplacement);
        askBanner();
    }

    void askBanner() {
        new GetAddsData(aMidlet, Constants.MLID, Constants.CANVAS_WIDTH, MyGameCanvas.AdsHeightDisplacement, this, "other", "true").getAdsBannerInThread();
    }

    //the first ad fills the top banner and asks for the bottom one
    public void adsReceived(Vector vector) {
        // A null URL marks that no banner has arrived yet. The test uses the URL rather than the
        // image because the constructor has already set both images to blank ones.
        if (addURL == null) {
            addImg = (Image) vector.elementAt(0);
            addURL = (String) vector.elementAt(1);
            // The bottom banner is asked for only after the top one arrives, so the two answers
            // cannot cross. If the first request fails, no second one is made.
            askBanner();
        } else {
            addImg1 = (Image) vector.elementAt(0);
            addURL1 = (String) vector.elementAt(1);
        }
    }

    public void adsReceivedError(int errorCode) {
    }

    protected void paint(Graphics g) {
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(255, 255, 255);
        g.drawString("Spin Match", getWidth() / 2, getHeight() / 4, Graphics.HCENTER | Graphics.TOP);
        for (int i = 0; i < items.length; i++) {
            // Rows start at half height and are 40 apart. On a 320-high screen Play sits at y 160
            // and Exit at 200, and the highlight box is 36 high, leaving a 4-pixel gap.
            int y = getHeight() / 2 + i * ItemH;
            if (i == selected) {
                g.setColor(0, 255, 0);
                g.drawRect(getWidth() / 4, y, getWidth() / 2, ItemH - 4);
            }
            g.setColor(255, 255, 255);
            g.drawString(items[i], getWidth() / 2, y + ItemH / 4, Graphics.HCENTER | Graphics.TOP);
        }
    }

    protected void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case UP:
                // Adding length minus one instead of subtracting one keeps the value non-negative.
                // From row 0 it gives (0 + 1) % 2 = 1, so the selection wraps to Exit.
                selected = (selected + items.length - 1) % items.length;
                break;
            case DOWN:
                selected = (selected + 1) % items.length;
                break;
            case FIRE:
                select();
                break;
        }
        // Repaints after every key, even one with no menu action.
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        // Only taps in the band from half height to half height plus 80 count, so the row index
        // stays 0 or 1. On a 320-high screen, y 230 gives (230 - 160) / 40 = 1, which is Exit.
        if (y >= getHeight() / 2 && y < getHeight() / 2 + items.length * ItemH) {
            selected = (y - getHeight() / 2) / ItemH;
            select();
        }
    }

    //Play starts a new game, Exit shows the exit ad
    void select() {
        if (selected == 0) {
            // Resets the game before it is shown, so each Play starts fresh.
            gameCanvas.setInitials();
            MyGameCanvas.CurrentScreen = MyGameCanvas.GScreen;
            Display.getDisplay(aMidlet).setCurrent(gameCanvas);
        } else {
            aMidlet.showAd(false);
        }
    }
}
