/*
 * Loads a consent form for an activity and reports the result through one of the two listener
 * interfaces declared here. loadForm first records the current time in a queue held by the SDK
 * component. It then requires the main thread and asks the loader for a form source. Without a
 * source the error listener gets an error built with code 3; otherwise a form is built from that
 * source and given both listeners.
 */
package consent;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.b1_2;
import com.google.android.gms.internal.consent_sdk.c2_2;
import com.google.android.gms.internal.consent_sdk.f;
import com.google.android.gms.internal.consent_sdk.g0_2;
import com.google.android.gms.internal.consent_sdk.m0_2;
import com.google.android.gms.internal.consent_sdk.n_2;
import com.google.android.gms.internal.consent_sdk.p_2;
import com.google.android.gms.internal.consent_sdk.q_2;
import com.belritor.run.main.MainActivity;

import java.util.Queue;

public final class ConsentFormLoader {

  public static void loadForm(
      MainActivity activity, FormLoadedListener loadedListener, FormErrorListener errorListener) {
    com.google.android.gms.internal.consent_sdk.a_2 component =
        com.google.android.gms.internal.consent_sdk.a_2.a(activity);
    ((Queue) ((g0_2) ((f) component).i.b()).g.get()).add(System.currentTimeMillis());
    p_2 formLoader = (p_2) ((f) component).f.b();
    Handler mainHandler = m0_2.a;
    // Callers must be on the main looper; any other thread gets an IllegalStateException.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Method must be call on main thread.");
    }
    q_2 formSource = (q_2) formLoader.c.get();
    // When there is no source, only the error listener is called, and the method returns without
    // building anything.
    if (formSource == null) {
      errorListener.onError(new c2_2("No available form can be built.", 3).a());
      return;
    }
    b1_2 formBuilder = (b1_2) formLoader.a.b();
    formBuilder.o(formSource);
    n_2 form =
        (n_2) ((com.google.android.gms.internal.consent_sdk.e_2) formBuilder.q().q).b();
    // Both listeners are handed to the form, and the form decides which one fires.
    form.b(loadedListener, errorListener);
  }

  public interface FormLoadedListener {

    public void onLoaded(FormCallbacks formCallbacks);
  }

  public interface FormErrorListener {

    public void onError(FormError formError);
  }
}
