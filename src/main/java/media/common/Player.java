/*
 * A player as the control view holds it; PlayerBase and PlayerImpl give it its behaviour.
 */
package media.common;

public interface Player {
}
