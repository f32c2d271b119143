// Stand-in for the interstitial ad request d.f.b.a.d.c_2 and its builder c_2.a_2.
package d.f.b.a.d;

public class c_2 {

    // The request builder.
    public static class a_2 {
        // Builds the request.
        public c_2 a() {
            return new c_2();
        }
    }
}
