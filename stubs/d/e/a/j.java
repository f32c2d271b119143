// Stand-in for the image loader's request manager d.e.a.j (returned by d.e.a.c_2.c).
package d.e.a;

public class j {
    // A request for that drawable resource.
    public i a(Integer resourceId) {
        return new i(resourceId);
    }
}
