/*
 * Player event value that ChannelPlayerListener's empty callbacks take; this player sends none.
 */
package r;

public final class y_2 {
}
