/*
 * Stand-in for the JSR-256 Mobile Sensor API's SensorConnection, which no
 * registry serves. MyGameCanvas only declares a field of this type.
 */
package javax.microedition.sensor;

public interface SensorConnection {
}
