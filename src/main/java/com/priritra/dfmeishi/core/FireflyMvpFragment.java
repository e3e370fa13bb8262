/*
 * Forwards fragment lifecycle steps to presenter and adds its own status-bar and loading-dialog
 * helpers. The presenter is built once per fragment instance, but attach and detach follow the
 * view. A fragment whose view is destroyed and rebuilt, as on the back stack, therefore attaches
 * the same presenter again. The dialog here is separate from any dialog the host FireflyActivity
 * holds.
 */
package com.priritra.dfmeishi.core;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.priritra.dfmeishi.support.MvpPresenter;
import com.priritra.dfmeishi.support.MvpView;

/**
 * Fragment bound to a presenter: createPresenter runs in onCreate, the presenter is attached to
 * this fragment (its MvpView) in onViewCreated, detached in onDestroyView and destroyed in
 * onDestroy.
 */
public abstract class FireflyMvpFragment<P extends MvpPresenter> extends FireflyFragment {

    protected P presenter;

    /**
     * Created lazily on the first mShowDialog, then reused; tied to the activity that was attached
     * at that moment.
     */
    private Dialog progressDialog;

    protected abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (presenter != null && this instanceof MvpView) {
            presenter.onMvpAttachView((MvpView) this, savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.onMvpSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (presenter != null) {
            presenter.onMvpStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onMvpResume();
        }
    }

    @Override
    public void onPause() {
        if (presenter != null) {
            presenter.onMvpPause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (presenter != null) {
            presenter.onMvpStop();
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Dismissed here rather than in onDestroy so the dialog never outlives the view it covers.
        mDismissDialog();
        if (presenter != null) {
            // Passes getRetainInstance(), true only when setRetainInstance(true) was called on
            // this fragment.
            presenter.onMvpDetachView(getRetainInstance());
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onMvpDestroy();
        }
        super.onDestroy();
    }

    /**
     * Same as FireflyActivity#setTranslucentStatus, on the host activity's window.
     */
    protected void setTranslucentStatus(boolean on) {
        // getActivity() is null before onAttach and after onDetach, so the call is ignored then.
        if (getActivity() == null) {
            return;
        }
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent-status flag must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // set, or setStatusBarColor has no effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (on) {
                option |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            // setSystemUiVisibility replaces the whole flag set, so any other UI flags set earlier
            // on the decor view are dropped.
            window.getDecorView().setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Height of the system status bar in pixels, 0 when the platform does not say.
     */
    protected int getStatusBarHeight() {
        // getResources() needs the fragment attached; on a detached fragment it throws
        // IllegalStateException.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Shows a loading dialog over the host activity; calling it again while shown does nothing.
     */
    protected void mShowDialog() {
        // Showing a dialog on a finishing activity's window can fail with a BadTokenException, so
        // that case is skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = FireflyActivity.createProgressDialog(getActivity());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Does nothing when the dialog was never created or is hidden, so lifecycle code can call it
     * unconditionally. The back key can still cancel the dialog, since only outside touches are
     * disabled.
     */
    protected void mDismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
