/*
 * Runs a ball-matching game on a full-screen MIDP canvas. Four player balls circle a movable
 * centre, bounce balls and stars spawn and drift, and a player ball scores only against the bounce
 * ball with the same array index. The constructor schedules a GameAnimation task on a Timer every
 * 50 ms. Each paint both draws the frame and advances the game through gameDrawSection, which
 * rotates, checks collisions, steers, spawns and raises difficulty. Key and pointer handlers only
 * set flags such as upB, gamePauseB and selectedMenu, which the next paint reads. loadImage must
 * run before createSprite, and setInitials after both; mGameTimer is one counter shared by the
 * ready, wrong-match, game-over and spawn timing.
 */
package quavaTor;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.sensor.SensorConnection;

import quavaTor.resource.Background;
import quavaTor.resource.Ball;
import quavaTor.resource.GameOver;
import quavaTor.resource.Sparkle;
import quavaTor.resource.Star;
import quavaTor.resource.WrongMatch;

public class MyGameCanvas extends Canvas {

    Timer timerClass;
    /**
     * Set in the constructor to 35 or 50 by screen height. It is the y where the top ad ends, the
     * offset of the bottom ad, score image and blink sprite, and a term in the touch ad zones of
     * calculateSelectionitem.
     */
    public static int AdsHeightDisplacement = 0; 
    public static boolean isAdsOn[] = {true, true}; // first for Top Appears and other for Bottom Appears...     
    /**
     * paint draws the game for GScreen and the full-screen ad for FSAScreen; for RScreen it only
     * clears the background.
     */
    public static int GScreen = 1;
    public static int RScreen = 2; 
    public static int FSAScreen = 3;    
    public static int CurrentScreen = GScreen;  // default screen...  
    //Score...
    public static double score;
    /**
     * Best displayed score, read from and written back to the HighScore record by setScore. score
     * starts at 1 and every display subtracts 1, so a new game shows 0.
     */
    public static double MAXscore = 0;
    public static boolean gameBeginB = true;
    /**
     * Read once from Constants; sizeChanged compares the live canvas size against the same
     * constants to detect an orientation change.
     */
    public int ScreenH = Constants.CANVAS_HEIGHT; // not fixed
    public int ScreenW = Constants.CANVAS_WIDTH; // not fixed
    /**
     * Shorter side goes into tempScreenW and longer into tempScreenH, so values derived from them
     * do not depend on orientation.
     */
    public int tempScreenH;
    public int tempScreenW;
    /**
     * Menu indices: 0 is the top ad, MaxMenuItem (1) is the running game, MaxMenuItem + 1 is the
     * bottom ad.
     */
    private int MaxMenuItem = 1;
    private int selectedMenu = 1;
    /**
     * Cleared by sizeChanged when the canvas no longer matches the constant size; paint and the
     * input handlers do nothing else while it is false.
     */
    private boolean screen_size = true;
    private Font ResultFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
    
    /**
     * Array sizes. gameStar is declared near the end of the class, but field initializers run in
     * textual order, so mMaxStar already holds 4 when that array is built.
     */
    private int mMaxPlayerBall = 4;
    private int mMaxBounceBall = 4;
    private int mMaxStar = 4;

    private Background gameBackground;

    private Ball[] gamePlayerBall = new Ball[mMaxPlayerBall];
    private Ball[] bounceBall = new Ball[mMaxBounceBall];
    private Sparkle gameSparkle;
    private GameOver gameOver;
    private WrongMatch wrongMatch;
    private FullScreenAd fsa;

    /**
     * Steering flags read by checkBound each update. upB raises mCenterBallY (moves down on
     * screen) and downB lowers it.
     */
    private boolean upB;
    private boolean downB;
    private boolean rightB;
    private boolean leftB;

    boolean moveLeftB;
    boolean moveRightB;

    /**
     * Centre point the player balls rotate around, and the radius of that circle.
     */
    private int mCenterBallX;
    private int mCenterBallY;
    private int mRadiusBall;

    /**
     * Frame counter used for ready timing, wrong-match blinking, game-over delay and the spawn and
     * animation modulo checks in AIOfGame; any code resetting it affects all of these.
     */
    private int mGameTimer;
    /**
     * Cursors to the next bounce ball and star slot to spawn, each wrapping at its current limit.
     */
    private int mBallNo;
    private int mStarNo;
    /**
     * Remaining life, drawn as a bar of height mPlayerLife * 2; the game ends once it reaches 0 or
     * below.
     */
    private int mPlayerLife;
    private int mDecLifeRec;

    /**
     * Rectangle inside which AIOfGame places new bounce balls; it excludes the ad strips and one
     * ball size at the right and bottom.
     */
    private int mBoundLeft;
    private int mBoundRight;
    private int mBoundUp;
    private int mBoundDown;
    /**
     * Pixels moved per axis per update by grown bounce balls and visible stars.
     */
    private int mBallMoveSpeed;

    /**
     * Number of bounce ball slots in play, from mMaxPlayerBall / 2 up to mMaxBounceBall as levels
     * rise.
     */
    private int mBounceBallLimit;
    private Random mGameRandomVar;
    private boolean gameoverB;
    private boolean gamePauseB;
    private boolean gameReadyB;

    /**
     * Two-frame sprite; frame 1 is set when a star is caught and reset to 0 right after it is
     * painted once.
     */
    private Sprite blinkSprite;
    private Image blinkImage;
    private Image totalScoreImage;
    private Image imgReady;
    private Image imgPause;

    int selectedMenuMinValue;
    int selectedMenuMaxValue;
    static boolean gameExitB;

    private int touchStatus;
    private int deltaX;
    private int deltaY;
    /**
     * Pointer-press position; pointerDragged measures drag direction against it.
     */
    private int tempX;
    private int tempY;
    private Image gamePause; 
    /**
     * Two-frame toggle: frame 1 while running, frame 0 while paused.
     */
    private Sprite pauseSprite;
    private Image scoreImage;

