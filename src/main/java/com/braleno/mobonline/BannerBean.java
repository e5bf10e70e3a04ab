/*
 * Holds one banner of the home slider as plain strings. Each field starts as "", so a getter
 * returns "" rather than null until a setter sets it. Only BannerName and ImageName can be read
 * back through this class.
 */
package com.braleno.mobonline;

/**
 * One banner of the home screen's slider, as the portal's MobileBannerList lists it.
 */
public class BannerBean {

    /**
     * Id, BannerUrl and IsActive have setters but no getters in this class.
     */
    private String Id = "";
    private String BannerName = "";
    private String BannerUrl = "";
    private String ImageName = "";
    private String IsActive = "";

    public void setId(String id) {
        Id = id;
    }

    public String getBannerName() {
        return BannerName;
    }

    public void setBannerName(String bannerName) {
        BannerName = bannerName;
    }

    public void setBannerUrl(String bannerUrl) {
        BannerUrl = bannerUrl;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public void setIsActive(String isActive) {
        IsActive = isActive;
    }
}
