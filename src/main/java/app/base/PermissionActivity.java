/*
 * Base activity that runs runtime permission requests and shows a shared loading dialog. A request
 * filters out the permissions already granted. It shows a rationale dialog first when the system
 * says one is due, then asks the system. The result either calls the granted Action or offers the
 * app settings screen, and returning from settings checks the same pending list again. The
 * callbacks, rationale and pending list sit in fields shared by these steps until resetState
 * clears them, so only one request can be in flight at a time. It also has small helpers for
 * fragment transactions and toasts.
 */
package app.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.LayoutInflaterCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import callback.Action;
import callback.ResultCallback;
import common.AppHolder;
import common.LoadingDialog;
import compat.ColorCompat;
import log.Logger;
import app.iconics.IconicsLayoutInflater;
import dialog.BaseDialog;

/**
 * Baseactivity
 */

public abstract class PermissionActivity extends AppCompatActivity {
    private static final int REQUEST_PERMISSION_CODE = 1001; // 申请权限返回code
    private static final int REQUEST_SETTINGS_CODE = 1027; // 从系统设置返回的code

    public  interface  Callback {
        void onRejected();
    }

    private  Callback settingsCallback; // 拒绝前往设置时回调
    private ResultCallback<String[]> deniedCallback;

    private Action grantedCallback; // 请求权限成功
    private  String rationale; // 权限描述

