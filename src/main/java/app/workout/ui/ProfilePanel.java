package app.workout.ui;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.application.PowerApp;
import com.belritor.run.main.MainActivity;

import java.util.ArrayList;

import app.billing.NewProfileClickListener;
import app.home.ActionClickListener;
import app.home.ClickHandler;
import app.home.PurchaseClickListener;
import app.model.ActivityType;
import app.model.Profile;
import app.run.config.PrefsStore;
import app.common.AppFont;
import app.common.UiUtils;

/**
 * Profile tab with a title, the profile list and a bottom bar. refreshLayout swaps the bottom
 * bar's buttons by purchase state.
 */
public final class ProfilePanel
extends RelativeLayout {
    /**
     * White at alpha 75/255 marks unselected rows and the greyed rename/delete buttons.
     */
    public static final int TRANSLUCENT_WHITE = Color.argb(75, 255, 255, 255);
    public final MainActivity activity;
    public final ProfileAdapter adapter;
    public final TextView deleteButton;
    public final TextView renameButton;
    public final Button centerButton;
    public final TextView lockedMessage;
    public final TextView newProfileButton;
    public final Button continueButton;
    public final Button purchaseButton;
    public final ListView profileList;
    public ArrayList<Profile> profiles;
    public int selectedIndex;
    public ActivityType theme;
    public final TextView title;
    public final RelativeLayout.LayoutParams bottomBarParams;
    public final int textSize;

    public ProfilePanel(MainActivity mainActivity) {
        super(mainActivity);
        this.activity = mainActivity;
        this.profiles = new ArrayList<Profile>();
        this.adapter = new ProfileAdapter();
        this.selectedIndex = 0;
        this.setBackgroundColor(0);
        // Example: width 1080 and gap 40 give half-width buttons of 460, third-width buttons of
        // 320 and a message width of 964.
        float f = (float)(UiUtils.screenWidth - UiUtils.gap * 4.0f) * 0.5f;
        int n2 = (int)f;
        f = (float)(UiUtils.screenWidth - (float)UiUtils.gap * 3.0f) / 3.0f;
        int n3 = (int)f;
        f = (float)UiUtils.screenWidth - 2.9f * (float)UiUtils.gap;
        int n4 = (int)f;
        int[] arrn = new int[]{R.string.btn_purchase, R.string.btn_continue};
        float f2 = UiUtils.fitButtonTextSize(mainActivity, arrn, n2);
        this.textSize = UiUtils.dp(25);
        float f3 = UiUtils.fitTextSize(mainActivity.getString(R.string.msg_profile_locked), (float)this.textSize * 0.9f, n4, AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        arrn = new int[]{R.string.btn_new_profile, R.string.btn_rename_profile, R.string.btn_delete_profile};
        // All three manage buttons share one size, fitted to the longest label and capped at 90%
        // of maxHeight.
        f = (int)Math.min(UiUtils.fitTextSize(UiUtils.longestString(mainActivity, arrn), (float)UiUtils.buttonHeight * 0.9f, (float)n3 * 0.95f, AppFont.ROBOTO_LIGHT.getTypeface(mainActivity)), UiUtils.maxHeight * 0.9);
        this.title = UiUtils.createTitle(R.string.tab_profile_title, mainActivity);
        this.addView(this.title);
        RelativeLayout relativeLayout = new RelativeLayout(mainActivity);
        relativeLayout.setId(View.generateViewId());
        // Full width, wrap height, pinned to the bottom. refreshLayout overwrites the height.
        this.bottomBarParams = new RelativeLayout.LayoutParams(-1, -2);
        this.bottomBarParams.addRule(12);
        this.bottomBarParams.bottomMargin = (int)((double)UiUtils.gap * 1.5);
        this.addView(relativeLayout, this.bottomBarParams);
        this.purchaseButton = UiUtils.createButton(mainActivity, R.string.btn_purchase, f2);
        this.purchaseButton.setOnClickListener(new PurchaseClickListener(1, mainActivity));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(n2, UiUtils.buttonHeight);
        // Purchase and continue take the start and end of one row. The center button is on the
        // same row, and refreshLayout shows only one of the two sets.
        layoutParams.addRule(20);
        layoutParams.addRule(12);
        layoutParams.setMarginStart((int)((double)UiUtils.gap * 1.5));
        relativeLayout.addView(this.purchaseButton, layoutParams);
        this.continueButton = UiUtils.createButton(mainActivity, R.string.btn_continue, f2);
        this.continueButton.setOnClickListener(new ClickHandler(this, 2));
        layoutParams = new RelativeLayout.LayoutParams(n2, UiUtils.buttonHeight);
        layoutParams.addRule(21);
        layoutParams.addRule(12);
        layoutParams.setMarginEnd((int)((double)UiUtils.gap * 1.5));
        relativeLayout.addView(this.continueButton, layoutParams);
        this.centerButton = UiUtils.createButton(mainActivity, R.string.btn_continue, f2);
        this.centerButton.setOnClickListener(new ActionClickListener(this, 4));
        layoutParams = new RelativeLayout.LayoutParams(n2, UiUtils.buttonHeight);
        layoutParams.addRule(14);
        layoutParams.addRule(12);
        relativeLayout.addView(this.centerButton, layoutParams);
        this.lockedMessage = new TextView(mainActivity);
        this.lockedMessage.setId(View.generateViewId());
        this.lockedMessage.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        this.lockedMessage.setTextColor(UiUtils.accentColor);
        this.lockedMessage.setGravity(17);
        this.lockedMessage.setText(R.string.msg_profile_locked);
        this.lockedMessage.setTextSize(0, f3);
        layoutParams = new RelativeLayout.LayoutParams(n4, -2);
        layoutParams.bottomMargin = UiUtils.gap / 2;
        layoutParams.addRule(14);
        // The locked message sits above the continue button.
        layoutParams.addRule(2, this.continueButton.getId());
        relativeLayout.addView(this.lockedMessage, layoutParams);
        this.newProfileButton = new TextView(mainActivity);
        this.newProfileButton.setId(View.generateViewId());
        this.newProfileButton.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        this.newProfileButton.setGravity(17);
        this.newProfileButton.setText(R.string.btn_new_profile);
        this.newProfileButton.setTextSize(0, f);
        this.newProfileButton.setOnClickListener(new NewProfileClickListener(this, mainActivity, 2));
        layoutParams = new RelativeLayout.LayoutParams(n3, UiUtils.buttonHeight);
        layoutParams.addRule(20);
        // New, rename and delete sit in one row above the center button, at start, center and end.
        layoutParams.addRule(2, this.centerButton.getId());
        layoutParams.setMarginStart((int)((double)UiUtils.gap * 1.1));
        layoutParams.bottomMargin = UiUtils.gap / 2;
        relativeLayout.addView(this.newProfileButton, layoutParams);
        this.renameButton = new TextView(mainActivity);
        this.renameButton.setId(View.generateViewId());
        this.renameButton.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        this.renameButton.setGravity(17);
        this.renameButton.setText(R.string.btn_rename_profile);
        this.renameButton.setTextSize(0, f);
        this.renameButton.setOnClickListener(new app.workout.ui.ActionClickListener(this, mainActivity, 1));
        layoutParams = new RelativeLayout.LayoutParams(n3, UiUtils.buttonHeight);
        layoutParams.addRule(14);
        layoutParams.addRule(2, this.centerButton.getId());
        layoutParams.bottomMargin = UiUtils.gap / 2;
        relativeLayout.addView(this.renameButton, layoutParams);
        this.deleteButton = new TextView(mainActivity);
        this.deleteButton.setId(View.generateViewId());
        this.deleteButton.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        this.deleteButton.setGravity(17);
        this.deleteButton.setText(R.string.btn_delete_profile);
        this.deleteButton.setTextSize(0, f);
        this.deleteButton.setOnClickListener(new DeleteProfileClickListener(this, mainActivity));
        layoutParams = new RelativeLayout.LayoutParams(n3, UiUtils.buttonHeight);
        layoutParams.addRule(21);
        layoutParams.addRule(2, this.centerButton.getId());
        layoutParams.setMarginEnd((int)((double)UiUtils.gap * 1.1));
        layoutParams.bottomMargin = UiUtils.gap / 2;
        relativeLayout.addView(this.deleteButton, layoutParams);
        // The list fills the space between the title and the bottom bar.
        layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(3, this.title.getId());
        layoutParams.addRule(2, relativeLayout.getId());
        n3 = UiUtils.gap / 2;
        layoutParams.setMargins(0, n3, 0, n3);
        this.profileList = new ListView(this.activity);
        this.profileList.setId(View.generateViewId());
        this.profileList.setDivider(null);
        this.profileList.setDividerHeight(0);
        this.profileList.setAdapter(this.adapter);
        this.profileList.setLayoutParams(layoutParams);
        // Single choice with an empty selector drawable, so no default highlight appears. The
        // selected row is shown only by the text color set in the adapter.
        this.profileList.setChoiceMode(1);
        this.profileList.setSelector(new StateListDrawable());
        // Overscroll is never shown.
        this.profileList.setOverScrollMode(2);
        this.profileList.setOnItemClickListener(new ProfileItemClickListener(this));
        this.addView(this.profileList, layoutParams);
    }

    /**
     * Any row but 0 needs a purchase. Without one a dialog opens and the selection stays
     * unchanged. n must index profiles and theme must be set.
     */
    public final void selectProfile(int n, boolean bl) {
        MainActivity mainActivity = this.activity;
        // Only the first profile is available without a purchase
        if (n != 0 && !PrefsStore.hasAnyIabPurchase(mainActivity)) {
            new LockedProfileDialog(mainActivity).show();
            return;
        }
        this.selectedIndex = n;
        // The selected row is saved so it can be restored.
        PrefsStore.putInt(n, mainActivity, "state_profile_row");
        boolean bl2 = this.profiles.get(this.selectedIndex).isDefault;
        int n2 = this.theme.getMutedColor();
        int n3 = TRANSLUCENT_WHITE;
        // Rename and delete are greyed out for a default profile.
        this.renameButton.setTextColor(bl2 ? n3 : n2);
        this.deleteButton.setTextColor(bl2 ? n3 : n2);
        this.adapter.notifyDataSetChanged();
        if (bl) {
            this.profileList.smoothScrollToPosition(this.selectedIndex);
        }
    }

    /**
     * The bar height is set by hand because the visible buttons differ. Example: gap 40 and
     * buttonHeight 120 give 260 with a purchase, or 160 plus textSize without one.
     */
    public final void refreshLayout() {
        int n = PowerApp.appType;
        boolean bl = PrefsStore.hasAnyIabPurchase(this.activity);
        // With a purchase the profile management buttons replace the purchase prompt
        if (bl) {
            this.bottomBarParams.height = UiUtils.gap / 2 + UiUtils.buttonHeight * 2;
            this.purchaseButton.setVisibility(8);
            this.continueButton.setVisibility(8);
            this.lockedMessage.setVisibility(8);
            this.centerButton.setVisibility(0);
            this.newProfileButton.setVisibility(0);
            this.renameButton.setVisibility(0);
            this.deleteButton.setVisibility(0);
            // The guard keeps an empty list or a stale index from throwing here.
            if (this.selectedIndex < this.profiles.size()) {
                Profile profile = this.profiles.get(this.selectedIndex);
                n = this.theme.getMutedColor();
                int n2 = TRANSLUCENT_WHITE;
                this.renameButton.setTextColor(profile.isDefault ? n2 : n);
                this.deleteButton.setTextColor(profile.isDefault ? n2 : n);
            }
            this.adapter.notifyDataSetChanged();
            this.invalidate();
            return;
        }
        this.bottomBarParams.height = UiUtils.gap / 2 + (UiUtils.buttonHeight + this.textSize);
        this.purchaseButton.setVisibility(0);
        this.continueButton.setVisibility(0);
        this.lockedMessage.setVisibility(0);
        this.centerButton.setVisibility(8);
        this.newProfileButton.setVisibility(8);
        this.renameButton.setVisibility(8);
        this.deleteButton.setVisibility(8);
        this.adapter.notifyDataSetChanged();
        this.invalidate();
    }

    public final class ProfileAdapter
    extends BaseAdapter {

        public final int getCount() {
            return profiles.size();
        }

        public final Object getItem(int n) {
            return profiles.get(n);
        }

        public final long getItemId(int n) {
            // The position itself serves as the item id.
            return n;
        }

        public final View getView(int n, View view, ViewGroup viewGroup) {
            MainActivity mainActivity = activity;
            if (view == null) {
                // A recycled row view is reused and only inflated when none is given.
                view = LayoutInflater.from(mainActivity).inflate(R.layout.profile_list_row, null);
            }
            Profile profile = profiles.get(n);
            TextView textView = (TextView)view.findViewById(R.id.profileName);
            // Only the selected row is drawn in the accent color.
            int n2 = selectedIndex == n ? UiUtils.accentColor : TRANSLUCENT_WHITE;
            textView.setTextColor(n2);
            textView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
            textView.setGravity(8388627);
            textView.setText(profile.name);
            n = UiUtils.dp(25);
            int n3 = UiUtils.dp(35);
            n2 = UiUtils.dp(15);
            textView.setTextSize(0, (float)n);
            textView.setPadding(n3, 0, n3, n2);
            return view;
        }


    }

}
