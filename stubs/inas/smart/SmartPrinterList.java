// Stand-in for the card printer driver's printer list (the real inas.smart is native); see README.md.
package inas.smart;

public class SmartPrinterList {

    public int n;
    // '\0'-terminated texts; allocated for 256 printers, even when none is listed.
    public char[][] desc = new char[256][];
    public int[] devtype = new int[256];
    public char[][] id = new char[256][];
}
