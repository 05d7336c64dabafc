/*
 * Drives the window that SmartCommonTest.main builds by clicking its static buttons and combo box
 * on the event thread, then checks the results in three places: the window's text area, error
 * dialogs found by title, and standard output. Standard output is swapped for a byte buffer before
 * main runs. MarkingDriver is installed as SmartCommonTest.SD, so the open, SBSStart, DoPrint and
 * SBSEnd calls write marks into the same buffer as the driver's printed lines, and a test can
 * check their order. Each test depends on start building the window afresh and on stop restoring
 * System.out and disposing every frame, because the controls, the driver and its handle are static
 * fields.
 */
package runtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import inas.smart.SmartDriver;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

// The jobs of the window that main builds, on the printers of stubs/printers.txt, read from its
// text area, its error dialogs and standard output.
public class SmartCommonJobsTest {

    /**
     * Prefix of each line the driver writes for a side printed on the first listed printer,
     * followed by the side, a colon and its items.
     */
    static final String A = "[Card Printer A (USB)] printed ";

    // Marks on standard output the driver calls that the tests follow.
    static class MarkingDriver extends SmartDriver {
        public int jSmartDCL_OpenDevice2(char[] desc, int option, int option2) {
            // CopyUntilNull cuts desc at its first '\0', so the mark holds just the name, e.g.
            // "DCL open Card Printer B (LAN)".
            System.out.print("DCL open " + CopyUntilNull(desc) + "\n");
            // Each override writes its mark before delegating, so the mark comes before any line
            // the driver writes in that call, e.g. "DoPrint" right above the side it prints.
            return super.jSmartDCL_OpenDevice2(desc, option, option2);
        }

        public int jSmartComm_SBSStart(int h) {
            System.out.print("SBSStart\n");
            return super.jSmartComm_SBSStart(h);
        }

        public int jSmartComm_DoPrint(int h) {
            System.out.print("DoPrint\n");
            return super.jSmartComm_DoPrint(h);
        }

        public int jSmartComm_SBSEnd(int h) {
            System.out.print("SBSEnd\n");
            return super.jSmartComm_SBSEnd(h);
        }
    }

    /**
     * Kept so stop can put the real standard output back.
     */
    final PrintStream stdout = System.out;
    final ByteArrayOutputStream out = new ByteArrayOutputStream();
    SmartCommonTest window;

    @Before
    public void start() throws Exception {
        // Set before main runs, so the lines written while the window opens its first printer are
        // captured too.
        System.setOut(new PrintStream(out, true));
        // Installed before main, so the driver calls the window makes go through the marking
        // overrides.
        SmartCommonTest.SD = new MarkingDriver();
        SmartCommonTest.main(new String[0]);
        // getFrames also lists the frames of earlier tests, which stop disposed; isDisplayable
        // skips those, so window is the frame this main built.
        for (Frame frame : Frame.getFrames()) {
            if (frame instanceof SmartCommonTest && frame.isDisplayable()) {
                window = (SmartCommonTest) frame;
            }
        }
    }

    @After
    public void stop() {
        System.setOut(stdout);
        // Disposes the error dialogs too, so dialogText in a later test cannot find a stale one.
        for (Frame frame : Frame.getFrames()) {
            frame.dispose();
        }
    }

    static void onScreen(Runnable action) throws Exception {
        // invokeAndWait returns only after the action has run on the event thread, so output that
        // the click wrote synchronously is in the buffer before the assertions read it.
        EventQueue.invokeAndWait(action);
    }

