/*
 * Carries the analytics collector to the task that updates its period queue.
 */
package media.playback;

import media.analytics.AnalyticsCollector;

public final class AnalyticsBridge {

  public final AnalyticsCollector analyticsCollector;

  public AnalyticsBridge(AnalyticsCollector analyticsCollector) {
    this.analyticsCollector = analyticsCollector;
  }
}
