/*
 * Orders font items by name ignoring case; used to sort the user font list.
 */
package app.editor.text;

import java.util.Comparator;

public final class FontNameComparator implements Comparator {
    public FontNameComparator() {
    }

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        FontItem fontItem = (FontItem) obj;
        FontItem fontItem2 = (FontItem) obj2;
        return fontItem.name.toLowerCase().compareTo(fontItem2.name.toLowerCase());
    }
}
