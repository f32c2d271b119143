/*
 * Builds a font chooser made of three radio tabs (system, download, user) above a list backed by
 * FontListAdapter. Below the list is a button bar with install help and reload, which is present
 * only on the user tab. A tab change refills the adapter on the UI thread when FontItem's static
 * list for that tab is already loaded; otherwise it loads the list in an AsyncTask behind a
 * spinner. Tapping a downloadable font that has no typeface yet opens FontDownloadDialog. Any
 * other tap saves the font to "phonto_pref", reports it to selectListener and closes the picker.
 * showDialog loads the current tab before the first show, and a long press on the user tab can
 * delete a font file.
 */
package app.editor.text;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.postermaker2020.R;

import java.io.File;
import java.util.ArrayList;
import java.util.EventListener;

//------------------------------------------------------------------------
public class FontPickerDialog {
    //--------------------------------------------------------------------------
    public AlertDialog dialog;
    /**
     * Vertical container holding the radio row, then the list, then the button bar when the user
     * tab is active.
     */
    public LinearLayout root;
    /**
     * Shared spinner, created lazily by showProgress and dropped by hideProgress.
     */
    public ProgressDialog progressDialog;
    /**
     * Used on show to scroll to the matching font; it is updated after each selection.
     */
    public String currentFamily;
    /**
     * The handlers mutate fontAdapter.items directly and then call notifyDataSetChanged.
     */
    public FontListAdapter fontAdapter;
    public RadioGroup typeGroup;
    /**
     * Not set here: the caller assigns it before any font can be chosen, because the item click
     * calls it without a null check.
     */
    public FontSelectListener selectListener;

    //---------------------------------------------------------------------
    public FontPickerDialog(final Context context, String fontFamiltyName){

        // The saved radio id is read once here. It decides the checked tab and whether the button
        // bar is added when the layout is built; the click handler below keeps it up to date.
        SharedPreferences pref = context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE);
        // Falls back to the system tab when no tab has been saved.
        int radioId = pref.getInt("fontRadioId", R.id.radio_system);

