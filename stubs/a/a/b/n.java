// Stand-in for an option of the rate-this-app prompt.
package a.a.b;

public enum n {
    NONE
}
