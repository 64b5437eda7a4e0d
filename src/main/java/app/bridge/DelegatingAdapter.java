/*
 * Wraps one untyped target and implements many unrelated callback interfaces, with each method
 * casting target to the type it needs: a Context for reading a hermetic override file, an
 * EventClient for error events, a WebView provider factory, a billing proxy activity, a logger
 * holder, an app set ID lookup and an ad view host. Only the methods that match the real target
 * type can run; any other throws ClassCastException at its cast. The methods share no state
 * besides target, so calls need no particular order.
 */
package app.bridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.ads.da0;
import com.google.android.gms.internal.ads.e40;
import com.google.android.gms.internal.ads.i70;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.internal.ads.l80;
import com.google.android.gms.internal.ads.nb;
import com.google.android.gms.internal.measurement.c4_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.r4_2;
import com.google.android.gms.internal.measurement.s4_2;
import com.google.android.gms.internal.measurement.t4_2;
import com.google.android.gms.internal.measurement.u4_2;
import com.google.android.gms.internal.play_billing.c0_2;

import measurement.EventClient;
import measurement.LogListener;
import measurement.LogSink;
import measurement.LogSinks;
import measurement.LoggerHolder;
import measurement.MeasurementHost;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;

import adsupport.AdViewHost;
import api.ApiStatusException;
import appset.AppSetIdLookup;
import boundary.BoundaryCasts;
import callbacks.EventCallback;
import tasks.PendingTask;
import tasks.TaskContinuation;
import timing.UptimeClock;
import timing.WallTimeClock;
import webkit.WebViewProviderSource;

public final class DelegatingAdapter implements TaskContinuation, u4_2, EventCallback, LogListener, WebViewProviderSource, l80, ActivityResultCallback, kb {
    /**
     * Held as Object so that one class can serve every interface; its runtime type decides which
     * methods work.
     */
    public final Object target;

    public DelegatingAdapter(Object target) {
        this.target = target;
    }

