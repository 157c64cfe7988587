/*
 * Holds one new trick's key, image url, name and game name; the home row reads the image, name and
 * game name through the getters.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Entities;

/**
 * A trick in the home screen's new tricks row, read from Tricks/<key>.
 */
public class NewTricks {
    private String trickKey;
    /**
     * Glide loads this as the card's image, so it needs to be a url that Glide can fetch.
     */
    private String image;
    private String name;
    private String gameName;

    public void setTrickKey(String trickKey) {
        this.trickKey = trickKey;
    }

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

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }
}
