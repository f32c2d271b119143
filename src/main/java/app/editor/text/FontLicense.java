/*
 * Holds a license type number that is 0 unless set, and copies it through clone, which logs and
 * returns null if copying fails.
 */
package app.editor.text;

import android.util.Log;

public class FontLicense implements Cloneable {
    // license type
    public int licenseType = 0;

    public FontLicense(int licenseType) {
        this.licenseType = licenseType;
    }

    @Override
    public Object clone() {
        try{
            FontLicense c = (FontLicense)super.clone();
            c.licenseType = licenseType;
            return c;
        }
        catch(Exception e){
            Log.e("FontLicense", "FontLicense clone error! " + e.getMessage());
        }
        return null;
    }
}
