// Stand-in for the card printer driver's rectangle (the real inas.smart is native); see README.md.
package inas.smart;

public class RECT {
}