    private List<String> pendingPermissions = null;
    private LoadingDialog loadingDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate: a LayoutInflater takes a factory only once, and
        // AppCompat installs its own during onCreate. The Iconics inflater is given the AppCompat
        // delegate.
        LayoutInflaterCompat.setFactory(getLayoutInflater(), new IconicsLayoutInflater(getDelegate()));
        super.onCreate(savedInstanceState);
        // Built here, so showLoadingView called before onCreate only logs a warning.
        loadingDialog = new LoadingDialog(this).build();
    }

     public void showLoadingView(boolean show) {
        if (loadingDialog == null) {
            Logger.warn("LibBaseActivity#showLoadingView(): DialogLoading 不存在");
            return;
        }
        loadingDialog.show();
    }

     public void hideLoadingView() {
       if (loadingDialog != null) {
           loadingDialog.dismiss();
       }
    }

    /**
     * State is reset only when a denied callback exists; otherwise the fields stay set after a
     * denial.
     */
    protected void notifyDenied(String[] permissions) {
        if (deniedCallback != null) {
            deniedCallback.onResult(permissions);
            resetState();
        }
    }

    /**
     * Here rationale is a string resource id, turned into text and passed to the String overload.
     */
    public void requestPermissions(String[] permissions, Action grantedCallback, int rationale) {
        requestPermissions(permissions, grantedCallback, getResources().getString(rationale));
    }

    public void requestPermissions(String[] permissions, Action grantedCallback, String rationale) {
        requestPermissionsWithCallbacks(permissions, grantedCallback, rationale,null);
    }

    /**
     * The denied callback is stored at once and is only used after a return from the settings
     * screen.
     */
    public void requestPermissionsWithCallbacks(String[] permissions, Action grantedCallback, String rationale, ResultCallback<String[]> deniedCallback) {
        this.deniedCallback = deniedCallback;
        pendingPermissions = null;
        // Example: with CAMERA already granted and a location permission not granted,
        // pendingPermissions ends up holding only the location permission.
        for (String permission : permissions) {
            if (ColorCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                if (pendingPermissions == null) {
                    pendingPermissions = new ArrayList<>();
                }
                pendingPermissions.add(permission);
            }
        }
        // Still null means nothing needs asking, which is also the case for an empty array, so the
        // callback runs at once without any dialog.
        if (pendingPermissions == null) {
            grantedCallback.call();
            resetState();
            return;
        }

        boolean displayRationale = false;
        for (String permission : pendingPermissions) {
            // 是否被拒绝过
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                displayRationale = true;
                break;
            }
        }

        // Stored only when a system request will follow, because the result handler and the
        // failure dialog read them later.
        this.grantedCallback = grantedCallback;
        this.rationale = rationale;

        if (displayRationale) { // 之前有拒绝过
            new BaseDialog(this, BaseDialog.DialogType.NORMAL_TYPE)
                    .title("权限申请")
                    .message(rationale)
                    .setConfirmListener(dialog -> {
                        requestPendingPermissions(dialog);
                    })
                    .show();
        } else { // 没有拒绝过
            ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[0]), REQUEST_PERMISSION_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denial among the results fails the whole set. An empty grantResults array counts as
        // not granted.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            boolean permissionOk = grantResults.length > 0;
            for (int res : grantResults) {
                if (res != PackageManager.PERMISSION_GRANTED) {
                    permissionOk = false;
                }
            }

            if (permissionOk) {
                grantedCallback.call();
            } else {
                // Confirm opens the app settings screen; cancel calls settingsCallback and resets
                // the state.
                new BaseDialog(this, BaseDialog.DialogType.ERROR_TYPE)
                        .title("权限申请失败")
                        .message(rationale + "\n是否前往设置？")
                        .setCancelText("取消")
                        .setConfirmText("确认")
                        .setConfirmListener(this::openSettingsFromDialog)
                        .setCancelListener(this::cancelPermissionRequest)
                        .show();
            }
        }
    }

    /**
     * Cancel on the failure dialog: tells the optional settings callback and drops the stored
     * request.
     */
    private void cancelPermissionRequest(BaseDialog dialog) {
        if (settingsCallback != null) {
            settingsCallback.onRejected();
        }
        dialog.dismiss();
        resetState();
    }

    /**
     * Confirm on the rationale dialog: sends the stored pending list to the system under
     * REQUEST_PERMISSION_CODE.
     */
    private void requestPendingPermissions(BaseDialog dialog) {
        ActivityCompat.requestPermissions(this, pendingPermissions.toArray(new String[0]), REQUEST_PERMISSION_CODE);
        dialog.dismiss();
    }

    /**
     * Clears every piece of per-request state so that the next request starts empty.
     */
    private void resetState() {
        grantedCallback = null;
        deniedCallback = null;
        rationale = null;
        pendingPermissions = null;
    }

    private void openSettingsFromDialog(BaseDialog dialog) {
        openAppSettings();
        dialog.dismiss();
    }

    /**
     * Opens this app's details page in system settings; the result comes back under
     * REQUEST_SETTINGS_CODE.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, REQUEST_SETTINGS_CODE);
    }

    /**
     * Both helpers commit right away, and the framework runs the transaction asynchronously.
     */
    protected void addFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment);
        transaction.commit();
    }

    protected void replaceFragment(int containerViewId, Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(containerViewId, fragment);
        transaction.commit();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relies on pendingPermissions from the request that opened settings, and checks each
        // permission again now that the user has returned.
        if (requestCode == REQUEST_SETTINGS_CODE) {
            List<String> denied = new ArrayList<>();
            for (String permission : pendingPermissions) {
                if (ColorCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                    denied.add(permission);
                }
            }

            // Example: if one of two pending permissions is still denied, that single permission
            // goes to notifyDenied and the granted callback does not run.
            if (denied.size() > 0) {
                notifyDenied(denied.toArray( new String[denied.size()]));
            } else {
                grantedCallback.call();
                resetState();
            }
        }
    }

    /**
     * This callback is called only when the user cancels the failure dialog.
     */
    public void setSettingsCallback(Callback settingsCallback) {
        this.settingsCallback = settingsCallback;
    }

    protected void showToastText(String msg) {
        AppHolder.getInstance().showToast(msg);
    }

    protected void showToastRes(int resId) {
        AppHolder.getInstance().showToast(resId);
    }

}
