// Stand-in for the HTTP client's connection holder e.a.a.a.o0.h.j: a plain class (the transfer
// itself is an HttpURLConnection in d.g.a.a.e_2).
package e.a.a.a.o0.h;

public class j {
}
