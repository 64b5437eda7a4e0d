/*
 * Builds the profile tab: a title, a single-choice list of profiles and a bottom bar whose buttons
 * depend on purchase state. The panel holds the selection state (profiles, selectedIndex, theme).
 * Its adapter reads that state on every redraw, and the row, delete and confirm listeners change
 * it through selectProfile. refreshLayout switches the bar between the purchase prompt and the
 * new, rename and delete controls. selectProfile allows only row 0 without a purchase. theme is
 * never set here, so a caller must assign it before selectProfile or the purchased branch of
 * refreshLayout runs.
 */
package app.workout.ui;

import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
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

public final class ProfilePanel
extends RelativeLayout {
    /**
     * White at alpha 75 of 255, about 29% opaque. Used for unselected rows, and for rename and
     * delete while the default profile is selected.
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
    /**
     * The adapter reads this field on every call, so a replaced list, as after a deletion, appears
     * after notifyDataSetChanged.
     */
    public ArrayList<Profile> profiles;
    /**
     * Index into profiles of the highlighted row. It starts at 0 and here changes only through
     * selectProfile.
     */
    public int selectedIndex;
    /**
     * Supplies the muted color for rename and delete; it stays null until a caller sets it.
     */
    public ActivityType theme;
    public final TextView title;
    public final RelativeLayout.LayoutParams bottomBarParams;
    /**
     * 25 dp in pixels. refreshLayout also uses it as the extra bottom-bar height reserved for the
     * locked message.
     */
    public final int textSize;

    public ProfilePanel(MainActivity mainActivity) {
        super(mainActivity);
        this.activity = mainActivity;
        this.profiles = new ArrayList<Profile>();
        this.adapter = new ProfileAdapter();
        this.selectedIndex = 0;
        this.setBackgroundColor(Color.TRANSPARENT);
        // Example with a 1080 px screen and a 40 px gap: halfWidth = (1080 − 160) / 2 = 460,
        // thirdWidth = (1080 − 120) / 3 = 320, and messageWidth = 1080 − 116 = 964.
        int halfWidth = (int)((UiUtils.screenWidth - UiUtils.gap * 4.0f) * 0.5f);
        int thirdWidth = (int)((UiUtils.screenWidth - UiUtils.gap * 3.0f) / 3.0f);
        int messageWidth = (int)(UiUtils.screenWidth - 2.9f * UiUtils.gap);
        int[] labels = new int[]{R.string.btn_purchase, R.string.btn_continue};
        // One size, fitted to the longer of the purchase and continue labels within halfWidth, is
        // shared by all three large buttons so they match.
        float buttonTextSize = UiUtils.fitButtonTextSize(mainActivity, labels, halfWidth);
        this.textSize = UiUtils.dp(25);
        float messageTextSize = UiUtils.fitTextSize(mainActivity.getString(R.string.msg_profile_locked), this.textSize * 0.9f, messageWidth, AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        labels = new int[]{R.string.btn_new_profile, R.string.btn_rename_profile, R.string.btn_delete_profile};
        // Fitted to the longest of the three management labels within 95% of thirdWidth, then
        // capped at 0.9 of maxHeight and truncated to whole pixels.
        float manageTextSize = (int)Math.min(UiUtils.fitTextSize(UiUtils.longestString(mainActivity, labels), UiUtils.buttonHeight * 0.9f, thirdWidth * 0.95f, AppFont.ROBOTO_LIGHT.getTypeface(mainActivity)), UiUtils.maxHeight * 0.9);
        this.title = UiUtils.createTitle(R.string.tab_profile_title, mainActivity);
        this.addView(this.title);
        RelativeLayout relativeLayout = new RelativeLayout(mainActivity);
        relativeLayout.setId(View.generateViewId());
        // Kept in a field because refreshLayout sets its height for each purchase state.
        this.bottomBarParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.bottomBarParams.addRule(ALIGN_PARENT_BOTTOM);
        this.bottomBarParams.bottomMargin = (int)(UiUtils.gap * 1.5);
        this.addView(relativeLayout, this.bottomBarParams);
        this.purchaseButton = UiUtils.createButton(mainActivity, R.string.btn_purchase, buttonTextSize);
        this.purchaseButton.setOnClickListener(new PurchaseClickListener(1, mainActivity));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(halfWidth, UiUtils.buttonHeight);
        layoutParams.addRule(ALIGN_PARENT_START);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.setMarginStart((int)(UiUtils.gap * 1.5));
        relativeLayout.addView(this.purchaseButton, layoutParams);
        this.continueButton = UiUtils.createButton(mainActivity, R.string.btn_continue, buttonTextSize);
        this.continueButton.setOnClickListener(new ClickHandler(this, 2));
        layoutParams = new RelativeLayout.LayoutParams(halfWidth, UiUtils.buttonHeight);
        layoutParams.addRule(ALIGN_PARENT_END);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        layoutParams.setMarginEnd((int)(UiUtils.gap * 1.5));
        relativeLayout.addView(this.continueButton, layoutParams);
        // Shares the continue label but has its own listener. refreshLayout shows it only in the
        // purchased layout, in place of the purchase and continue pair.
        this.centerButton = UiUtils.createButton(mainActivity, R.string.btn_continue, buttonTextSize);
        this.centerButton.setOnClickListener(new ActionClickListener(this, 4));
        layoutParams = new RelativeLayout.LayoutParams(halfWidth, UiUtils.buttonHeight);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        relativeLayout.addView(this.centerButton, layoutParams);
        this.lockedMessage = new TextView(mainActivity);
        this.lockedMessage.setId(View.generateViewId());
        this.lockedMessage.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        this.lockedMessage.setTextColor(UiUtils.accentColor);
        this.lockedMessage.setGravity(Gravity.CENTER);
        this.lockedMessage.setText(R.string.msg_profile_locked);
        this.lockedMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, messageTextSize);
        layoutParams = new RelativeLayout.LayoutParams(messageWidth, LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = UiUtils.gap / 2;
        layoutParams.addRule(CENTER_HORIZONTAL);
        // Placed above the continue button and shown only when no purchase exists.
        layoutParams.addRule(ABOVE, this.continueButton.getId());
        relativeLayout.addView(this.lockedMessage, layoutParams);
        this.newProfileButton = new TextView(mainActivity);
        this.newProfileButton.setId(View.generateViewId());
        this.newProfileButton.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        this.newProfileButton.setGravity(Gravity.CENTER);
        this.newProfileButton.setText(R.string.btn_new_profile);
        this.newProfileButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, manageTextSize);
        this.newProfileButton.setOnClickListener(new NewProfileClickListener(this, mainActivity, 2));
        layoutParams = new RelativeLayout.LayoutParams(thirdWidth, UiUtils.buttonHeight);
        layoutParams.addRule(ALIGN_PARENT_START);
        // The three management buttons form one row above centerButton, at the start, the center
        // and the end.
        layoutParams.addRule(ABOVE, this.centerButton.getId());
        layoutParams.setMarginStart((int)(UiUtils.gap * 1.1));
        layoutParams.bottomMargin = UiUtils.gap / 2;
        relativeLayout.addView(this.newProfileButton, layoutParams);
        this.renameButton = new TextView(mainActivity);
        this.renameButton.setId(View.generateViewId());
        this.renameButton.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        this.renameButton.setGravity(Gravity.CENTER);
        this.renameButton.setText(R.string.btn_rename_profile);
        this.renameButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, manageTextSize);
        this.renameButton.setOnClickListener(new app.workout.ui.ActionClickListener(this, mainActivity, 1));
        layoutParams = new RelativeLayout.LayoutParams(thirdWidth, UiUtils.buttonHeight);
        layoutParams.addRule(CENTER_HORIZONTAL);
        layoutParams.addRule(ABOVE, this.centerButton.getId());
        layoutParams.bottomMargin = UiUtils.gap / 2;
        relativeLayout.addView(this.renameButton, layoutParams);
        this.deleteButton = new TextView(mainActivity);
        this.deleteButton.setId(View.generateViewId());
        this.deleteButton.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
        this.deleteButton.setGravity(Gravity.CENTER);
        this.deleteButton.setText(R.string.btn_delete_profile);
        this.deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, manageTextSize);
        this.deleteButton.setOnClickListener(new DeleteProfileClickListener(this, mainActivity));
        layoutParams = new RelativeLayout.LayoutParams(thirdWidth, UiUtils.buttonHeight);
        layoutParams.addRule(ALIGN_PARENT_END);
        layoutParams.addRule(ABOVE, this.centerButton.getId());
        layoutParams.setMarginEnd((int)(UiUtils.gap * 1.1));
        layoutParams.bottomMargin = UiUtils.gap / 2;
        relativeLayout.addView(this.deleteButton, layoutParams);
        // The list fills the space between the title and the bottom bar, so its height follows the
        // bar height set in refreshLayout.
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(BELOW, this.title.getId());
        layoutParams.addRule(ABOVE, relativeLayout.getId());
        int listMargin = UiUtils.gap / 2;
        layoutParams.setMargins(0, listMargin, 0, listMargin);
        this.profileList = new ListView(this.activity);
        this.profileList.setId(View.generateViewId());
        // Dividers are removed here and the selector is set to an empty drawable below, so the
        // only highlight is the text color chosen in the adapter.
        this.profileList.setDivider(null);
        this.profileList.setDividerHeight(0);
        this.profileList.setAdapter(this.adapter);
        this.profileList.setLayoutParams(layoutParams);
        this.profileList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        this.profileList.setSelector(new StateListDrawable());
        this.profileList.setOverScrollMode(OVER_SCROLL_NEVER);
        this.profileList.setOnItemClickListener(new ProfileItemClickListener(this));
        this.addView(this.profileList, layoutParams);
    }

    /**
     * Any row but 0 needs a purchase. Without one a dialog opens and the selection stays
     * unchanged. position must index profiles and theme must be set.
     */
    public final void selectProfile(int position, boolean scroll) {
        MainActivity mainActivity = this.activity;
        // Only the first profile is available without a purchase
        if (position != 0 && !PrefsStore.hasAnyIabPurchase(mainActivity)) {
            new LockedProfileDialog(mainActivity).show();
            return;
        }
        this.selectedIndex = position;
        // Stored only after the purchase check passes, so a locked row is never written.
        PrefsStore.putInt(position, mainActivity, "state_profile_row");
        // Rename and delete turn TRANSLUCENT_WHITE for the default profile; the delete listener
        // also refuses that profile.
        boolean isDefault = this.profiles.get(this.selectedIndex).isDefault;
        int color = this.theme.getMutedColor();
        this.renameButton.setTextColor(isDefault ? TRANSLUCENT_WHITE : color);
        this.deleteButton.setTextColor(isDefault ? TRANSLUCENT_WHITE : color);
        // Redraws the rows so the accent color moves to the new selection.
        this.adapter.notifyDataSetChanged();
        if (scroll) {
            // The delete path passes true because the new row may be off screen; a row tap passes
            // false.
            this.profileList.smoothScrollToPosition(this.selectedIndex);
        }
    }

    /**
     * Picks one of two bottom-bar layouts from the purchase flag and redraws the list. Example
     * with a 40 px gap and 120 px buttons: with a purchase the bar is 20 + 240 = 260 px for two
     * button rows. Without one it is 20 + 120 + textSize, for one button row plus the locked
     * message.
     */
    public final void refreshLayout() {
        // With a purchase the profile management buttons replace the purchase prompt
        if (PrefsStore.hasAnyIabPurchase(this.activity)) {
            this.bottomBarParams.height = UiUtils.gap / 2 + UiUtils.buttonHeight * 2;
            this.purchaseButton.setVisibility(GONE);
            this.continueButton.setVisibility(GONE);
            this.lockedMessage.setVisibility(GONE);
            this.centerButton.setVisibility(VISIBLE);
            this.newProfileButton.setVisibility(VISIBLE);
            this.renameButton.setVisibility(VISIBLE);
            this.deleteButton.setVisibility(VISIBLE);
            // Skips the color update when the list is empty or shorter than selectedIndex, which
            // would be out of range; the colors then keep their previous values.
            if (this.selectedIndex < this.profiles.size()) {
                Profile profile = this.profiles.get(this.selectedIndex);
                int color = this.theme.getMutedColor();
                this.renameButton.setTextColor(profile.isDefault ? TRANSLUCENT_WHITE : color);
                this.deleteButton.setTextColor(profile.isDefault ? TRANSLUCENT_WHITE : color);
            }
            this.adapter.notifyDataSetChanged();
            this.invalidate();
            return;
        }
        this.bottomBarParams.height = UiUtils.gap / 2 + (UiUtils.buttonHeight + this.textSize);
        this.purchaseButton.setVisibility(VISIBLE);
        this.continueButton.setVisibility(VISIBLE);
        this.lockedMessage.setVisibility(VISIBLE);
        this.centerButton.setVisibility(GONE);
        this.newProfileButton.setVisibility(GONE);
        this.renameButton.setVisibility(GONE);
        this.deleteButton.setVisibility(GONE);
        this.adapter.notifyDataSetChanged();
        this.invalidate();
    }

    /**
     * Reads the panel's profiles and selectedIndex directly and holds no copy, so each
     * notifyDataSetChanged shows their current values.
     */
    public final class ProfileAdapter
    extends BaseAdapter {

        public final int getCount() {
            return profiles.size();
        }

        public final Object getItem(int position) {
            return profiles.get(position);
        }

        public final long getItemId(int position) {
            // The position doubles as the id, so ids shift when a profile is removed.
            return position;
        }

        public final View getView(int position, View view, ViewGroup viewGroup) {
            MainActivity mainActivity = activity;
            // Reuses a recycled row when the list passes one. Every shown property is set again
            // below, so nothing carries over from the row's previous position.
            if (view == null) {
                view = LayoutInflater.from(mainActivity).inflate(R.layout.profile_list_row, null);
            }
            Profile profile = profiles.get(position);
            TextView textView = view.findViewById(R.id.profileName);
            // Only the selected row uses the accent color; all other rows use TRANSLUCENT_WHITE.
            textView.setTextColor(selectedIndex == position ? UiUtils.accentColor : TRANSLUCENT_WHITE);
            textView.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(mainActivity));
            textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            textView.setText(profile.name);
            // Adds 35 dp padding on both sides and 15 dp below the text, with a text size of 25
            // dp, the same as textSize.
            int sidePadding = UiUtils.dp(35);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiUtils.dp(25));
            textView.setPadding(sidePadding, 0, sidePadding, UiUtils.dp(15));
            return view;
        }


    }

}
