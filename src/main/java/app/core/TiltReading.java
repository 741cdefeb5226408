package app.core;

/**
 * One level reading that a view draws from: pitch and roll in degrees, and the tilt direction in
 * whole degrees, which MivaFen writes into tiltDirection for MivaFenView to rotate its red lines by.
 */
public class TiltReading {

    public float pitch;
    public float roll;
    public int tiltDirection;
}
