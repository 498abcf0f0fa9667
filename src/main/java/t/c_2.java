/*
 * Player event value that ChannelPlayerListener's empty callbacks take; this player sends none.
 */
package t;

public final class c_2 {
}
