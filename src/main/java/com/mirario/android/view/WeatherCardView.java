package com.mirario.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/**
 * Card that draws its own icon, title and value, and lays its first child out below that header.
 */
public class WeatherCardView extends CardView {
    private Paint titlePaint;
    private Paint valuePaint;
    private Drawable icon;
    private Rect clipBounds;
    private Rect titleBounds;
    private Rect valueBounds;
    private Path chevronPath;

    private String title = "";
    private String value = "";

    private float scale;
    private float dimScale = 0.0f;
    private float heightPx;
    private float baseSize;
    private float contentTop;
    private int iconGap;

    private boolean bigSize = false;

    public WeatherCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Prep our title text measurements
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Typeface titleTypefaceStrong = ResourcesCompat.getFont(
                context,
                com.mirario.android.R.font.audiotime_tone_semibold_italic_a);
        titlePaint.setTypeface(titleTypefaceStrong);
        titlePaint.setColor(ContextCompat.getColor(
                getContext(),
                com.mirario.android.R.color.view_text));
        titlePaint.setTextAlign(Paint.Align.LEFT);

        // Prep our value text measurements
        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(ContextCompat.getColor(
                context,
                com.mirario.android.R.color.value_text));
        valuePaint.setTextAlign(Paint.Align.CENTER);

        clipBounds = new Rect();
        titleBounds = new Rect();
        valueBounds = new Rect();

        // Prep our chevron path
        chevronPath = new Path();

        // Read the styled attributes from XML; the TypedArray
        // is recycled at the end of the block
        if (attrs != null) {
            TypedArray imageTitleValueAttrs = context.obtainStyledAttributes(
                    attrs,
                    com.mirario.android.R.styleable.image_title_value,
                    0,
                    0);
            setIcon(imageTitleValueAttrs.getDrawable(com.mirario.android.R.styleable.image_title_value_imageSrc));
            // A missing title attribute leaves the title empty.
            final String titleAttr = imageTitleValueAttrs.getString(com.mirario.android.R.styleable.image_title_value_title);
            setTileTitle(titleAttr == null ? "" : titleAttr.toUpperCase());

            // Only the exact "big" switches on multiline mode; a missing size attribute means normal.
            if ("big".equals(imageTitleValueAttrs.getString(com.mirario.android.R.styleable.image_title_value_size))) {
                bigSize = true;
            }

            imageTitleValueAttrs.recycle();
        }
    }

    private void setIcon(Drawable newIcon) {
        // Make sure we have a value
        if (newIcon == null) {
            return;
        }
        // Set the icon; mutated, so that tinting it leaves other cards' icons alone
        icon = newIcon.mutate();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Measure our title text size for later when drawing
        titlePaint.getTextBounds(title, 0, title.length(), titleBounds);

        if (!bigSize) {
            // Measure our value text size for later when drawing
            valuePaint.getTextBounds(value, 0, value.length(), valueBounds);
            float valueLeft = baseSize * 1.5f + valueBounds.width() / 2.0f;
            float valueBottom = heightPx - (baseSize * 1.5f);
            canvas.drawText(value, valueLeft, valueBottom, valuePaint);
        } else {
            // Big mode draws each value line with the title paint, spaced one line height plus 15
            // px apart.
            float valueLeft = baseSize;
            float bYOffset = getHeight() / 2.0f - 15.0f;

            String[] lines = value.split("\n");

            for (String line : lines) {
                canvas.drawText(line, valueLeft, bYOffset, titlePaint);
                bYOffset += 15.0f + (titlePaint.descent() - titlePaint.ascent());
            }
        }

        // Measure our title text size again for later when drawing
        titlePaint.getTextBounds(title, 0, title.length(), clipBounds);

        int iconLeft = Math.round(baseSize);
        int iconTop = Math.round(baseSize * 0.85f);
        int iconRight = Math.round(baseSize) + iconGap;
        int iconBottom = Math.round(baseSize * 0.85f + iconGap);

        // Draw our icon, if the card has one
        if (icon != null) {
            icon.setBounds(iconLeft, iconTop, iconRight, iconBottom);
            icon.draw(canvas);
        }

        // Draw title text vertically centered beside the icon
        float titleLeft = iconRight + Math.round(baseSize * 0.3f);
        canvas.getClipBounds(clipBounds);
        titlePaint.getTextBounds(title, 0, title.length(), clipBounds);
        // The title is centered on the icon's vertical midpoint, using the bounds measured at the
        // start of onDraw.
        canvas.drawText(title, titleLeft, iconTop + ((iconBottom - iconTop) / 2.0f) + titleBounds.height() / 2.0f, titlePaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Get the first and probably only child
        View child = getChildAt(0);

        // Change their layout so they don't cover the icon, title, or value
        if (child != null) {
            // The child starts below the header band and, in big mode, leaves a bottom margin too.
            child.layout(
                    0,
                    (int) contentTop,
                    getWidth(),
                    getHeight() - (bigSize ? Math.round(baseSize * 0.85f) : 0));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Base the dimension on the shorter side of the view
        if (h > w) {
            if (dimScale != w / 1100.0f) {
                dimScale = w / 1100.0f;
            }
        } else {
            if (dimScale != h / 1100.0f) {
                dimScale = h / 1100.0f;
            }
        }

        heightPx = h;
        // Normal cards scale by width/500 and big cards by width/1000, so a 500 px normal card
        // gives 37 px text.
        scale = w / 1000.0f;

        if (!bigSize) {
            scale = w / 500.0f;
        }

        // Calculate scaled size, padding, margin, offset, and alignment
        iconGap = Math.round(50 * scale);

        baseSize = 37 * scale;

        titlePaint.setTextSize(37 * scale);
        valuePaint.setTextSize(90 * scale);

        // moveTo appends without a reset, so each size change adds another chevron segment.
        chevronPath.moveTo(0, -56 * scale);
        chevronPath.lineTo(45 * scale, 0);
        chevronPath.lineTo(0, 56 * scale);

        chevronPath.offset(getWidth() - (135 * scale), getHeight() / 2.0f);

        // The header band is the icon bottom plus another 0.85 base-size gap.
        contentTop = Math.round(baseSize * 0.85f + iconGap) + Math.round(baseSize * 0.85f);
    }

    public void setColor(int newColor) {
        if (icon != null) {
            icon.setTint(newColor);
        }
        titlePaint.setColor(newColor);
        invalidate();
    }

    public void setTileTitle(String newTitle) {
        this.title = newTitle;
        invalidate();
    }

    public void setTileValue(String newValue) {
        this.value = newValue;
        invalidate();
    }
}
