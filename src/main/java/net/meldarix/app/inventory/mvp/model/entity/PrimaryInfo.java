/*
 * Groups an access token, sdKey, the user, a ShopListBean, a CDN base URL, an upload URL and an
 * UploadPicBean. Each has a plain getter and setter. Nothing here ties these values together or
 * validates them, so replacing one leaves the others as they were.
 */
package net.meldarix.app.inventory.mvp.model.entity;

import net.meldarix.app.inventory.entity.UserInfo;

public class PrimaryInfo {

    /**
     * Kept as a plain string; nothing here checks its format or tracks expiry.
     */
    private String accessToken;
    private String sdKey;
    private UserInfo user;
    private ShopListBean shopList;
    /**
     * Stored as given; joining it with any path is left to callers.
     */
    private String cdnBaseUrl;
    private String uploadUrl;
    private UploadPicBean uploadPic;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getSdKey() {
        return sdKey;
    }

    public void setSdKey(String sdKey) {
        this.sdKey = sdKey;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public ShopListBean getShopList() {
        return shopList;
    }

    public void setShopList(ShopListBean shopList) {
        this.shopList = shopList;
    }

    public String getCdnBaseUrl() {
        return cdnBaseUrl;
    }

    public void setCdnBaseUrl(String cdnBaseUrl) {
        this.cdnBaseUrl = cdnBaseUrl;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public UploadPicBean getUploadPic() {
        return uploadPic;
    }

    public void setUploadPic(UploadPicBean uploadPic) {
        this.uploadPic = uploadPic;
    }
}
