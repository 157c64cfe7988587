package com.valrelio.allaboutgames_tipswallpapersupdates.Entities;

/**
 * A game in the all games list; its name is its key under AllGames.
 */
public class AllGames {
    private String thumbnail;
    private String name;
    private String count;

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
