/*
 * Drives TestPkFrame.main on its own thread while capturing standard output. The test clicks the
 * frame's buttons through Ui and checks three things: the message boxes, the cards left on the
 * shared channel, and the lines the feed printed.
 */
package com.seltarel.esmcs.test;

import com.seltarel.esmcs.Ui;
import com.seltarel.esmcs.dll.structure.CardInf;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TestPkFrameTest {

    private TestPkFrame frame;

    @Test
    public void feedRunsEveryDeckCardThroughTheWriterIntoTheBoxesUntilTheHopperIsEmpty() throws Exception {
        // The line count of the deck file is the number of write attempts the printed log must
        // show.
        final int deckCards = Files.readAllLines(Paths.get("stubs/data/cards.txt")).size();
        Ui.answerDialogs();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // System.out is replaced before main starts, so every line the feed prints lands in the
        // buffer. The finally block restores the old stream even when an assertion fails.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        final Thread main = new Thread() {
            @Override
            public void run() {
                TestPkFrame.main(null);
            }
        };
        try {
            main.start();
            frame = Ui.waitWindow(TestPkFrame.class);
            Ui.click(Ui.button(frame, "打开"));
            Ui.waitMessage("打开端口成功");
            Ui.click(Ui.button(frame, "设置"));
            Ui.waitMessage("设置票箱成功");

            // paused before the run: nothing is issued
            Ui.click(Ui.button(frame, "启动/暂停"));
            // Waiting until main's thread is in WAITING means Run is pressed while the feed is
            // already held by the pause.
            Ui.waitFor("main waiting for run", new Callable<Boolean>() {
                public Boolean call() {
                    return main.getState() == Thread.State.WAITING;
                }
            });
            Ui.click(Ui.button(frame, "运行"));
            Thread.sleep(500);
            // Half a second after Run, with the feed paused, no card may be on the channel.
            assertEquals(0, cardsOnChannel());

            Ui.click(Ui.button(frame, "启动/暂停"));
            String failure = Ui.waitMessage("发卡失败:");
            // Resuming lets the feed run until the hopper is empty. The run then ends with a
            // failure box whose text must be exactly 发卡失败:-10.
            assertEquals("发卡失败:-10", failure);
            main.join(5000);
            // the feed ends with one more move: the last card may still be on its way to its box
            assertTrue(cardsOnChannel() <= 1);
        } finally {
            System.setOut(stdout);
        }
        String printed = out.toString("UTF-8");
        // With limit -1, split keeps trailing empty pieces, so the piece count minus one is the
        // number of occurrences. With 5 deck cards, 5 write headers and 4 successes are expected,
        // and the one failure is reported with 01.
        assertEquals(deckCards, printed.split("---------------写卡", -1).length - 1);
        assertEquals(deckCards - 1, printed.split("写卡成功", -1).length - 1);
        assertTrue(printed.contains("写卡失败：01"));

        Ui.click(Ui.button(frame, "关闭"));
        Ui.waitMessage("关闭成功");
        frame.dispose();
    }

    /**
     * Counts the nonzero CardNo entries of the shared TestPkFrame.cardInfs; a CardNo of 0 marks an
     * empty entry.
     */
    private static int cardsOnChannel() {
        int n = 0;
        for (CardInf cardInf : TestPkFrame.cardInfs) {
            if (cardInf.CardNo != 0) {
                n++;
            }
        }
        return n;
    }
}
