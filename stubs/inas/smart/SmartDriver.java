// Stand-in for the card printer driver inas.smart and the printers it drives: the real driver is
// native and the printers are devices (see README.md). It serves the printers of stubs/printers.txt,
// or of the file that the system property smart.printers names, keeps each printer's state, and
// writes one line to standard output for each card side it prints. Every call returns 0 for
// success and -1 for a failure; every call on a handle that is not open fails.
package inas.smart;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.function.ToIntFunction;
import javax.imageio.ImageIO;

public class SmartDriver {

    public static int index;
    public static int handle = -1;
    public static int NoDevice;
    public static String PrinterID;
    public static SmartPrinterInfo SmartPrinterInfo_2 = new SmartPrinterInfo();

    private static final int FAIL = -1;
    private static final String[] COLUMNS = ("id name devtype dev pid usbport tcpport is_ssl is_dual is_bridge"
            + " ic1 ic2 rf1 rf2 ribbon_type ribbon_remain atr").split(" ");
    private static final String[] SIDES = {"front", "back"};

    // A printer of the printers file and its state.
    private static class Printer {
        final Map<String, String> line = new HashMap<>();
        int ribbonRemain, printSide = SmartCommConstant.SMART_PRINTSIDE_FRONT, cardPos;
        boolean sbs, contact;
        String[] card;                                   // the tracks of the card inside, null when none is
        final String[] magBuffer = {"", "", ""};
        String document;
        final List<List<String>> drawing = List.of(new ArrayList<>(), new ArrayList<>());
        final ArrayDeque<Integer> queue = new ArrayDeque<>();

        Printer(String[] fields) {
            for (int i = 0; i < COLUMNS.length; i++) {
                line.put(COLUMNS[i], fields[i]);
            }
            ribbonRemain = num("ribbon_remain");
        }

        int num(String column) {
            return line.get(column).isEmpty() ? 0 : Integer.parseInt(line.get(column));
        }
    }

    private static List<Printer> printers = new ArrayList<>();
    private static final Map<Integer, Printer> open = new HashMap<>();
    private static int nextHandle = 1;

    public static void init() {
        handle = -1;
    }

    public static String CopyUntilNull(char[] text) {
        int n = 0;
        while (n < text.length && text[n] != '\0') {
            n++;
        }
        return new String(text, 0, n);
    }

    private static char[] chars(String text) {
        return (text + '\0').toCharArray();
    }

    private static Printer find(String column, char[] value) {
        for (Printer p : printers) {
            if (p.line.get(column).equals(CopyUntilNull(value))) {
                return p;
            }
        }
        return null;
    }

    private static int withOpen(int h, ToIntFunction<Printer> call) {
        Printer p = open.get(h);
        return p == null ? FAIL : call.applyAsInt(p);
    }

    public int jSmartComm_GetDeviceList2(SmartPrinterList spl) {
        List<Printer> list = new ArrayList<>();
        try {
            for (String text : Files.readAllLines(Paths.get(System.getProperty("smart.printers", "stubs/printers.txt")))) {
                if (!text.isEmpty() && !text.startsWith("#")) {
                    list.add(new Printer(text.split("\t", -1)));
                }
            }
        } catch (IOException e) {
            return FAIL;
        }
        printers = list;
        spl.n = list.size();
        for (int i = 0; i < spl.n; i++) {
            spl.desc[i] = chars(list.get(i).line.get("name"));
            spl.devtype[i] = list.get(i).num("devtype");
            spl.id[i] = chars(list.get(i).line.get("id"));
        }
        return 0;
    }

    private static int openDevice(char[] desc) {
        Printer p = find("name", desc);
        if (p == null) {
            return FAIL;
        }
        open.put(nextHandle, p);
        PrinterID = p.line.get("id");
        return nextHandle++;
    }

    public int jSmartComm_OpenDevice2(char[] desc, int option) {
        return openDevice(desc);
    }

    public int jSmartDCL_OpenDevice2(char[] desc, int option, int option2) {
        return openDevice(desc);
    }

    public int jSmartComm_CloseDevice(int h) {
        return open.remove(h) == null ? FAIL : 0;
    }

    public int jSmartDCL_CloseDevice(int h) {
        return open.remove(h) == null ? FAIL : 0;
    }

