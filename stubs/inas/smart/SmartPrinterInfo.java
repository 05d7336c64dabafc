// Stand-in for the card printer driver's printer information (the real inas.smart is native); see README.md.
package inas.smart;

public class SmartPrinterInfo {

    // '\0'-terminated texts.
    public char[] id = new char[1], name = new char[1], dev = new char[1], usbport = new char[1];
    public char[] ic1 = new char[1], ic2 = new char[1], rf1 = new char[1], rf2 = new char[1];
    public int[] dev_type = new int[1], pid = new int[1], tcpport = new int[1];
    public int[] is_ssl = new int[1], is_dual = new int[1], is_bridge = new int[1];
}
