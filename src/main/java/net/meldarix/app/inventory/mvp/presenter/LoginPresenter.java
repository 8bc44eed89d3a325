/*
 * Presenter for the login screen. When the screen is created it asks for camera permission. login
 * checks the phone number and password, calls the model, and on success writes the user info,
 * access token, mobile, picture URL and filtered shop lists to DataHelper storage and
 * ShopDataManager, then opens ChooseStoreActivity and closes itself. Brand shops are turned into
 * an expandable structure: each brand with status "0" becomes a type 0 entry, with its direct and
 * franchise shops attached as type 1 sub-items, and the first shop of each group is marked to show
 * a title with the group's count.
 */
package net.meldarix.app.inventory.mvp.presenter;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.meldarix.app.inventory.R;
import net.meldarix.app.inventory.app.errorhandle.ErrorSubscriber;
import net.meldarix.app.inventory.app.rx.RxUtils;
import net.meldarix.app.inventory.entity.ShopInfo;
import net.meldarix.app.inventory.entity.UserInfo;
import net.meldarix.app.inventory.mvp.contract.LoginContract;
import net.meldarix.app.inventory.mvp.model.entity.PrimaryInfo;
import net.meldarix.app.inventory.mvp.model.entity.ShopListBean;
import net.meldarix.app.inventory.mvp.model.entity.UploadPicBean;
import net.meldarix.app.inventory.mvp.ui.activity.ChooseStoreActivity;
import net.meldarix.app.inventory.mvp.ui.utils.GsonUtils;
import net.meldarix.app.inventory.mvp.ui.utils.NumberUtils;
import net.meldarix.app.inventory.mvp.ui.utils.PhoneUtils;
import net.meldarix.app.inventory.mvp.ui.utils.StringUtils;
import net.meldarix.app.inventory.mvp.ui.utils.ToastUtils;
import net.meldarix.app.inventory.mvp.ui.utils.data.ShopDataManager;
import net.shandian.arms.errorhandler.core.RxErrorHandler;
import net.shandian.arms.mvp.BasePresenter;
import net.shandian.arms.utils.DataHelper;
import net.shandian.arms.utils.PermissionUtil;

public class LoginPresenter extends BasePresenter<LoginContract.LoginModel, LoginContract.LoginView> {

    RxErrorHandler errorHandler;
    com.tbruyelle.rxpermissions2.RxPermissions permissions;

    public LoginPresenter(LoginContract.LoginModel model, LoginContract.LoginView rootView) {
        super(model, rootView);
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE, so the camera permission is asked as
     * soon as the login screen is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        requestCameraPermission();
    }

