package com.briberel.ronaldo.wallpapers.model;

/** A category or team from the API; url is the path of its wallpaper list. */
public class Category {

    private String title;
    private String image;
    private String url;
    private boolean isLast;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLast() {
        return isLast;
    }
}
