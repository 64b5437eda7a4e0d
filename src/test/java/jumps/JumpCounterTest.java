/*
 * Drives JumpCounterService with synthetic accelerometer readings through Robolectric's sensor
 * shadow and reads the count back from PrefsStore. Each run registers an accelerometer, marks a
 * workout started at value 10 and creates the service. It then sends 50 still samples and three
 * copies of JUMP, one every 20 ms. The jumps counted are the workout value's growth over 10, so
 * full strength must add 3 and half strength nothing.
 */
package jumps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import app.run.config.PrefsStore;

@RunWith(RobolectricTestRunner.class)
public class JumpCounterTest {
    /** Vertical acceleration over gravity, at 50 Hz: push-off, free fall, landing, stand. */
    private static final float[] JUMP = {3, 3, 3, -9.8f, -9.8f, -9.8f, -9.8f, -9.8f, 12, 12, 6,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /** Runs three jumps of the given strength past the counter, two weeks after boot. */
    private int countThreeJumps(float strength) {
        Application app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        PrefsStore.putInt(1, app, "state_workout_started");
        PrefsStore.putInt(10, app, "state_workout_value");
        // create() runs only onCreate, so the service has to register its sensor listener there
        // for any reading to arrive.
        Robolectric.buildService(JumpCounterService.class).create();

        // Two weeks after boot the nanoseconds pass 2^50, where a float steps by 0.13 s: more than
        // the 0.1 s the detector times.
        long time = 14L * 86400 * 1_000_000_000L;
        for (int i = 0; i < 50 + 3 * JUMP.length; i++, time += 20_000_000L) {
            // Indices below 50 stay at rest, then the modulo repeats JUMP's 31 samples three
            // times, 143 readings in all; at 0.5 the free fall is only -4.9 and the landing peak 6
            // over gravity.
            float up = i < 50 ? 0 : JUMP[(i - 50) % JUMP.length] * strength;
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setTimestamp(time).setValues(new float[] {0, 0, 9.81f + up}).build());
        }
        return PrefsStore.getInt2(0, app, "state_workout_value") - 10;
    }

    @Test
    public void threeJumpsAddThreeToTheWorkout() {
        assertEquals(3, countThreeJumps(1));
    }

    @Test
    public void movesBelowTheThresholdAddNothing() {
        assertEquals(0, countThreeJumps(0.5f));
    }
}
