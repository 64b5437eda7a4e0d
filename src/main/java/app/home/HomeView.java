/*
 * Builds the root home screen and keeps the views that other code reaches through its public
 * fields. A HomePager with two fixed pages fills the screen. Page 0 is a title bar over a
 * one-column exercise tile grid with a parallax scroll listener. Page 1 is the MainLayout profile.
 * An AthleticsPanel is stacked over the pager and starts hidden; it holds an image, a message
 * shrunk to fit, a green button and an underlined link below it. The pager's adapter does not
 * create views: it adds and removes the prebuilt content and profile views. refresh() brings the
 * profile's header and tabs back to current data.
 */
package app.home;

import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belritor.run.R;
import com.belritor.run.main.MainActivity;

import app.workout.ui.WorkoutState;
import app.common.AppFont;
import app.common.UiUtils;
import app.ui.ObservableAdapter;
import app.ui.ViewContainer;

public final class HomeView extends RelativeLayout
{
    public final ContentLayout content;
    public final MainLayout profile;
    public final HomePager pager;
    public final AthleticsPanel panel;
    public final MainActivity activity;

    /**
     * Forces the workout tab back into week mode before reloading it, so any other mode it was
     * left in is dropped; the header text, stats tab and chart are refreshed too.
     */
    public void refresh()
    {
        HeaderView hv = profile.header;
        hv.showAll();
        hv.updateText();
        MainPager tabber = profile.pager;
        WorkoutState view = tabber.weekView;
        view.mode = WorkoutState.WorkoutMode.WEEK;
        view.planView.updateTiles();
        view.reload();
        tabber.statsTab.refresh();
        tabber.planTab.chart.invalidate();
    }

    public HomeView(MainActivity activity)
    {
        super(activity);
        // Two pages only; the page object for each position is the view itself, which is why
        // isViewForObject compares by identity.
        ObservableAdapter adapter = new ObservableAdapter()
        {
            @Override
            public int getCount()
            {
                return 2;
            }
            @Override
            public boolean isViewForObject(View v, Object o)
            {
                return v == o;
            }
            @Override
            public RelativeLayout createView(ViewContainer c, int position)
            {
                // Position 0 gives the grid page and any other position gives the profile; the
                // fields are read when this runs, and both are assigned before the adapter is
                // handed to the pager.
                RelativeLayout view = position == 0 ? content : profile;
                c.addView(view);
                return view;
            }
            @Override
            public void bindView(ViewContainer c, Object v)
            {
                // Takes the given page view out of the container again.
                c.removeView((View) v);
            }
        };
        SystemBarsInsetsListener listener = new SystemBarsInsetsListener();
        // The insets listener is set before any children exist.
        setOnApplyWindowInsetsListener(listener);
        this.activity =  activity;
        setBackgroundColor( UiUtils.backgroundColor);

        ContentLayout view = new ContentLayout(activity);
        {
            // p is the 45dp title bar height, and h is the screen height left for the grid; at
            // density 2 on a 1920 px screen, p = 90 and h = 1830.
            int p = UiUtils.dp(45);
            int h = UiUtils.screenHeight - p;

            TitleBar header = new TitleBar(activity);
            header.setBackgroundColor(UiUtils.titleBarColor);
            {
                ImageView title = new ImageView(activity);
                title.setId(View.generateViewId());
                title.setScaleType(ImageView.ScaleType.FIT_XY);
                title.setImageResource(R.mipmap.transparent);
                {
                    // The logo is four bar heights wide and one high, e.g. 360 x 90 px with a 13
                    // px left margin when p = 90.
                    RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(4*p, p);
                    p1.addRule(ALIGN_PARENT_LEFT);
                    p1.leftMargin = (int)(0.15 * p);
                    header.addView(title, p1);
                }

                ImageView menuButton = new ImageView(activity);
                menuButton.setId(View.generateViewId());
                menuButton.setScaleType(ImageView.ScaleType.FIT_XY);
                menuButton.setImageResource(R.mipmap.btnmenu);
                // The menu button passes action 1 to the same listener class the panel's green
                // button uses with action 0.
                menuButton.setOnClickListener(new ActionClickListener2(1, activity));
                {
                    // A square 70% of the bar height, e.g. 63 px, centred vertically with a small
                    // right margin.
                    RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams((int)(0.7 * p),
                            (int)(0.7 * p));
                    p1.addRule(ALIGN_PARENT_RIGHT);
                    p1.addRule(CENTER_VERTICAL);
                    p1.rightMargin = (int)(0.1 * p);
                    header.addView(menuButton, p1);
                }
                // The header needs an id so that the grid below can be placed BELOW it.
                header.setId(View.generateViewId());
                RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, p);
                p1.addRule(ALIGN_PARENT_TOP);
                view.addView(header, p1);
            }
            TileGrid list = new TileGrid(activity);
            {
                int width =  activity.getResources().getDisplayMetrics().widthPixels;
                float density =  activity.getResources().getDisplayMetrics().density;
                // Tiles are sized so that five rows and four 2dp gaps fill the space under the
                // title bar: with h = 1830 and density 2, gap = 4, h1 = 1814 and h2 = 362.
                int gap = (int)(2.0f*density);
                int h1 = h - gap*4;
                int h2 = h1 / 5;
                list.setNumColumns(1);
                list.setColumnWidth(width);
                list.setVerticalSpacing(gap);
                list.setHorizontalSpacing(gap);
                list.setVerticalScrollBarEnabled(false);
                list.setHorizontalScrollBarEnabled(false);
                list.setOverScrollMode(View.OVER_SCROLL_NEVER);
                list.setSelector(new ColorDrawable(Color.TRANSPARENT));
                // Each tile gets height h2, and the image range gets a 16:9 height from the screen
                // width, e.g. 1080 / 16 * 9 = 607 px.
                BaseAdapter adapter1 = new ExerciseAdapter(activity, h2, (int) (width / 16.0f * 9.0f));
                list.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
                list.setOnItemClickListener(new ExerciseClickListener(activity));

                // The grid's screen y at this moment becomes gridTop, which the scroll listener
                // uses as the lower end of its parallax progress.
                int[] location = new int[2];
                list.getLocationOnScreen(location);
                int gridViewTop = location[1];
                list.setOnScrollListener(new ParallaxScrollListener(list, gridViewTop, h));
                list.setId(View.generateViewId());

                // The grid fills all the space under the header.
                RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
                p1.addRule(RelativeLayout.BELOW, header.getId());
                view.addView(list, p1);
            }
            this.content = view;
        }