    public int jSmartComm_GetDeviceInfo2(SmartPrinterInfo info, char[] id, int option) {
        Printer p = find("id", id);
        if (p == null) {
            return FAIL;
        }
        info.id = chars(p.line.get("id"));
        info.name = chars(p.line.get("name"));
        info.dev = chars(p.line.get("dev"));
        info.usbport = chars(p.line.get("usbport"));
        info.ic1 = chars(p.line.get("ic1"));
        info.ic2 = chars(p.line.get("ic2"));
        info.rf1 = chars(p.line.get("rf1"));
        info.rf2 = chars(p.line.get("rf2"));
        info.dev_type[0] = p.num("devtype");
        info.pid[0] = p.num("pid");
        info.tcpport[0] = p.num("tcpport");
        info.is_ssl[0] = p.num("is_ssl");
        info.is_dual[0] = p.num("is_dual");
        info.is_bridge[0] = p.num("is_bridge");
        return 0;
    }

    public int jSmartComm_GetStatus(int h, long[] status) {
        return withOpen(h, p -> {
            status[0] = p.num("is_dual") == 1 ? 0x800000L : 0;   // the rotator bit
            return 0;
        });
    }

    public int jSmartComm_GetRibbonType(int h, int[] type) {
        return withOpen(h, p -> {
            type[0] = p.num("ribbon_type");
            return 0;
        });
    }

    public int jSmartComm_GetRibbonRemain(int h, int[] remain) {
        return withOpen(h, p -> {
            remain[0] = p.ribbonRemain;
            return 0;
        });
    }

    public int jSmartComm_GetPrinterSettings(int h, CHASM_DEVMODE dm) {
        return withOpen(h, p -> {
            dm.dwDocPrintSide = p.printSide;
            return 0;
        });
    }

    public int jSmartComm_SetPrinterSettings(int h, CHASM_DEVMODE dm) {
        return withOpen(h, p -> {
            p.printSide = dm.dwDocPrintSide;
            return 0;
        });
    }

    public int jSmartComm_SBSStart(int h) {
        return withOpen(h, p -> {
            p.sbs = true;
            return 0;
        });
    }

    public int jSmartComm_SBSEnd(int h) {
        return withOpen(h, p -> {
            p.sbs = false;
            p.queue.clear();
            return 0;
        });
    }

    // A blank card is fed unless one is inside.
    private static void feed(Printer p) {
        if (p.card == null) {
            p.card = new String[] {"", "", ""};
            p.cardPos = 0;
            p.contact = false;
        }
    }

    // The card leaves the printer, and its drawing goes with it.
    private static void eject(Printer p) {
        p.card = null;
        p.drawing.forEach(List::clear);
    }

    public int jSmartComm_CardIn(int h) {
        return withOpen(h, p -> {
            feed(p);
            return 0;
        });
    }

    public int jSmartComm_CardOut(int h) {
        return withOpen(h, p -> {
            if (p.card == null) {
                return FAIL;
            }
            eject(p);
            return 0;
        });
    }

    public int jSmartComm_Move(int h, int pos) {
        return withOpen(h, p -> {
            if (p.card == null) {
                return FAIL;
            }
            p.cardPos = pos;
            return 0;
        });
    }

    public int jSmartComm_ICHContact(int h) {
        return withOpen(h, p -> {
            p.contact = p.card != null && p.cardPos == 2 && !p.line.get("ic1").isEmpty();
            return p.contact ? 0 : FAIL;
        });
    }

    public int jSmartComm_ICPowerOn(int h, int dev, long[] len, byte[] atr) {
        return withOpen(h, p -> {
            byte[] cardATR = HexFormat.of().parseHex(p.line.get("atr"));
            if (!p.contact || len[0] < cardATR.length) {
                return FAIL;
            }
            System.arraycopy(cardATR, 0, atr, 0, cardATR.length);
            len[0] = cardATR.length;
            return 0;
        });
    }

    public int jSmartComm_ICPowerOff(int h, int dev) {
        return withOpen(h, p -> 0);
    }

    public int jSmartComm_DrawImage(int h, byte side, byte panel, int x, int y, int cx, int cy, char[] file, RECT rc) {
        String name = CopyUntilNull(file);
        return withOpen(h, p -> {
            try {
                if (ImageIO.read(new File(name)) == null) {
                    return FAIL;
                }
            } catch (IOException e) {
                return FAIL;
            }
            p.drawing.get(side).add("image " + name + " at " + x + "," + y);
            return 0;
        });
    }

