/*
 * Holds one article's image url, title, description, time and link, each a plain string with a
 * getter and a setter.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Entities;

/**
 * A news article, read from News/<key>.
 */
public class NewsArticles {
    private String image;
    private String title;
    private String description;
    /**
     * Shown unchanged as the row's time text.
     */
    private String time;
    /**
     * Passed to Uri.parse and opened with a view intent when the row is tapped.
     */
    private String url;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
