/*
 * Backs a list view with an ActivityInfo list. The adapter keeps the caller's list by reference
 * and does not copy it, so the count and the rows always follow that list as it is now.
 */
package com.alvalin.devicemanager.band.activities.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alvalin.devicemanager.band.activities.R;
import com.alvalin.devicemanager.band.util.ActivityInfo;

import java.util.ArrayList;

/**
 * Shows each activity's name; the type-100 row reads "more activities".
 */
public class ActivitiesAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ActivityInfo> infos;

    public ActivitiesAdapter(Context context, ArrayList<ActivityInfo> infos) {
        this.context = context;
        this.infos = infos;
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Only a new row is inflated and colored, so each row
        // view gets its color once.
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            // The package context has no activity theme, so give the rows the banner's dark text
            row.setTextColor(0xFF3E2723);
        }
        ActivityInfo info = infos.get(position);
        // A type-100 entry shows the resource string and not its name. For example, two activities
        // followed by a type-100 entry give three rows, and the last one reads the resource text.
        row.setText(info.getType() == 100 ? context.getString(R.string.more_activities_title) : info.getName());
        return row;
    }
}
