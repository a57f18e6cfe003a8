/*
 * Shows a full-screen ad before the main menu or before quitting, with scrolling text and a
 * loading sprite while the ad is fetched. AdsForm resets the tick count, creates a GetAddsData
 * fetcher that calls back into this canvas, starts a 500 ms timer and then starts the fetch in a
 * thread. If an image arrives, it is drawn centred and soft-key commands are added; a missing
 * image or an error leaves at once. isOnStart decides every exit: startMainApp when the ad is
 * shown at start, midpStop when it is shown at quit. The timer is stopped on every path through
 * adsReceived and adsReceivedError.
 */
package quavaTor;

import java.util.Timer;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import src.com.moonglabs.adslib.AddsResponce;
import src.com.moonglabs.adslib.GetAddsData;

/**
 * This displays an ads message before the game main menu
 *
 */

public class WrapperAd extends Canvas implements AddsResponce, CommandListener {

    /**
     * Static, and replaced with a new fetcher on each AdsForm call.
     */
    public static GetAddsData getAds;
    Image addImg = null;
    Command click;                       //click button
    Command exit;                        //exit button
    Command skip;
    Command optionSkip;                  //option button leading to skip
    Command optionExit;
    String addURL;                       //adds url 
    /**
     * Drawn starting at moveX, which the timer shifts left on every tick so that the text scrolls.
     */
    String loadingdata = "Brightleaf Studio believes in rapid, iterative customer driven development. Please download and try our products! As we are continually updating our products we welcome your suggestions. Send feedback to support@brightleaf.example";
    boolean isOnStart = true;              //to check whether the adds alert is shown at quit or start
    SpinMatchMidlet aMidlet;             //reference of the midlet
    /**
     * Captured when the canvas is built; sizeChanged and AdsForm refresh both sizes.
     */
    int ScreenW = getWidth();              // Screen Width
    int ScreenH = getHeight();             // Screen Height
    Timer Wrappertimer;                  //timer to open the main menu after some time
    Font WrapperFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Incremented by WrapperAnimation on each tick; at 30 ticks the screen is left without an ad.
     */
    int count = 0;
    /**
     * Start x of the scrolling text, three quarters of the way across; on a 240-wide screen it
     * starts at 180 and moves 20 pixels left per tick.
     */
    public int moveX = (ScreenW * 3) / 4;
    // Loading Animation------------//
    private Image imgLoading;
    /**
     * Public because the timer task advances its frames.
     */
    public Sprite spriteLoading;
    //------------------------------//
    int[] sequence = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    public void sizeChanged(int w, int h) {
        ScreenH = h;
        ScreenW = w;
    }

    public WrapperAd() {
        this.loading();
    }

    //loading
    void loading() {


        // The strip is scaled to 12 frames, each about 14.6% of the screen width by 10.9% of its
        // height; on 240x320, (int)35.0 * 12 gives 420x35, so each frame is 35x35. Any exception
        // is swallowed.
        try {
            //-------loading.png Image Scaling
            imgLoading = LoadingCanvas.scaleImage(Image.createImage("/res/loading.png"), (int) (ScreenW * 0.14583333333333334) * 12, (int) (ScreenH * 0.109375));
            //---------------------------------------
            spriteLoading = new Sprite(imgLoading, (imgLoading.getWidth() / 12), imgLoading.getHeight());
            spriteLoading.setFrameSequence(sequence);
        } catch (Exception e) {
        }

    }

    public void AdsForm(SpinMatchMidlet appMidlet, boolean AdPosition) {
        // Resets the tick count so the 30-tick timeout starts again for this showing.
        count = 0;
        aMidlet = appMidlet;
        ScreenW = getWidth();
        ScreenH = getHeight();
        isOnStart = AdPosition;
        getAds = new GetAddsData(aMidlet, Constants.MLID, ScreenW, ScreenH, this, "other", "true");
        // The timer starts before the fetch so the animation runs while the network call is
        // pending.
        this.startTimer();
        getAds.getAdsBannerInThread();
    }

