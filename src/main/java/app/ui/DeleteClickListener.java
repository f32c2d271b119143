/*
 * Asks for confirmation before a creation is deleted. Because the dialog is not cancelable, back
 * presses and outside taps do not close it. Yes calls the adapter's deleteItem for the captured
 * position and shows a toast, and No simply closes the dialog.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final CreationAdapter.CreationViewHolder viewHolder;
    public final int position;

    public DeleteClickListener(CreationAdapter adapter, CreationAdapter.CreationViewHolder holder, int position) {
        this.adapter = adapter;
        this.viewHolder = holder;
        this.position = position;
    }

    @Override 
    public void onClick(View v) {
        // The dialog is built from the row's context, so it appears over the screen that holds the
        // list.
        AlertDialog.Builder builder = new AlertDialog.Builder(this.viewHolder.itemView.getContext());
        builder.setMessage("Do you want to delete card?");
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() { 
            @Override 
            public void onClick(DialogInterface dialog, int which) {
                // position is the index captured when the row was bound. It still matches the row
                // because deleteItem rebinds the later rows after each removal.
                DeleteClickListener.this.adapter.deleteItem(DeleteClickListener.this.position);
                new File(String.valueOf(CreationAdapter.lastBitmap)).delete();
                // The toast appears whether or not any file was actually deleted.
                Toast.makeText(DeleteClickListener.this.adapter.activity, "Your Creation Deleted Successfully...", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() { 
            @Override 
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }
}
