/*
 * Joins WorkActivity's ten static sticker arrays into one int array in the order listed and shows
 * it in a four-column grid through RecyclerResAdapter. The screen then finishes with the tapped
 * drawable id as its result.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Shows every sticker of WorkActivity's arrays in one grid. A tap answers RESULT_OK with the
 * sticker's drawable id in the "res" extra.
 */
public class Select_sticker extends Activity {

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_sticker);
        int[][] arrays = {WorkActivity.decoration, WorkActivity.circle, WorkActivity.line, WorkActivity.flower, WorkActivity.music, WorkActivity.hearts, WorkActivity.love, WorkActivity.stars, WorkActivity.festival, WorkActivity.birthday};
        // The first pass adds up the lengths so the joined array is made only once; for example,
        // arrays of 10 and 12 give 22.
        int count = 0;
        for (int[] array : arrays) {
            count += array.length;
        }
        int[] stickers = new int[count];
        // count is reset and reused as the write offset, so in that example the second array
        // starts at 10.
        count = 0;
        for (int[] array : arrays) {
            System.arraycopy(array, 0, stickers, count, array.length);
            count += array.length;
        }
        RecyclerResAdapter adapter = new RecyclerResAdapter(this, stickers);
        adapter.setListner(new RecyclerResAdapter.OnItemClickListener() {
            public void onImageClick(int position, int drawableId) {
                // Only the drawable id goes back; the grid position is not passed on.
                setResult(RESULT_OK, new Intent().putExtra("res", drawableId));
                finish();
            }
        });
        RecyclerView grid = (RecyclerView) findViewById(R.id.sticker_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 4));
        grid.setAdapter(adapter);
    }
}
