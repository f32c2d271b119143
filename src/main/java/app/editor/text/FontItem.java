/*
 * Builds and caches the font lists the text editor offers, and rebuilds one saved font choice.
 * Each entry pairs a display name with a loaded Typeface, a type code telling how path is read,
 * and, for downloadable fonts, a component holding the file name and a preview image. Three static
 * lists are filled lazily on first request and returned from the cache afterwards: device plus
 * bundled fonts, a fixed catalogue of bundled and downloadable fonts, and fonts found in a folder
 * on external storage. The catalogue builder calls loadSystemFonts first, so the built-in list is
 * filled before the catalogue.
 */
package app.editor.text;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;

import com.app.postermaker2020.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FontItem implements Comparator, Cloneable {
    /**
     * Device and bundled fonts sorted by name ignoring case; null until loadSystemFonts runs,
     * after which it is not rebuilt.
     */
    public static ArrayList<FontItem> builtinFonts;
    public FontLicense group;
    public String name;
    /**
     * Read according to type: an absolute file path for types 0 and 2, a path inside the app's
     * assets for type 1.
     */
    public String path;
    /**
     * Fonts from the external storage folder; once created, even as an empty list, it is returned
     * without rescanning.
     */
    public static ArrayList<FontItem> phontoFonts;
    /**
     * Set only for catalogue download entries; a non-null value makes the list adapter show the
     * preview image instead of the name.
     */
    public FontDownloadComponent source;
    public Typeface typeface;
    // 0 = system font file, 1 = asset, 2 = font file on storage
    public int type;
    public static ArrayList<FontItem> downloadFonts;

    public static void loadSystemFonts(Context context) {
        // The list is assigned before it is filled, so a second call returns at once with whatever
        // the first call loaded.
        if (builtinFonts == null) {
            builtinFonts = new ArrayList<>();
            File dir = new File("/system/fonts/");
            for (File fontFile : dir.listFiles()) {
                String name = fontFile.getName();
                try {
                    // The last four characters are taken as the extension and cut off, so
                    // Sample.ttf is listed as Sample; a file that fails to load is skipped and the
                    // loop continues.
                    builtinFonts.add(new FontItem(name.substring(0, name.length() - 4), Typeface.createFromFile(fontFile), 0, fontFile.getPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Bundled fonts get type 1 and an asset-relative path, so getSavedFont can reopen them
            // through the AssetManager.
            try {
                AssetManager assets = context.getResources().getAssets();
                for (String fileName : assets.list("fonts")) {
                    try {
                        builtinFonts.add(new FontItem(fileName.substring(0, fileName.length() - 4), Typeface.createFromAsset(assets, "fonts/" + fileName), 1, "fonts/" + fileName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                Log.e("MyFont", e.getMessage());
            }
            // Sorting ignores case, so names starting with a lowercase letter mix in with
            // capitalised ones instead of trailing them.
            Collections.sort(builtinFonts, new Comparator() {
                @Override // java.util.Comparator
                public int compare(Object a, Object b) {
                    FontItem fontA = (FontItem) a;
                    FontItem fontB = (FontItem) b;
                    return fontA.name.toLowerCase().compareTo(fontB.name.toLowerCase());
                }
            });
        }
    }

    public String getName() {
        return this.name;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public FontItem(String name, Typeface typeface, int type, String path, FontDownloadComponent source) {
        this.name = name;
        this.typeface = typeface;
        this.type = type;
        this.path = path;
        this.source = source;
    }

    public FontItem(String name, Typeface typeface, int type, String path) {
        this.name = name;
        this.typeface = typeface;
        this.type = type;
        this.path = path;
        this.source = null;
    }

    /**
     * super.clone already copies every field by reference, and the assignments below copy the same
     * references again, so the clone shares its Typeface, source and group with the original. On
     * failure it logs and returns null.
     */
    @Override // java.lang.Object
    public Object clone() {
        try {
            FontItem fontItem = (FontItem) super.clone();
            fontItem.name = this.name;
            fontItem.typeface = this.typeface;
            fontItem.type = this.type;
            fontItem.path = this.path;
            fontItem.source = this.source;
            fontItem.group = this.group;
            return fontItem;
        } catch (Exception e) {
            Log.e("MyFont", "MyFont clone error! " + e.getMessage());
            return null;
        }
    }

    /**
     * Compares names with case, unlike the sorts used for the lists: apple and Banana put Banana
     * first because B is 66 and a is 97.
     */
    @Override // java.util.Comparator
    public int compare(Object a, Object b) {
        return ((FontItem) a).name.compareTo(((FontItem) b).name);
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Rebuilds the font last stored in the private preferences. A stored file (type 0 or 2) loads
     * only if it still exists, an asset (type 1) loads from assets, and anything else, including
     * the default type -1 when nothing was saved, gives a null typeface. For type 2 with a deleted
     * file, the first test fails, then type != 1 holds, so the typeface is null but the item is
     * still returned.
     */
    public static FontItem getSavedFont(Context context) {
        Typeface typeface;
        SharedPreferences sharedPreferences = context.getSharedPreferences("phonto_pref", Context.MODE_PRIVATE);
        String path = sharedPreferences.getString("fontFilePath", "6.0");
        int type = sharedPreferences.getInt("fontType", -1);
        String name = sharedPreferences.getString("fontFamilyName", "6.0");
        if (path != null && ((type == 0 || type == 2) && new File(path).exists())) {
            typeface = Typeface.createFromFile(new File(path));
        } else if (path == null || type != 1) {
            typeface = null;
        } else {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), path);
            } catch (Exception e) {
                e.printStackTrace();
                typeface = null;
            }
        }
        return new FontItem(name, typeface, type, path);
    }

    /**
     * Fills the catalogue once: bundled asset entries first, then download entries in the fixed
     * order written here, which is kept because this list is not sorted.
     */
    public static ArrayList<FontItem> getGoogleFonts(Context context) {
        loadSystemFonts(context);
        if (downloadFonts == null || downloadFonts.size() == 0) {
            downloadFonts = new ArrayList<>();
            AssetManager assets = context.getResources().getAssets();
            String[] names = {"", "", "まきばフォント"};
            String[] fileNames = {"", "", ""};
            for (int i = 0; i < names.length; i++) {
                try {
                    // Bundled entries are type 1 with no source; one that fails to load is left
                    // out of the list.
                    downloadFonts.add(new FontItem(names[i], Typeface.createFromAsset(assets, "fonts/" + fileNames[i] + ""), 1, "fonts/" + fileNames[i] + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // One license object is shared by every entry given fontGroup, so they all refer to
            // the same group instance.
            FontLicense fontGroup = new FontLicense(1);
            // Each download entry is added whether or not its file is present; only its typeface
            // is null while it is missing.
            downloadFonts.add(createDownloadFont("おひさまフォント", "OhisamaFont.ttf", R.drawable.font_ohisama, null));
            downloadFonts.add(createDownloadFont("たぬき油性マジック", "TanukiMagic.ttf", R.drawable.font_tanukipermanentmarker, null));
            downloadFonts.add(createDownloadFont("しねきゃぷしょん", "Cinecaption.ttf", R.drawable.font_cinecaption, null));
            downloadFonts.add(createDownloadFont("07やさしさアンチック", "07YasashisaAntique.otf", R.drawable.font_yasashisaantique, fontGroup));
            downloadFonts.add(createDownloadFont("07やさしさゴシック", "YasashisaGothic.ttf", R.drawable.font_yasashisagothic, fontGroup));
            downloadFonts.add(createDownloadFont("07やさしさゴシック ボールド", "YasashisaGothic-Bold.ttf", R.drawable.font_yasashisagothicbold, fontGroup));
            downloadFonts.add(createDownloadFont("じゃっきーふぉんと", "jackeyfont.ttf", R.drawable.font_jackeyfont, null));
            downloadFonts.add(createDownloadFont("うずらフォント", "", R.drawable.font_uzura, null));
            downloadFonts.add(createDownloadFont("じゆうちょうフォント", "", R.drawable.font_jiyucho, null));
            downloadFonts.add(createDownloadFont("ぎゃーてーるみねっせんす", "Gyate-Luminescence.ttf", R.drawable.font_gyateluminescence, null));
            downloadFonts.add(createDownloadFont("フォントポにほんご", "FontopoNIHONGO.otf", R.drawable.font_fontoponihongo, fontGroup));
            downloadFonts.add(createDownloadFont("ぼくたちのゴシック", "bokutachi.otf", R.drawable.font_bokutachinogothic, fontGroup));
            downloadFonts.add(createDownloadFont("こども丸ゴシック", "KodomoRounded.otf", R.drawable.font_kodomorounded, null));
            downloadFonts.add(createDownloadFont("こども丸ゴシック 細め", "KodomoRounded-Light.otf", R.drawable.font_kodomoroundedlight, null));
            downloadFonts.add(createDownloadFont("ぼくたちのゴシック", "bokutachi.otf", R.drawable.font_bokutachinogothic, fontGroup));
            downloadFonts.add(createDownloadFont("はんなり明朝", "Hannari.otf", R.drawable.font_hannarimincho, fontGroup));
            downloadFonts.add(createDownloadFont("", "dejima-mincho-r227.ttf", R.drawable.font_dejima, fontGroup));
            downloadFonts.add(createDownloadFont("あおぞら明朝 Heavy", "", R.drawable.font_aozoraminchoheavy, fontGroup));
            downloadFonts.add(createDownloadFont("青柳衡山フォント", "", R.drawable.font_aoyagikouzanfont, fontGroup));
            downloadFonts.add(createDownloadFont("01フロップデザイン", "FlopDesignFONT.otf", R.drawable.font_flopdesign, fontGroup));
            downloadFonts.add(createDownloadFont("", "", R.drawable.font_mofuji, null));
            downloadFonts.add(createDownloadFont("", "hakidame.ttf", R.drawable.font_hakidame, null));
            downloadFonts.add(createDownloadFont("", "minamoji.ttf", R.drawable.font_minamoji, null));
            downloadFonts.add(createDownloadFont("", "obake.ttf", R.drawable.font_obake, null));
            downloadFonts.add(createDownloadFont("自由の翼フォント", "", R.drawable.font_jiyunotsubasa, null));
            downloadFonts.add(createDownloadFont("", "jojomix.ttf", R.drawable.font_jojomix, null));
            downloadFonts.add(createDownloadFont("", "", R.drawable.font_astron, null));
            downloadFonts.add(createDownloadFont("ドラゴンバード", "DragonBird.ttf", R.drawable.font_dragonbird, null));
            downloadFonts.add(createDownloadFont("ハッピーチキン", "HappyChicken.ttf", R.drawable.font_happychicken, null));
            downloadFonts.add(createDownloadFont("", "Robodatch.ttf", R.drawable.font_robodatch, null));
            downloadFonts.add(createDownloadFont("ビタミンタブレット", "VitaminTabletJ.ttf", R.drawable.font_vitamintabletj, null));
            downloadFonts.add(createDownloadFont("Potted", "Potted.ttf", R.drawable.font_potted, null));
            downloadFonts.add(createDownloadFont("", "GauFontAtomic.ttf", R.drawable.font_gaufontatomic, null));
            downloadFonts.add(createDownloadFont("ドーナツショップ", "GauFontDonutShop.ttf", R.drawable.font_gaufontdonutshop, null));
            downloadFonts.add(createDownloadFont("", "GauFontShirousagi.ttf", R.drawable.font_gaufontshirousagi, null));
            downloadFonts.add(createDownloadFont("", "GauFontTampopo.ttf", R.drawable.font_gaufonttampopo, null));
        }
        return downloadFonts;
    }

    /**
     * Makes a type 2 catalogue entry whose path points into the download folder even before the
     * file exists. The typeface loads only when the file is there and opens without error;
     * otherwise it stays null, which the list adapter draws as a dimmed preview.
     */
    public static FontItem createDownloadFont(String name, String fileName, int imageRes, FontLicense fontGroup) {
        File file = new File(FontDownloader.downloadFolder, fileName);
        Typeface typeface = null;
        try {
            if (file.exists()) {
                typeface = Typeface.createFromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FontItem fontItem = new FontItem(name, typeface, 2, file.getPath(), new FontDownloadComponent(fileName, imageRes));
        fontItem.group = fontGroup;
        return fontItem;
    }

    /**
     * Scans a fonts folder on external storage once and caches the result. If storage is not
     * mounted or the folder is missing, the empty list is kept and later calls return it without
     * looking again.
     */
    public static ArrayList<FontItem> getUserFonts() {
        if (phontoFonts == null) {
            phontoFonts = new ArrayList<>();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(Environment.getExternalStorageDirectory(), "Phonto" + File.separator + "fonts");
                // A folder that can't be listed gives null, and is read as empty.
                File[] files = file.listFiles();
                if (!file.exists() || files == null) {
                    return phontoFonts;
                }
                for (File fontFile : files) {
                    String name = fontFile.getName();
                    try {
                        // Names lose their last four characters as in loadSystemFonts; each file
                        // becomes type 2, so getSavedFont reopens it from its path.
                        phontoFonts.add(new FontItem(name.substring(0, name.length() - 4), Typeface.createFromFile(fontFile), 2, fontFile.getPath()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Collections.sort(phontoFonts, new FontNameComparator());
            }
        }
        return phontoFonts;
    }
}
