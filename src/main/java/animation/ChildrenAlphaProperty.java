/*
 * Lets an animator drive one alpha across a ViewGroup's children. get reports the last value
 * stored by set and does not read any child, so it returns 1 until set first runs, and children
 * added later keep their own alpha until the next set.
 */
package animation;

import android.util.Property;
import android.view.ViewGroup;

import com.mirario.android.R;

// Applies one alpha value to every child of a ViewGroup and keeps it as a view tag
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    private ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }

    @Override
    public Float get(ViewGroup target) {
        Float tag = (Float) target.getTag(R.id.children_alpha);
        return tag != null ? tag : 1f;
    }

    @Override
    public void set(ViewGroup target, Float value) {
        float floatValue = value;
        target.setTag(R.id.children_alpha, value);
        int childCount = target.getChildCount();
        for (int i = 0; i < childCount; i++) {
            target.getChildAt(i).setAlpha(floatValue);
        }
    }

}
