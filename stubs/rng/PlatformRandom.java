// Stand-in for Kotlin's PlatformRandom (a kotlin.random.Random backed by java.util.Random).
package rng;

import java.util.Random;

public abstract class PlatformRandom {
    public abstract Random createRandom();
}
