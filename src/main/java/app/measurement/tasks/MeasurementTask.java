/*
 * A Runnable that carries an integer kind and two untyped payloads, and run() switches on kind to
 * pick one of several measurement, consent, caching and callback tasks. Each branch casts first
 * and second to the types it expects, so the creator must pair every kind with matching payload
 * types or run() throws ClassCastException. Kind 0 writes an ad-cache entry, 1 performs the full
 * measurement start-up, 2 applies stored consent for a package, 3 registers a conditional user
 * property, and 4 through 8 publish values, queue work or finish callbacks. Any other kind,
 * including negative ones, is treated as a timeout watchdog for a Future.
 */
package app.measurement.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.google.android.gms.internal.measurement.u0_2;
import com.google.android.gms.internal.measurement.w9;
import com.google.android.gms.internal.measurement.x9;
import com.google.android.gms.internal.measurement.z0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.measurement.tasks.a0_2;
import app.measurement.tasks.c0_2;
import app.measurement.tasks.q_2;
import app.measurement.tasks.y_2;

import i4.a1_2;
import i4.a2_2;
import i4.b1_2;
import i4.b4_2;
import i4.c1_2;
import i4.d1_2;
import i4.f3_2;
import i4.f4_2;
import i4.h4;
import i4.i0_2;
import i4.j4_2;
import i4.k1_2;
import i4.l2_2;
import i4.o1_2;
import i4.p1_2;
import i4.p3_2;
import i4.q1_2;
import i4.w1_2;
import i4.z3_2;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both payload fields and kind are final, so a task can be run again with the same inputs, but the
 * payload objects themselves may change between runs.
 */
