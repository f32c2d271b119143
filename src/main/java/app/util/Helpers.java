/*
 * Static one-line helpers that build strings, combine hashes of boxed numbers, and wrap a few
 * calls for other code. Several string helpers take a capacity that only presizes the
 * StringBuilder. The text they produce is the same for any capacity, but a negative capacity
 * throws NegativeArraySizeException.
 */
package app.util;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import c.t.y;

import d.f.b.a.n.ak0;

import org.xmlpull.v1.XmlPullParser;

public class Helpers {
    /**
     * obj is unboxed first, so a null obj throws NullPointerException. result is added to the
     * value ak0.c returns for prime and that number.
     */
    public static int hashInteger(Integer obj, int prime, int result) { return ak0.c(prime, obj.intValue()) + result; }
    /**
     * Works like hashInteger but unboxes a Long, and a null obj throws in the same way.
     */
    public static int hashLong(Long obj, int prime, int result) { return ak0.c(prime, obj.longValue()) + result; }
    /**
     * String.valueOf turns a null s into the text null, so a null s gives 4 plus offset instead of
     * throwing.
     */
    public static int lengthOffset(String s, int offset) { return String.valueOf(s).length() + offset; }
    /**
     * The returned RemoteException carries neither msg nor cause; both are passed only to y.c.
     */
    public static RemoteException remoteError(String msg, Throwable cause) { y.c(msg, cause); return new RemoteException(); }
    /**
     * The parcel is recycled after the binder is read, so the caller must not use that parcel
     * again.
     */
    public static d.f.b.a.j.a_2 createInterface(Parcel parcel) { d.f.b.a.j.a_2 binder = d.f.b.a.j.a_2.a_3.a(parcel.readStrongBinder()); parcel.recycle(); return binder; }
    /**
     * For example, concatWithInt(16, "item", 3) gives item3.
     */
    public static String concatWithInt(int capacity, String prefix, int number) { return new StringBuilder(capacity).append(prefix).append(number).toString(); }
    public static String concatTwo(int capacity, String a, String b) { return new StringBuilder(capacity).append(a).append(b).toString(); }
    public static String concatThree(int capacity, String a, String b, String c) { return new StringBuilder(capacity).append(a).append(b).append(c).toString(); }
    /**
     * The label from the view is appended to whatever the builder already holds, and the builder
     * is changed in place.
     */
    public static String appendItemText(RecyclerView view, StringBuilder sb) { sb.append(view.exceptionLabel()); return sb.toString(); }
    /**
     * String concatenation calls the fragment's toString, or writes null when the fragment is
     * null.
     */
    public static String concatFragment(String a, Fragment fragment, String c) { return a + fragment + c; }
    public static String concatStrings(String a, String b) { return a + b; }
    public static String concatStrings3(String a, String b, String c) { return a + b + c; }
    public static String appendTwo(StringBuilder sb, String a, String b) { sb.append(a); sb.append(b); return sb.toString(); }
    /**
     * The parser's position text comes before msg, and the passed builder keeps both afterwards.
     */
    public static String appendPosition(XmlPullParser parser, StringBuilder sb, String msg) { sb.append(parser.getPositionDescription()); sb.append(msg); return sb.toString(); }
    public static StringBuilder newBuilderFour(int capacity, String a, String b, String c, String d) { return new StringBuilder(capacity).append(a).append(b).append(c).append(d); }
    /**
     * Returns the builder so callers can keep appending, as ColorAdapter does when it puts # in
     * front of a color.
     */
    public static StringBuilder newBuilderFrom(String prefix) { return new StringBuilder().append(prefix); }
    /**
     * For example, buildMixed("a", 1, "b", 2, "c") holds a1b2c.
     */
    public static StringBuilder buildMixed(String a, int b, String c, int d, String e) { return new StringBuilder().append(a).append(b).append(c).append(d).append(e); }
    /**
     * The message string is built before y.b is called, even when condition is true.
     */
    public static void checkArgument(int capacity, String prefix, int number, boolean condition) { y.b(condition, new StringBuilder(capacity).append(prefix).append(number).toString()); }
    /**
     * Any pair already stored at index is replaced.
     */
    public static void putPair(String a, String b, SparseArray sparse, int index) { sparse.put(index, new Pair<>(a, b)); }
    /**
     * Appends the four strings in order, so ("a", "b", "c", "d") gives abcd.
     */
    public static String concatFour(int capacity, String a, String b, String c, String d) { return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString(); }
}
