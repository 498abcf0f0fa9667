/*
 * Shares one constant instance, created once with argument 17.
 */
package media.timeline;

import A.k_2;

public interface RangeTimelineDefaults {
    k_2 DEFAULT_FACTORY = new k_2(17);
}
