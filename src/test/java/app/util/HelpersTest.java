/*
 * Robolectric test of the Helpers utilities: string concatenation and builders, appends onto a
 * shared StringBuilder, hash steps, an argument check, reading a binder from a Parcel, and storing
 * pairs in a SparseArray.
 */
package app.util;

import android.os.Parcel;
import android.util.Pair;
import android.util.SparseArray;
import android.util.Xml;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void stringBuilders() throws Exception {
        assertEquals("n7", Helpers.concatWithInt(0, "n", 7));
        assertEquals("ab", Helpers.concatTwo(1, "a", "b"));
        assertEquals("abc", Helpers.concatThree(1, "a", "b", "c"));
        assertEquals("abcd", Helpers.concatFour(1, "a", "b", "c", "d"));
        assertEquals("ab", Helpers.concatStrings("a", "b"));
        assertEquals("abc", Helpers.concatStrings3("a", "b", "c"));
        Fragment fragment = new Fragment();
        assertEquals("a" + fragment + "c", Helpers.concatFragment("a", fragment, "c"));
        assertEquals("abcd", Helpers.newBuilderFour(1, "a", "b", "c", "d").toString());
        assertEquals("p", Helpers.newBuilderFrom("p").toString());
        assertEquals("a1b2c", Helpers.buildMixed("a", 1, "b", 2, "c").toString());
        // Worked: "abc" with 2 gives 3 + 2 = 5, and null with 2 gives 6.
        assertEquals(6, Helpers.lengthOffset(null, 2));
        assertEquals(5, Helpers.lengthOffset("abc", 2));
        StringBuilder sb = new StringBuilder("x");
        // The append goes into sb itself, as the last assert shows, so the later expected strings
        // build on "xab".
        assertEquals("xab", Helpers.appendTwo(sb, "a", "b"));
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        // next() moves the parser onto the element so that it has a position to describe.
        String expected = "xab" + parser.getPositionDescription() + "!";
        assertEquals(expected, Helpers.appendPosition(parser, sb, "!"));
        RecyclerView view = new RecyclerView(RuntimeEnvironment.getApplication(), null);
        expected += view.exceptionLabel();
        assertEquals(expected, Helpers.appendItemText(view, sb));
        assertEquals(expected, sb.toString());
    }

    @Test
    public void hashesChecksBindersAndPairs() {
        // Worked: value 5, multiplier 31, addend 7 gives 31 * 5 + 7.
        assertEquals(31 * 5 + 7, Helpers.hashInteger(5, 31, 7));
        // The long 1 << 32 counts as 1 in the hash, so its high half takes part; keeping only the
        // low 32 bits would give 0.
        assertEquals(31 * 1 + 7, Helpers.hashLong(1L << 32, 31, 7));
        // A null boxed value throws instead of hashing to a default.
        assertThrows(NullPointerException.class, () -> Helpers.hashInteger(null, 31, 7));
        assertThrows(NullPointerException.class, () -> Helpers.hashLong(null, 31, 7));
        Helpers.checkArgument(0, "bad ", 3, true);
        // On failure the message is the prefix followed by the value.
        assertEquals("bad 3", assertThrows(IllegalArgumentException.class, () -> Helpers.checkArgument(0, "bad ", 3, false)).getMessage());
        // An anonymous d.f.b.a.j.a_2.a_3 that the Parcel accepts as a strong binder.
        d.f.b.a.j.a_2.a_3 binder = new d.f.b.a.j.a_2.a_3() { };
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // Rewinding to 0 lets createInterface read back what was just written. In the same process
        // it gets the very object.
        parcel.setDataPosition(0);
        assertSame(binder, Helpers.createInterface(parcel));
        SparseArray<Pair<String, String>> sparse = new SparseArray<>();
        Helpers.putPair("a", "b", sparse, 2);
        assertEquals(Pair.create("a", "b"), sparse.get(2));
        // Putting again under key 2 replaces the pair instead of adding a second entry.
        Helpers.putPair("c", "d", sparse, 2);
        assertEquals(1, sparse.size());
        assertEquals(Pair.create("c", "d"), sparse.get(2));
    }
}
