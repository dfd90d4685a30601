/*
 * Parsed config: the requestInterval fixed at construction, plus an item list that parse fills
 * through getItems. getItems returns the live list, so additions through it change this object.
 */
package model;

import java.util.ArrayList;
import java.util.List;

/**
 * The config the splash loads: how many minutes it stays fresh, and its items.
 */
public class ConfigResponse {

    private final int requestInterval;
    private final List<ConfigItem> items = new ArrayList<>();

    public ConfigResponse(int requestInterval) {
        this.requestInterval = requestInterval;
    }

    public int getRequestInterval() {
        return requestInterval;
    }

    public List<ConfigItem> getItems() {
        return items;
    }

    /**
     * One key and value pair, both fixed at construction.
     */
    public static class ConfigItem {

        public final String key;
        public final String value;

        public ConfigItem(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
