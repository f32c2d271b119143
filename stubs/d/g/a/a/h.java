// Stand-in for the HTTP client's GET request d.g.a.a.h.
package d.g.a.a;

public class h {
    final String url;

    public h(String url) {
        this.url = url;
    }
}
