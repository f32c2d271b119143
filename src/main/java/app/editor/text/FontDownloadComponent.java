/*
 * Holds a font's name, an image resource id and a version number that starts at 1, and copies all
 * three through clone, which logs and returns null if copying fails.
 */
package app.editor.text;

import android.util.Log;

public class FontDownloadComponent implements Cloneable {
    public int version = 1;
    public String name;
    public int imageRes;

    public FontDownloadComponent(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    @Override
    public Object clone() {
        try{
            FontDownloadComponent c = (FontDownloadComponent)super.clone();
            // super.clone has already copied every field, so these assignments only repeat that
            // copy.
            c.version = version;
            c.name = name;
            c.imageRes = imageRes;
            return c;
        }
        catch(Exception e){
            Log.e("MyFontDownloadComponent", "FontDownloadComponent clone error! " + e.getMessage());
        }
        return null;
    }
}
