/*
 * Plays a game to its end and checks the full-screen ad, the result, the saved high score and the
 * return to the menu. A second test checks that rms_counter keeps one record per name in the
 * "counter" record store. Both tests share one started MIDlet.
 */
package quavaTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameOverTest {

    static SpinMatchMidlet midlet;

    @BeforeClass
    public static void start() {
        midlet = Phone.start();
    }

    @Test
    public void gameOverShowsTheFullScreenAdThenTheResult() throws Exception {
        MyGameCanvas game = Phone.play(midlet);
        Phone.catchBall(game, 0, 0);
        // Life now equals what one wrong catch costs, so the next wrong-colour catch ends the
        // game.
        Phone.set(game, "mPlayerLife", Phone.get(game, "mDecLifeRec"));
        Phone.catchBall(game, 1, 0);
        // Steps at most 200 frames until the full-screen ad screen comes up, so a game that never
        // ends cannot hang the test.
        for (int i = 0; i < 200 && MyGameCanvas.CurrentScreen != MyGameCanvas.FSAScreen; i++) {
            Phone.tick(game, 1);
        }
        assertNotNull(FullScreenAd.addImg);
        game.keyPressed(-5);
        Phone.until(() -> !Phone.opened.isEmpty());
        assertTrue(Phone.opened.toString(), Phone.opened.get(0).endsWith(FullScreenAd.addURL));

        game.keyPressed(-7);
        Phone.tick(game, 1);
        assertNull(FullScreenAd.addImg);
        assertEquals(MyGameCanvas.GScreen, MyGameCanvas.CurrentScreen);
        assertTrue(MyGameCanvas.gameExitB);
        assertEquals(20.0, MyGameCanvas.MAXscore, 0);
        assertEquals("20.0", rms_counter.Get("HighScore"));

        game.keyPressed(-7);
        assertTrue(Phone.shown(midlet, MenuCanvas.class) instanceof MenuCanvas);
    }

    @Test
    public void rmsCounterKeepsOneValueForEachName() throws Exception {
        assertEquals("", rms_counter.Set("Level", "3"));
        assertEquals("3", rms_counter.Get("Level"));
        // The record count is taken before "Level" is written again, and it must not grow
        // afterwards.
        int records = RecordStore.openRecordStore("counter", true).getNumRecords();
        rms_counter.Set("Level", "4");
        assertEquals("4", rms_counter.Get("Level"));
        assertEquals(records, RecordStore.openRecordStore("counter", true).getNumRecords());
        assertEquals("", rms_counter.Get("Lives"));
    }
}