    MyGameCanvas(SpinMatchMidlet AppMidlet) {
        this.setFullScreenMode(true);
        
        this.AppMidlet = AppMidlet;
        // Ad strip height: 35 px for screens up to 320 px tall, otherwise 50 px.
        if(ScreenH <= 320)
         AdsHeightDisplacement = 35;
        else
        AdsHeightDisplacement = 50;
        
        // setting tempScreenW & tempScreenH ...        
        if (ScreenW < ScreenH) {
            // Example: a 240x320 screen in either orientation yields tempScreenW 240 and
            // tempScreenH 320.
            tempScreenW = ScreenW;
            tempScreenH = ScreenH;
        } else {
            tempScreenW = ScreenH;
            tempScreenH = ScreenW;
        }        
                
        // All game objects are built before loadImage, because loadImage calls their load methods.
        fsa = new FullScreenAd(AppMidlet);        
        gameBackground = new Background(this);

        for (int i = 0; i < mMaxPlayerBall; i++) {
            gamePlayerBall[i] = new Ball(this);
        }

        for (int i = 0; i < mMaxBounceBall; i++) {
            bounceBall[i] = new Ball(this);
        }

        for (int i = 0; i < mMaxStar; i++) {
            gameStar[i] = new Star(this);
        }

        gameSparkle = new Sparkle(this);
        wrongMatch = new WrongMatch(this);
        gameOver = new GameOver(this);

        // Order matters: createSprite slices images that loadImage produced, and startTimer comes
        // last so no frame runs before the sprites exist.
        selectedMenuMinMaxValue();
        loadImage();
        createSprite();
        startTimer();
    }

    /**
     * Sets the wrap range for HandleUp and HandleDown. Each ad that is on adds its index: with
     * both ads on the range is 0..2, and with both off it is 1..1.
     */
    void selectedMenuMinMaxValue() {

        if (isAdsOn[0] == true) {
            selectedMenuMinValue = 0;
        } else {
            selectedMenuMinValue = 1;
        }
        if (isAdsOn[1] == true) {
            selectedMenuMaxValue = MaxMenuItem + 1;
        } else {
            selectedMenuMaxValue = MaxMenuItem;
        }
    }

    /**
     * Resets a round. It must run after createSprite, because it positions and frames sprites that
     * createSprite builds. It leaves gameReadyB set, so the ready image shows before updates
     * begin.
     */
    public void setInitials() {

        gameReadyB = true;
        gameBeginB = false;
        gamePauseB = false;
        gameoverB = false;
        gameExitB = false;

        upB = false;
        downB = false;
        rightB = false;
        leftB = false;

        mBoundLeft = 0;
        // Spawn bounds. For example, a 240-wide canvas with 30-px balls gives mBoundRight 210.
        // AIOfGame's Random.nextInt(int) needs both spans to be positive.
        mBoundRight = this.getWidth() - gamePlayerBall[0].getSprite().getWidth();
        mBoundUp = MenuCanvas.addImg.getHeight();
        mBoundDown = ScreenH - MenuCanvas.addImg.getHeight() - gamePlayerBall[0].getSprite().getHeight();

        mGameRandomVar = new Random();
        // On a 320-tall screen, life starts at 80 and each wrong match costs 20, so the fourth
        // wrong match ends the game.
        mPlayerLife = (ScreenH) / 4;
        mDecLifeRec = (ScreenH) / 16;

        for (int i = 0; i < mMaxPlayerBall; i++) {
            // Spreads the four balls evenly: 360 / 4 = 90, giving start angles 0, 90, 180 and 270.
            gamePlayerBall[i].setInitialAngle(i * (360 / mMaxPlayerBall));
            gamePlayerBall[i].getSprite().setFrame(4);
            gamePlayerBall[i].setGrow(true);
        }

        // Centres the circle on the canvas, offset by half a ball so the sprite's top-left lands
        // correctly.
        mCenterBallX = (this.getWidth() / 2) - gamePlayerBall[0].getSprite().getWidth() / 2;
        mCenterBallY = (this.getHeight() / 2) - gamePlayerBall[0].getSprite().getHeight() / 2;
        // Example: tempScreenH 320 gives a radius of 35 px.
        mRadiusBall = (tempScreenH) / 9;

        for (int i = 0; i < mMaxBounceBall; i++) {
            bounceBall[i].getSprite().setVisible(false);
            bounceBall[i].getSprite().setFrame(0);
            bounceBall[i].setGrow(false);
            bounceBall[i].setShake(false);
            // The remainder lies in -199..199, so abs gives 0..199. Its parity picks the starting
            // horizontal direction, and the second draw picks the vertical one.
            int x = Math.abs(mGameRandomVar.nextInt() % 200);
            if (x % 2 == 0) {
                bounceBall[i].setXOn(false);
            } else if (x % 2 == 1) {
                bounceBall[i].setXOn(true);
            }
            x = Math.abs(mGameRandomVar.nextInt() % 200);
            if (x % 2 == 0) {
                bounceBall[i].setYOn(false);
            } else if (x % 2 == 1) {
                bounceBall[i].setYOn(true);
            }
        }

        // Stars start hidden and get random drift directions the same way; AIOfGame shows them
        // later.
        for (int i = 0; i < mMaxStar; i++) {
            gameStar[i].getSprite().setVisible(false);

            int x = Math.abs(mGameRandomVar.nextInt() % 200);
            if (x % 2 == 0) {
                gameStar[i].setXOn(false);
            } else if (x % 2 == 1) {
                gameStar[i].setXOn(true);
            }
            x = Math.abs(mGameRandomVar.nextInt() % 200);
            if (x % 2 == 0) {
                gameStar[i].setYOn(false);
            } else if (x % 2 == 1) {
                gameStar[i].setYOn(true);
            }
        }

        mGameTimer = 0;

        wrongMatch.setWrongMatch(false);
        gameSparkle.getSprite().setVisible(false);
        mBallMoveSpeed = 1;
        // Both limits start at 4 / 2 = 2 and rise by one per level in gameDifficulty.
        mStarLimit = mMaxPlayerBall / 2;
        mBounceBallLimit = mMaxPlayerBall / 2;
        // Starts at 1 so that every display of score - 1 shows 0.
        score = 1;
        mNextLevelScore = 300;
        // The blink sprite sits at the left, just under the top ad strip.
        blinkSprite.setPosition(0, AdsHeightDisplacement);
        pauseSprite.setPosition(ScreenW - pauseSprite.getWidth(), MenuCanvas.addImg.getHeight());
        // Frame 1 marks running; pointerReleased treats frame 0 as paused.
        pauseSprite.setFrame(1);

    }
  
