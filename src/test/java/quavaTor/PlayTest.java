/*
 * Plays real rounds in the headless emulator and checks moving, scoring, losing life, pausing,
 * dragging, speeding up and going back to the menu. All tests share one MIDlet and one game
 * canvas. Before each test, Play is pressed again from the menu and 45 steps bring the game past
 * its start, so every test begins on a fresh round.
 */
package quavaTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import quavaTor.resource.Ball;

public class PlayTest {

    static SpinMatchMidlet midlet;
    static MyGameCanvas game;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Phone.start();
        game = Phone.play(midlet);
    }

    /** each test plays a fresh game from the menu */
    @Before
    public void playAgain() throws Exception {
        midlet.StartMenuScreen();
        MenuCanvas menu = (MenuCanvas) Phone.shown(midlet, MenuCanvas.class);
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        Phone.shown(midlet, MyGameCanvas.class);
        // Phone.play cancelled the canvas's own timer, so the test steps the frames itself, and 45
        // must be enough to reach gameBeginB.
        Phone.tick(game, 45);
        assertTrue(MyGameCanvas.gameBeginB);
    }

    @Test
    public void aMoveKeyMovesTheRingAndTheRightColourScores() throws Exception {
        int x = (Integer) Phone.get(game, "mCenterBallX");
        game.keyPressed(Canvas.KEY_NUM6);
        Phone.tick(game, 3);
        game.keyReleased(Canvas.KEY_NUM6);
        assertTrue((Integer) Phone.get(game, "mCenterBallX") > x);

        Phone.catchBall(game, 1, 1);
        // score holds one more than the points, so one right-colour catch is worth 20.
        assertEquals(20, (int) (MyGameCanvas.score - 1));
    }

    @Test
    public void aWrongColourCostsLife() throws Exception {
        int life = (Integer) Phone.get(game, "mPlayerLife");
        Phone.catchBall(game, 1, 0);
        assertEquals(life - (Integer) Phone.get(game, "mDecLifeRec"), Phone.get(game, "mPlayerLife"));
        assertEquals(0, (int) (MyGameCanvas.score - 1));
    }

    @Test
    public void thePauseKeysStopAndRestartTheGame() throws Exception {
        Sprite ball = ((Ball[]) Phone.get(game, "gamePlayerBall"))[0].getSprite();
        game.keyPressed(Canvas.KEY_STAR);
        game.serviceRepaints();
        int x = ball.getX(), y = ball.getY();
        Phone.tick(game, 3);
        // While paused, three frames must leave the player ball where it was. After the pound key
        // resumes play, it must move again.
        assertEquals(x + "," + y, ball.getX() + "," + ball.getY());

        game.keyPressed(Canvas.KEY_POUND);
        Phone.tick(game, 3);
        assertNotEquals(x + "," + y, ball.getX() + "," + ball.getY());
    }

    @Test
    public void aDragSteersButNeitherResumesNorOpensABanner() throws Exception {
        game.keyPressed(Canvas.KEY_STAR);
        Phone.opened.clear();
        game.pointerPressed(120, 160);
        game.pointerDragged(130, 170);
        // A drag while paused must keep the pause on. A drag near the top must open no URL, and
        // the 300 ms sleep gives any request thread time to report.
        assertTrue((Boolean) Phone.get(game, "gamePauseB"));
        game.pointerDragged(130, 5);
        Thread.sleep(300);
        assertTrue(Phone.opened.toString(), Phone.opened.isEmpty());

        game.keyPressed(Canvas.KEY_POUND);
        int x = (Integer) Phone.get(game, "mCenterBallX");
        game.pointerDragged(140, 170);
        Phone.tick(game, 2);
        assertTrue((Integer) Phone.get(game, "mCenterBallX") > x);
    }

    @Test
    public void every300PointsQuickenTheGameOnce() throws Exception {
        // Score 301 means 300 points. Two frames later, both the bounce ball limit and the star
        // limit must be 3.
        MyGameCanvas.score = 1 + 300;
        Phone.tick(game, 2);
        assertEquals(3, Phone.get(game, "mBounceBallLimit"));
        assertEquals(3, Phone.get(game, "mStarLimit"));
    }

    @Test
    public void backReturnsToTheMenuWhosePlayStartsAfresh() throws Exception {
        Phone.catchBall(game, 0, 0);
        game.keyPressed(-7);
        MenuCanvas menu = (MenuCanvas) Phone.shown(midlet, MenuCanvas.class);
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        Phone.shown(midlet, MyGameCanvas.class);
        assertEquals(0, (int) (MyGameCanvas.score - 1));
    }
}
