/*
 * Holds one easter egg's thumbnail url, name, game name and time as strings. Each field has a
 * getter and a setter, except the key, which has only a setter.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Entities;

/**
 * An easter egg of one game, read from EasterEggs/<key>.
 */
public class EasterEggs {
    private String key;
    private String thumb;
    private String name;
    private String gameName;
    /**
     * Shown as it is in the row's time view of the game details list.
     */
    private String time;

    public void setKey(String key) {
        this.key = key;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
