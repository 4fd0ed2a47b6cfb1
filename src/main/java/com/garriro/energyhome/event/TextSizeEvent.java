/*
 * Wraps one public boolean, isChange, which the constructor sets.
 */
package com.garriro.energyhome.event;

public class TextSizeEvent {
    public boolean isChange;

    public TextSizeEvent(boolean isChange) {
        this.isChange = isChange;
    }
}
