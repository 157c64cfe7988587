package com.valrelio.allaboutgames_tipswallpapersupdates.Entities;

/**
 * A game in the trending row; its name is its key under TrendingGames.
 */
public class TrendingGames {
    private String image;
    private String name;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
