// Stand-in for the card printer driver's constants (the real inas.smart is native); see README.md.
package inas.smart;

public class SmartCommConstant {

    // Side 0 is the front and side 1 the back, as in the draw calls.
    public static final int SMART_PRINTSIDE_FRONT = 0;
    public static final int SMART_PRINTSIDE_BOTH = 2;
}
