/*
 * Holds the one config row. The id stays null until insert, when AppConfigDao writes the row id
 * back through setId. The four ad-unit strings are set only by the constructor.
 */
package com.briberel.ronaldo.wallpapers.model;

/** Ad unit ids from the API's config; stored in table "AppConfig" by {@link AppConfigDao}. */
public class AppConfig {

    /**
     * Null means not stored yet; the DAO then binds no id and SQLite assigns one.
     */
    private Long id;
    private String bannerId;
    private String interstitialId;
    private String videoId;
    private String rewardedInterstitialAd;

    /**
     * Leaves every field null.
     */
    public AppConfig() {
    }

    public AppConfig(Long id, String bannerId, String interstitialId, String videoId,
            String rewardedInterstitialAd) {
        this.id = id;
        this.bannerId = bannerId;
        this.interstitialId = interstitialId;
        this.videoId = videoId;
        this.rewardedInterstitialAd = rewardedInterstitialAd;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBannerId() {
        return bannerId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getRewardedInterstitialAd() {
        return rewardedInterstitialAd;
    }
}
