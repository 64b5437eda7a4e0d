/*
 * Kotlin random source that hands back the calling thread's ThreadLocalRandom, fetched again on
 * each getImpl call, so threads never share one generator.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import kotlin.jvm.internal.Intrinsics;
import kotlin.random.AbstractPlatformRandom;

public final class ThreadLocalRandomSource extends AbstractPlatformRandom {

  // Implementation of AbstractPlatformRandom#getImpl
  @Override
  public final Random getImpl() {
    ThreadLocalRandom current = ThreadLocalRandom.current();
    Intrinsics.checkNotNullExpressionValue(current, "current()");
    return current;
  }
}
