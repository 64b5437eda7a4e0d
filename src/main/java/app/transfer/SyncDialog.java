/*
 * Shows a dialog for a sync key in one of two modes. Import mode has an editable empty field with
 * OK and Cancel buttons; export mode shows the given key read-only with one copy-and-close button.
 * The layout is an inner class built inside the dialog constructor; it reads the dialog's fields
 * and fills in input while it is being built.
 */
package app.transfer;

import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.home.ActionClickListener;
import app.home.ClickHandler;
import app.common.AppFont;
import app.common.BaseDialog;
import app.common.UiUtils;

public final class SyncDialog extends BaseDialog {
   public final boolean isImport;
   public EditText input;
   public final MainActivity activity;
   public final String currentKey;
   public final HistoryCodec historyCodec;

   /**
    * isImport and currentKey must be assigned before setContentView, because the layout
    * constructor reads both while the dialog is still being built.
    */
   public SyncDialog(MainActivity activity, HistoryCodec historyCodec, boolean isImport, String currentKey) {
      super(activity);
      this.isImport = isImport;
      this.activity = activity;
      this.currentKey = currentKey;
      this.historyCodec = historyCodec;
      this.setContentView(new SyncDialogLayout(activity));
      // Neither the back key nor a touch outside cancels the dialog.
      this.setCancelable(false);
   }

   public final class SyncDialogLayout extends RelativeLayout {
      public final SyncDialog syncDialog = SyncDialog.this;

      public SyncDialogLayout(MainActivity activity) {
         super(activity);
         this.setBackground(UiUtils.backgroundDrawable());
         boolean isImport = SyncDialog.this.isImport;
         View titleView = UiUtils.createDialogTitle(isImport ? R.string.dlg_sync_title_import : R.string.dlg_sync_title_export, activity);
         this.addView(titleView);
         int labelRes = R.string.dlg_sync_key_label;
         int[] labels = new int[] {labelRes};
         int textSize = UiUtils.dp(18);
         // The label sits below the title, and its text size starts from 18 dp and is fitted so
         // the label fits in 60% of the screen width in bold Roboto.
         View labelView = UiUtils.createLabel(activity, labelRes, UiUtils.fitTextSize(UiUtils.longestString(activity, labels), textSize, UiUtils.screenWidth * 0.6F, AppFont.ROBOTO_BOLD.getTypeface(activity)), titleView.getId());
         this.addView(labelView);
         SyncDialog.this.input = UiUtils.createInput(labelView.getId(), activity);
         // Keys are capped at 7 characters in both modes.
         SyncDialog.this.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
         this.addView(SyncDialog.this.input);
         float buttonTextSize;
         ViewGroup buttonGroup;
         if(isImport) {
            SyncDialog.this.input.setEnabled(true);
            SyncDialog.this.input.setText("");
            // Two buttons share the row, so each label is fitted to 30% of the screen width; the
            // single export button gets 55%.
            buttonTextSize = UiUtils.fitButtonTextSize(activity, new int[]{R.string.btn_ok, R.string.btn_cancel}, UiUtils.screenWidth * 0.3F);
         } else {
            SyncDialog.this.input.setEnabled(false);
            SyncDialog.this.input.setText(SyncDialog.this.currentKey);
            buttonTextSize = UiUtils.fitButtonTextSize(activity, new int[]{R.string.btn_copy_close}, UiUtils.screenWidth * 0.55F);
         }
         buttonGroup = UiUtils.createButtonRow(SyncDialog.this.input.getId(), activity);
         this.addView(buttonGroup);
         View confirmButton = UiUtils.createButton(activity, isImport ? R.string.btn_ok : R.string.btn_copy_close, buttonTextSize);
         // The listener receives this layout and a code, 4 for confirm and 5 for cancel; what each
         // code does is handled in those listener classes.
         confirmButton.setOnClickListener(new ClickHandler(this, 4));
         buttonGroup.addView(confirmButton);
         if(isImport) {
            View cancelButton = UiUtils.createButton(activity, R.string.btn_cancel, buttonTextSize);
            cancelButton.setOnClickListener(new ActionClickListener(this, 5));
            buttonGroup.addView(cancelButton);
         }

      }
   }
}
