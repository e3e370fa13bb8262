// Stand-in for MediaPicker (dmcbig, not served): com.dmcbig.mediapicker.PickerActivity. Lists the device's pictures
// (select_mode 100), pictures and videos (101) or videos (102) from MediaStore, lets the user tick up to
// max_select_count files within max_select_size bytes (default_list ticked at start) and answers with result code
// 19901026 and the ticked files as "select_result" (ArrayList<Media>). A plain list instead of the real thumbnail grid.
// Also the picking screen of the ImagePicker stand-in (e.k.a.a.a_2): with EXTRA_RESULT_AS_PATHS it answers RESULT_OK
// and the paths as "selectItems" (ArrayList<String>), the form ImagePicker answers in.
package com.dmcbig.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dmcbig.mediapicker.entity.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds its screen in code, then load fills medias from the MediaStore files table, newest first.
 * List position i always stands for medias.get(i), which is how default ticks, selected() and both
 * result forms find their items. selected() rebuilds the ticked list from the ListView each time,
 * so a click that passes the count or byte limit is unticked again after the fact. A
 * SecurityException from the query leaves the list empty and shows a toast.
 */
public class PickerActivity extends Activity {

    public static final int RESULT_CODE = 19901026;
    public static final int PICKER_IMAGE = 100;
    public static final int PICKER_IMAGE_VIDEO = 101;
    public static final int PICKER_VIDEO = 102;
    public static final String EXTRA_RESULT_AS_PATHS = "result_as_paths";

    private final List<Media> medias = new ArrayList<>();
    private ListView listView;
    private Button done;
    private int maxCount;
    private long maxSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int mode = intent.getIntExtra("select_mode", PICKER_IMAGE_VIDEO);
        maxCount = intent.getIntExtra("max_select_count", 40);
        maxSize = intent.getLongExtra("max_select_size", 188743680L);
        ArrayList<Media> defaults = intent.getParcelableArrayListExtra("default_list");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        String titleText = intent.getStringExtra("title");
        title.setText(titleText != null ? titleText : mode == PICKER_VIDEO ? "选择视频" : "选择图片");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        bar.addView(done);
        root.addView(bar);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        load(mode);
        List<String> names = new ArrayList<>();
        for (Media media : medias) {
            names.add(media.name);
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        if (defaults != null) {
            for (Media chosen : defaults) {
                for (int i = 0; i < medias.size(); i++) {
                    if (medias.get(i).path != null && medias.get(i).path.equals(chosen.path)) {
                        listView.setItemChecked(i, true);
                    }
                }
            }
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position)) {
                    List<Media> selected = selected();
                    long total = 0;
                    for (Media media : selected) {
                        total += media.size;
                    }
                    if (selected.size() > maxCount || total > maxSize) {
                        listView.setItemChecked(position, false);
                        Toast.makeText(PickerActivity.this, "已达到选择上限", Toast.LENGTH_SHORT).show();
                    }
                }
                updateDone();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent result = new Intent();
                if (getIntent().getBooleanExtra(EXTRA_RESULT_AS_PATHS, false)) {
                    ArrayList<String> paths = new ArrayList<>();
                    for (Media media : selected()) {
                        paths.add(media.path);
                    }
                    result.putStringArrayListExtra("selectItems", paths);
                    setResult(RESULT_OK, result);
                } else {
                    result.putParcelableArrayListExtra("select_result", selected());
                    setResult(RESULT_CODE, result);
                }
                finish();
            }
        });
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + selected().size() + "/" + maxCount + ")");
    }

    private ArrayList<Media> selected() {
        ArrayList<Media> selected = new ArrayList<>();
        for (int i = 0; i < medias.size(); i++) {
            if (listView.isItemChecked(i)) {
                selected.add(medias.get(i));
            }
        }
        return selected;
    }

    private void load(int mode) {
        String selection;
        if (mode == PICKER_IMAGE) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        } else if (mode == PICKER_VIDEO) {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        } else {
            selection = MediaStore.Files.FileColumns.MEDIA_TYPE + " IN (" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                    + "," + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO + ")";
        }
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Files.FileColumns.SIZE};
        Uri uri = MediaStore.Files.getContentUri("external");
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(uri, projection, selection, null,
                    MediaStore.Files.FileColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                medias.add(new Media(cursor.getString(1), cursor.getString(2), cursor.getInt(3),
                        cursor.getLong(4), cursor.getInt(0)));
            }
        } catch (SecurityException e) {
            Toast.makeText(this, "没有读取相册的权限", Toast.LENGTH_SHORT).show();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
