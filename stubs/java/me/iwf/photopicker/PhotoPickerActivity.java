// Stand-in for PhotoPicker (donglua) 0.9.x picker and preview screens in one: a checkable list of
// the device's images (MediaStore) or, in preview, of the given photos; "完成" returns the checked
// paths in "SELECTED_PHOTOS".
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class PhotoPickerActivity extends Activity {
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    static final String EXTRA_PREVIEW = "PREVIEW";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";
    static final String EXTRA_SHOW_DELETE = "SHOW_DELETE";

    private final ArrayList<String> paths = new ArrayList<>();
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final boolean preview = intent.getBooleanExtra(EXTRA_PREVIEW, false);
        final boolean canUncheck = !preview || intent.getBooleanExtra(EXTRA_SHOW_DELETE, true);
        final int maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 9);
        ArrayList<String> selected = intent.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (selected != null) paths.addAll(selected);
        if (!preview) queryImages(intent.getBooleanExtra(EXTRA_SHOW_GIF, false));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, checked()));
                finish();
            }
        });
        root.addView(done);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, paths));
        // Passed-in paths are listed first and all start checked, ahead of the device images,
        // while the library's grid keeps its own photo order and only marks the selected ones.
        for (int i = 0; selected != null && i < selected.size(); i++) listView.setItemChecked(i, true);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean nowChecked = listView.isItemChecked(position);
                if (!nowChecked && !canUncheck || nowChecked && checked().size() > maxCount) {
                    listView.setItemChecked(position, !nowChecked);
                    if (nowChecked) Toast.makeText(PhotoPickerActivity.this, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                }
            }
        });
        listView.setSelection(intent.getIntExtra(EXTRA_CURRENT_ITEM, 0));
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    /**
     * Builds one flat list of all images, newest first, whereas the library's picker groups them
     * by album folder and lets the user switch folders.
     */
    private void queryImages(boolean showGif) {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return;
        try {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path == null || paths.contains(path) || !showGif && "image/gif".equals(cursor.getString(1))) continue;
                paths.add(path);
            }
        } finally {
            cursor.close();
        }
    }

    private ArrayList<String> checked() {
        ArrayList<String> result = new ArrayList<>();
        SparseBooleanArray states = listView.getCheckedItemPositions();
        for (int i = 0; i < paths.size(); i++) {
            if (states.get(i)) result.add(paths.get(i));
        }
        return result;
    }
}
