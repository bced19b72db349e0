/*
 * Inputs the controllers report through press, isPressed and getDegree.
 */
package droid.amusing.cross.moto.controls;

public enum ControlType {
	SpeedUp,
    Brake,
    TiltFore,
    TiltBack,
}
