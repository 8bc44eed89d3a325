/*
 * A user's profile: ids for the user, shop, brand and role, along with names, a mobile number, a
 * role type and a warrant code. Every field has both a getter and a setter, so code can fill or
 * patch it one field at a time.
 */
package net.meldarix.app.inventory.mvp.model.entity;

public class UserInfoEntity {
    private String userId;
    private String userName;
    private String name;
    private String mobile;
    /**
     * shopId and brandId are independent strings, and nothing checks that they belong together.
     * Setting one leaves the other unchanged.
     */
    private String shopId;
    private String brandId;
    /**
     * The role's id, name and type are set separately, so changing the role means calling all
     * three setters or they will disagree.
     */
    private String roleId;
    private String roleName;
    private String roleType;
    /**
     * Stored as given; nothing here checks its form or whether it is empty.
     */
    private String warrantCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getWarrantCode() {
        return warrantCode;
    }

    public void setWarrantCode(String warrantCode) {
        this.warrantCode = warrantCode;
    }
}
