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
    public static ArrayList<FontItem> builtinFonts;
    public FontLicense group;
    public String name;
    public String path;
    public static ArrayList<FontItem> phontoFonts;
    public FontDownloadComponent source;
    public Typeface typeface;
    // 0 = system font file, 1 = asset, 2 = font file on storage
    public int type;
    public static ArrayList<FontItem> userFontsCache;

    public static void loadSystemFonts(Context context) {
        if (builtinFonts == null) {
            builtinFonts = new ArrayList<>();
            File file = new File("/system/fonts/");
            for (File file2 : file.listFiles()) {
                String name = file2.getName();
                try {
                    builtinFonts.add(new FontItem(name.substring(0, name.length() - 4), Typeface.createFromFile(file2), 0, file2.getPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                AssetManager assets = context.getResources().getAssets();
                for (String str : assets.list("fonts")) {
                    try {
                        builtinFonts.add(new FontItem(str.substring(0, str.length() - 4), Typeface.createFromAsset(assets, "fonts/" + str), 1, "fonts/" + str));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            } catch (Exception e3) {
                Log.e("MyFont", e3.getMessage());
            }
            Collections.sort(builtinFonts, new Comparator() {
                @Override // java.util.Comparator
                public int compare(Object obj, Object obj2) {
                    FontItem fontItem = (FontItem) obj;
                    FontItem fontItem2 = (FontItem) obj2;
                    return fontItem.name.toLowerCase().compareTo(fontItem2.name.toLowerCase());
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

    public FontItem(String str, Typeface typeface, int i, String str2, FontDownloadComponent fontDownloadComponent) {
        this.name = str;
        this.typeface = typeface;
        this.type = i;
        this.path = str2;
        this.source = fontDownloadComponent;
    }

    public FontItem(String str, Typeface typeface, int i, String str2) {
        this.name = str;
        this.typeface = typeface;
        this.type = i;
        this.path = str2;
        this.source = null;
    }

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

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        return ((FontItem) obj).name.compareTo(((FontItem) obj2).name);
    }

    @Override
    public String toString() {
        return this.name;
    }

    public static FontItem getSavedFont(Context context) {
        Typeface typeface;
        SharedPreferences sharedPreferences = context.getSharedPreferences("phonto_pref", 0);
        String string = sharedPreferences.getString("fontFilePath", "6.0");
        int i = sharedPreferences.getInt("fontType", -1);
        String string2 = sharedPreferences.getString("fontFamilyName", "6.0");
        if (string != null && ((i == 0 || i == 2) && new File(string).exists())) {
            typeface = Typeface.createFromFile(new File(string));
        } else if (string == null || i != 1) {
            typeface = null;
        } else {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), string);
            } catch (Exception e) {
                e.printStackTrace();
                typeface = null;
            }
        }
        return new FontItem(string2, typeface, i, string);
    }

    public static ArrayList<FontItem> getGoogleFonts(Context context) {
        loadSystemFonts(context);
        ArrayList<FontItem> arrayList = userFontsCache;
        if (arrayList == null || arrayList.size() == 0) {
            userFontsCache = new ArrayList<>();
            AssetManager assets = context.getResources().getAssets();
            String[] strArr = {"", "", "まきばフォント"};
            String[] strArr2 = {"", "", ""};
            for (int i = 0; i < strArr.length; i++) {
                try {
                    userFontsCache.add(new FontItem(strArr[i], Typeface.createFromAsset(assets, "fonts/" + strArr2[i] + ""), 1, "fonts/" + strArr2[i] + ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            FontLicense fontGroup = new FontLicense(1);
            userFontsCache.add(createBuiltinFont("おひさまフォント", "OhisamaFont.ttf", R.drawable.font_ohisama, null));
            userFontsCache.add(createBuiltinFont("たぬき油性マジック", "TanukiMagic.ttf", R.drawable.font_tanukipermanentmarker, null));
            userFontsCache.add(createBuiltinFont("しねきゃぷしょん", "Cinecaption.ttf", R.drawable.font_cinecaption, null));
            userFontsCache.add(createBuiltinFont("07やさしさアンチック", "07YasashisaAntique.otf", R.drawable.font_yasashisaantique, fontGroup));
            userFontsCache.add(createBuiltinFont("07やさしさゴシック", "YasashisaGothic.ttf", R.drawable.font_yasashisagothic, fontGroup));
            userFontsCache.add(createBuiltinFont("07やさしさゴシック ボールド", "YasashisaGothic-Bold.ttf", R.drawable.font_yasashisagothicbold, fontGroup));
            userFontsCache.add(createBuiltinFont("じゃっきーふぉんと", "jackeyfont.ttf", R.drawable.font_jackeyfont, null));
            userFontsCache.add(createBuiltinFont("うずらフォント", "", R.drawable.font_uzura, null));
            userFontsCache.add(createBuiltinFont("じゆうちょうフォント", "", R.drawable.font_jiyucho, null));
            userFontsCache.add(createBuiltinFont("ぎゃーてーるみねっせんす", "Gyate-Luminescence.ttf", R.drawable.font_gyateluminescence, null));
            userFontsCache.add(createBuiltinFont("フォントポにほんご", "FontopoNIHONGO.otf", R.drawable.font_fontoponihongo, fontGroup));
            userFontsCache.add(createBuiltinFont("ぼくたちのゴシック", "bokutachi.otf", R.drawable.font_bokutachinogothic, fontGroup));
            userFontsCache.add(createBuiltinFont("こども丸ゴシック", "KodomoRounded.otf", R.drawable.font_kodomorounded, null));
            userFontsCache.add(createBuiltinFont("こども丸ゴシック 細め", "KodomoRounded-Light.otf", R.drawable.font_kodomoroundedlight, null));
            userFontsCache.add(createBuiltinFont("ぼくたちのゴシック", "bokutachi.otf", R.drawable.font_bokutachinogothic, fontGroup));
            userFontsCache.add(createBuiltinFont("はんなり明朝", "Hannari.otf", R.drawable.font_hannarimincho, fontGroup));
            userFontsCache.add(createBuiltinFont("", "dejima-mincho-r227.ttf", R.drawable.font_dejima, fontGroup));
            userFontsCache.add(createBuiltinFont("あおぞら明朝 Heavy", "", R.drawable.font_aozoraminchoheavy, fontGroup));
            userFontsCache.add(createBuiltinFont("青柳衡山フォント", "", R.drawable.font_aoyagikouzanfont, fontGroup));
            userFontsCache.add(createBuiltinFont("01フロップデザイン", "FlopDesignFONT.otf", R.drawable.font_flopdesign, fontGroup));
            userFontsCache.add(createBuiltinFont("", "", R.drawable.font_mofuji, null));
            userFontsCache.add(createBuiltinFont("", "hakidame.ttf", R.drawable.font_hakidame, null));
            userFontsCache.add(createBuiltinFont("", "minamoji.ttf", R.drawable.font_minamoji, null));
            userFontsCache.add(createBuiltinFont("", "obake.ttf", R.drawable.font_obake, null));
            userFontsCache.add(createBuiltinFont("自由の翼フォント", "", R.drawable.font_jiyunotsubasa, null));
            userFontsCache.add(createBuiltinFont("", "jojomix.ttf", R.drawable.font_jojomix, null));
            userFontsCache.add(createBuiltinFont("", "", R.drawable.font_astron, null));
            userFontsCache.add(createBuiltinFont("ドラゴンバード", "DragonBird.ttf", R.drawable.font_dragonbird, null));
            userFontsCache.add(createBuiltinFont("ハッピーチキン", "HappyChicken.ttf", R.drawable.font_happychicken, null));
            userFontsCache.add(createBuiltinFont("", "Robodatch.ttf", R.drawable.font_robodatch, null));
            userFontsCache.add(createBuiltinFont("ビタミンタブレット", "VitaminTabletJ.ttf", R.drawable.font_vitamintabletj, null));
            userFontsCache.add(createBuiltinFont("Potted", "Potted.ttf", R.drawable.font_potted, null));
            userFontsCache.add(createBuiltinFont("", "GauFontAtomic.ttf", R.drawable.font_gaufontatomic, null));
            userFontsCache.add(createBuiltinFont("ドーナツショップ", "GauFontDonutShop.ttf", R.drawable.font_gaufontdonutshop, null));
            userFontsCache.add(createBuiltinFont("", "GauFontShirousagi.ttf", R.drawable.font_gaufontshirousagi, null));
            userFontsCache.add(createBuiltinFont("", "GauFontTampopo.ttf", R.drawable.font_gaufonttampopo, null));
        }
        return userFontsCache;
    }

    public static FontItem createBuiltinFont(String str, String str2, int i, FontLicense fontGroup) {
        File file = new File(FontDownloader.downloadMarker, str2);
        Typeface typeface = null;
        try {
            if (file.exists()) {
                typeface = Typeface.createFromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        FontItem fontItem = new FontItem(str, typeface, 2, file.getPath(), new FontDownloadComponent(str2, i));
        fontItem.group = fontGroup;
        return fontItem;
    }

    public static ArrayList<FontItem> getUserFonts() {
        if (phontoFonts == null) {
            phontoFonts = new ArrayList<>();
            if (Environment.getExternalStorageState().equals("mounted")) {
                File file = new File(Environment.getExternalStorageDirectory(), "Phonto" + File.separator + "fonts");
                // A folder that can't be listed gives null, and is read as empty.
                File[] files = file.listFiles();
                if (!file.exists() || files == null) {
                    return phontoFonts;
                }
                for (File file2 : files) {
                    String name = file2.getName();
                    try {
                        phontoFonts.add(new FontItem(name.substring(0, name.length() - 4), Typeface.createFromFile(file2), 2, file2.getPath()));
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
