// Stand-in for the HTTP client's cancel task d.g.a.a.l: a Runnable that cancels a request.
package d.g.a.a;

public class l implements Runnable {
    final e_2 request;

    // The handle and mayInterrupt are not needed: cancelling closes the connection, which ends a
    // blocked read.
    public l(m handle, e_2 request, boolean mayInterrupt) {
        this.request = request;
    }

    @Override
    public void run() {
        this.request.a();
    }
}
