/*
 * Binds one row per hour from parallel lists indexed by adapter position. The precipitation chance
 * is shown as a rounded percentage, or blank when unknown. A tap passes the tapped row's current
 * position to an optional listener.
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

import java.util.List;

import app.weather.UnitConverter;

/**
 * The hourly list: label, icon, chance of precipitation (where known) and temperature of each hour;
 * a tap on an hour asks the listener to scroll to it.
 */
public class HourlyAdapter extends RecyclerView.Adapter<HourlyAdapter.HourViewHolder> {

    /**
     * Implemented by the host; the index it receives is an adapter position in this list.
     */
    public interface HourlyListener {
        void scrollHourlyTo(int index);
    }

    private final LayoutInflater inflater;
    /**
     * Element i of each list belongs to hour i, and labels alone sets the count.
     */
    private final List<String> labels;
    private final List<Drawable> icons;
    /**
     * Each entry is read as a fraction, where 1.0 shows as 100%; a null entry means unknown.
     */
    private final List<Double> pops;
    private final List<Double> temperatures;
    /**
     * Optional, and may be set after rows are bound. The click handler reads this field at tap
     * time, so a later setListener reaches rows already on screen. While it is null, taps are
     * ignored.
     */
    private HourlyListener listener;

    /** Temperatures come converted to the unit shown. */
    public HourlyAdapter(final Context context, final List<String> labels, final List<Drawable> icons,
                         final List<Double> pops, final List<Double> temperatures) {
        this.inflater = LayoutInflater.from(context);
        this.labels = labels;
        this.icons = icons;
        this.pops = pops;
        this.temperatures = temperatures;
    }

    public void setListener(final HourlyListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HourViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // attachToRoot is false; RecyclerView adds the row itself.
        return new HourViewHolder(inflater.inflate(R.layout.item_hourly, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final HourViewHolder holder, final int position) {
        holder.label.setText(labels.get(position));
        holder.icon.setImageDrawable(icons.get(position));
        final Double pop = pops.get(position);
        // Given 0.346, Math.round(34.6) is 35, which shows as "35%". A null entry sets empty text,
        // so a recycled row drops its previous percentage.
        holder.pop.setText(pop != null ? Math.round(pop * 100) + "%" : "");
        holder.temperature.setText(UnitConverter.format(UnitConverter.UnitType.TEMPERATURE, temperatures.get(position)));
        // Every bind installs a fresh handler, replacing the one left from the holder's earlier
        // binding.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when tapped instead of capturing position, so it follows
                // any moves since binding.
                listener.scrollHourlyTo(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    static class HourViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final ImageView icon;
        final TextView pop;
        final TextView temperature;

        HourViewHolder(final View view) {
            super(view);
            label = view.findViewById(R.id.hour_label);
            icon = view.findViewById(R.id.hour_icon);
            pop = view.findViewById(R.id.hour_pop);
            temperature = view.findViewById(R.id.hour_temperature);
        }
    }
}
