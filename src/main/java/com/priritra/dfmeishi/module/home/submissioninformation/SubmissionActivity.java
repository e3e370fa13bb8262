/*
 * Shows a role picker and makes the status bar transparent. The layout is drawn underneath the
 * status bar. When the user picks an entry from the spinner, the chosen role is written into a
 * text view after a fixed prefix.
 */
package com.priritra.dfmeishi.module.home.submissioninformation;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.priritra.dfmeishi.R;

public class SubmissionActivity extends AppCompatActivity {
  private Spinner spinner;
  private TextView tv;
    /**
     * The spinner's options, and also the lookup table that onItemSelected indexes by position.
     */
    String[] data = {"老板", "店长", "员工", "采购者 ", "厨师", "其他"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_submission);
        tv = (TextView) findViewById(R.id.tv);
        spinner = (Spinner) findViewById(R.id.spinner);
        // Only API 21 and later can set the status bar colour. On older versions this block is
        // skipped and the default bar stays.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          //获取window的decorView
          Window window = getWindow();
          // Translucent status must be cleared first, or the colour set below is ignored.
          window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
          View decorView = window.getDecorView();
          //让布局延伸到状态栏下方
          decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
          window.setStatusBarColor(Color.TRANSPARENT);
        }
        ArrayAdapter adapter=new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,data);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              // The adapter is built from this same array, so the spinner position indexes it
              // directly. For example, position 4 gives the fifth entry.
              String fruit = data[position];
              tv.setText("最喜欢的水果是："+fruit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
