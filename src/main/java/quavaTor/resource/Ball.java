package quavaTor.resource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import quavaTor.LoadingCanvas;
import quavaTor.MyGameCanvas;

/**
 * Ball object to move from ballring to the ball attractor.
 * Handles :-
 * Loads the ball image and creates a sprite of the image.
 * Moves the sprite in circle motion around the ball attractor.
 * 
 */
public class Ball {

    private MyGameCanvas mGC;
    private Image mBallImage;
    private Sprite mBallSprite;
    private int mTempX;
    private int mTempY;
    private int mCountNo;
    private float mInitialAngle;
    private float mAngle;       //The angle of the ball from the center
    private float mIncVal;      //The angle of increment in the angle
    private boolean xON;
    private boolean yON;
    private boolean mGrowB;
    private boolean mShakeB;

    public Ball(MyGameCanvas GC) {
        mGC = GC;
    }

    /**
     *  This loads the balls from the resource folder
     * 
     * @param ballNo This contains the ball number
     */
    public void load(int ballNo) {
        try {
            if (ballNo == 0) {
                // Each strip has 7 frames. On 240x320 a frame is (int)(240*0.1267) = 30 px wide,
                // giving 210x35. Ball numbers outside 0..3 leave the image unchanged.
                mBallImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/ball/ball_" + ballNo + ".png"), 7 * ((int) (mGC.ScreenW * 0.1266666666666666)), (int) (mGC.ScreenH * 0.111625));
            } else if (ballNo == 1) {
                mBallImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/ball/ball_" + ballNo + ".png"), 7 * ((int) (mGC.ScreenW * 0.1266666666666666)), (int) (mGC.ScreenH * 0.111625));
            } else if (ballNo == 2) {
                mBallImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/ball/ball_" + ballNo + ".png"), 7 * ((int) (mGC.ScreenW * 0.1266666666666666)), (int) (mGC.ScreenH * 0.111625));
            } else if (ballNo == 3) {
                mBallImage = LoadingCanvas.scaleImage(Image.createImage("/res/items/ball/ball_" + ballNo + ".png"), 7 * ((int) (mGC.ScreenW * 0.1266666666666666)), (int) (mGC.ScreenH * 0.111625));
            }

            // This is reset even if the image load fails.
            mGrowB = false;
        } catch (Exception e) {
            System.out.println("Exception in loading Balls " + e);
        }
    }

    /**
     * creates the sprite to start the animation of the ball
     * 
     */
    public void createSprite() {
        // createSprite needs a successful load(), or it throws on the null image.
        mBallSprite = new Sprite(mBallImage, (mBallImage.getWidth() / 7), mBallImage.getHeight());
    }

    /**
     * Returns the sprite of the ball
     * 
     * @return mBallSprite The ball's sprite
     */
    public Sprite getSprite() {
        return mBallSprite;
    }

    /**
     * Sets the angle of the ball from the center
     * 
     * @param angle The angle of the ball from the center
     */
    public void setInitialAngle(float angle) {
        mInitialAngle = angle;
        mAngle = mInitialAngle;
        // Each setInitialAngle call restarts the step at 5 degrees per rotate call.
        mIncVal = 5.0f;
    }

    /**
     * Increases the angle of the ball from the center
     * 
     */
    public void increaseAngle() {
        System.out.println(" myrotateincrement" + mIncVal);
        // Each call adds 2 degrees per tick, for example 5, 7, 9.
        mIncVal = mIncVal + 2;
    }

    /**
     * Checks the X flag
     * 
     * @return boolean True if Set else false
     */
    public boolean isXOn() {
        return xON;
    }

    /**
     * Checks the Y flag
     * 
     * @return boolean True if Set else false
     */
    public boolean isYOn() {
        return yON;
    }

    /**
     * Sets the X flag
     * 
     */
    public void setXOn(boolean value) {
        xON = value;
    }

    /**
     * Sets the Y flag
     * 
     */
    public void setYOn(boolean value) {
        yON = value;
    }

    /**
     * Checks if the ball has grown
     * 
     */
    public boolean isGrown() {
        return mGrowB;
    }

    /**
     * Sets the growth of the ball
     * 
     */
    public void setGrow(boolean mGrowB) {
        this.mGrowB = mGrowB;
    }

    /**
     * Sets the shake effect on the ball
     * 
     */
    public void setShake(boolean mShakeB) {
        this.mShakeB = mShakeB;
    }

    /**
     * Grow's the ball
     * 
     */
    public void grow() {
        // Frames 0..4 grow the ball. Reaching frame 4 hands control to shake().
        if (mGrowB == false && mShakeB == false) {
            mBallSprite.nextFrame();

            if (mBallSprite.getFrame() == 4) {
                mShakeB = true;
                mCountNo = 0;
            }
        }
    }

    /**
     * Creates a shake effect on the ball
     * 
     */
    public void shake() {
        // Shake flips between frames 4 and 3. Each return to 4 counts once, and after three counts
        // the ball is marked grown.
        if (mShakeB == true) {
            if (mBallSprite.getFrame() == 4) {
                mBallSprite.prevFrame();
            } else if (mBallSprite.getFrame() == 3) {
                mBallSprite.nextFrame();
                mCountNo++;
            }

            if (mCountNo > 2) {
                mShakeB = false;
                mGrowB = true;
            }
        }
    }

    /**
     * Loops the last two frames of the grown ball
     * 
     */
    public void alive() {
        // Once grown, the ball loops frames 5 and 6 only.
        if (mGrowB == true) {
            if (mBallSprite.getFrame() == 6) {
                mBallSprite.setFrame(5);
            } else {
                mBallSprite.nextFrame();
            }
        }
    }

    /**
     * Logic to move the ball around on the circumferance of the circle which is only visible as a ring. 
     * 
     * @param cx The ball attractor x coordinate
     * @param cy The ball attractor y coordinate
     * @param mRadius The radius of the ball from the ball attractor
     */
    public void rotate(int cx, int cy, int mRadius) {

        // 0.017453292F converts degrees to radians
        mTempX = (cx + (int) ((Math.sin((mAngle) * 0.017453292F) * mRadius)));
        // x uses sin and y uses cos, so angle 0 sits straight below the centre. For example, angle
        // 90 at radius 40 gives (cx+40, cy).
        mTempY = (cy + (int) ((Math.cos((mAngle) * 0.017453292F) * mRadius)));
        mBallSprite.setPosition(mTempX, mTempY);

        mAngle += mIncVal;

        // The wrap happens only when the angle lands exactly on 360.
        if (mAngle == 360) {
            mAngle = 0;
        }
    }

    /**
     * This draws the ball.
     * 
     * @param g The graphic of the GameCanvas.
     */
    public void draw(Graphics g) {

        mBallSprite.paint(g);
    }
}
