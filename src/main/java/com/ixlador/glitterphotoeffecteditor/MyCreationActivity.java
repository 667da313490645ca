/*
 * Lists the app's folder on external storage once in onCreate and sorts the files. It shows them
 * in a grid whose cells decode each file at a quarter of its width and height. A tap decodes the
 * full file into Glob.save and opens Sigma_Preview, which shows that shared bitmap.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Lists the saved pictures of the app folder, newest first; a tap shows one in Sigma_Preview.
 */
public class MyCreationActivity extends Activity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_creation);
        // listFiles gives null when the folder is missing or can't be read; the next line turns
        // that into an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), Glob.app_name).listFiles();
        final List<File> pictures = new ArrayList<>(files == null ? Collections.<File>emptyList() : Arrays.asList(files));
        // Files compare by their path names, so the order is descending by name.
        Collections.sort(pictures, Collections.reverseOrder());
        final BitmapFactory.Options thumbnail = new BitmapFactory.Options();
        // inSampleSize 4 keeps a sixteenth of the pixels; for example, a 2000x1600 file becomes
        // 500x400.
        thumbnail.inSampleSize = 4;
        GridView grid = (GridView) findViewById(R.id.creation_grid);
        grid.setAdapter(new ArrayAdapter<File>(this, R.layout.creation_item, pictures) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // A reused ImageView gets a fresh bitmap each time, so every getView decodes its
                // file again.
                ImageView image = (ImageView) (convertView != null ? convertView : getLayoutInflater().inflate(R.layout.creation_item, parent, false));
                // decodeFile gives null for a file it can't read, which leaves that cell empty.
                image.setImageBitmap(BitmapFactory.decodeFile(pictures.get(position).getPath(), thumbnail));
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Decoded at full size, unlike the thumbnails.
                Glob.save = BitmapFactory.decodeFile(pictures.get(position).getPath());
                startActivity(new Intent(MyCreationActivity.this, Sigma_Preview.class));
            }
        });
    }

    /** The main screen finished itself when it opened this one, so it is started again. */
    public void onBackPressed() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishes so Back from the main screen doesn't come back here.
        finish();
    }
}