        this.currentFamily = fontFamiltyName;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.font);

        // Starts empty; showDialog or a tab change fills it.
        fontAdapter = new FontListAdapter(context, R.layout.font_list, new ArrayList<FontItem>());

        LinearLayout.LayoutParams ll_param1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A height of 0 with weight 1 lets the list take the height left over by the radio row and
        // the button bar.
        LinearLayout.LayoutParams ll_param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);

        root = new LinearLayout(context);
        root.setLayoutParams(ll_param1);
        root.setOrientation(LinearLayout.VERTICAL);

        final ListView listView = new ListView(context);

        // button area.
        final LinearLayout buttons = new LinearLayout(context);
        LinearLayout.LayoutParams ll_cont = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttons.setLayoutParams(ll_cont);
        buttons.setPadding(6, 6, 6, 6);

        Button btnHowToFont = new Button(context);
        btnHowToFont.setText(R.string.how_to_install_fonts);
        // With weights 10 and 1, spare width in the bar is split 10:1 between the help button and
        // the reload button.
        LinearLayout.LayoutParams ll_param6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 10.0f);
        btnHowToFont.setLayoutParams(ll_param6);
        btnHowToFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FontPickerDialog.this.openInstallPage(context);
            }
        });
        buttons.addView(btnHowToFont);

        ImageButton btnReload = new ImageButton(context);
        LinearLayout.LayoutParams ll_param8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        btnReload.setLayoutParams(ll_param8);
        btnReload.setImageResource(R.drawable.reload);
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the cached user list also makes a later switch to the user tab take the
                // async path instead of the already-loaded branch.
                FontItem.phontoFonts = null;  // clear already loaded font array.

                // reload user fonts.
                (new AsyncTask<Void, Void, ArrayList<FontItem>>() {
                    @Override
                    protected ArrayList<FontItem> doInBackground(Void... v) {
                        return FontItem.getUserFonts();
                    }

                    @Override
                    protected void onPostExecute(ArrayList<FontItem> result) {
                        // Results replace the current list rather than being appended to it.
                        fontAdapter.items.clear();
                        if (null != result) {
                            for (FontItem f : result) {
                                fontAdapter.items.add(f);
                            }
                        }
                        fontAdapter.notifyDataSetChanged();

                        listView.setVisibility(View.VISIBLE);
                        hideProgress();
                    }

                    @Override
                    protected void onPreExecute() {
                        showProgress(context);
                        // The list is hidden while loading and shown again in onPostExecute, just
                        // before the spinner is hidden.
                        listView.setVisibility(View.INVISIBLE);
                    }


                }).execute();
            }
        });
        buttons.addView(btnReload);

        // group area.
        LinearLayout.LayoutParams radio_param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);

        LinearLayout.LayoutParams radioGroupParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        typeGroup = new RadioGroup(context);
        typeGroup.setLayoutParams(radioGroupParam);
        typeGroup.setOrientation(RadioGroup.HORIZONTAL);
        typeGroup.setGravity(Gravity.CENTER);
        // Parallel arrays: entry i of each gives one radio. The ids are resource ids, so a saved
        // fontRadioId matches one of these buttons.
        int[] radioIds = {R.id.radio_system, R.id.radio_google, R.id.radio_phonto};
        int[] radioLabels = {R.string.system, R.string.download, R.string.user};
        for (int i = 0; i < radioIds.length; i++) {
            RadioButton radio = new RadioButton(context);
            radio.setId(radioIds[i]);
            radio.setText(radioLabels[i]);
            typeGroup.addView(radio, radio_param);
        }
        // The saved tab is checked before the listener is set and `dialog` is assigned.
        typeGroup.check(radioId);

        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, final int checkedId) {
                // Changes made before dialog is assigned are ignored; showDialog fills the list
                // for that case.
                if (null == FontPickerDialog.this.dialog) {
                    return;
                }

                // Each already-loaded branch refills the list on the UI thread and returns without
                // showing the spinner.
                if (checkedId == R.id.radio_phonto && null != FontItem.phontoFonts) {
                    // already loaded.
                    fontAdapter.items.clear();
                    ArrayList<FontItem> fonts = FontItem.getUserFonts();
                    for (FontItem f : fonts) {
                        fontAdapter.items.add(f);    // add fonts.
                    }
                    // Appended after the list, so the bar sits below it.
                    FontPickerDialog.this.root.addView(buttons);
                    fontAdapter.notifyDataSetChanged();
                    return;
                }
                else if (checkedId == R.id.radio_google && null != FontItem.downloadFonts) {
                    // already loaded.
                    fontAdapter.items.clear();
                    ArrayList<FontItem> fonts = FontItem.getGoogleFonts(context);
                    for (FontItem f : fonts) {
                        fontAdapter.items.add(f);    // add fonts.
                    }
                    // removeView does nothing when the bar is not attached, so leaving the system
                    // or download tab is harmless.
                    FontPickerDialog.this.root.removeView(buttons);
                    fontAdapter.notifyDataSetChanged();
                    return;
                }
                else if (checkedId == R.id.radio_system && null != FontItem.builtinFonts) {
                    // already loaded.
                    fontAdapter.items.clear();
                    // loadSystemFonts runs even in this cached branch, before builtinFonts is
                    // copied into the adapter.
                    FontItem.loadSystemFonts(context);
                    for (FontItem f : FontItem.builtinFonts) {
                        fontAdapter.items.add(f);    // add fonts.
                    }
                    FontPickerDialog.this.root.removeView(buttons);
                    fontAdapter.notifyDataSetChanged();
                    return;
                }

                // reload font list.
                (new AsyncTask<Void, Void, ArrayList<FontItem>>() {
                    @Override
                    protected ArrayList<FontItem> doInBackground(Void... v) {
                        ArrayList<FontItem> res = null;

                        // Any id other than the user or download tab falls through to the system
                        // fonts.
                        switch(checkedId) {
                            case R.id.radio_phonto:
                                res = FontItem.getUserFonts();
                                break;
                            case R.id.radio_google:
                                res = FontItem.getGoogleFonts(context);
                                break;
                            default:
                                FontItem.loadSystemFonts(context);
                                res = FontItem.builtinFonts;
                                break;
                        }
                        return res;
                    }

                    @Override
                    protected void onPostExecute(ArrayList<FontItem> result) {
                        fontAdapter.items.clear();
                        // The bar is added or removed only once loading has finished, together
                        // with the new list.
                        if (checkedId == R.id.radio_phonto) {
                            FontPickerDialog.this.root.addView(buttons);
                        }
                        else {
                            FontPickerDialog.this.root.removeView(buttons);
                        }

                        if (null != result) {
                            for (FontItem f : result) {
                                fontAdapter.items.add(f);    // add fonts.
                            }
                        }
                        fontAdapter.notifyDataSetChanged();

                        listView.setVisibility(View.VISIBLE);
                        hideProgress();
                    }

                    @Override
                    protected void onPreExecute() {
                        showProgress(context);
                        listView.setVisibility(View.INVISIBLE);
                    }


                }).execute();
            }
        });
        root.addView(typeGroup);

        // font list.
        listView.setLayoutParams(ll_param2);
        listView.setAdapter(fontAdapter);
        // The list keeps no scrolling drawing cache.
        listView.setScrollingCacheEnabled(false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The click position indexes the adapter's items directly.
                FontItem selectedItem = fontAdapter.items.get(index);
                boolean shouldDownloadFont = selectedItem.source != null;
                // A downloadable font that already has a typeface skips the download and is
                // selected like any other.
                if (shouldDownloadFont && selectedItem.typeface == null) {
                    FontDownloadDialog downloader =
                            new FontDownloadDialog(context, selectedItem, new FontDownloadDialog.FontDownloadCallback() {
                                // After the download a typeface is built from item.path when it is
                                // set, and the list is redrawn; the picker stays open, so the user
                                // taps the font again to choose it.
                                public void onFontDownloaded(FontItem item) {
                                    if (null == item) {
                                        return;
                                    }
                                    if (null != item.path) {
                                        item.typeface = Typeface.createFromFile(item.path);
                                    }
                                    FontPickerDialog.this.fontAdapter.notifyDataSetChanged();
                                }
                            });
                    // FontDownloadDialog only builds its dialog, so it is shown from here.
                    downloader.dialog.show();

                    return;
                }

                // save the selected font family name.
                SharedPreferences pref = context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.putInt("fontType", selectedItem.type);
                editor.putString("fontFilePath", selectedItem.path);
                editor.putString("fontFamilyName", selectedItem.name);
                // commit writes the type, path and family name together and synchronously.
                editor.commit();

                // notify result.
                FontPickerDialog.this.selectListener.onFontSelected(selectedItem);
                FontPickerDialog.this.currentFamily = selectedItem.name;

                // save radio button id.
                pref = context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE);
                editor = pref.edit();
                // The tab the font came from is saved, so the next picker opens on it.
                editor.putInt("fontRadioId", FontPickerDialog.this.typeGroup.getCheckedRadioButtonId());   // save id of selected radio button.
                editor.commit();

                if (null != FontPickerDialog.this.dialog) {
                    FontPickerDialog.this.dialog.dismiss();
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapter, View view, int i, long l) {
                // On the other tabs the long press is consumed with no action, so no normal click
                // follows it.
                if (FontPickerDialog.this.typeGroup.getCheckedRadioButtonId() != R.id.radio_phonto) {
                    return true;
                }

                final FontItem selectedItem = FontPickerDialog.this.fontAdapter.items.get(i);
                AlertDialog.Builder alert_confirm = new AlertDialog.Builder(context);
                alert_confirm.setTitle(R.string.font);
                alert_confirm.setMessage(String.format(context.getString(R.string.delete_confirm), selectedItem.name));
                alert_confirm.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Fonts without a path cannot be deleted; the alert just closes.
                        if (null == selectedItem.path) {
                            return;
                        }

                        File f = new File(selectedItem.path);
                        // The entry leaves both the cached user list and the adapter only when the
                        // file is actually deleted.
                        if (f.delete()) {
                            // remove font from the list
                            FontItem.phontoFonts.remove(selectedItem);
                            FontPickerDialog.this.fontAdapter.remove(selectedItem);
                            FontPickerDialog.this.fontAdapter.notifyDataSetChanged();
                        }
                    }
                });
                alert_confirm.setNegativeButton(R.string.cancel, null);
                alert_confirm.create().show();
                return true;
            }
        });
        root.addView(listView);

        // At build time the bar is attached only for a saved user tab; after that the tab handler
        // adds or removes it.
        if (radioId == R.id.radio_phonto) {
            root.addView(buttons);
        }

        builder.setView(root);

        //------------------------------------------------------------------------------------------
        dialog = builder.create();

        // select current font family
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                // A null or empty family name leaves the list at its top.
                if (null == FontPickerDialog.this.currentFamily || FontPickerDialog.this.currentFamily.length() < 1) {
                    return;
                }

                // Scrolls the first item whose name matches to the top of the list; the items are
                // loaded before showDialog calls show.
                for (int i = 0; i < FontPickerDialog.this.fontAdapter.items.size(); i++) {
                    FontItem item = FontPickerDialog.this.fontAdapter.items.get(i);
                    if (item.name.equals(FontPickerDialog.this.currentFamily)) {
                        listView.setSelectionFromTop(i, 0);
                        break;
                    }
                }
            }
        });

    }

    //---------------------------------------------------------------------
    public void showDialog() {
        // Does nothing when the dialog was never created.
        if (null == dialog) {
            return;
        }

        // Once items are present, later calls show the picker at once without reloading.
        if (fontAdapter.items.size() > 0) {
            dialog.show();
            return;
        }

        //-------------------------------------------------------------------------------------------
        (new AsyncTask<Void, Void, ArrayList<FontItem>>() {
            @Override
            protected ArrayList<FontItem> doInBackground(Void... v) {
                ArrayList<FontItem> res = null;
                // Loads whichever tab is checked: the saved one from construction or the last one
                // the user picked.
                switch (FontPickerDialog.this.typeGroup.getCheckedRadioButtonId()) {
                    case R.id.radio_phonto:
                        res = FontItem.getUserFonts();
                        break;
                    case R.id.radio_google:
                        res = FontItem.getGoogleFonts(FontPickerDialog.this.dialog.getContext());
                        break;
                    default:
                        FontItem.loadSystemFonts(FontPickerDialog.this.dialog.getContext());
                        res = FontItem.builtinFonts;
                        break;
                }
                return res;
            }

            @Override
            protected void onPostExecute(ArrayList<FontItem> result) {
                // The spinner is closed before the picker opens; results are appended, which is
                // safe here because this path only runs when the list is empty.
                hideProgress();
                if (null != result) {
                    for (FontItem f : result) {
                        fontAdapter.items.add(f);    // add fonts.
                    }
                }
                dialog.show();
            }

            @Override
            protected void onPreExecute() {
                // Uses the picker dialog's context for the spinner.
                showProgress(dialog.getContext());
            }


        }).execute();
    }

    //---------------------------------------------------------------------
    public final void openInstallPage(Context context) {
        // Opens the font installation help page through an ACTION_VIEW intent.
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://www.fontguide.example/android/install_fonts"));
        // Started from the application context, the page needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }

    //---------------------------------------------------------------------
    private void showProgress(Context context) {
        // Reuses an open spinner; after hideProgress a new one is built with the given context.
        if (null == this.progressDialog) {
            this.progressDialog = new ProgressDialog(context);
            this.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.progressDialog.setMessage(context.getText(R.string.loading));
            this.progressDialog.setCancelable(false);
        }
        this.progressDialog.show();
    }

    /**
     * Dismisses and drops the spinner, so the next showProgress creates a fresh one.
     */
    private void hideProgress() {
        if (null != this.progressDialog) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }


    //===========================================================================================
    // custom listener
    public interface FontSelectListener extends EventListener {

        /**
         * Receives the chosen font after its type, path and family name have been saved, before
         * the picker is dismissed.
         */
        public void onFontSelected(FontItem item);
    }
}
