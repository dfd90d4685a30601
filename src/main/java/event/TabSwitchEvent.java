/*
 * Plain holder for a target tab position, which readers take directly from the public field.
 */
package event;

/**
 * Posted sticky on EventBus to switch MainActivity to the tab at position (0 to 2).
 */
public class TabSwitchEvent {

    public int position;

    public TabSwitchEvent(int position) {
        this.position = position;
    }
}
