// Stand-in for the listener of crash reports from the watch.
package a.a.a.a;

public interface e {
    void a(a_2 report);
}