    /**
     * Marks the layout valid only at the exact constant width and height; any other size, such as
     * after rotation, blocks play.
     */
    protected void sizeChanged(int w, int h) { 
        
        if(getWidth() == Constants.CANVAS_WIDTH &&  getHeight() == Constants.CANVAS_HEIGHT) 
            screen_size = true;            
        else
            screen_size = false;
    }
    
    private void showisOrientationChange(Graphics g) {
        int W = this.getWidth();
        int H = this.getHeight();

        // Drawn instead of the game while screen_size is false; the text is placed at fixed y
        // values from 55 to 115.
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, W, H);
        g.setColor(255, 255, 255);
        g.drawString("screen orientation change", W / 2, 55, Graphics.HCENTER | Graphics.TOP);
        g.drawString("is not supported", W / 2, 75, Graphics.HCENTER | Graphics.TOP);
        g.drawString("Please switch back to", W / 2, 95, Graphics.HCENTER | Graphics.TOP);
        g.drawString("previous screen orientation", W / 2, 115, Graphics.HCENTER | Graphics.TOP);

                
    }
    
    protected void paint(Graphics g) { 
        
        // Also clears gameBeginB, so the game stays halted after the size returns to the constant
        // one until the player resumes it.
        if(screen_size == false) {
           gameBeginB = false;
           showisOrientationChange(g);
           
          return;
        }

        // Clears the whole screen and sets the clip before a screen-specific draw paints over it.
        g.setColor(25, 25, 25);
        g.fillRect(0, 0, ScreenW, ScreenH);
        g.setClip(0, 0, ScreenW, ScreenH);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, ScreenW, ScreenH);

        if (CurrentScreen == GScreen) {
            gameDrawSection(g);
        } else if (CurrentScreen == FSAScreen) {
            fsa.DrawFullScreenAd(g);
        }
    }
    
    public void gameDrawSection(Graphics g) {
        gameBackground.draw(g);

        // Only slots below the current limits are drawn, so slots beyond a limit stay off screen
        // until a level-up raises it.
        for (int i = 0; i < mBounceBallLimit; i++) {
            bounceBall[i].draw(g);
        }
        for (int i = 0; i < mStarLimit; i++) {
            if (gameStar[i].getSprite().isVisible()) {
                gameStar[i].draw(g);
            }
        }
        for (int i = 0; i < mMaxPlayerBall; i++) {
            gamePlayerBall[i].draw(g);
        }

        if (gameSparkle.getSprite().isVisible()) {
            gameSparkle.draw(g);
        }
        blinkSprite.paint(g);
        // Shows frame 1 for exactly one painted frame after a star catch.
        if (blinkSprite.getFrame() == 1) {
            blinkSprite.setFrame(0);
        }
        
        // The pause button is drawn only on touch devices, but pointerReleased tests its area
        // regardless.
        if (Constants.touchType == true)
            pauseSprite.paint(g);        

        if (gamePauseB) {
            drawPause(g);
        }

        // Shows the ready image while counting frames. Once mGameTimer passes 40, play begins and
        // the counter restarts.
        if (gameReadyB) {
            drawReady(g);
            if (mGameTimer > 40) {
                gameReadyB = false;
                gameBeginB = true;
                mGameTimer = 0;
            }
            mGameTimer++;
        }
        
        // Wrong-match blink. The counter restarts at 1 on a mismatch; the image is drawn when it
        // is not a multiple of 4. At 20, the first multiple of 4 above 17, the effect ends, and
        // the game ends too if life is gone.
        if (wrongMatch.isWrongMatch()) {
            if (mGameTimer % 4 == 0) {
                if (mGameTimer > 17) {
                    wrongMatch.setWrongMatch(false);
                    mGameTimer = 1;
                    if (mPlayerLife <= 0) {
                        gameoverB = true;
                    }
                }
            } else {
                wrongMatch.draw(g);
            }
            mGameTimer++;
            // The life bar is drawn here because the update block that normally draws it is
            // skipped during a wrong match.
            lifeBarVertical(g);
        }

        drawTotalScore(g);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));

        g.setColor(255, 255, 255);
        // Short screens draw the number at the strip edge; taller ones push it a quarter of the
        // score image lower.
        if(this.getHeight() < 240)
            g.drawString(((int) (score - 1)) + "", ScreenW / 2, AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
             else 
            g.drawString(((int) (score - 1)) + "", ScreenW / 2, AdsHeightDisplacement+totalScoreImage.getHeight()/4, Graphics.HCENTER | Graphics.TOP);        

        // Game Update
        if (gameBeginB == true && gameoverB == false && gamePauseB == false && gameReadyB == false && gameExitB == false && wrongMatch.isWrongMatch() == false) {

            // Runs only while the game is started and not over, paused, ready, exiting or showing
            // a wrong match. Order: rotate, collide, steer, then spawn and move.
            for (int i = 0; i < mMaxPlayerBall; i++) {
                gamePlayerBall[i].rotate(mCenterBallX, mCenterBallY, mRadiusBall);
            }

            checkCollision();
            checkBound();
            AIOfGame();

            // Drawn here during normal play, so the bar is hidden while the ready or pause images
            // show.
            lifeBarVertical(g);
            setScore();
        }

        // Shows the game-over image until the shared counter reaches a multiple of 60. It then
        // switches to the full-screen ad if one is loaded, or to the score screen drawn by exit.
        if (gameoverB == true) {
            if (mGameTimer % 60 == 0) {

                // FullScreenAd.addImg being non-null decides between the ad screen and the score
                // screen.
                if (FullScreenAd.addImg != null) {
                    gameBeginB = false;
                    CurrentScreen = FSAScreen;
                } else {
                    mGameTimer = 0;
                    gameoverB = false;
                    gameBeginB = false;
                    gameExitB = true;
                    System.out.println("Now Game Exit True : ");
                }
            } else {
                g.drawImage(gameOver.getImage(), this.getWidth() / 2 - (gameOver.getImage().getWidth()) / 2, ScreenH / 2 - (gameOver.getImage().getHeight()) / 2, 0);
                mGameTimer++;
            }
        }

        // Draws the final score screen over the game every frame once gameExitB is set.
        if (gameExitB) {
            exit(g);
        }
        
        // Ads and the back button are drawn last, so they stay above every game layer.
        drawAdd(g);
        drawBack(g);
    }
    
    /**
     * Called every update frame, so it reads the HighScore record each frame. An empty value means
     * no stored best; a value that fails to parse leaves MAXscore unchanged.
     */
    void setScore()
    {
        String str1 = rms_counter.Get("HighScore");
        if (str1.length() == 0)
        {
            MAXscore = 0;
        }
        else 
        {
            try
            {
                // the high score is stored as a double string, e.g. "120.0"
                MAXscore = Double.parseDouble(str1);
            } catch (NumberFormatException ex) {}
        }
        // Stores the current displayed score when it ties or beats the best, or when no best
        // exists. For example, best 120 and score 141 store 140.0.
        if (MAXscore <= score - 1 || MAXscore == 0)
        {
            MAXscore = score - 1;
            rms_counter.Set("HighScore", MAXscore + "");
        }
               
    }
        
    public void drawReady(Graphics g) {
        g.drawImage(imgReady, ScreenW / 2, ScreenH / 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    public void drawPause(Graphics g) {
        g.drawImage(imgPause, ScreenW / 2 - (imgPause.getWidth()) / 2, ScreenH / 2 - (imgPause.getHeight()) / 2, 0);
    }

    public void drawTotalScore(Graphics g) {
        g.drawImage(totalScoreImage, ScreenW / 2 - (totalScoreImage.getWidth()) / 2, AdsHeightDisplacement, 0);
    }

    public void gameUpdate() {
        
    }

    /**
     * Spawning and animation scheduled off mGameTimer. A bounce ball appears every 60 updates and
     * a star every 50, each only if its target slot is hidden. Animation steps every 5 updates,
     * alive every 7, and movement every update.
     */
    public void AIOfGame() {

        if ((mGameTimer % 60 == 0 && !bounceBall[mBallNo].getSprite().isVisible())) {
            bounceBall[mBallNo].getSprite().setVisible(true);
            // Random position inside the spawn rectangle: nextInt(span) gives 0..span-1, then the
            // left or top bound is added.
            bounceBall[mBallNo].getSprite().setPosition(mGameRandomVar.nextInt(mBoundRight - mBoundLeft) + mBoundLeft, mGameRandomVar.nextInt(mBoundDown - mBoundUp) + mBoundUp);
            mBallNo++;
            if (mBallNo >= mBounceBallLimit) {
                mBallNo = 0;
            }
        }

        if (mGameTimer % 50 == 0 && !gameStar[mStarNo].getSprite().isVisible()) {
            gameStar[mStarNo].getSprite().setVisible(true);
            // Star positions fall in 0..199 on both axes, not scaled to the screen size.
            gameStar[mStarNo].getSprite().setPosition(Math.abs(mGameRandomVar.nextInt() % 200), Math.abs(mGameRandomVar.nextInt()) % 200);
            mStarNo++;
            if (mStarNo >= mStarLimit) {
                mStarNo = 0;
            }
        }

        // Every 5th update advances star frames, any active sparkle, and the grow and shake of
        // visible bounce balls.
        if (mGameTimer % 5 == 0) {
            for (int i = 0; i < mStarLimit; i++) {
                if (gameStar[i].getSprite().isVisible()) {
                    gameStar[i].getSprite().nextFrame();
                }
            }

            if (gameSparkle.getSparkleB()) {
                gameSparkle.sparkleEffect();
            }

            growingEffect();
        }

        if (mGameTimer % 7 == 0) {
            for (int i = 0; i < mMaxBounceBall; i++) {
                bounceBall[i].alive();
            }
            for (int i = 0; i < mMaxPlayerBall; i++) {
                gamePlayerBall[i].alive();
            }
        }

        // Movement runs every update, unlike the throttled effects above.
        bounceEffect();

        gameDifficulty();
        mGameTimer++;
    }

    /**
     * Each time the displayed score reaches the threshold, the balls turn faster and one more star
     * and bounce slot opens, capped at 4. For example, score 301 (shows 300) opens a third slot,
     * and 600 the fourth.
     */
    public void gameDifficulty() {
        if (score - 1 >= mNextLevelScore) {
            for (int i = 0; i < mMaxPlayerBall; i++) {
                gamePlayerBall[i].increaseAngle();
            }

            if (mStarLimit < mMaxStar) {
                mStarLimit++;
                System.out.println("Star Limit " + mStarLimit);
            }

            if (mBounceBallLimit < mMaxBounceBall) {
                mBounceBallLimit++;
                System.out.println("mBounceLimit " + mBounceBallLimit);
            }
            mNextLevelScore += 300;
            System.out.println("INCREASED GAME DIFFICULTY ::: " + score);
        }
    }

    /**
     * Only visible bounce balls within the current limit grow and shake; hidden ones keep their
     * state.
     */
    public void growingEffect() {
        for (int i = 0; i < mBounceBallLimit; i++) {
            if (bounceBall[i].getSprite().isVisible()) {
                bounceBall[i].grow();
                bounceBall[i].shake();
            }
        }
    }

    /**
     * Grown bounce balls and visible stars move one step per axis and reverse at the edges. XOn
     * true means +x, and YOn true means +y (down). The bottom limit stops above the bottom ad
     * strip.
     */
    public void bounceEffect() {
        for (int i = 0; i < mBounceBallLimit; i++) {
            if (bounceBall[i].isGrown()) {

                if (bounceBall[i].getSprite().getX() <= 0) {
                    bounceBall[i].setXOn(true);
                }
                if (bounceBall[i].getSprite().getY() <= 0) {
                    bounceBall[i].setYOn(true);
                }
                if (bounceBall[i].getSprite().getX() >= ScreenW - bounceBall[i].getSprite().getWidth()) {
                    bounceBall[i].setXOn(false);
                }
                if (bounceBall[i].getSprite().getY() >= ScreenH - bounceBall[i].getSprite().getHeight() - MenuCanvas.addImg.getHeight()) {
                    bounceBall[i].setYOn(false);
                }
                if (bounceBall[i].isXOn()) {
                    bounceBall[i].getSprite().move(mBallMoveSpeed, 0);
                } else {
                    bounceBall[i].getSprite().move(-mBallMoveSpeed, 0);
                }
                if (bounceBall[i].isYOn()) {
                    bounceBall[i].getSprite().move(0, mBallMoveSpeed);
                } else {
                    bounceBall[i].getSprite().move(0, -mBallMoveSpeed);
                }
            }
        }
        // Stars use the same reflection rules, but only visible ones within mStarLimit move.
        for (int i = 0; i < mStarLimit; i++) {
            if (gameStar[i].getSprite().isVisible()) {
                if (gameStar[i].getSprite().getX() <= 0) {
                    gameStar[i].setXOn(true);
                }
                if (gameStar[i].getSprite().getY() <= 0) {
                    gameStar[i].setYOn(true);
                }
                if (gameStar[i].getSprite().getX() >= ScreenW - gameStar[i].getSprite().getWidth()) {
                    gameStar[i].setXOn(false);
                }
                if (gameStar[i].getSprite().getY() >= ScreenH - gameStar[i].getSprite().getHeight() - MenuCanvas.addImg.getHeight()) {
                    gameStar[i].setYOn(false);
                }
                if (gameStar[i].isXOn()) {
                    gameStar[i].getSprite().move(mBallMoveSpeed, 0);
                } else {
                    gameStar[i].getSprite().move(-mBallMoveSpeed, 0);
                }
                if (gameStar[i].isYOn()) {
                    gameStar[i].getSprite().move(0, mBallMoveSpeed);
                } else {
                    gameStar[i].getSprite().move(0, -mBallMoveSpeed);
                }
            }
        }
    }

    public void lifeBarVertical(Graphics g) {
        g.setColor(255, 255, 0);
        // The outline is ScreenH / 2 tall from y = ScreenH / 4. The fill is mPlayerLife * 2, so
        // full life (ScreenH / 4) exactly fills it: 80 * 2 = 160 on a 320-tall screen.
        g.fillRect((ScreenW / 16) - ScreenW/48, ScreenH / 4, ScreenW/48, mPlayerLife * 2);
        g.setColor(255, 0, 0);
        g.drawRect((ScreenW / 16) - ScreenW/48, ScreenH / 4, ScreenW/48, ScreenH/2);
        g.setColor(0, 0, 0);
    }

    // bounding boxes: the host's pixel-level test reads past a horizontal frame strip
    public void checkCollision() {
        // Each player ball is tested against each grown bounce ball in play. A match needs equal
        // indices, so ball 2 must meet bounce ball 2.
        for (int i = 0; i < mMaxPlayerBall; i++) {

            for (int j = 0; j < mBounceBallLimit; j++) {
                if (bounceBall[j].isGrown()) {
                    if (bounceBall[j].getSprite().collidesWith(gamePlayerBall[i].getSprite(), false)) {
                        // A correct match gives +20 and a sparkle at the bounce ball's top-left.
                        if (j == i) {
                            activateSparkle(bounceBall[j].getSprite().getX(), bounceBall[j].getSprite().getY());
                            score += 20;
                        } else {
                            // A mismatch costs life, starts the wrong-match blink at counter 1
                            // (which halts updates), and resets the bounce ball's grow state.
                            mPlayerLife -= mDecLifeRec;
                            wrongMatch.setWrongMatch(true);
                            wrongMatch.setPosition(bounceBall[j].getSprite().getX(), bounceBall[j].getSprite().getY());
                            mGameTimer = 1;
                            bounceBall[j].setGrow(false);
                            System.out.println("mPlayerLife : " + mPlayerLife);
                        }
                        // The bounce ball is hidden on either outcome. MIDP's collidesWith reports
                        // no collision for a hidden sprite, so later player balls in the loop
                        // cannot hit it again.
                        bounceBall[j].getSprite().setVisible(false);
                    }
                }
            }
        }

        for (int i = 0; i < mMaxPlayerBall; i++) {
            for (int j = 0; j < mStarLimit; j++) {
                if (gameStar[j].getSprite().isVisible()) {
                    // Any player ball catches any visible star for +20, a sparkle and one blink
                    // frame.
                    if (gameStar[j].getSprite().collidesWith(gamePlayerBall[i].getSprite(), false)) {
                        gameStar[j].getSprite().setVisible(false);
                        activateSparkle(gameStar[j].getSprite().getX(), gameStar[j].getSprite().getY());
                        score += 20;
                        blinkSprite.setFrame(1);
                    }
                }
            }
        }
    }

    /**
     * Ignored while a sparkle is already running, so the first hit in a frame owns the effect. The
     * reference pixel is the sprite centre, which centres the sparkle on (x, y).
     */
    public void activateSparkle(int x, int y) {
        if (gameSparkle.getSparkleB() == false) {
            gameSparkle.setSparkleB(true);
            gameSparkle.getSprite().setVisible(true);
            gameSparkle.getSprite().defineReferencePixel((gameSparkle.getSprite().getWidth()) / 2, (gameSparkle.getSprite().getHeight()) / 2);
            gameSparkle.getSprite().setRefPixelPosition(x, y);
        }
    }

    public void checkCollisionFromAccel(int dirValue) {
    }

    /**
     * Moves the rotation centre while its steering flag is set. The step is ScreenH / 40
     * vertically and ScreenW / 30 horizontally, e.g. 8 px each on 240x320. Each move is allowed
     * only while the circle's edge is inside the play area, so the circle can overshoot by less
     * than one step.
     */
    public void checkBound() {
        if (upB) {
            if (mCenterBallY + mRadiusBall < ScreenH - MenuCanvas.addImg.getHeight()) {
                mCenterBallY += (ScreenH /40) ;
            }
        }
        if (downB) {
            if (mCenterBallY - mRadiusBall > MenuCanvas.addImg.getHeight()) {
                mCenterBallY -= (ScreenH / 40);
            }
        }
        if (leftB) {
            if (mCenterBallX - mRadiusBall > 0) {
                mCenterBallX -= (ScreenW/30);
            }
        }
        if (rightB) {
            if (mCenterBallX + mRadiusBall < ScreenW) {
                mCenterBallX += (ScreenW/30);
            }
        }
    }

    /**
     * Scales each image to fixed fractions of the screen. blink and pause are made twice one
     * frame's width so createSprite can split them into two frames.
     */
    public void loadImage() {
        try {
            
            // Example: ScreenW 240 gives 2 * 25 = 50 px wide (two 25-px frames), and ScreenH 320
            // gives 43 px tall.
            blinkImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/blink.png"), 2*(int) (ScreenW * 0.108333), (int) (ScreenH * 0.134375));
            totalScoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/score.png"), (int) (ScreenW * 0.2916666666666667) , (int) (ScreenH * 0.0625));
            imgPause = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/pause.png"), (int) (ScreenW * 0.775), (int) (ScreenH * 0.33125));
            imgReady = LoadingCanvas.scaleImage(Image.createImage("/res/items/score/ready.png"), (int) (ScreenW * 0.775), (int) (ScreenH * 0.33125));  
            gamePause = LoadingCanvas.scaleImage(Image.createImage("/res/pause.png"),2 * (int) (ScreenW * 0.125), (int) (ScreenH * 0.09375));  
            scoreImage = LoadingCanvas.scaleImage(Image.createImage("/res/item/decorator/score.png"), ScreenW, ScreenH);   
        } catch (IOException ex) {
            // On an IOException, loading stops at the failed image but continues with the objects
            // below.
            System.out.println("Exception loadImage--MyGameCanvas " + ex);
        }
        
        fsa.LoadImages(ScreenW,ScreenH);
        gameBackground.load();
        for (int i = 0; i < mMaxPlayerBall; i++) {
            gamePlayerBall[i].load(i);
        }
        for (int i = 0; i < mMaxBounceBall; i++) {
            bounceBall[i].load(i);
        }
        for (int i = 0; i < mMaxStar; i++) {
            gameStar[i].load();
        }
        wrongMatch.load();
        gameSparkle.load();
        gameOver.load();
    }

    /**
     * Needs images from loadImage. The blink and pause sprites are cut into two frames, each half
     * the image width.
     */
    public void createSprite() {
        for (int i = 0; i < mMaxPlayerBall; i++) {
            gamePlayerBall[i].createSprite();
        }
        for (int i = 0; i < mMaxBounceBall; i++) {
            bounceBall[i].createSprite();
        }
        for (int i = 0; i < mMaxStar; i++) {
            gameStar[i].createSprite();
        }
        gameSparkle.createSprite();
        blinkSprite = new Sprite(blinkImage, blinkImage.getWidth() / 2, blinkImage.getHeight());
        blinkSprite.setFrame(0);
        pauseSprite = new Sprite(gamePause,gamePause.getWidth()/2, gamePause.getHeight());
    }

    /**
     * mStarLimit runs from 2 to 4 like mBounceBallLimit. mNextLevelScore starts at 300 in
     * setInitials and rises by 300 per level.
     */
    private int mStarLimit;
    private double mNextLevelScore;     // the score at which the game next quickens
    private SpinMatchMidlet AppMidlet;
    private Star[] gameStar = new Star[mMaxStar];
    private SensorConnection mSensorCon;

    /**
     * Draws the score-screen image with the best and last displayed scores. Both are doubles
     * concatenated to strings, so they show a decimal part such as 140.0.
     */
    public void exit(Graphics g) {
        g.drawImage(scoreImage, 0, 0, 0);
        g.setFont(ResultFont);
        g.setColor(0,0,0);
       
       // Vertical offsets are tuned per height band. For example, at 320 the best score sits at
       // 106 + 10 - 2 = 114 and the last score at 160 + 10 + 2 = 172.
       if (ScreenH == 320) {            
            g.drawString(MAXscore + "", 2 * ScreenW / 3, ScreenH / 3 + ScreenH/32-2, Graphics.HCENTER | Graphics.TOP);
            g.drawString(score - 1 + "", 2 * ScreenW / 3, ScreenH / 2 + ScreenH/32+2, Graphics.HCENTER | Graphics.TOP);

        } else if (ScreenH > 320 && ScreenH <= 400) {
            g.drawString(MAXscore + "", 2 * ScreenW / 3, ScreenH / 3 + ScreenH/32, Graphics.HCENTER | Graphics.TOP);
            g.drawString(score - 1 + "", 2 * ScreenW / 3, ScreenH / 2 + ScreenH /16-10, Graphics.HCENTER | Graphics.TOP);

        } else if (ScreenH > 400) {
            g.drawString(MAXscore + "", 2 * ScreenW / 3, ScreenH / 3 + ScreenH/32+5, Graphics.HCENTER | Graphics.TOP);
            g.drawString(score - 1 + "", 2 * ScreenW / 3, ScreenH / 2 + ScreenH/16-5, Graphics.HCENTER | Graphics.TOP);

        } else if (ScreenH < 320) {
            g.drawString(MAXscore + "", 2 * ScreenW / 3, ScreenH / 3 + ScreenH/32 - 5, Graphics.HCENTER | Graphics.TOP);
            g.drawString(score - 1 + "", 2 * ScreenW / 3, ScreenH / 2 + ScreenH/32 - 5, Graphics.HCENTER | Graphics.TOP);
        }      

    }

     private void drawAdd(Graphics g) {

        try {
            // A 2-px green line marks the highlighted ad: under the top strip for index 0, above
            // the bottom strip for index MaxMenuItem + 1.
            if (selectedMenu == 0) {
                g.setColor(0, 255, 0);
                g.fillRect(0, AdsHeightDisplacement, ScreenW, 2);
            }
            
            if (selectedMenu == MaxMenuItem + 1) {
                g.setColor(0, 255, 0);
                g.fillRect(0, ScreenH - 2 - AdsHeightDisplacement, ScreenW, 2);
            }
// Bottom + Top addImg1 & addImg...

            g.drawImage(MenuCanvas.addImg1, ScreenW / 2, ScreenH - AdsHeightDisplacement, Graphics.HCENTER | Graphics.TOP);
            // The top ad is anchored by its bottom edge at AdsHeightDisplacement, and the bottom
            // ad by its top edge at ScreenH - AdsHeightDisplacement.
            g.drawImage(MenuCanvas.addImg, ScreenW / 2, AdsHeightDisplacement, Graphics.HCENTER | Graphics.BOTTOM);

        } catch (Exception e) {
            // Any exception while drawing ads is only printed, so drawBack still runs for the
            // frame.
            System.out.println("Exception drawAdd with GameCanvas : " + e);
        }
    }
     
    /**
     * Bottom-right back button; both pointer handlers test the same rectangle.
     */
    public void drawBack(Graphics g) {
        g.drawImage(LoadingCanvas.back, ScreenW - LoadingCanvas.back.getWidth(), ScreenH - LoadingCanvas.back.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * The null check keeps repeated calls from scheduling a second task.
     */
    public void startTimer() {
        if (timerClass == null) {
            timerClass = new Timer();
            timerClass.schedule(new GameAnimation(this), 100, 50);
        }
    }
    
    /**
     * A press in the back-button rectangle returns to the menu. On the game screen the press
     * becomes the drag origin; on RScreen it selects an item, but only while started or paused.
     */
    protected void pointerPressed(int x, int y) { 
        
        if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) {
            AppMidlet.StartMenuScreen();
        }
        if (CurrentScreen != FSAScreen)  
        {
            if (CurrentScreen == GScreen)
            {
                tempX = x;
                tempY = y;                  
            }  
            else
            {   if (gameBeginB == true || gamePauseB == true)
                calculateSelectionitem(x, y);
            }    
        }
    }  
    
    /**
     * Handles ad taps, the pause toggle, tap-to-resume and the end of a drag steer, then the back
     * button or forwarding to the full-screen ad.
     */
    protected void pointerReleased(int x, int y) {
        
      if(screen_size == true) {
          
        if (CurrentScreen == GScreen || CurrentScreen == RScreen) {
            
            // The top and bottom strips, each the height of the top ad image, select and open the
            // matching ad link, which also pauses the game.
            if (y < MenuCanvas.addImg.getHeight()) {
                selectedMenu = 0;
                openTopURL();
            }else if (y >= ScreenH - MenuCanvas.addImg.getHeight()) {
                selectedMenu = MaxMenuItem + 1;
                openBottomURL();
            }
            
            // The pause hit area runs from 5 px left of the button to the right edge, and from
            // below the top strip to 10 px under the button. nextFrame toggles 1 to 0 (pause) and
            // 0 to 1 (resume).
            if (x > pauseSprite.getX()-5 && y > MenuCanvas.addImg.getHeight() 
                    && y < pauseSprite.getY() + pauseSprite.getHeight()+10) {
                pauseSprite.nextFrame();
                if (pauseSprite.getFrame() == 0) {
                    gamePauseB = true;
                    gameBeginB = false;
                } else {
                    gamePauseB = false;
                    gameBeginB = true;
                    selectedMenu = 1;
                }
            } else if(x > 0 && x < ScreenW && y > ScreenH / 2 - imgPause.getHeight()&& y < ScreenH / 2 + imgPause.getHeight()){    
                 if(gamePauseB == true) {
                     gamePauseB = false;
                     gameBeginB = true;
                     selectedMenu=1;
                 }
            }       
            // Release clears every steering flag, so drag steering lasts only while the finger is
            // down.
            upB = false;
            downB = false;
            leftB = false;
            rightB = false;
            
        } else if (CurrentScreen == FSAScreen) {
                System.out.println("Touch ---- " + gameExitB);
        } 
        repaint();
    }
    // The back rectangle also clears gameBeginB before leaving; on the full-screen ad screen,
    // releases go to fsa.
    if(screen_size == true) {
      if (CurrentScreen == GScreen || CurrentScreen == RScreen) {
        moveLeftB = false;
        moveRightB = false;
          if (x > ScreenW - LoadingCanvas.back.getWidth() && y > ScreenH - LoadingCanvas.back.getHeight()) { 
              gameBeginB = false;
              AppMidlet.StartMenuScreen();
          }
        }
        else
        fsa.pointerReleased(x, y);            
      } 
    }
    
     /**
      * Game-screen key map. The negative codes cover menu navigation, OK and -7 for the menu.
      * Digit and letter pairs set steering flags, * or u pauses, and # or j resumes.
      */
     public void keyPressedMenu(int keyCode) {
        switch (keyCode) {
            case -1:
                HandleUp();
                break;
            case -2:
                HandleDown();
                break;
            case -5:
                HandleOkKey();
                break;
                
            case -3:                
                moveLeftB = true;
                break;
            case -4:                
                moveRightB = true;
                break;

            // 8 or b sets upB, which moves the circle down; 2 or t moves it up, 4 or f left, 6 or
            // h right.
            case Canvas.KEY_NUM8:
            case 'b':
                upB = true;
                break;
            case Canvas.KEY_NUM2:
            case 't':
                downB = true;
                break;
            case Canvas.KEY_NUM4:
            case 'f':
                leftB = true;
                break;
            case Canvas.KEY_NUM6:
            case 'h':
                rightB = true;
                break;
                
            case -7:
                AppMidlet.StartMenuScreen();
                break;
                
            case Canvas.KEY_STAR:
            case 'u':
                gamePauseB = true;
                gameBeginB = false;
                break;
                
            case Canvas.KEY_POUND:
            case 'j':
                gamePauseB = false;
                gameBeginB = true;
                break;
        }
    }    
     
    /**
     * Clears the steering flag of the released key; -7 also stops the game before opening the
     * menu.
     */
    public void keyReleasedMenu(int key) {
        switch (key) {
            case Canvas.KEY_NUM8:
            case 'b':
                upB = false;                
                break;

            case Canvas.KEY_NUM2:
            case 't':
                downB = false;
                break;

            case Canvas.KEY_NUM4:
            case 'f':
                leftB = false;
                break;
                
            case Canvas.KEY_NUM6:
            case 'h':
                rightB = false;
                break;

            case -7:
                gameBeginB = false;
                AppMidlet.StartMenuScreen();
                break;
        }
    }
    
    /**
     * Keys are handled only while the screen size is valid: on the game screen they go to
     * keyPressedMenu, otherwise to fsa, and a repaint follows.
     */
    protected void keyPressed(int keyCode) { 
      
        if(screen_size == true) {
            
          if (CurrentScreen == GScreen) {
            
            keyPressedMenu(keyCode);
        } else
               
            fsa.keyPressed(keyCode);
            
            repaint();
        }
    }
    protected void keyReleased(int keyCode) {
       
        if(screen_size ==true) {
        // Releases reach keyReleasedMenu only while gameBeginB is true.
        if (gameBeginB == true) {
            keyReleasedMenu(keyCode);
        }
      }
    }
    
    /**
     * OK opens the highlighted ad, or for any other index resumes play and resets the selection to
     * the game.
     */
    public void HandleOkKey() {
        if (selectedMenu == 0) {
            openTopURL();
        } else if (selectedMenu == MaxMenuItem + 1) {
            openBottomURL();
        } else {
            if (gamePauseB) {
                gamePauseB = false;
            }
            selectedMenu = 1;
            gameBeginB = true;
        }
    }

    /**
     * Moves the selection up one index. Any index but 1 pauses, and the range wraps. Landing on 1
     * sets gameBeginB but forces the pause flag on, so play resumes only on OK. With both ads off,
     * Up wraps from 0 back to 1 but stays paused with gameBeginB false.
     */
    public void HandleUp() {
        selectedMenu--;
        if (selectedMenu != MaxMenuItem) {
            gameBeginB = false;
            gamePauseB = true;
        }
        if (selectedMenu == MaxMenuItem) {
            gameBeginB = true;
        }
        if (selectedMenu < selectedMenuMinValue) {
            selectedMenu = selectedMenuMaxValue;
        }
        if (selectedMenu == 1 && gamePauseB == false) {
            gamePauseB = true;
        }
    }

    /**
     * Mirrors HandleUp in the other direction, wrapping from above the maximum back to the
     * minimum.
     */
    public void HandleDown() {
        selectedMenu++;
        if (selectedMenu != MaxMenuItem) {
            gameBeginB = false;
            gamePauseB = true;
        }
        if (selectedMenu == MaxMenuItem) {
            gameBeginB = true;
        }
        if (selectedMenu > selectedMenuMaxValue) {
            selectedMenu = selectedMenuMinValue;
        }
        if (selectedMenu == 1 && gamePauseB == false) {
            gamePauseB = true;            
        }        
        }
        
          /**
           * Touch selection for non-game screens. For a 320-tall screen with displacement 35, the
           * bottom ad zone is y >= 305 and the top zone is y < 15. With displacement 50 both zones
           * lie off screen, so only the middle resume band acts.
           */
          void calculateSelectionitem(int x, int y) {

        if (y >= ScreenH - 50 + AdsHeightDisplacement && x > pauseSprite.getWidth()+5) {
            selectedMenu = MaxMenuItem + 1;
            HandleOkKey();
            
        } else if (y < 50 - AdsHeightDisplacement && x > pauseSprite.getWidth()+5) {
            selectedMenu = 0;
            HandleOkKey();
            
        }else if(x > 0 && x < ScreenW && y > ScreenH / 2 - imgPause.getHeight()&& y < ScreenH / 2 + imgPause.getHeight()){            
             
            if(gamePauseB == true) {
                gamePauseB = false;
            } 
            selectedMenu=1;
             gameBeginB = true;
        }
        
    }    
        
    protected void pointerDragged(int x, int y) { 
        
        if (CurrentScreen != GScreen && CurrentScreen != FSAScreen)     // on the game screen a drag only steers
            calculateSelectionitem(x, y);
        
          if (CurrentScreen == GScreen)
        {
            // The delta is taken from the press point, not the last drag event, so the flags
            // reflect the whole drag; dragging down sets upB, which moves the circle down.
            deltaX = x - tempX;
            deltaY = y - tempY;
            if (deltaX > 0) {
                rightB = true;
            }
            else if (deltaX < 0) {
                leftB = true;
            }
            if (deltaY > 0) {
                upB = true;
            }
            else if (deltaY < 0) {
                downB = true;
            }       
        }
    }

    /**
     * Pauses first, so play is halted when the platform request hands control to the link; any
     * exception from the request is ignored and the game stays paused.
     */
    void openBottomURL() {
        gamePauseB = true;
        gameBeginB = false;
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL1);
        } catch (Exception ee) {
        }
    }

    /**
     * Same as openBottomURL, but opens the top ad's link.
     */
    void openTopURL() {
        gamePauseB = true;
        gameBeginB = false;
        try {
            AppMidlet.platformRequest(MenuCanvas.addURL);
        } catch (Exception ee) {
        }
    }
}