public final class MeasurementTask
  implements Runnable
{

  // Selects the task that run() performs.
  public final int kind;
  /**
   * Payload whose type depends on kind: for example an a0_2 request for kind 0, an AtomicReference
   * for kind 4, an l4.r_2 completion for kind 8 and a Future for the default branch.
   */
  public final Object first;
  /**
   * Companion payload: the q1_2 app for kind 1, the Runnable to queue for kind 5, the Callable for
   * kind 8 and the fallback Runnable for the default branch.
   */
  public final Object second;

  public MeasurementTask(Object first, int kind, Object second)
  {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * Takes the payloads in the opposite order to the other constructor, with second before first.
   */
  public MeasurementTask(Object second, Object first, int kind, boolean switchkind)
  {
    this.kind = kind;
    this.second = second;
    this.first = first;
  }
  
  // Stores the looked-up value in the shared reference and wakes the waiting thread.
  private final void fetchAndNotify() {
    // notify() may only be called while holding the object's monitor, so the lookup and the
    // wake-up both run inside this block on the same reference the waiting thread waits on.
    synchronized ((AtomicReference) first) {
      try {
        AtomicReference reference = (AtomicReference) first;
        l2_2 manager = (l2_2) second;
        q1_2 app = manager.a;
        // The value app.g.i returns for the id from app.n().k() is published through the reference
        // before the waiter is woken.
        reference.set(app.g.i(app.n().k(), i4.e0_2.O));
      }
      finally {
        ((AtomicReference) first).notify();
      }
    }
  }
  
  /**
   * Holding the r lock serializes this delivery of first to s.d with any other code that
   * synchronizes on the same r object.
   */
  private final void deliverToListener() {
    synchronized (((l4.n_2) second).r) {
      ((l4.n_2) second).s.d((l4.r_2) first);
    }
  }

  @Override
  public final void run() {
    // Every branch returns after its work, so exactly one task runs per call.
    switch (kind) {
      case 0:
        {
            a0_2 request = (a0_2) first;
            y_2 resultDialog = (y_2) second;
            q_2 cachingManager = request.q;
            String adCacheTask = request.s;
              cachingManager.getClass();
              // An empty cache key skips the write, and so does a true result from
              // cachingManager.b().
              if (!TextUtils.isEmpty(adCacheTask))
              {
                if (!cachingManager.b())
                {
                  // Layout of the written entry: "sr" holds the request params and signal
                  // dictionary, "rs" the encoded response and "ts_ms" the write time.
                  JSONObject jsonObject2 = new JSONObject();
                  String entry;
                    try
                    {
                      JSONObject jsonObject = new JSONObject();
                      jsonObject.put("params", resultDialog.a);
                        jsonObject.put("signal_dictionary", (w2.p_2.f.a.f(resultDialog.f)));
                      jsonObject2.put("sr", jsonObject);
                        String adCacheTaskWithoutHash = resultDialog.c;
                      // With no response text the entry becomes the empty string, so the "sr"
                      // object built above is discarded and nothing is stored.
                      if (TextUtils.isEmpty(adCacheTaskWithoutHash)) {
                        entry = "";
                      } else {
                        // Base64 flags 10 are URL_SAFE (8) plus NO_WRAP (2), so the encoded
                        // response has no line breaks and uses '-' and '_' instead of '+' and '/'.
                        jsonObject2.put("rs", Base64.encodeToString(q_2.a(adCacheTaskWithoutHash).getBytes(StandardCharsets.UTF_8), 10));
                        v2.n_2.B.j.getClass();
                        jsonObject2.put("ts_ms", System.currentTimeMillis());
                        entry = jsonObject2.toString();
                      }
                    }
                    catch (JSONException e)
                    {
                      v2.n_2.B.g.i("DiskCachingManager.createStringToWrite", e);
                      // After a JSON failure whatever was already added is still written; if only
                      // "rs" failed, the entry holds just "sr".
                      entry = jsonObject2.toString();
                    }
                        if (!TextUtils.isEmpty(entry))
                      {
                          c0_2 storage = cachingManager.b;
                        storage.h();
                        synchronized (storage.d)
                        {
                          // commit() writes synchronously under the storage lock, keyed by the
                          // cache key, so concurrent writers cannot interleave.
                          storage.b.putString(adCacheTask, entry).commit();
                        }
                      }
                }
              }
        }
        return;
        case 1:
      {
        // Initializes the measurement components, then applies stored consent and app ids.
        q1_2 app = (q1_2) second;
        d1_2 prefs = app.h;
          AtomicInteger counter = app.F;
        i4.q0_2 diagnostics = app.i;
        a2_2 params = (a2_2) first;
        o1_2 logger = app.j;
        // Start-up must run on the logger's side: it is checked and g() called before any
        // component is created.
        q1_2.j(logger);
        logger.g();
        i4.f config = app.g;
        config.a.getClass();
        // Each service is constructed, initialized and only then stored on the app, so later steps
        // read fully initialized components.
        i4.n_2 service = new i4.n_2(app);
        service.j();
        app.v = service;
        i0_2 infoService = new i0_2(app, params.f);
        infoService.i();
        app.w = infoService;
        i4.k0_2 uploadService = new i4.k0_2(app);
        uploadService.i();
        app.t = uploadService;
        f3_2 eventService = new f3_2(app);
        eventService.i();
        app.u = eventService;
        f4_2 utils = app.l;
          boolean settingsSet = utils.b;
        q1_2 owner = utils.a;
          // The utils, prefs and app-info stages each guard against a second initialization by
          // throwing IllegalStateException, which aborts the whole start-up.
          if (settingsSet) {
              throw new IllegalStateException("Can't initialize twice");
          }
        utils.g();
        Random random = new SecureRandom();
        long value = random.nextLong();
        // Zero is treated as an unusable id: one more draw is made, and a second zero only logs a
        // message before the value is stored as drawn.
        if (value == 0) {
          value = random.nextLong();
          if (value == 0) {
            i4.q0_2 errorLog = utils.a.i;
            q1_2.j(errorLog);
            errorLog.i.a("Utils falling back to Random for random id");
          }
        }
        utils.d.set(value);
        owner.b();
        utils.b = true;
        if (prefs.b) {
          throw new IllegalStateException("Can't initialize twice");
        }
        Context prefsContext = prefs.a.a;
        // Mode 0 is Context.MODE_PRIVATE, so the measurement preferences file is readable only by
        // this app.
        prefs.c = prefsContext.getSharedPreferences("com.google.android.gms.measurement.prefs", 0);
        // o records whether the app was opened before this start; on the first launch it stays
        // false while the stored flag is set true for every later launch.
        prefs.o = prefs.c.getBoolean("has_been_opened", false);
        if (!prefs.o)
        {
          SharedPreferences.Editor editor = prefs.c.edit();
          editor.putBoolean("has_been_opened", true);
          editor.apply();
        }
        // The configured value is clamped at zero, so a negative setting such as -5 becomes 0.
        prefs.d = new b1_2(prefs, Math.max(0L, ((Long) i4.e0_2.c.a(null)).longValue()));
        prefs.a.b();
        prefs.b = true;
        i0_2 appInfo = app.w;
        if (appInfo.b) {
          throw new IllegalStateException("Can't initialize twice");
        }
        String noAppId = "";
        Context infoContext = appInfo.a.a;
        String resourcePackage = appInfo.a.s;
        String presetAppId = appInfo.a.b;
        i4.q0_2 appLog = appInfo.a.i;
        String packageName = infoContext.getPackageName();
        PackageManager packageManager = infoContext.getPackageManager();
        String installerPackage = "unknown";
        String versionName = "Unknown";
        int versionCode = Integer.MIN_VALUE;
        // Without a PackageManager the defaults "unknown", "Unknown" and Integer.MIN_VALUE are
        // kept as the app identity.
        if (packageManager == null) {
          q1_2.j(appLog);
          appLog.f.b(i4.q0_2.n(packageName), "PackageManager is null, app identity information might be inaccurate. appId");
        } else {
          try {
            installerPackage = packageManager.getInstallerPackageName(packageName);
          } catch (IllegalArgumentException e) {
            q1_2.j(appLog);
            appLog.f.b(i4.q0_2.n(packageName), "Error retrieving app installer package name. appId");
          }
          // A null installer means a sideloaded app and is recorded as "manual_install", while the
          // one named store installer is recorded as the empty string; any other name is kept.
          if (installerPackage == null) {
            installerPackage = "manual_install";
          } else if ("com.android.vending".equals(installerPackage)) {
            installerPackage = "";
          }
          // appName only feeds the error log below; it is not stored.
          String appName = "Unknown";
          try {
            PackageInfo packageInfo = packageManager.getPackageInfo(infoContext.getPackageName(), 0);
            if (packageInfo != null) {
              CharSequence applicationLabel = packageManager.getApplicationLabel(packageInfo.applicationInfo);
              appName = !TextUtils.isEmpty(applicationLabel) ? applicationLabel.toString() : "Unknown";
              versionName = packageInfo.versionName;
              versionCode = packageInfo.versionCode;
            }
          } catch (PackageManager.NameNotFoundException e) {
            q1_2.j(appLog);
            appLog.f.c(i4.q0_2.n(packageName), appName, "Error retrieving package info. appId, appName");
          }
        }
        appInfo.c = packageName;
        appInfo.f = installerPackage;
        appInfo.d = versionName;
        appInfo.e = versionCode;
        appInfo.g = 0L;
        // The preset app id is used only when it is non-empty and appInfo.a.c equals "am"; it
        // seeds m but can be overwritten by the admob lookup below.
        boolean isDebuggable = !TextUtils.isEmpty(presetAppId) && "am".equals(appInfo.a.c);
        int collectionState = appInfo.a.k();
        // State 0 means collection is enabled, 1 to 7 name a specific reason it is off, and any
        // other value is reported as denied storage consent.
        switch (collectionState) {
          case 0:
            q1_2.j(appLog);
            appLog.n.a("App measurement collection enabled");
            break;
          case 1:
            q1_2.j(appLog);
            appLog.l.a("App measurement deactivated via the manifest");
            break;
          case 2:
            q1_2.j(appLog);
            appLog.n.a("App measurement deactivated via the init parameters");
            break;
          case 3:
            q1_2.j(appLog);
            appLog.l.a("App measurement disabled by setAnalyticsCollectionEnabled(false)");
            break;
          case 4:
            q1_2.j(appLog);
            appLog.l.a("App measurement disabled via the manifest");
            break;
          case 5:
            q1_2.j(appLog);
            appLog.n.a("App measurement disabled via the init parameters");
            break;
          case 6:
            q1_2.j(appLog);
            appLog.k.a("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics");
            break;
          case 7:
            q1_2.j(appLog);
            appLog.l.a("App measurement disabled via the global data collection setting");
            break;
          default:
          q1_2.j(appLog);
            appLog.l.a("App measurement disabled due to denied storage consent");
        }
        appInfo.l = "";
        appInfo.m = "";
        if (isDebuggable) {
          appInfo.m = presetAppId;
        }
        try {
          String admobAppId;
          String googleAppId = i4.x_2.d(infoContext, resourcePackage);
          appInfo.l = true != TextUtils.isEmpty(googleAppId) ? googleAppId : noAppId;
          if (!TextUtils.isEmpty(googleAppId)) {
            Resources resources = infoContext.getResources();
            // The admob id is looked up in resourcePackage, or in k1_2.a(infoContext) when that is
            // empty; identifier 0 means no such resource, so m becomes null.
            int identifier = resources.getIdentifier("admob_app_id", "string", TextUtils.isEmpty(resourcePackage) ? k1_2.a(infoContext) : resourcePackage);
            if (identifier != 0) {
              try {
                admobAppId = resources.getString(identifier);
              } catch (Resources.NotFoundException e) {
                admobAppId = null;
              }
            } else {
              admobAppId = null;
            }
            appInfo.m = admobAppId;
          }
          // The enabled log prefers the google app id and falls back to m when l is empty.
          if (collectionState == 0) {
            q1_2.j(appLog);
              appLog.n.c(appInfo.c, TextUtils.isEmpty(appInfo.l) ? appInfo.m : appInfo.l, "App measurement enabled for app package, google app id");
          }
        } catch (IllegalStateException e2) {
          q1_2.j(appLog);
          appLog.f.c(i4.q0_2.n(packageName), e2, "Fetching Google App Id failed with exception. appId");
        }
        appInfo.i = null;
        i4.f config2 = appInfo.a.g;
        q1_2 configOwner = config2.a;
        s3.l_2.e("analytics.safelisted_events");
        BaseBundle bundle = config2.n();
        Integer safelistResource;
        // The safelist is read only from a metadata integer naming a string-array resource; a
        // missing bundle, key or resource leaves the list null.
        if (bundle == null) {
          i4.q0_2 metadataLog = configOwner.i;
          q1_2.j(metadataLog);
          metadataLog.f.a("Failed to load metadata: Metadata bundle is null");
          safelistResource = null;
        } else if (bundle.containsKey("analytics.safelisted_events")) {
          safelistResource = bundle.getInt("analytics.safelisted_events");
        } else {
          safelistResource = null;
        }
        List<String> safelistedEvents;
        if (safelistResource != null) {
          try {
            String[] stringArray = configOwner.a.getResources().getStringArray(safelistResource);
            if (stringArray != null) {
              safelistedEvents = Arrays.asList(stringArray);
            } else {
              safelistedEvents = null;
            }
          } catch (Resources.NotFoundException e) {
            i4.q0_2 metadataLog = configOwner.i;
            q1_2.j(metadataLog);
            metadataLog.f.b(e, "Failed to load string array from metadata: resource not found");
            safelistedEvents = null;
          }
        } else {
          safelistedEvents = null;
        }
        // The safelist is all or nothing: null or empty leaves i null, and one invalid name such
        // as ["purchase", "bad name"] also leaves it null.
        if (safelistedEvents == null) {
          appInfo.i = safelistedEvents;
        } else if (safelistedEvents.isEmpty()) {
          q1_2.j(appLog);
          appLog.k.a("Safelisted event list is empty. Ignoring");
        } else {
          // The list is only used when every entry is a valid event name.
          boolean allValid = true;
          for (String eventName : safelistedEvents) {
            f4_2 eventUtils = appInfo.a.l;
            q1_2.h(eventUtils);
            if (!eventUtils.K("safelisted event", eventName)) {
              allValid = false;
              break;
            }
          }
          if (allValid) {
            appInfo.i = safelistedEvents;
          }
        }
        if (packageManager != null) {
          // k is 1 only when a PackageManager exists and x3.a_2.d reports true for the context,
          // otherwise 0.
          appInfo.k = x3.a_2.d(infoContext) ? 1 : 0;
        } else {
          appInfo.k = 0;
        }
        appInfo.a.b();
        // Setting b last means a failure earlier in this stage leaves it unset.
        appInfo.b = true;
        q1_2.j(diagnostics);
        i4.o0_2 infoLog = diagnostics.l;
        config.l();
        infoLog.b(61000L, "App measurement initialized, version");
        q1_2.j(diagnostics);
        infoLog.a("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
        String debugAppId = infoService.k();
        // The debug-mode hint compares the system property against the app id and prints either
        // the enable or the disable command.
        if (TextUtils.isEmpty(app.b)) {
          boolean isDebugAppMatch = !TextUtils.isEmpty(debugAppId) && owner.g.h("debug.firebase.analytics.app").equals(debugAppId);
          if (!isDebugAppMatch) {
            q1_2.j(diagnostics);
            infoLog.a("To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(debugAppId)));
          } else {
            q1_2.j(diagnostics);
            infoLog.a("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.");
          }
        }
        q1_2.j(diagnostics);
        diagnostics.m.a("Debug-level message logging enabled");
        // A mismatch between the expected and actual component counts is only logged; start-up
        // continues.
        if (app.E != counter.get()) {
          q1_2.j(diagnostics);
          diagnostics.f.c(app.E, counter.get(), "Not all components initialized");
        }
        app.x = true;
        z0_2 initParameters = params.g;
        Context appContext = app.a;
        long startTime = app.G;
        l2_2 eventManager = app.p;
        q1_2.j(logger);
        logger.g();
        q1_2.h(prefs);
        c1_2 remoteConfig = prefs.s;
        c1_2 storage = prefs.f;
        a1_2 firstOpen = prefs.e;
        i4.h_2 consent = prefs.l();
        prefs.g();
        // A missing consent_source reads as 100.
        int consentSource = prefs.k().getInt("consent_source", 100);
        q1_2 appRoot = config.a;
        Boolean adStorage = config.o("google_analytics_default_allow_ad_storage");
        Boolean analyticsStorage = config.o("google_analytics_default_allow_analytics_storage");
        i4.h_2 newConsent;
        int newSource;
        // Manifest defaults win with source -10 when at least one of the two flags is set and
        // prefs.o(-10) allows it; otherwise an app with an id and a stored source of 0, 10, 30 or
        // 40 gets h_2.b at -10.
        if (adStorage == null && analyticsStorage == null || !prefs.o(-10)) {
            if (!TextUtils.isEmpty(app.n().l())
                    && (consentSource == 0 || consentSource == 30 || consentSource == 10 || consentSource == 30 || consentSource == 30 || consentSource == 40)) {
                q1_2.i(eventManager);
                eventManager.t(i4.h_2.b, -10, startTime);
                newConsent = null;
                newSource = 100;
            } else if (TextUtils.isEmpty(app.n().l()) && initParameters != null) {
                Bundle defaultBundle = initParameters.w;
                if (defaultBundle != null && prefs.o(30)) {
                    newConsent = i4.h_2.a(defaultBundle);
                    if (!newConsent.equals(i4.h_2.b)) {
                        newSource = 30;
                    } else {
                        newConsent = null;
                        newSource = 100;
                    }
                } else {
                    newConsent = null;
                    newSource = 100;
                }
            } else {
                newConsent = null;
                newSource = 100;
            }
        } else {
            newConsent = new i4.h_2(adStorage, analyticsStorage);
            newSource = -10;
        }
        if (newConsent != null) {
            q1_2.i(eventManager);
            eventManager.t(newConsent, newSource, startTime);
            consent = newConsent;
        }
        q1_2.i(eventManager);
        // u receives either the newly applied consent or the stored one when nothing new was
        // chosen.
        eventManager.u(consent);
        // A stored first-open time of 0 means none was recorded yet, so this start's time is
        // persisted.
        if (firstOpen.a() == 0L) {
          q1_2.j(diagnostics);
          diagnostics.n.b(startTime, "Persisting first open");
          firstOpen.b(startTime);
        }
          q1_2.i(eventManager);
          j4_2 remote = eventManager.n;
          if (remote.b() && remote.c()) {
              d1_2 prefsHelper = remote.a.h;
          q1_2.h(prefsHelper);
          prefsHelper.t.b(null);
        }
        // When app.g() is false no uploading is set up; if measurement is still enabled, the
        // missing permissions and components are logged as diagnostics.
        if (!app.g()) {
          if (app.f()) {
            q1_2.h(utils);
            if (!utils.M("android.permission.INTERNET")) {
              q1_2.j(diagnostics);
              diagnostics.f.a("App is missing INTERNET permission");
            }
            if (!utils.M("android.permission.ACCESS_NETWORK_STATE")) {
              q1_2.j(diagnostics);
              diagnostics.f.a("App is missing ACCESS_NETWORK_STATE permission");
            }
            // The receiver and service checks are skipped when x3.c_2.a(appContext).c() or
            // config.u() is true.
            if (!x3.c_2.a(appContext).c() && !config.u()) {
              if (!f4_2.R(appContext)) {
                q1_2.j(diagnostics);
                diagnostics.f.a("AppMeasurementReceiver not registered/enabled");
              }
              if (!f4_2.S(appContext)) {
                q1_2.j(diagnostics);
                diagnostics.f.a("AppMeasurementService not registered/enabled");
              }
            }
            q1_2.j(diagnostics);
                diagnostics.f.a("Uploading is not possible. App measurement disabled");
          }
        } else {
          p1_2 utilsRef = utils;
          boolean hasAppId = !TextUtils.isEmpty(app.n().l());
          // Either a google app id or an admob id counts as having an app id.
          if (!hasAppId) {
            i0_2 currentInfo = app.n();
            currentInfo.h();
            hasAppId = !TextUtils.isEmpty(currentInfo.m);
          }
          if (hasAppId) {
            q1_2.h(utilsRef);
            String currentGmpAppId = app.n().l();
            prefs.g();
            String string = prefs.k().getString("gmp_app_id", null);
            i0_2 currentInfo = app.n();
            currentInfo.h();
            String currentAdmobAppId = currentInfo.m;
            prefs.g();
            String storedAdmobAppId = prefs.k().getString("admob_app_id", null);
              Boolean enabledPref;
            // On a changed id, all preferences are cleared except measurement_enabled, which is
            // read before the clear and written back afterwards so the user's choice survives.
            if (f4_2.U(currentGmpAppId, string, currentAdmobAppId, storedAdmobAppId)) {
              q1_2.j(diagnostics);
                diagnostics.l.a("Rechecking which service to use due to a GMP App Id change");
              prefs.g();
              prefs.g();
              if (prefs.k().contains("measurement_enabled")) {
                enabledPref = prefs.k().getBoolean("measurement_enabled", true);
              } else {
                enabledPref = null;
              }
              // apply() updates the in-memory preferences at once, so the re-put below is not
              // undone by the earlier clear.
              SharedPreferences.Editor editor = prefs.k().edit();
              editor.clear();
              editor.apply();
              if (enabledPref != null) {
                prefs.g();
                SharedPreferences.Editor editor2 = prefs.k().edit();
                editor2.putBoolean("measurement_enabled", enabledPref);
                editor2.apply();
              }
                app.o().l();
                app.u.w();
                app.u.v();
                // After an id change the first-open time is reset to this start and the stored
                // value in storage is dropped.
                firstOpen.b(startTime);
              storage.b(null);
            }
            // The current ids are stored so the next start can detect a change through f4_2.U.
            String gmpAppId = app.n().l();
            prefs.g();
            SharedPreferences.Editor editor = prefs.k().edit();
            editor.putString("gmp_app_id", gmpAppId);
            editor.apply();
            i0_2 latestInfo = app.n();
            latestInfo.h();
            String admobAppId = latestInfo.m;
            prefs.g();
            SharedPreferences.Editor editor2 = prefs.k().edit();
            editor2.putString("admob_app_id", admobAppId);
            editor2.apply();
          }
          // Without analytics storage consent the stored value is cleared first, so the event
          // manager below receives null.
          if (!prefs.l().f(i4.g_2.ANALYTICS_STORAGE)) {
            storage.b(null);
          }
            q1_2.i(eventManager);
            String storedId = storage.a();
          eventManager.g.set(storedId);
          ((x9) w9.r.q.a()).getClass();
          // Behind flag d0, a stored remote-config value is dropped when the remote config class
          // is absent from the app's class loader.
          if (config.p(null, i4.e0_2.d0)) {
            q1_2.h(utilsRef);
            try {
              utilsRef.a.a.getClassLoader().loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
            } catch (ClassNotFoundException e3) {
              if (!TextUtils.isEmpty(remoteConfig.a())) {
                q1_2.j(diagnostics);
                diagnostics.i.a("Remote config removed with active feature rollouts");
                remoteConfig.b(null);
              }
            }
          }
          // With neither id, start-up ends here after marking prefs.m true, skipping the enable
          // and upload steps.
          if (TextUtils.isEmpty(app.n().l())) {
            i0_2 info = app.n();
            info.h();
            if (TextUtils.isEmpty(info.m)) {
              prefs.m.a(true);
              return;
            }
          }
          boolean measurementEnabled = app.f();
          SharedPreferences sharedPreferences = prefs.c;
          boolean ilFlagNotSet = sharedPreferences == null ? true : !sharedPreferences.contains("deferred_analytics_collection");
          // The deferred-collection value is written only when the key is absent, or the prefs are
          // null, and config.s() is false; disabled measurement writes true.
          if (ilFlagNotSet) {
            if (!config.s()) {
              prefs.m(!measurementEnabled);
            }
          }
          if (measurementEnabled) {
            q1_2.i(eventManager);
            eventManager.D();
          }
          p3_2 stats = app.k;
          q1_2.i(stats);
          stats.d.a();
          // g() and h() must run before p(false) builds the request that the scheduled u_2 sends
          // together with the stored consent bundle.
          app.r().x(new AtomicReference<>());
          f3_2 eventsSvc = app.r();
          Bundle consentBundle = prefs.v.a();
          eventsSvc.g();
          eventsSvc.h();
          h4 request = eventsSvc.p(false);
          eventsSvc.s(new com.google.android.gms.internal.ads.u_2(eventsSvc, request, consentBundle));
        }
        // Every start-up that does not throw ends with prefs.m.a(true), whether or not uploading
        // was set up.
        prefs.m.a(true);
        return;
      }
        case 2:
      {
        z3_2 engine = ((w1_2) second).q;
        engine.b();
        h4 settings = (h4) first;
        engine.a().g();
        engine.f();
        s3.l_2.e(settings.q);
        i4.h_2 newConsent = i4.h_2.b(settings.L);
        String packageName = settings.q;
        // The previous consent is read before q stores the new one; reading it afterwards would
        // compare the new value with itself.
        i4.h_2 previousConsent = engine.J(packageName);
        engine.d().n.c(packageName, newConsent, "Setting consent, package, consent");
          engine.q(packageName, newConsent);
        // o(settings) runs only when g, checked against the previous value over every consent type
        // present in the new value, returns true.
        if (newConsent.g(previousConsent, (i4.g_2[]) newConsent.a.keySet().toArray(new i4.g_2[0]))) {
          engine.o(settings);
        }
        return;
      }
        case 3:
      {
        l2_2 manager = (l2_2) second;
        Bundle property = (Bundle) first;
        manager.g();
        manager.h();
        String name = property.getString("name");
        String origin = property.getString("origin");
        s3.l_2.e(name);
        s3.l_2.e(origin);
        s3.l_2.h(property.get("value"));
        q1_2 app = manager.a;
          // With measurement disabled the property is only logged and not registered.
          if (!app.f()) {
              i4.q0_2 diagnostics = app.i;
              q1_2.j(diagnostics);
              diagnostics.n.a("Conditional property not set since app measurement is disabled");
          } else {
              f4_2 utils = app.l;
              b4_2 userProperty = new b4_2(property.getLong("triggered_timestamp"), property.get("value"), name, origin);
              i4.t_2 triggeredEvent;
              i4.t_2 timedOutEvent;
              i4.t_2 expiredEvent;
              // The triggered, timed-out and expired events share the property's app_id and
              // origin; an IllegalArgumentException from any of them drops the whole property
              // without logging.
              try {
                  q1_2.h(utils);
                  String triggeredAppId = property.getString("app_id");
                  String triggeredName = property.getString("triggered_event_name");
                  Bundle triggeredParams = property.getBundle("triggered_event_params");
                  triggeredEvent = utils.l0(triggeredAppId, triggeredName, triggeredParams, origin, 0L, true);
                  q1_2.h(utils);
                  String timedOutAppId = property.getString("app_id");
                  String timedOutName = property.getString("timed_out_event_name");
                  Bundle timedOutParams = property.getBundle("timed_out_event_params");
                  timedOutEvent = utils.l0(timedOutAppId, timedOutName, timedOutParams, origin, 0L, true);
                  q1_2.h(utils);
                  String expiredAppId = property.getString("app_id");
                  String expiredName = property.getString("expired_event_name");
                  Bundle expiredParams = property.getBundle("expired_event_params");
                  expiredEvent = utils.l0(expiredAppId, expiredName, expiredParams, origin, 0L, true);
              } catch (IllegalArgumentException e1) {
                  return;
              }
              // The assembled property pairs each event with its timing field, creation, trigger
              // timeout and time to live, read from the bundle, and starts with the active flag
              // false.
              i4.b_2 conditionalProperty = new i4.b_2(property.getString("app_id"), origin, userProperty, property.getLong("creation_timestamp"), false, property.getString("trigger_event_name"), timedOutEvent, property.getLong("trigger_timeout"), triggeredEvent, property.getLong("time_to_live"), expiredEvent);
              app.r().l(conditionalProperty);
          }
        return;
      }
        case 4: {
        fetchAndNotify();
        return;
      }
        case 5: {
        z3_2 engine = (z3_2) first;
        engine.b();
        Runnable pending = (Runnable) second;
        engine.a().g();
        // The queue is created lazily, and s() runs after each add so the new runnable is taken
        // into account.
        if (engine.p == null) {
          engine.p = new ArrayList<>();
        }
        engine.p.add(pending);
        engine.s();
        return;
      }
        case 6: {
        AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) second;
        f4_2 utils = service.q.l;
        q1_2.h(utils);
        u0_2 receiver = (u0_2) first;
        q1_2 app = service.q;
        // A null A flag is passed to x as false.
        utils.x(receiver, app.A != null && app.A);
        return;
        }
        case 7: {
        deliverToListener();
        return;
      }
        case 8: {
        l4.r_2 completion = (l4.r_2) first;
        try {
          Callable<Object> callable = (Callable<Object>) second;
          Object obj = callable.call();
          completion.l(obj);
        } catch (Exception e) {
          completion.k(e);
        } catch (Throwable t) {
          completion.k(new RuntimeException(t));
        }
        return;
      }
        default:
        // The watchdog acts only on a future still running: cancel(true) interrupts it, then the
        // optional fallback runnable runs on this thread.
        if (!((Future)first).isDone() && !((Future)first).isCancelled()) {
          Future realTimer = (Future)first;
          Runnable runnable = (Runnable)second;
          realTimer.cancel(true);
          com.google.android.gms.internal.play_billing.c0_2.h("BillingClient", "Async task is taking too long, cancel it!");
          if (runnable != null) {
            runnable.run();
          }
        }
    }
  }
}
