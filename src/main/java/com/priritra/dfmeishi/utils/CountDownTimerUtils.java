package com.priritra.dfmeishi.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down on the "get verification code" button: disabled with the seconds left while it runs,
 * enabled again with its first text when it ends.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView textView;
    private final CharSequence originalText;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.originalText = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        textView.setEnabled(false);
        textView.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        textView.setText(originalText != null && originalText.length() > 0 ? originalText : "重新获取验证码");
        textView.setClickable(true);
        textView.setEnabled(true);
    }
}
