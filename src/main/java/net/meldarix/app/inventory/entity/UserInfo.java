/*
 * Holds a user's ids and names plus a CDN base URL. Only the CDN base URL has a setter; the other
 * four fields can only be read.
 */
package net.meldarix.app.inventory.entity;

public class UserInfo {
    private String id;
    private String userId;
    private String userName;
    private String name;
    private String cdnBaseUrl;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getName() {
        return name;
    }

    public String getCdnBaseUrl() {
        return cdnBaseUrl;
    }

    public void setCdnBaseUrl(String cdnBaseUrl) {
        this.cdnBaseUrl = cdnBaseUrl;
    }
}