    //paint() method
    //  draws loading message till the adds message is retrived from the server
    protected void paint(Graphics g) {

        if ("other".equals("nokia1")) {
            g.setColor(255, 255, 255);
        } else {
            g.setColor(0, 0, 0);
        }
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setFont(WrapperFont);
        if ("other".equals("nokia1")) {
            g.setColor(0, 0, 0);
        } else {
            g.setColor(255, 255, 255);
        }
        // addImg stays null until adsReceived stores an image, so the loading text and sprite show
        // until then.
        if (addImg != null) {
            g.drawImage(addImg, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
        } else {
            g.drawString(loadingdata, moveX, ScreenH / 3, Graphics.TOP | Graphics.LEFT);
            // Subtracting the strip width / 24, which is half of one frame (width / 12 / 2),
            // centres a single frame; with a 420-wide strip that is 17.
            spriteLoading.setPosition(ScreenW / 2 - imgLoading.getWidth() / 24, ScreenH / 2 - imgLoading.getHeight() / 2);
            spriteLoading.paint(g);

        }
    }

    //startTimer
    public void startTimer() {
        // The guard stops a second timer from starting; the first tick comes after 500 ms and the
        // rest follow every 500 ms.
        if (Wrappertimer == null) {
            Wrappertimer = new Timer();
            Wrappertimer.schedule(new WrapperAnimation(this), 500L, 500L);
        }
    }

    //stopTimer
    void endTimer() {
        if (Wrappertimer != null) {
            Wrappertimer.cancel();
            // Cleared so that a later startTimer can build a fresh timer.
            Wrappertimer = null;
        }
    }
    //starts the start time adds()

    void ShowStartAd() {
        // Forces the ad image to be drawn before the soft keys appear.
        this.repaint();
        serviceRepaints();
        click = new Command("Click", Command.OK, 1);
        optionSkip = new Command("Option", Command.OK, 2);
        addCommand(click);
        addCommand(optionSkip);
        setCommandListener(this);
    }

    //replaces click and option with the skip command
    void showOptionSkip() {
        this.repaint();
        serviceRepaints();
        try {
            removeCommand(click);
            removeCommand(optionSkip);
        } catch (Exception e) {
            System.out.println("Exception in showOptionMenu " + e);
        }
        // Skip leads to startMainApp in commandAction.
        skip = new Command("Skip", Command.CANCEL, 2);
        addCommand(skip);
        this.setCommandListener(this);
    }

    //replaces click and option with the exit command
    void showOptionExit() {
        this.repaint();
        serviceRepaints();
        try {
            removeCommand(click);
            removeCommand(optionExit);
        } catch (Exception e) {
            System.out.println("Exception in showOptionMenu " + e);
        }
        // Exit leads to midpStop in commandAction.
        exit = new Command("Exit", Command.CANCEL, 2);
        addCommand(exit);
        this.setCommandListener(this);
    }

    //starts the end time adds
    //Click will be displayed in left softkey and option in right softkey
    void ShowEndAd() {
        this.repaint();
        serviceRepaints();
        try {
            // At quit, Skip is never added, so removing it normally has no effect.
            removeCommand(skip);
        } catch (Exception e) {
            System.out.println("Exception in showEndAd " + e);
        }

        click = new Command("Click", Command.OK, 1);
        optionExit = new Command("Option", Command.OK, 2);
        addCommand(click);
        addCommand(optionExit);
        this.setCommandListener(this);
    }

    //getting the adds message from the server
    public void adsReceived(Vector vector) {
        //Displays the add with image in it
        addImg = (Image) vector.elementAt(0);
        // Element 0 holds the image and element 1 holds the URL used by openWrapperAd.
        addURL = (String) vector.elementAt(1);
        if (addImg != null) {
            if (isOnStart) {
                ShowStartAd();
            } else {
                ShowEndAd();
            }
            // Stopped so that the 30-tick timeout cannot leave the screen while the ad is showing.
            this.endTimer();
        } else {
            if (isOnStart) {
                aMidlet.startMainApp();
            } else {
                aMidlet.midpStop();
            }
            this.endTimer();
        }
    }

    /**
     * Every error code is handled the same way as an ad with no image.
     */
    public void adsReceivedError(int errorCode) {
        if (isOnStart) {
            aMidlet.startMainApp();
        } else {
            aMidlet.midpStop();
        }

        this.endTimer();
    }

    //commandAction
    public void commandAction(Command command, Displayable displayable) {
        // Each check compares by reference with the command object currently held in the field.
        if (command == click) {
            openWrapperAd();
        }
        if (command == optionSkip) {
            this.showOptionSkip();
        }
        if (command == optionExit) {
            this.showOptionExit();
        }
        if (command == skip) {
            aMidlet.startMainApp();
        }
        if (command == exit) {
            aMidlet.midpStop();
        }
    }

    //Opens the Wrapperad url
    public void openWrapperAd() {
        try {
            // Passes the ad URL to the platform; ConnectionNotFoundException is only logged.
            aMidlet.platformRequest(addURL);
        } catch (ConnectionNotFoundException ex) {
            System.out.println("Exception commandAction : " + ex);
        }
    }
}
