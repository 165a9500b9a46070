package com.briberel.ronaldo.wallpapers.model;

/**
 * A wallpaper from the API. Favourites are stored in table "Wallpaper" by {@link WallpDao};
 * isLast only comes from JSON and is not stored.
 */
public class Wallp {

    private Long id;
    private String image;
    private String image_m;
    private String thumb;
    private String status;
    private boolean isLast;

    public Wallp() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage_m() {
        return image_m;
    }

    public void setImage_m(String image_m) {
        this.image_m = image_m;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean getIsLast() {
        return isLast;
    }
}
