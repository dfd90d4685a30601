/*
 * Mutable holder for one battery reading, Serializable so it fits in a fragment's arguments.
 * SecondFragment shows level against scale as a percentage and shows the temperature and voltage
 * strings as they are.
 */
package event;

import java.io.Serializable;

/**
 * The battery state that MainActivity reads from the battery broadcast and posts on EventBus.
 */
public class BatteryInfo implements Serializable {

    private int level;
    /**
     * The value of a full level. SecondFragment divides by it, so it must not be zero.
     */
    private int scale;
    private boolean charging;
    private String temperature;
    private String voltage;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getScale() {
        return scale;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public boolean isCharging() {
        return charging;
    }

    public void setCharging(boolean charging) {
        this.charging = charging;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }
}
