/*
 * Holds the thresholds, timing limits, circular sample windows and state flags that
 * JumpCounterService reads and updates on each accelerometer event. init must run before the first
 * event, because it allocates the arrays.
 */
package jumps;

public final class JumpDetector {

  public volatile boolean armed;
  public volatile boolean descending;
  public volatile boolean peakReached;
  public volatile long phaseStartTime;

  public float upperThreshold;
  public float lowerThreshold;
  public long cooldown;
  public long timeout;

  public int windowSize;
  public int sampleCount;
  public float[] accelXHistory;
  public float[] accelYHistory;
  public float[] accelZHistory;

  public int shortWindowSize;
  public int shortSampleCount;
  public float[] verticalHistory;

  public volatile long lastJumpTime;

  public JumpCounterService service;

  /**
   * Returns the plain sum despite its name; callers divide by the number of filled slots when they
   * need a mean.
   */
  public static float average(float[] array) {
    float sum = 0f;
    for (float value : array) sum += value;
    return sum;
  }

  public final void init(int sensitivity) {
    // The cast truncates toward zero. Sensitivity 75 gives 20 - 15 + 1 = 6, 100 gives 1 and 0
    // gives 21, so a higher sensitivity means lower thresholds.
    float b = (int) (20f - sensitivity * 0.2f + 1f);
    this.upperThreshold = b;
    this.lowerThreshold = b * -1;
    // Both values are in nanoseconds to match sensor timestamps, which makes each one 100 ms.
    this.cooldown = 100_000_000L;
    this.timeout = 100_000_000L;
    this.windowSize = 50;
    this.shortWindowSize = 10;
    this.sampleCount = 0;
    this.accelXHistory = new float[windowSize];
    this.accelYHistory = new float[windowSize];
    this.accelZHistory = new float[windowSize];
    this.shortSampleCount = 0;
    this.verticalHistory = new float[shortWindowSize];
    this.lastJumpTime = 0;
    this.phaseStartTime = 0;
    this.armed = false;
    this.peakReached = false;
    this.descending = false;
  }
}
