// Stand-in for the HTTP client's request context e.a.a.a.s0.e_2: a plain class.
package e.a.a.a.s0;

public class e_2 {
}