        profile = new MainLayout(activity);
        pager = new HomePager(activity);
        pager.setBackgroundColor(Color.TRANSPARENT);
        pager.setAdapter(adapter);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pager.setHorizontalScrollBarEnabled(false);
        // Under the adapter's lock, the single observer field is notified if it is set, and then
        // every observer registered with the observable is notified.
        synchronized (adapter) {
            DataSetObserver observer = adapter.observer;
            if (observer != null) {
                observer.onChanged();
            }
        }
        adapter.observable.notifyChanged();
        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The pager fills this view; its params p1 are reused later for the panel.
        addView(this.pager, p1);
        // The screen opens on the grid page.
        pager.setCurrentItem(0);

        panel = new AthleticsPanel(activity);
        panel.setBackgroundColor( UiUtils.backgroundColor);
        {
            ImageView imageView = new ImageView(activity);
            imageView.setId(View.generateViewId());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(R.mipmap.athletics);
            // The panel image is 60% of the screen width high and as wide as the screen, e.g. 648
            // px on a 1080 px wide screen.
            int h = (int)(0.6 * UiUtils.screenWidth);
            {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        UiUtils.screenWidth, h);
                params.addRule(ALIGN_PARENT_TOP);
                panel.addView(imageView, params);
            }
            String name = activity.getString(R.string.app_name);
            String text = "";
            // The first message string has "%%" replaced by the app name; the three parts are
            // joined without separators.
            text += activity.getString(R.string.athletics_msg_1).replace("%%", name);
            text += activity.getString(R.string.athletics_msg_2);
            text += activity.getString(R.string.athletics_msg_3);
            // The message may use 70% of the height under the image, e.g. 0.7 * (1920 - 648) = 890
            // px. The loop drops the text size by one pixel until the text, wrapped to the screen
            // width minus two margins in Roboto Bold, fits within that height.
            int maxHeight = (int)(0.7 * (UiUtils.screenHeight - h));
            float s = UiUtils.textSize;
            while (UiUtils.measureTextHeight(activity, text, s, UiUtils.screenWidth -
                    UiUtils.margin * 2, AppFont.ROBOTO_BOLD.getTypeface(activity)) > maxHeight) {
                --s;
            }
            TextView tv = new TextView(activity);
            tv.setId(View.generateViewId());
            tv.setTextColor( UiUtils.textColor);
            tv.setTypeface(AppFont.ROBOTO_BOLD.getTypeface(activity));
            tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            // Pixel units, because s was measured in pixels.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, s);
            tv.setText(text);
            {
                RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                p2.addRule(RelativeLayout.BELOW, imageView.getId());
                p2.setMargins( UiUtils.margin,  UiUtils.margin,  UiUtils.margin,
                        (int)(1.5*UiUtils.margin));
                panel.addView(tv, p2);
            }
            // h2 is the height left after the image and the message budget: 1920 - 648 - 890 =
            // 382. The buttons may take 30% of it, 114.6 px. With dp(15) = 30, textSize = min(30,
            // 42.4) = 30 and the green button height h1 = min(114.6, 81) = 81.
            int h2 = UiUtils.screenHeight - h - maxHeight;
            // Button text size and height are capped by the space left below the message
            double maxTextSize = UiUtils.dp(15);
            double maxButtonHeight = h2 * 0.3;
            int textSize = (int)Math.min(maxTextSize, maxButtonHeight / 2.7);
            int h1 = (int)Math.min(maxButtonHeight, textSize * 2.7);
            final TextView btn0 = new TextView(activity);
            {
                // The link text is 45% of h1 with a third of the remainder as padding, e.g. 36 px
                // text and 15 px padding.
                int linkTextSize = (int)(h1 * 0.45);
                int pad2 = (h1 - linkTextSize)/3;
                btn0.setId(View.generateViewId());
                btn0.setTypeface(AppFont.ROBOTO_REGULAR.getTypeface(activity));
                btn0.setGravity( Gravity.CENTER);
                btn0.setTextSize(TypedValue.COMPLEX_UNIT_PX, linkTextSize);
                btn0.setText(R.string.athletics_btn_2);
                // The underline flag is added to the existing paint flags, so the others are kept.
                btn0.setPaintFlags(btn0.getPaintFlags()| Paint.UNDERLINE_TEXT_FLAG);
                btn0.setTextColor( UiUtils.textColor);
                btn0.setPadding(pad2 , pad2, pad2, pad2);
                RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                // The link sits at the bottom centre, h1/2 (40 px) above the edge, with an h1/4
                // (20 px) gap above it.
                p2.addRule(ALIGN_PARENT_BOTTOM);
                p2.addRule(CENTER_HORIZONTAL);
                p2.topMargin = h1/4;
                p2.bottomMargin = h1/2;
                panel.addView(btn0, p2);
                btn0.setOnClickListener(new ActionClickListener(panel, 0));
            }
            Button btn1 = new Button(activity);
            btn1.setId(View.generateViewId());
            btn1.setText(R.string.athletics_btn_1);
            btn1.setTypeface(AppFont.ROBOTO_REGULAR.getTypeface(activity));
            btn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            btn1.setGravity(Gravity.CENTER);
            btn1.setAllCaps(true);
            // The horizontal padding equals the text size, and there is no vertical padding
            // because the height is fixed at h1.
            btn1.setPadding(textSize, 0, textSize, 0);
            {
                GradientDrawable drawable = new GradientDrawable();
                drawable.setShape(GradientDrawable.RECTANGLE);
                // Corners are rounded by 10% of the button height, about 8 px for h1 = 81.
                drawable.setCornerRadius(h1 * 0.1f);
                drawable.setColor(Color.rgb(1, 135, 95));
                btn1.setBackground(drawable);
                RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, h1);
                // Placed directly above the link, so the two controls stack at the bottom centre.
                p2.addRule(ABOVE, btn0.getId());
                p2.addRule(CENTER_HORIZONTAL);
                panel.addView(btn1, p2);
                btn1.setOnClickListener(new ActionClickListener2(0, activity));
            }
            panel.setId(View.generateViewId());
            // The panel is added last, so it draws over the pager once it is made visible.
            panel.setVisibility(View.GONE);
            addView(panel, p1);
        }
    }
}