    @Override
    public Object a() {
        Context context = (Context) target;
        // static read; makes sure o4_2 is initialized
        Object ignored = o4_2.f;
        String buildType = Build.TYPE;
        String buildTags = Build.TAGS;
        // Overrides are only read on eng/userdebug builds signed with dev or test keys
        if (!buildType.equals("eng") && !buildType.equals("userdebug")
                || !buildTags.contains("dev-keys") && !buildTags.contains("test-keys")) {
            // Any other build gets r4_2.q without touching the disk, the same result as when no
            // override file is found.
            return r4_2.q;
        }
        // On API 24 and above, the file is read from device-protected storage, so the overrides
        // can be reached before the user unlocks the device.
        if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
            context = context.createDeviceProtectedStorageContext();
        }
        // Disk reads and writes are allowed for this block, and the finally restores the caller's
        // saved thread policy even when parsing throws.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskReads();
        try {
            StrictMode.allowThreadDiskWrites();
            File overridesFile = null;
            try {
                // If getDir throws a RuntimeException, the error is logged and the code carries on
                // as if no file existed.
                overridesFile = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
            } catch (RuntimeException e) {
                Log.e("HermeticFileOverrides", "no data dir", e);
            }
            s4_2 fileOption;
            if (overridesFile != null && overridesFile.exists()) {
                fileOption = new t4_2(overridesFile);
            } else {
                fileOption = r4_2.q;
            }
            if (!fileOption.b()) {
                // When fileOption reports no value, the result is the same as on a non-debug
                // build.
                return r4_2.q;
            }
            File file = (File) fileOption.a();
            c4_2 parsed;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
                HashMap<String, Map<String, String>> overrides = new HashMap<>();
                HashMap<String, String> decodedValues = new HashMap<>();
                String line;
                while ((line = reader.readLine()) != null) {
                    // Each line must be "section name value" separated by single spaces, and the
                    // limit of 3 keeps spaces inside the value. For example, "flags a%20b x y"
                    // gives section "flags", name "a b" and value "x y"; a line with fewer than
                    // three parts is logged and skipped.
                    String[] parts = line.split(" ", 3);
                    if (parts.length != 3) {
                        Log.e("HermeticFileOverrides", "Invalid: " + line);
                        continue;
                    }
                    String section = new String(parts[0]);
                    String name = Uri.decode(new String(parts[1]));
                    // Decoded values are cached by their raw text, so a value that repeats across
                    // lines is decoded only once.
                    String value = decodedValues.get(parts[2]);
                    if (value == null) {
                        String rawValue = new String(parts[2]);
                        value = Uri.decode(rawValue);
                        // cache short values, or values that decoding returned unchanged
                        if (value.length() < 1024 || value == rawValue) {
                            decodedValues.put(rawValue, value);
                        }
                    }
                    // A section map is created on first use, and a later line with the same
                    // section and name overwrites the earlier value.
                    if (!overrides.containsKey(section)) {
                        overrides.put(section, new HashMap<>());
                    }
                    overrides.get(section).put(name, value);
                }
                Log.i("HermeticFileOverrides", "Parsed " + file.toString());
                parsed = new c4_2(overrides);
            } catch (IOException e) {
                // A read failure escapes as an unchecked exception, after the finally has restored
                // the thread policy.
                throw new RuntimeException(e);
            }
            return new t4_2(parsed);
        } finally {
            StrictMode.setThreadPolicy(policy);
        }
    }

    @Override
    public void b(String eventName, Bundle params) {
        EventClient client = (EventClient) target;
        // Only a null or empty eventName is accepted. The params bundle is then logged as an
        // "_err" event from origin "auto", stamped with the current wall time.
        if (!TextUtils.isEmpty(eventName)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        client.logEvent("auto", "_err", params, true, true, System.currentTimeMillis());
    }

    @Override
    public String[] getSupportedFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) target).getSupportedFeatures();
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView view) {
        // The factory's result is adapted to WebViewProviderBoundaryInterface through
        // BoundaryCasts instead of being cast directly.
        return BoundaryCasts.castTo(
            WebViewProviderBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface) target).createWebView(view)
        );
    }

    @Override
    public void d(nb request) {
        ((e40) target).b(request);
    }

    @Override
    public void onActivityResult(Object activityResultObject) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
        ActivityResult result = (ActivityResult) activityResultObject;
        Intent intent = result.r;
        int resultCode = result.q;
        Bundle extras = intent == null ? null : intent.getExtras();

        // Any resultCode other than -1 (Activity.RESULT_OK) adds error reason 134 and a details
        // string to the extras, creating the bundle if the intent had none.
        if (resultCode != -1) {
            if (extras == null) {
                extras = new Bundle();
            }
            c0_2.h("ProxyBillingActivityV2", "Launch external link flow finished with resultCode: " + resultCode);
            extras.putInt("INTERNAL_LOG_ERROR_REASON", 134);
            extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS", "Launch external link flow finished with error resultCode: " + resultCode);
        }

        // The receiver is sent billingResponse, not resultCode, as its result code, together with
        // the extras built above.
        int billingResponse = c0_2.e(intent, "ProxyBillingActivityV2").getResponseCode();
        ResultReceiver receiver = activity.Q;
        if (receiver != null) {
            receiver.send(billingResponse, extras);
        } else {
            c0_2.h("ProxyBillingActivityV2", "Launch external link flow result receiver is null");
        }
        if (billingResponse != 0) {
            c0_2.h("ProxyBillingActivityV2", "Launch external link flow finished with billing responseCode: " + billingResponse);
        }
        // The activity finishes in every case, even when there is no receiver to notify.
        activity.finish();
    }

    public void dispatchEvent(int type, String message, List args, boolean hasPrefix, boolean truncate) {
        MeasurementHost logger = ((LoggerHolder) target).host;
        LogSinks sinks = logger.sinks;
        MeasurementHost.ensureReady(sinks);
        LogSink sink;
        // type - 1 turns type 1 into case 0. Types 1, 2, 4 and 5 have their own sinks, and types 2
        // and 5 choose a sink by hasPrefix first and then by truncate. Type 3 and any value
        // outside 1 to 5 fall through to otherTypes.
        switch (type - 1) {
            case 0:
                sink = sinks.typeOne;
                break;
            case 1:
                if (hasPrefix) {
                    sink = sinks.typeTwoPrefixed;
                } else if (!truncate) {
                    sink = sinks.typeTwoPlain;
                } else {
                    sink = sinks.typeTwoTruncated;
                }
                break;
            case 3:
                sink = sinks.typeFour;
                break;
            case 4:
                if (hasPrefix) {
                    sink = sinks.typeFivePrefixed;
                } else if (!truncate) {
                    sink = sinks.typeFivePlain;
                } else {
                    sink = sinks.typeFiveTruncated;
                }
                break;
            default:
                sink = sinks.otherTypes;
                break;
        }

        // Only 1 to 3 args are passed on; with 0 or 4 or more, only the message is logged and the
        // args are dropped. The argument order differs by count: logOne and logTwo take the
        // message last, while logThree takes it first.
        int size = args.size();
        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    sink.log(message);
                } else {
                    sink.logThree(message, args.get(0), args.get(1), args.get(2));
                }
            } else {
                sink.logTwo(args.get(0), args.get(1), message);
            }
        } else {
            sink.logOne(args.get(0), message);
        }
    }

    @Override
    public Object get() {
        ContextHolder provider = (ContextHolder) target;
        // The target must be a ContextHolder whose context field holds a Context, or the casts
        // throw.
        Context context = (Context) provider.context;
        WallTimeClock wallClock = new WallTimeClock();
        UptimeClock uptimeClock = new UptimeClock();
        // A new instance with fresh clocks is built on every call.
        return new da0(context, wallClock, uptimeClock);
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return BoundaryCasts.castTo(
            StaticsBoundaryInterface.class,
            ((WebViewProviderFactoryBoundaryInterface) target).getStatics()
        );
    }

    @Override
    public Object then(PendingTask task) {
        AppSetIdLookup workflow = (AppSetIdLookup) target;
        // Only a failed task whose exception is an ApiStatusException gets remapped. Success,
        // cancellation and any other exception return the original task unchanged.
        if (task.isSuccessful() || task.isCanceled()) {
            return task;
        }
        Exception error = task.getException();
        if (!(error instanceof ApiStatusException)) {
            return task;
        }
        int status = ((ApiStatusException) error).status.code;
        // Statuses 17 and 43001 to 43003 retry through fallbackClient, statuses 15 and 43000
        // become new failed tasks with user-facing messages, and every other code returns the
        // original task.
        switch (status) {
            case 17:
            case 43001:
            case 43002:
            case 43003:
                return workflow.fallbackClient.getInfo();
            case 15: {
                PendingTask fallback = new PendingTask<>();
                fallback.setException(new Exception("The operation to get app set ID timed out. Please try again later."));
                return fallback;
            }
            case 43000: {
                PendingTask fallback2 = new PendingTask<>();
                fallback2.setException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                return fallback2;
            }
            default:
                return task;
        }
    }

    @Override
    public void x(String adUnitId, int errorCode, String message, boolean fromServer) {
        // All four arguments are ignored; only whether the host's adView is null decides if m0 is
        // called.
        i70 adController = ((AdViewHost) target).adView;
        if (adController != null) {
            adController.m0();
        }
    }
}
