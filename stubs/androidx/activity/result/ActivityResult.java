// Stand-in for androidx.activity's ActivityResult (minified fields: q result code, r data intent).
package androidx.activity.result;

import android.content.Intent;

public final class ActivityResult {
    public int q;
    public Intent r;
}
