/*
 * Player listener: E receives a playback error and g each new playback state (3 = ready).
 */
package r;

public interface L_2 {

  void E(G_2 error);

  void g(int state);
}
