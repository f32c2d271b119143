/*
 * Shows the entries of colors in a four-column grid. A tap starts EditActivity with the tapped
 * colour as an int extra named color, and a long press only shows its hex code.
 */
package com.app.postermaker2020;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.ColorAdapter;
import app.ui.ItemTouchListener;

public class SelectColorActivity extends AppCompatActivity {
    // Hex digits without '#'. Entry 0 is the "clear" cell: fully transparent.
    public static String[] colors = {"00000000", "FFFFFF", "000000", "9E9E9E", "F44336", "E91E63", "9C27B0", "673AB7",
            "3F51B5", "2196F3", "03A9F4", "00BCD4", "009688", "4CAF50", "8BC34A", "CDDC39", "FFEB3B", "FFC107",
            "FF9800", "FF5722", "795548", "607D8B"};
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_color);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler);
        // With 22 entries the grid fills five rows of four and a sixth row of two.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.recyclerView.setAdapter(new ColorAdapter());
        this.recyclerView.addOnItemTouchListener(new ItemTouchListener(this, this.recyclerView, new ColorItemListener()));
    }

    public class ColorItemListener implements ItemTouchListener.ItemClickListener {
        public void onItemClick(View view, int position) {
            Intent intent = new Intent(SelectColorActivity.this, EditActivity.class);
            // position indexes colors directly, so the adapter's item order must match it.
            // Six-digit entries parse as opaque, while the eight-digit entry keeps its own alpha.
            intent.putExtra("color", Color.parseColor("#" + SelectColorActivity.colors[position]));
            SelectColorActivity.this.startActivity(intent);
        }

        public void onItemLongClick(View view, int position) {
            // Shows the entry with a leading '#' and starts nothing.
            Toast.makeText(SelectColorActivity.this, "#" + SelectColorActivity.colors[position], Toast.LENGTH_SHORT).show();
        }
    }
}
