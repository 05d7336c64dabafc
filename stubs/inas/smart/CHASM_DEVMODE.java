// Stand-in for the card printer driver's printer settings (the real inas.smart is native); see README.md.
package inas.smart;

public class CHASM_DEVMODE {

    public int dwDocPrintSide;
}
