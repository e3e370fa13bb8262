package com.priritra.dfmeishi.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.ui.mine.AddMobileActivity;
import com.priritra.dfmeishi.ui.mine.ForgotPassWordActivity;
import com.priritra.dfmeishi.ui.mine.LoginActivity;
import com.priritra.dfmeishi.ui.mine.RegisterActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers of the newer screens: login state, keyboard, checks of input, formats, sharing and
 * WeChat links, permissions and pictures.
 */
public class AppUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMBER = Pattern.compile("\\d+");
    private static final String[] LOGIN_KEYS = {"token", "userId", "userType", "userPhone", "userEmail", "name"};

    // ---- login ----

    /**
     * Removes the stored login (token, user id, type, phone, e-mail, name); app settings stay.
     */
    public static void clearLogin() {
        SpUtils sp = SpUtils.getInstance();
        for (String key : LOGIN_KEYS) {
            sp.remove(key);
        }
    }

    /**
     * The server answered that the login is no longer valid (code 1001): the stored login is
     * removed and the login screen opens.
     */
    public static void handleLoginExpired(Context context) {
        ToastUtils2.show(context, "登录过期，请重新登录");
        clearLogin();
        Navigator.Companion.startActivity(context, LoginActivity.class, false, null);
    }

    /**
     * After a login has been stored: closes the other sign-in screens still open, so Back from
     * the main screen does not lead into them again.
     */
    public static void onLoginSuccess(Activity current) {
        ActivityStack stack = ActivityStack.getInstance();
        Class<?>[] loginScreens = {LoginActivity.class, RegisterActivity.class, ForgotPassWordActivity.class,
                AddMobileActivity.class};
        for (Class<?> cls : loginScreens) {
            if (cls != current.getClass()) {
                stack.finish(cls);
            }
        }
    }

    // ---- checks and formats ----

    /**
     * An 11-digit mainland mobile number starting 13 to 19.
     */
    public static boolean isPhone(String str) {
        return str != null && PHONE.matcher(str.trim()).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str.trim()).matches();
    }

    /**
     * The number in str, or 0 for empty or malformed text.
     */
    public static double parseDouble(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }
        try {
            return Double.parseDouble(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The first whole number in a server message ("商品12库存不足" gives 12), or 0 when there is
     * none.
     */
    public static int parseGoodsId(String msg) {
        if (msg == null) {
            return 0;
        }
        Matcher matcher = NUMBER.matcher(msg);
        if (!matcher.find()) {
            return 0;
        }
        try {
            return Integer.parseInt(matcher.group());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A time stamp in seconds as yyyy-MM-dd; other text comes back unchanged.
     */
    public static String formatDate(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd");
    }

    /**
     * A time stamp in seconds as yyyy-MM-dd HH:mm; other text comes back unchanged.
     */
    public static String formatTime(String seconds) {
        return formatSeconds(seconds, "yyyy-MM-dd HH:mm");
    }

    private static String formatSeconds(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            long time = Long.parseLong(seconds.trim()) * 1000L;
            return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    /**
     * An HTML fragment from the server as a page for a WebView: fitted to the screen width, images
     * no wider than the page.
     */
    public static String toHtml(String body) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:8px;word-wrap:break-word;}</style></head><body>"
                + (body == null ? "" : body) + "</body></html>";
    }

    public static int dp2px(float dp, Context context) {
        return DimensUtil.dip2px(context, dp);
    }

    // ---- keyboard ----

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Puts the hint into the field, focuses it and opens the keyboard.
     */
    public static void showKeyboard(EditText editText, String hint) {
        editText.setHint(hint);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Opens the comment field for a reply to userName.
     */
    public static void showReplyInput(EditText editText, String userName) {
        showKeyboard(editText, "回复 " + (userName == null ? "" : userName) + "：");
    }

    // ---- sharing and WeChat ----

    /**
     * The WeChat share sheet (friend or moments) for a web page with picture, title and text.
     */
    public static void share(Activity activity, View anchor, String image, String title, String description, String url) {
        new ShareDialogUtils(activity, R.style.DialogTheme, image, title, url, description).show();
    }

    /**
     * Opens the WeChat mini program with original id userName at path.
     */
    public static void openMiniProgram(Context context, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, AppConfig.WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils2.show(context, "您还没有安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    // ---- permissions ----

    /**
     * Asks for the camera and storage permissions the picture pickers need.
     */
    public static void requestPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    // ---- pictures ----

    public static Bitmap getBitmapFromResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Writes bitmap as a PNG into the app cache; returns its path, or null when there is no bitmap
     * or it cannot be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            LoggerUtils.e("AppUtils", "saveBitmap: " + e.getMessage());
            return null;
        }
    }

    /**
     * What the activity's window shows now, as a bitmap; null before it has been laid out.
     */
    public static Bitmap takeScreenshot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The bitmap scaled down so its longer side is at most 1024 px (null stays null).
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= 1024) {
            return bitmap;
        }
        float scale = 1024f / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    /**
     * Full-screen pager over the pictures, starting at position; a tap closes it.
     */
    public static void previewImages(Activity activity, int position, final List<String> urls) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                Glide.with(container.getContext()).load(urls.get(index)).error(R.mipmap.default_pic).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
    }

    // ---- cache ----

    public static String getCacheSize(Context context) {
        return DataCleanManager.getTotalCacheSize(context);
    }

    public static void clearCache(Context context) {
        DataCleanManager.clearAllCache(context);
    }
}
