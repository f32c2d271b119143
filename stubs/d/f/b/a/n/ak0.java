// Stand-in for the library hash helper d.f.b.a.n.ak0 that Helpers calls.
package d.f.b.a.n;

public class ak0 {
    // The hash term of value for prime: prime times the value's hash.
    public static int c(int prime, int value) {
        return prime * Integer.hashCode(value);
    }

    public static int c(int prime, long value) {
        return prime * Long.hashCode(value);
    }
}
