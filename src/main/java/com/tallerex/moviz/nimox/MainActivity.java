/*
 * Shows a vertical list of house ads whose adapter, Ads, gets three string lists read from array
 * resources: images, names and links. ScreensTest expects a row's name and opened link to share
 * one index in ad_names and ad_links.
 */
package com.tallerex.moviz.nimox;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        list.setAdapter(new Ads(this, strings(R.array.ad_images), strings(R.array.ad_names), strings(R.array.ad_links)));
    }

    private ArrayList<String> strings(int id) {
        // Arrays.asList gives a fixed-size view of the array; copying it into a new ArrayList
        // gives a list that can be resized.
        return new ArrayList<String>(Arrays.asList(getResources().getStringArray(id)));
    }
}
