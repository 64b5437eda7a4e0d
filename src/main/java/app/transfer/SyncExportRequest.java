/*
 * Describes a form-encoded request that sends a data string under a sync key to the sync server,
 * tagged with act=export and app=RUN.
 */
package app.transfer;

import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import app.billing.PurchaseQueryCallback;
import callbacks.ExportErrorListener;
import network.ServerRequest;

public final class SyncExportRequest extends ServerRequest {
   public final String key;
   public final String data;

   public SyncExportRequest(PurchaseQueryCallback responseListener, ExportErrorListener errorListener, String key, MainActivity activity, String data) {
      super(1, "https://fitness-sync.example/sync.php", responseListener, errorListener);
      this.key = key;
      this.data = data;
   }

   @Override
   public final Map<String, String> getHeaders() {
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Content-Type", "application/x-www-form-urlencoded");
      return headers;
   }

   @Override
   public final Map<String, String> getParams() {
      // These four fields form the body, matching the Content-Type set in getHeaders; app is
      // always RUN.
      HashMap<String, String> params = new HashMap<>();
      params.put("act", "export");
      params.put("key", this.key);
      int appType = PowerApp.appType;
      params.put("app", "RUN");
      params.put("data", this.data);
      return params;
   }
}
