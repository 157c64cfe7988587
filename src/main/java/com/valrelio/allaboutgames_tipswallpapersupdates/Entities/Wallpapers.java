/*
 * Holds a wallpaper's image url and an int timestamp; being Serializable is what lets the gallery
 * pass the whole list through an Intent.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Entities;

import java.io.Serializable;

/**
 * A wallpaper, read from Wallpapers/<game>/<key>; its natural order is newest first.
 */
public class Wallpapers implements Serializable, Comparable<Wallpapers> {
    private String imgUrl;
    private int timestamp;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int compareTo(Wallpapers other) {
        // The arguments are swapped to give descending order: with timestamps 100 and 200, the 100
        // compares as greater, so 200 sorts first.
        return Integer.compare(other.timestamp, timestamp);
    }
}
