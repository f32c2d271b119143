// Stand-in for androidx.fragment.app.Fragment: a plain class (Helpers.concatFragment prints one).
package androidx.fragment.app;

public class Fragment {
}
