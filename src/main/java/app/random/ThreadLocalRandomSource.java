package app.random;

import checks.NullChecks;

import rng.PlatformRandom;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends PlatformRandom {

  // Implementation of PlatformRandom#createRandom
  @Override
  public final Random createRandom() {
    // The returned Random belongs to the calling thread and must not be handed to other threads.
    ThreadLocalRandom current = ThreadLocalRandom.current();
    NullChecks.checkNotNull(current, "current()");
    return current;
  }
}