    static JTextArea textArea(Container container) {
        for (Component child : container.getComponents()) {
            // Depth-first search in component order that returns the first text area. Every Swing
            // component is a Container, so the cast holds for the children of a content pane.
            JTextArea found = child instanceof JTextArea ? (JTextArea) child : textArea((Container) child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The title must match exactly: the IC test looks for "ERROR " with a trailing space, unlike
     * "ERROR".
     */
    static String dialogText(String title) {
        for (Frame frame : Frame.getFrames()) {
            if (frame.getTitle().equals(title) && frame.isDisplayable()) {
                return textArea(((JFrame) frame).getContentPane()).getText();
            }
        }
        // fail throws, so the null below is never returned.
        fail("no dialog " + title);
        return null;
    }

    boolean printed(String text) {
        // Searches everything written since start, not just the last action. Expected texts that
        // join several lines therefore check that those lines came out consecutively.
        return out.toString().contains(text);
    }

    @Test
    public void startListsThePrintersAndOpensTheFirst() {
        assertEquals("Smart Printer", window.getTitle());
        assertEquals(2, SmartDriver.NoDevice);
        assertEquals(2, SmartCommonTest.jPrinterComboBox.getItemCount());
        assertEquals("Card Printer A (USB)", SmartCommonTest.jPrinterComboBox.getItemAt(0));
        assertEquals("Card Printer B (LAN)", SmartCommonTest.jPrinterComboBox.getItemAt(1));
        String info = textArea(window).getText();
        assertTrue(info.contains("Printer ID - Opened : CP-A-0001\n"));
        assertTrue(info.contains("Printer Is_Dual   : 1\n"));
        assertTrue(info.contains("Printer ic1       : Contact IC Reader\n"));
        // Expects the window to report the handle it opened, the one read here from
        // SmartDriver.handle.
        assertTrue(printed("CP-A-0001 is opened, Handle = " + SmartDriver.handle + "\n"));
    }

    @Test
    public void choosingAPrinterClosesTheOpenOneAndOpensTheChosen() throws Exception {
        // Saved before switching printers, so its status can be queried afterwards. GetStatus
        // gives nonzero on a handle that is no longer open, which proves the close.
        int first = SmartDriver.handle;
        onScreen(() -> SmartCommonTest.jPrinterComboBox.setSelectedIndex(1));
        assertNotEquals(0, SmartCommonTest.SD.jSmartComm_GetStatus(first, new long[1]));
        assertTrue(printed("DCL open Card Printer B (LAN)\n"));
        String info = textArea(window).getText();
        assertTrue(info.contains("Printer Name      : Card Printer B (LAN)\n"));
        assertTrue(info.contains("Printer Dev_Type  : 1\n"));
        assertTrue(info.contains("Printer TCP Port  : 9100\n"));
    }

    @Test
    public void closingTheWindowClosesThePrinter() {
        int h = SmartDriver.handle;
        // 0 here shows the handle is still open before the close.
        assertEquals(0, SmartCommonTest.SD.jSmartComm_GetStatus(h, new long[1]));
        for (WindowListener listener : window.getWindowListeners()) {
            // Calls each listener directly on the test thread, so the close has happened by the
            // next line.
            listener.windowClosing(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        }
        assertNotEquals(0, SmartCommonTest.SD.jSmartComm_GetStatus(h, new long[1]));
    }

    @Test
    public void csdFilePrintPrintsTheDesign() throws Exception {
        onScreen(SmartCommonTest.jButtonCSDFilePrint::doClick);
        assertTrue(printed(A + "front: document sample.csd\n"));
    }

    @Test
    public void imageFilePrintPrintsBothSidesWithARotator() throws Exception {
        onScreen(SmartCommonTest.jButtonFunctionDrawingPrint::doClick);
        // The back line follows the front with nothing between, as one Print call prints both
        // sides when the printer reports the rotator (is_dual 1).
        assertTrue(printed(A + "front: image bgrimg.bmp at 0,0, text \"SMART Print Test !!!\" at 20,60\n"
                + A + "back: text \"SMART Print Test !!!\" at 20,60\n"));
    }

    @Test
    public void directDrawingPrintPrintsThePhotoAndTheText() throws Exception {
        onScreen(SmartCommonTest.jButtonDirectDrawingPrint::doClick);
        assertTrue(printed("GetRibbonRemain() = 0, ribbon_remain = 250\n"));
        assertTrue(printed("image photo.jpg at 60,100"));
        assertTrue(printed("text \"Jane Doe\" at 700,200"));
        assertTrue(printed("Print() = 0\n"));
    }

    @Test
    public void dclCsdFilePrintReopensThroughDCLAndPrintsTheFront() throws Exception {
        onScreen(SmartCommonTest.jButtonDCLCsdFilePrint::doClick);
        // The open mark directly above the print line shows that the job printed right after
        // reopening the printer through DCL.
        assertTrue(printed("DCL open Card Printer A (USB)\n" + A + "front: document sample.csd\n"));
    }

    @Test
    public void dclImageFilePrintReopensThroughDCLAndPrintsTheFront() throws Exception {
        onScreen(() -> SmartCommonTest.jPrinterComboBox.setSelectedIndex(1));
        onScreen(SmartCommonTest.jButtonDCLFunctionDrawingPrint::doClick);
        // The DCL job names the image by an absolute path under the working directory, so the
        // expected line is built the same way.
        String front = "front: image " + new File(".").getAbsolutePath() + File.separator
                + "bgrimg.bmp at 0,0, text \"SMART DCL Test !!!\" at 20,60\n";
        // Printer B reports no rotator, so only the front is printed.
        assertTrue(printed("[Card Printer B (LAN)] printed " + front));
        // In SBS mode a printer with a rotator takes a second DoPrint, for the back side.
        onScreen(() -> SmartCommonTest.jPrinterComboBox.setSelectedIndex(0));
        onScreen(SmartCommonTest.jCheckBoxSBSMode::doClick);
        onScreen(SmartCommonTest.jButtonDCLFunctionDrawingPrint::doClick);
        // The DCL print writes the front at once, so no side line follows either DoPrint mark
        // before SBSEnd.
        assertTrue(printed(A + front + "DoPrint\nDoPrint\nSBSEnd\n"));
    }

    @Test
    public void sbsModePrintsEachSideByDoPrint() throws Exception {
        onScreen(SmartCommonTest.jCheckBoxSBSMode::doClick);
        onScreen(SmartCommonTest.jButtonFunctionDrawingPrint::doClick);
        // In SBS mode Print only queues the sides, and each DoPrint prints one of them, so every
        // DoPrint mark sits directly above its side's line.
        assertTrue(printed("SBSStart\nDoPrint\n" + A + "front: image bgrimg.bmp at 0,0, text \"SMART Print Test !!!\" at 20,60\n"
                + "DoPrint\n" + A + "back: text \"SMART Print Test !!!\" at 20,60\nSBSEnd\n"));
    }

    @Test
    public void aFailedStepOpensTheErrorDialogWithItsCode() throws Exception {
        // Closing the window's handle behind its back makes the job's driver calls on it fail, so
        // the job opens the dialog with its error code.
        SmartCommonTest.SD.jSmartComm_CloseDevice(SmartDriver.handle);
        onScreen(SmartCommonTest.jButtonFunctionDrawingPrint::doClick);
        assertTrue(dialogText("ERROR").contains("ERROR 1002"));
    }

    @Test
    public void magneticTestReadsBackTheTracksWritten() throws Exception {
        onScreen(SmartCommonTest.jButtonMagneticWriteAndRead::doClick);
        assertTrue(printed("MagWriteAction() = 0\nMagReadAction() = 0\n"));
        // The tracks read back are 10, 20 and 30 digits long.
        assertTrue(printed("read track1 = 1111111111\nread track2 = 22222222222222222222\n"
                + "read track3 = 333333333333333333333333333333\n"));
    }

    @Test
    public void icTestShowsTheCardsATR() throws Exception {
        onScreen(SmartCommonTest.jButtonGetATR::doClick);
        // Each byte is followed by a space, the last one included.
        assertTrue(printed("ATR : 3B 68 00 00 00 73 C8 40 13 00 90 00 \n"));
    }

    @Test
    public void icTestFailsWithoutAnICReader() throws Exception {
        // Printer B has an empty ic1 column, so contacting the IC reader fails and the job reports
        // an error.
        onScreen(() -> SmartCommonTest.jPrinterComboBox.setSelectedIndex(1));
        onScreen(SmartCommonTest.jButtonGetATR::doClick);
        assertTrue(dialogText("ERROR ").contains("ERROR 1009"));
    }

    @Test
    public void hexPadsOrStarsAndMemcmpGivesTheFirstDifference() {
        // 255 pads to "00FF" at width 4. 4096 needs four hex digits, too many for width 2, so it
        // gives "**".
        assertEquals("00FF", SmartCommonTest.hex(255, 4));
        assertEquals("**", SmartCommonTest.hex(4096, 2));
        // The first difference is at index 1: 2 - 5 = -3.
        assertEquals(-3, SmartCommonTest.memcmp(new byte[] {1, 2, 9}, new byte[] {1, 5, 0}, 3));
        // Only the first 2 bytes are compared, so 9 against 0 at index 2 is ignored and the result
        // is 0.
        assertEquals(0, SmartCommonTest.memcmp(new byte[] {1, 2, 9}, new byte[] {1, 2, 0}, 2));
    }
}
