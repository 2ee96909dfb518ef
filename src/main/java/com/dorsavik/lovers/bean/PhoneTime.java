/*
 * Tracks a phone verification countdown: the remaining time in milliseconds, an end timestamp and
 * the purpose type. setTime changes the remaining time, and resetTime restores the starting
 * length.
 */
package com.dorsavik.lovers.bean;

public class PhoneTime {
    private long endTime;
    private long time;
    private PhoneType type;

    {
        // The instance initializer runs for every new object: it starts as LOGIN with 60 * 1000 =
        // 60000 ms, the same value resetTime restores.
        this.type = PhoneType.LOGIN;
        this.time = 60 * 1000;
    }


    public long getEndTime() {
        return this.endTime;
    }

    public long getTime() {
        return this.time;
    }

    public PhoneType getType() {
        return this.type;
    }

    public void resetTime() {
        this.time = 60 * 1000;
    }

    public void setEndTime(final long endTime) {
        this.endTime = endTime;
    }

    public void setTime(final long time) {
        this.time = time;
    }

    public void setType(final PhoneType type) {
        this.type = type;
    }

    /**
     * Each constant's toString returns its request name rather than the constant name; for
     * example, BIND prints "bindPhone".
     */
    public enum PhoneType {
        LOGIN("login"), BIND("bindPhone"), CHANG("changePhone"), ORDERBIND("bindOrderPhone");

        private String typeName;

        PhoneType(String name) {
            this.typeName = name;
        }

        @Override
        public String toString() {
            return this.typeName;
        }
    }
}
