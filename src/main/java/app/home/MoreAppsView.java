/*
 * A ListView of apps fed from three public parallel lists. AppsAdapter takes the row count from
 * titles and reads all three lists by position for each row, and the view's own click listener
 * maps the tapped position to a package name. The lists must stay the same length, since a
 * position valid in titles is also looked up in goals and packages. activityType must be set
 * before rows are drawn, because each title takes its colour. Nothing in this class attaches the
 * adapter.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belritor.run.R;

import java.util.ArrayList;

import app.common.AppFont;
import app.common.UiUtils;
import app.model.ActivityType;

/**
 * The other training apps, one row each: title and goal. goals, titles and packages are parallel
 * lists; a tapped row opens that package's store page.
 */
public final class MoreAppsView extends ListView implements AdapterView.OnItemClickListener {
    public final Context context;
    public ActivityType activityType;
    public ArrayList<String> goals = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> packages = new ArrayList<>();

    public MoreAppsView(Context context) {
        super(context);
        this.context = context;
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes straight from the adapter, so it indexes packages just as it indexed
        // titles when the row was built.
        String name = packages.get(position);
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + name)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + name)));
        }
    }

    public final class AppsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Object getItem(int position) {
            return packages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Reuses a recycled row when one is passed in, and inflates the stats row layout only
            // otherwise.
            if (view == null) view = View.inflate(context, R.layout.stats_list_row, null);
            TextView title = view.findViewById(R.id.statsLabel);
            title.setTypeface(AppFont.ROBOTO_REGULAR.getTypeface(context));
            title.setTextColor(activityType.color());
            title.setText(titles.get(position));
            TextView goal = view.findViewById(R.id.statsValue);
            goal.setTypeface(AppFont.ROBOTO_LIGHT.getTypeface(context));
            goal.setTextColor(UiUtils.textColor);
            goal.setText(goals.get(position));
            return view;
        }
    }
}
