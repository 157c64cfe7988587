/*
 * Holds what a user sends as a suggestion: a name, an email and the text, each a string with a
 * getter and a setter.
 */
package com.valrelio.allaboutgames_tipswallpapersupdates.Entities;

/**
 * A user's suggestion, stored under Suggestions through its getters.
 */
public class Suggestions {
    private String name;
    private String email;
    /**
     * The suggestion text itself, apart from who sent it.
     */
    private String suggestion;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }
}
