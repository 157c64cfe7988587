/*
 * Holds one trick's key, thumbnail url, title, time and game. The game details list shows every
 * field except the key, which it uses as the trick's entry in favPrefs.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Entities;

/**
 * A trick of one game, read from Tricks/<key>.
 */
public class Tricks {
    /**
     * Favorites are stored under this string, with 1 for marked and 0 for unmarked, so two tricks
     * that share a key share one mark.
     */
    private String trickKey;
    private String trickThumb;
    private String trickTitle;
    private String trickTime;
    private String trickGame;

    public String getTrickKey() {
        return trickKey;
    }

    public void setTrickKey(String trickKey) {
        this.trickKey = trickKey;
    }

    public String getTrickThumb() {
        return trickThumb;
    }

    public void setTrickThumb(String trickThumb) {
        this.trickThumb = trickThumb;
    }

    public String getTrickTitle() {
        return trickTitle;
    }

    public void setTrickTitle(String trickTitle) {
        this.trickTitle = trickTitle;
    }

    public String getTrickTime() {
        return trickTime;
    }

    public void setTrickTime(String trickTime) {
        this.trickTime = trickTime;
    }

    public String getTrickGame() {
        return trickGame;
    }

    public void setTrickGame(String trickGame) {
        this.trickGame = trickGame;
    }
}