    public int jSmartComm_DrawText(int h, byte side, byte panel, int x, int y, char[] font, int size, byte style, char[] text, RECT rc) {
        return withOpen(h, p -> {
            p.drawing.get(side).add("text \"" + CopyUntilNull(text) + "\" at " + x + "," + y);
            return 0;
        });
    }

    public int jSmartComm_OpenDocument(int h, String path) {
        return withOpen(h, p -> {
            if (!Files.isReadable(Paths.get(path))) {
                return FAIL;
            }
            p.document = path;
            return 0;
        });
    }

    public int jSmartComm_CloseDocument(int h) {
        return withOpen(h, p -> {
            if (p.document == null) {
                return FAIL;
            }
            p.document = null;
            return 0;
        });
    }

    // One side printed on the card inside: a line on standard output, then the side's drawing is cleared.
    private static void printSide(Printer p, int side) {
        List<String> items = new ArrayList<>();
        if (p.document != null) {
            items.add("document " + p.document);
        }
        items.addAll(p.drawing.get(side));
        p.drawing.get(side).clear();
        p.ribbonRemain--;
        System.out.print("[" + p.line.get("name") + "] printed " + SIDES[side] + ": " + String.join(", ", items) + "\n");
    }

    // Outside SBS mode a card is fed if none is inside, printed and ejected; in SBS mode the card
    // inside is printed.
    private static int print(Printer p, List<Integer> sides) {
        if (!p.sbs) {
            feed(p);
        }
        if (p.card == null) {
            return FAIL;
        }
        sides.forEach(side -> printSide(p, side));
        if (!p.sbs) {
            eject(p);
        }
        return 0;
    }

    public int jSmartComm_Print(int h) {
        return withOpen(h, p -> {
            List<Integer> sides = p.printSide == SmartCommConstant.SMART_PRINTSIDE_BOTH ? List.of(0, 1) : List.of(p.printSide);
            if (p.sbs) {
                p.queue.addAll(sides);
                return 0;
            }
            return print(p, sides);
        });
    }

    public int jSmartComm_DoPrint(int h) {
        return withOpen(h, p -> {
            if (p.queue.isEmpty()) {
                return 0;
            }
            if (p.card == null) {
                return FAIL;
            }
            printSide(p, p.queue.poll());
            return 0;
        });
    }

    public int jSmartDCL_Print(int h, int side) {
        return withOpen(h, p -> print(p, List.of(side)));
    }

    public int jSmartComm_MagSetAllBuffer(int h, boolean on1, char[] track1, int len1, boolean on2, char[] track2, int len2,
            boolean on3, char[] track3, int len3) {
        return withOpen(h, p -> {
            if (on1) {
                p.magBuffer[0] = new String(track1, 0, len1);
            }
            if (on2) {
                p.magBuffer[1] = new String(track2, 0, len2);
            }
            if (on3) {
                p.magBuffer[2] = new String(track3, 0, len3);
            }
            return 0;
        });
    }

    // Bit 0 of mask names track 1, bit 1 track 2 and bit 2 track 3.
    private static int copyTracks(String[] from, String[] to, int mask) {
        for (int i = 0; i < 3; i++) {
            if ((mask >> i & 1) != 0) {
                to[i] = from[i];
            }
        }
        return 0;
    }

    public int jSmartComm_MagWriteAction(int h, int mask, int option) {
        return withOpen(h, p -> p.card == null ? FAIL : copyTracks(p.magBuffer, p.card, mask));
    }

    public int jSmartComm_MagReadAction(int h, int mask) {
        return withOpen(h, p -> p.card == null ? FAIL : copyTracks(p.card, p.magBuffer, mask));
    }

    private static int copyTrack(String track, char[] to) {
        track.getChars(0, track.length(), to, 0);
        return track.length();
    }

    public int jSmartComm_MagGetAllBuffer(int h, int flag1, char[] track1, int[] len1, int flag2, char[] track2, int[] len2,
            int flag3, char[] track3, int[] len3) {
        return withOpen(h, p -> {
            if (flag1 == 1) {
                len1[0] = copyTrack(p.magBuffer[0], track1);
            }
            if (flag2 == 1) {
                len2[0] = copyTrack(p.magBuffer[1], track2);
            }
            if (flag3 == 1) {
                len3[0] = copyTrack(p.magBuffer[2], track3);
            }
            return 0;
        });
    }
}
