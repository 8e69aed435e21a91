/*
 * Binds one row per day from parallel lists that are all read at the same adapter position. Texts
 * show the already converted values, and the row's bar gets them as whole numbers. Only labels
 * decides how many rows exist.
 */
package com.mirario.android;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mirario.android.view.BarView;

import java.util.List;

import app.weather.UnitConverter;

/**
 * The daily list: label, icon, maximum and minimum of each day, with a bar that places the day's
 * range and temperature within the range of all days.
 */
public class DailyAdapter extends RecyclerView.Adapter<DailyAdapter.DayViewHolder> {

    /**
     * Created once from the constructor's context and reused for every inflated row.
     */
    private final LayoutInflater inflater;
    /**
     * Element i of each list belongs to day i. Only labels sets the row count, so every other list
     * needs at least as many elements or binding throws IndexOutOfBoundsException.
     */
    private final List<String> labels;
    private final List<Drawable> icons;
    private final List<Double> temperatures;
    private final List<Double> minima;
    private final List<Double> maxima;
    /**
     * The span of all days comes from the caller; nothing here derives it from minima and maxima.
     */
    private final double minimum;
    private final double maximum;

    /** Temperatures come converted to the unit shown. */
    public DailyAdapter(final Context context, final List<String> labels, final List<Drawable> icons,
                        final List<Double> temperatures, final List<Double> minima, final List<Double> maxima,
                        final double minimum, final double maximum) {
        // The list references are stored as given, so binding reads whatever they hold at that
        // moment.
        this.inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.icons = icons;
        this.temperatures = temperatures;
        this.minima = minima;
        this.maxima = maxima;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row's layout parameters resolve.
        return new DayViewHolder(inflater.inflate(R.layout.item_daily, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final DayViewHolder holder, final int position) {
        holder.label.setText(labels.get(position));
        holder.icon.setImageDrawable(icons.get(position));
        // The values are only formatted here, never converted.
        holder.max.setText(UnitConverter.format(UnitConverter.UnitType.TEMPERATURE, maxima.get(position)));
        holder.min.setText(UnitConverter.format(UnitConverter.UnitType.TEMPERATURE, minima.get(position)));
        // Math.round gives a long, narrowed to int. Overall -3.4 and 21.6 become -3 and 22; a day
        // of 4.5 to 12.49 becomes 5 to 12; halves round up, so -2.5 becomes -2. The argument order
        // is overall minimum, overall maximum, day minimum, day maximum, day temperature.
        holder.bar.setValues((int) Math.round(minimum), (int) Math.round(maximum),
                (int) Math.round(minima.get(position)), (int) Math.round(maxima.get(position)),
                (int) Math.round(temperatures.get(position)));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    /**
     * Each row's five views are looked up once when the row is inflated, so binding does no
     * lookups.
     */
    static class DayViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final ImageView icon;
        final TextView max;
        final BarView bar;
        final TextView min;

        DayViewHolder(final View view) {
            super(view);
            label = view.findViewById(R.id.day_label);
            icon = view.findViewById(R.id.day_icon);
            max = view.findViewById(R.id.day_max);
            bar = view.findViewById(R.id.day_bar);
            min = view.findViewById(R.id.day_min);
        }
    }
}
