package com.dorsavik.lovers.util;

/**
 * EventBus event types without data.
 */
public class EventTypes {
    /**
     * Asks every screen to hide the navigation bar again.
     */
    public static class ClearNavigation {
    }
}
