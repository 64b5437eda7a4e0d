/*
 * Describes a form-encoded request to the sync server that sends act=import, a sync key and
 * app=RUN, with no payload.
 */
package app.transfer;

import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import app.errors.ImportErrorListener;
import network.ServerRequest;
import responses.ImportResponseListener;

public final class SyncImportRequest extends ServerRequest {
   public final String key;

   public SyncImportRequest(ImportResponseListener responseListener, ImportErrorListener errorListener, String key, MainActivity activity) {
      super(1, "https://fitness-sync.example/sync.php", responseListener, errorListener);
      this.key = key;
   }

   @Override
   public final Map<String, String> getHeaders() {
      HashMap<String, String> headers = new HashMap<>();
      headers.put("Content-Type", "application/x-www-form-urlencoded");
      return headers;
   }

   @Override
   public final Map<String, String> getParams() {
      // The body differs from the export request only in act=import and the lack of a data field.
      HashMap<String, String> params = new HashMap<>();
      params.put("act", "import");
      params.put("key", this.key);
      int appType = PowerApp.appType;
      params.put("app", "RUN");
      return params;
   }
}
