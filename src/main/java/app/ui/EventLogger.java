/*
 * Backs several unrelated callbacks with two untyped fields, source and data, whose contents
 * depend on which constructor ran. The pairs are a work database with its dependency writer,
 * Resources with a package name, a view container with a scratch Rect, a billing transport with
 * base r5_2 info, or two generic objects. Each method casts the fields to the types its role
 * expects, so a method used on an instance built for another role fails its casts. The billing
 * methods wrap one payload and the r5_2 info in an a6_2 entry and hand it to the BillingTransport
 * in source. They catch and log every Throwable instead of passing it on.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Rect;
import android.view.View;

import androidx.work.impl.WorkDatabase_Impl;

import billing.BillingEventLogger;
import billing.BillingTransport;

import com.google.android.gms.internal.ads.da0;
import com.google.android.gms.internal.play_billing.a6_2;
import com.google.android.gms.internal.play_billing.c0_2;
import com.google.android.gms.internal.play_billing.d5_2;
import com.google.android.gms.internal.play_billing.d6_2;
import com.google.android.gms.internal.play_billing.e5_2;
import com.google.android.gms.internal.play_billing.e6_2;
import com.google.android.gms.internal.play_billing.i5_2;
import com.google.android.gms.internal.play_billing.m5_2;
import com.google.android.gms.internal.play_billing.q5_2;
import com.google.android.gms.internal.play_billing.r5_2;
import com.google.android.gms.internal.play_billing.v5_2;
import com.google.android.gms.internal.play_billing.w2_2;
import com.google.android.gms.internal.play_billing.y5_2;
import com.google.android.gms.internal.play_billing.z5_2;
import com.belritor.run.R;

import common.DefaultComponent;

import compat.InsetsDispatcher;
import compat.InsetsListener;
import compat.WindowInsetsData;

import destinations.Destination;

import encoding.EncodingName;

import factory.InstanceFactory;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Set;

import persistence.Database;
import persistence.SqlQuery;

import provider.InstanceProvider;

import registry.CallbackRegistry;

import store.SchemaHelper;
import store.SqliteStore;
import store.StoreConfig;

import tasks.CompletionListener;
import tasks.TaskCallback;
import tasks.TaskResult;

import timing.UptimeClock;

import transport.DestinationContext;
import transport.EventTransport;
import transport.TransportHost;

import util.Preconditions;

import workdb.DependencyWriter;

// Shared implementation of several unrelated roles; what data and source hold depends on the constructor used.
public final class EventLogger implements InsetsListener, InstanceFactory, CompletionListener, BillingEventLogger {
    /**
     * Not final because logEventWithCount and logEventWithCountAndDelay replace the stored r5_2
     * with a rebuilt one. Later entries then carry that count.
     */
    public Object data;
    public final Object source;

    /**
     * Generic pairing. unregisterCallback reads a CallbackRegistry from source and a TaskCallback
     * from data. get reads an InstanceProvider from each field.
     */
    public EventLogger(Object source, Object data) {
        this.source = source;
        this.data = data;
    }

    // The flag only selects this argument order.
    public EventLogger(Object data, Object source, boolean dataFirst) {
        this.data = data;
        this.source = source;
    }

    /**
     * getDependentWorkSpecIds reads data back as this same database.
     */
    public EventLogger(WorkDatabase_Impl workDatabase) {
        this.data = workDatabase;
        this.source = new DependencyWriter(workDatabase);
    }

    /**
     * Returns the work_spec_id of every dependency row whose prerequisite_id equals the argument.
     * A null id binds SQL NULL, and '=' never matches NULL, so the result is then an empty list.
     */
    public ArrayList getDependentWorkSpecIds(String prerequisiteId) {
        Database database = (WorkDatabase_Impl) this.data;
        // The 1 is the number of bound arguments; the query is released in the finally block.
        SqlQuery query = SqlQuery.acquire("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1);
        if (prerequisiteId == null) {
            query.bindNull(1);
        } else {
            query.bindString(prerequisiteId, 1);
        }
        database.assertNotSuspended();
        Cursor cursor = database.query(query);
        try {
            // The list is presized to the row count.
            ArrayList ids = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ids.add(cursor.getString(0));
            }
            return ids;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Resources go into data and, in source, the package that owns a known string resource.
     * getStringResourceByName then searches that package.
     */
    public EventLogger(Context context) {
        Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        this.data = resources;
        this.source = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
    }

    /**
     * The Rect is scratch space reused by every onApplyWindowInsets call on this instance.
     */
    public EventLogger(ViewContainer container) {
        this.source = container;
        this.data = new Rect();
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {

        ViewContainer container = (ViewContainer) this.source;
        WindowInsetsData applied = InsetsDispatcher.applyInsets(view, insets);
        // Consumed insets are returned unchanged and are never passed to the children.
        if (applied.impl.isConsumed()) {
            return applied;
        }
        // The shared Rect is reset from the applied insets on each call, so minima from an earlier
        // call cannot leak in.
        Rect rect = (Rect) this.data;
        rect.left = applied.getLeft();
        rect.top = applied.getTop();
        rect.right = applied.getRight();
        rect.bottom = applied.getBottom();
        // With no children, the loop is skipped and the applied insets' own values are returned.
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            WindowInsetsData childInsets = InsetsDispatcher.dispatchInsets(container.getChildAt(i), applied);
            rect.left = Math.min(childInsets.getLeft(), rect.left);
            rect.top = Math.min(childInsets.getTop(), rect.top);
            rect.right = Math.min(childInsets.getRight(), rect.right);
            rect.bottom = Math.min(childInsets.getBottom(), rect.bottom);
        }
        return applied.withInsets(rect.left, rect.top, rect.right, rect.bottom);
    }

    public String getStringResourceByName(String name) {
        // getIdentifier returns 0 when the package has no string with that name, which gives null
        // here.
        int identifier = ((Resources) this.data).getIdentifier(name, "string", (String) this.source);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.data).getString(identifier);
    }

    /**
     * The completed result is ignored. This only removes the callback in data from the registry's
     * callbacks in source.
     */
    @Override
    public void unregisterCallback(TaskResult result) {
        ((CallbackRegistry) this.source).callbacks.remove((TaskCallback) this.data);
    }

    /**
     * Sets up a proto-encoded event transport. Any Throwable during setup is caught, including the
     * unsupported-encoding case, and marks the transport failed instead of escaping the
     * constructor. baseInfo is stored in data either way.
     */
    public EventLogger(Context context, r5_2 baseInfo) {
        BillingTransport billingTransport = new BillingTransport();
        try {
            TransportHost.initialize(context);
            da0 factory = TransportHost.getInstance().newFactory(Destination.INSTANCE);
            EncodingName encoding = new EncodingName("proto");
            DefaultComponent converter = new DefaultComponent();
            Set set = (Set) factory.r;
            // The factory's r field is read as the set of supported encodings. Only proto is
            // requested, so a set without it leads to the exception caught below.
            if (set.contains(encoding)) {
                billingTransport.transport = new EventTransport((DestinationContext) factory.s, encoding, converter, (TransportHost) factory.q);
            } else {
                throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, set));
            }
        } catch (Throwable e) {
            // Records the setup failure on the transport instead of propagating it.
            billingTransport.failed = true;
        }
        this.source = billingTransport;
        this.data = baseInfo;
    }
    
   /**
    * Logs the event with the current base info unchanged; a null event sends nothing.
    */
   public void logEvent(e5_2 event) {
        try {
            logEventWithPayload(event, (r5_2) this.data);
        } catch (Throwable e) {
            c0_2.i("BillingLogger", "Unable to log.", e);
        }
    }
   
    /**
     * Passes count through r5_2.F into a rebuilt info that replaces data, so later entries keep
     * it. A delay of 0 logs that info as is. A delay of 250 passes 250 through r5_2.H into a
     * second rebuild that is used only for this entry; data keeps the first rebuild.
     */
    public void logEventWithCount(e5_2 event, int count, long delay) {
        try {
            q5_2 infoBuilder = (q5_2) ((r5_2) this.data).k();
            infoBuilder.d();
            r5_2.F((r5_2) infoBuilder.r, count);
            r5_2 info = (r5_2) infoBuilder.b();
            this.data = info;
            if (delay != 0) {
                q5_2 delayBuilder = (q5_2) info.k();
                delayBuilder.d();
                r5_2.H((r5_2) delayBuilder.r, delay);
                info = (r5_2) delayBuilder.b();
            }
            logEventWithPayload(event, info);
        } catch (Throwable e) {
            c0_2.i("BillingLogger", "Unable to log.", e);
        }
    }
    
    /**
     * Rebuilds the event with flag passed via y5_2.s into its w() details and set back with
     * e5_2.r. It logs that event with the base info, or with a delay rebuild when delay is
     * non-zero. data is never changed here.
     */
    public void logEventWithDelay(e5_2 event, long delay, boolean flag) {
        try {
            w2_2 eventBuilder = ((d5_2) event.k());
            w2_2 detailsBuilder = ((v5_2) event.w().k());
            detailsBuilder.d();
            y5_2.s((y5_2) detailsBuilder.r, flag);
            eventBuilder.d();
            e5_2.r((e5_2) eventBuilder.r, (y5_2) detailsBuilder.b());
            e5_2 updatedEvent = (e5_2) eventBuilder.b();
            r5_2 info = (r5_2) this.data;
            if (delay != 0) {
                q5_2 delayBuilder = (q5_2) ((r5_2) this.data).k();
                delayBuilder.d();
                r5_2.H((r5_2) delayBuilder.r, delay);
                info = (r5_2) delayBuilder.b();
            }
            logEventWithPayload(updatedEvent, info);
        } catch (Throwable e) {
            c0_2.i("BillingLogger", "Unable to log.", e);
        }
    }
    
    /**
     * Same steps as logEventWithDelay, but count is first applied through r5_2.F and stored in
     * data. The optional delay rebuild then starts from that stored info.
     */
    public void logEventWithCountAndDelay(e5_2 event, int count, long delay, boolean flag) {
        try {
            q5_2 infoBuilder = (q5_2) ((r5_2) this.data).k();
            infoBuilder.d();
            r5_2.F((r5_2) infoBuilder.r, count);
            this.data = (r5_2) infoBuilder.b();
            w2_2 eventBuilder = ((d5_2) event.k());
            w2_2 detailsBuilder = ((v5_2) event.w().k());
            detailsBuilder.d();
            y5_2.s((y5_2) detailsBuilder.r, flag);
            eventBuilder.d();
            e5_2.r((e5_2) eventBuilder.r, (y5_2) detailsBuilder.b());
            e5_2 updatedEvent = (e5_2) eventBuilder.b();
            // Read after the write above, so this already includes count.
            r5_2 info = (r5_2) this.data;
            if (delay != 0) {
                q5_2 delayBuilder = (q5_2) ((r5_2) this.data).k();
                delayBuilder.d();
                r5_2.H((r5_2) delayBuilder.r, delay);
                info = (r5_2) delayBuilder.b();
            }
            logEventWithPayload(updatedEvent, info);
        } catch (Throwable e) {
            c0_2.i("BillingLogger", "Unable to log.", e);
        }
    }
    
    /**
     * Builds an a6_2 entry from a6_2.s(), passes the base info in data to e, attaches the message
     * through a6_2.v, and sends it. logDetails and logExtras follow the same steps with a6_2.x and
     * a6_2.r.
     */
    public void logMessage(m5_2 message) {
        try {
            z5_2 logBuilder = a6_2.s();
            logBuilder.e((r5_2) this.data);
            logBuilder.d();
            a6_2.v((a6_2) logBuilder.r, message);
            a6_2 logEntry = (a6_2) logBuilder.b();
            ((BillingTransport) this.source).send(logEntry);
        } catch (Throwable e) {
            c0_2.i("BillingLogger", "Unable to log.", e);
        }
    }
    
    public void logDetails(d6_2 details) {
        try {
            BillingTransport billingTransport = (BillingTransport) this.source;
            z5_2 logBuilder = a6_2.s();
            logBuilder.e((r5_2) this.data);
            logBuilder.d();
            a6_2.x((a6_2) logBuilder.r, details);
            a6_2 logEntry = (a6_2) logBuilder.b();
            billingTransport.send(logEntry);
        } catch (Throwable e) {
            c0_2.i("BillingLogger", "Unable to log.", e);
        }
    }
    
    public void logExtras(e6_2 extras) {
        // A null extras returns before any entry is built or sent.
        if (extras == null) {
            return;
        }
        try {
            z5_2 logBuilder = a6_2.s();
            logBuilder.e(((r5_2) this.data));
            logBuilder.d();
            a6_2.r((a6_2) logBuilder.r, extras);
            ((BillingTransport) this.source).send(((a6_2) logBuilder.b()));
        } catch (Throwable e) {
            c0_2.i("BillingLogger", "Unable to log.", e);
        }
    }
    
    /**
     * Shared sink for the event methods. It takes info as an argument so callers can send a
     * delay-specific version without changing data. A null event sends nothing.
     */
    public void logEventWithPayload(e5_2 event, r5_2 info) {
        if (event == null) {
            return;
        }
        try {
            z5_2 logBuilder = a6_2.s();
            logBuilder.e(info);
            logBuilder.d();
            a6_2.t((a6_2) logBuilder.r, event);
            a6_2 logEntry = (a6_2) logBuilder.b();
            ((BillingTransport) this.source).send(logEntry);
        } catch (Throwable e) {
            c0_2.i("BillingLogger", "Unable to log.", e);
        }
    }
    
    /**
     * Unlike the other entry builders, this takes its info from the caller rather than from data,
     * and it has no null check on status.
     */
    public void logStatus(i5_2 status, r5_2 info) {
        try {
            z5_2 logBuilder = a6_2.s();
            logBuilder.e(info);
            logBuilder.d();
            a6_2.u((a6_2) logBuilder.r, status);
            a6_2 logEntry = (a6_2) logBuilder.b();
            ((BillingTransport) this.source).send(logEntry);
        } catch (Throwable e) {
            c0_2.i("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Builds a new SqliteStore on every call. It uses a fresh DefaultComponent and UptimeClock,
     * StoreConfig.DEFAULT, the SchemaHelper obtained from the provider in data, and the provider
     * in source.
     */
    @Override
    public Object get() {
        DefaultComponent component = new DefaultComponent();
        UptimeClock clock = new UptimeClock();
        StoreConfig config = StoreConfig.DEFAULT;
        // A null DEFAULT throws NullPointerException with this message before the store is built.
        Objects.requireNonNull(config, "Cannot return null from a non-@Nullable @Provides method");
        return new SqliteStore(component, clock, config, (SchemaHelper) ((InstanceProvider) this.data).get(), (InstanceProvider) this.source);
    }


}