    /**
     * Only a plain denial shows a message; a grant or a never-ask-again denial gives no feedback.
     */
    private void requestCameraPermission() {
        PermissionUtil.launchCamera(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                rootView.showMessage("拒绝相机权限会导致，扫一扫功能异常");
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {

            }
        }, permissions, errorHandler);
    }


    /**
     * Checks run in order: blank mobile, invalid phone number (reported by toast rather than
     * through the view), then blank password. The first failure is reported and no request is
     * sent.
     */
    public void login(String mobile, String password) {

        if (StringUtils.isBlank(mobile)) {
            rootView.showMessage(rootView.getContext().getString(R.string.login_phone_null));
        } else if (!PhoneUtils.isPhoneNumber(mobile)) {
            ToastUtils.showShort(R.string.login_phone_err);
        } else if (StringUtils.isBlank(password)) {
            rootView.showMessage(rootView.getContext().getString(R.string.login_pwd_null));
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("mobile", mobile);
            map.put("password", password);
            mModel.login(map)
                    .compose(RxUtils.bindLoading(rootView))
                    .subscribe(new ErrorSubscriber(errorHandler) {
                        @Override
                        public void toNext(Object data) {
                            handleLogin((PrimaryInfo) data);
                        }

                        private void handleLogin(PrimaryInfo data) {
                            // A null response shows the login-failed message and stays on this
                            // screen.
                            if (data != null) {
                                ShopDataManager.resetInstance();

                                UserInfo userInfo = data.getUser();
                                // The CDN base URL is copied onto the user before it is
                                // serialized, so the stored "user_info" JSON carries it.
                                userInfo.setCdnBaseUrl(data.getCdnBaseUrl());
                                DataHelper.putString(rootView.getContext(), "user_info", GsonUtils.toJson(userInfo));
                                String accessToken = StringUtils.toText(data.getAccessToken());
                                DataHelper.putString(rootView.getContext(), "accessToken", accessToken);
                                DataHelper.putString(rootView.getContext(), "user_mobile", mobile);
                                UploadPicBean uploadPicBean = data.getUploadPic();
                                // "picImageUrl" is written only when upload picture info is
                                // present; otherwise the stored value is left as it was.
                                if (uploadPicBean != null) {
                                    String text = StringUtils.toText(uploadPicBean.getPicMiddle());
                                    DataHelper.putString(rootView.getContext(), "picImageUrl", text);
                                }

                                ShopListBean shopListBean = data.getShopList();
                                // Without a shop list neither ShopDataManager's shop lists nor the
                                // stored "brandList" and "noBrandList" are set, but navigation
                                // still happens.
                                if (shopListBean != null) {
                                    List<ShopInfo> brandList = shopListBean.getBrand();
                                    // A null brand list is treated as empty, so an empty
                                    // "brandList" is still stored.
                                    if (brandList == null) {
                                        brandList = new ArrayList<>();
                                    }
                                    List<ShopInfo> brandListTemp = new ArrayList<>();
                                    for (ShopInfo shopInfoBeans : brandList) {
                                        String status = StringUtils.toText(shopInfoBeans.getStatus());
                                        // Only brands whose status text is "0" are kept; other
                                        // brands are dropped together with their direct and
                                        // franchise shops.
                                        if ("0".equals(status)) {
                                            shopInfoBeans.setItemType(0);
                                            brandListTemp.add(shopInfoBeans);
                                            //直营
                                            List<ShopInfo> directList = shopInfoBeans.getDirect();
                                            if (directList != null && !directList.isEmpty()) {
                                                // Example with 3 direct shops: the first gets
                                                // showTitle true and shopNumber from
                                                // NumberUtils.formatCount(3), and all three become
                                                // type 1 sub-items of the brand in list order.
                                                for (int i = 0; i < directList.size(); i++) {
                                                    ShopInfo item = directList.get(i);
                                                    if (i == 0) {
                                                        item.setShowTitle(true);
                                                        item.setShopNumber(NumberUtils.formatCount(directList.size()));
                                                    }
                                                    item.setItemType(1);
                                                    shopInfoBeans.addSubItem(item);
                                                }
                                            }
                                            //加盟
                                            List<ShopInfo> franchiseList = shopInfoBeans.getFranchise();
                                            if (franchiseList != null && !franchiseList.isEmpty()) {
                                                // Franchise shops follow the same rule after the
                                                // direct ones, so a brand's sub-items list all
                                                // direct shops first, then all franchise shops.
                                                for (int i = 0; i < franchiseList.size(); i++) {
                                                    ShopInfo item = franchiseList.get(i);
                                                    if (i == 0) {
                                                        item.setShowTitle(true);
                                                        item.setShopNumber(NumberUtils.formatCount(franchiseList.size()));
                                                    }
                                                    shopInfoBeans.addSubItem(item);
                                                    item.setItemType(1);
                                                }
                                            }
                                        }
                                    }
                                    // The same filtered brand list goes both to ShopDataManager
                                    // and, as JSON, to "brandList" storage.
                                    ShopDataManager.getInstance().setBrandShops(brandListTemp);

                                    DataHelper.putString(rootView.getContext(), "brandList", GsonUtils.toJson(brandListTemp));

                                    List<ShopInfo> noBrand = shopListBean.getNoBrand();
                                    List<ShopInfo> nobrandListTemps = new ArrayList<>();
                                    // Brandless shops are kept only when status is "0"; a null
                                    // status fails the equals check and is dropped.
                                    if (noBrand != null && !noBrand.isEmpty()) {

                                        for (ShopInfo noBrandShopInfoBean : noBrand) {
                                            if ("0".equals(noBrandShopInfoBean.getStatus())) {
                                                nobrandListTemps.add(noBrandShopInfoBean);
                                            }
                                        }
                                    }
                                    ShopDataManager.getInstance().setNoBrandShops(nobrandListTemps);
                                    DataHelper.putString(rootView.getContext(), "noBrandList", GsonUtils.toJson(nobrandListTemps));
                                }
                                // Navigation comes after all the values are stored, and killMyself
                                // then closes the login screen.
                                rootView.startActivity(new Intent(rootView.getContext(), ChooseStoreActivity.class));
                                rootView.killMyself();
                            } else {
                                rootView.showMessage("登录失败，请重试！");
                            }
                        }
                    });
        }
    }


    /**
     * Drops the error handler and permissions references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.permissions = null;
    }
}
