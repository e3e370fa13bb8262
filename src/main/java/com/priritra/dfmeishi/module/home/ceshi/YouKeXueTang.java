/*
 * Shows the activity_you_ke_xue_tang layout and keeps a reference to its yklist ListView.
 */
package com.priritra.dfmeishi.module.home.ceshi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.priritra.dfmeishi.R;

public class YouKeXueTang extends AppCompatActivity {
    ListView yklist ;
    String cp_url= "https://api.example/home/public/banner_list";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_ke_xue_tang);
        yklist = (ListView) findViewById(R.id.yklist);
    }
}
