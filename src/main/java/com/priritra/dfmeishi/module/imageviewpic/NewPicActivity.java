/*
 * Lets the user pick up to num pictures and shows them in a grid that ends with an add cell. The
 * activity and PictureSetAddAdapter share one list of paths, so paths appended in onActivityResult
 * appear after notifyDataSetChanged. A tap on the trailing cell opens the album for the slots that
 * remain.
 */
package com.priritra.dfmeishi.module.imageviewpic;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.priritra.dfmeishi.R;
import com.priritra.dfmeishi.utils.ImagePrickerUtil;
import com.priritra.dfmeishi.utils.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class NewPicActivity extends AppCompatActivity {

    @BindView(R.id.new_chooice_pic_rv)
    ScrollGridView newChooicePicRv;
    PictureSetAddAdapter pictureSetAddAdapter;
    ArrayList<Media> select;
    private List<String> list =new ArrayList<>();
    /**
     * The cap on pictures, which is also given to the adapter so the two agree on when the add
     * cell disappears.
     */
    int num = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pic);
        ButterKnife.bind(this);
        select = new ArrayList<>();
        pictureSetAddAdapter = new PictureSetAddAdapter(this, num);
        newChooicePicRv.setAdapter(pictureSetAddAdapter);
        // The adapter keeps this same list instance rather than a copy, so changes here and
        // deletions made in the adapter are visible to both.
        pictureSetAddAdapter.setList(list);
        newChooicePicRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position at or past the list size is the add cell. The album is asked for only
                // the free slots: with 2 pictures chosen, it may return up to 6 − 2 = 4.
                if (list.size()<=position) {
                    ImagePrickerUtil.AlbumSelection(NewPicActivity.this,num-list.size(),-1L,100);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are taken only for request code 101, or for 102 with that exact result code, and
        // only when data is not null.
        if (data != null && (requestCode == 101 || (requestCode == 102 && resultCode == 19901026))) {
            select = data.getParcelableArrayListExtra("select_result");
            if (select != null && select.size() > 0) {
                // New paths are appended to the earlier ones, so repeated picks add up.
                for (Media media : select) {
                    //获取
                    list.add(media.path);
                }
                pictureSetAddAdapter.notifyDataSetChanged();
            }
        }
    }
   /**
    * Opens PickerActivity directly. It passes the last selection as the default list, a 6-item
    * limit and request code 200.
    */
   void  go(){
       Intent intent = new Intent(NewPicActivity.this, PickerActivity.class);
       intent.putExtra("select_mode", 100);
       // 180 × 1024 × 1024 = 188,743,680 bytes. The L suffix makes the extra a long.
       intent.putExtra("max_select_size", 180*1024*1024L);
       intent.putExtra("max_select_count", 6);
       intent.putExtra("default_list",select);
       startActivityForResult(intent,200);
    }
}
