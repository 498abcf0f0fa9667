/*
 * Hands out the buffer memory that the periods of a source load into; the periods here load whole
 * samples, so it holds nothing yet.
 */
package media.upstream;

public final class Allocator {
}
