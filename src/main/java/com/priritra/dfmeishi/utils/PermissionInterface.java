package com.priritra.dfmeishi.utils;

/**
 * Callbacks for one permission request: a request code and the permissions to ask for, then
 * exactly one of success or fail.
 */
public interface PermissionInterface {

    //return your request code value  返回我们申请权限请求码的值
    int getPermissionsRequestCode();

    //get the permission you need to request,not request permission you had granted  返回我们所要申请的权限  不要申请已经授权过的权限
    String[] getPermissions();

    //call back method when request permissions success method  当用户同意申请权限时   你进行的操作
    void requestPermissionsSuccess();

    //call back method when request permissions fail method  当用户拒绝申请权限时 你进行的操作
    void requestPermissionsFail();
}
