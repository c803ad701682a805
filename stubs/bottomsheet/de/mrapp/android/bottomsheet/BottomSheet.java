// Stand-in for the mrapp BottomSheet library (its served build needs the old support library): a
// dialog at the bottom of the screen listing items with a title and an icon.
package de.mrapp.android.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BottomSheet extends Dialog {

    private static final class Item {
        final int id;
        final CharSequence title;
        @Nullable
        final Drawable icon;

        Item(int id, CharSequence title, @Nullable Drawable icon) {
            this.id = id;
            this.title = title;
            this.icon = icon;
        }
    }

    public static class Builder {
        private final Context context;
        private final List<Item> items = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** Adds an item shown as {@code title} after {@code icon} (0: none); clicks report {@code id}. */
        public Builder addItem(int id, @StringRes int title, @DrawableRes int icon) {
            items.add(new Item(id, context.getText(title),
                    icon != 0 ? ContextCompat.getDrawable(context, icon) : null));
            return this;
        }

        public BottomSheet create() {
            return new BottomSheet(context, new ArrayList<>(items));
        }
    }

    private final List<Item> items;
    private final ListView listView;

    private BottomSheet(Context context, List<Item> items) {
        super(context);
        this.items = items;
        // This stub always hides the dialog title and its Builder offers no way to set one, unlike
        // the library, whose Builder can give the sheet a title shown above its items.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listView = new ListView(context);
        listView.setAdapter(new ItemAdapter());
        setContentView(listView);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(resolveColor(context, android.R.attr.colorBackground)));
        }
    }

    /** Told of clicks on an item: its position, and as id the id given to addItem. */
    public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    private static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0xFFFFFFFF;
    }

    private final class ItemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Item getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return items.get(position).id;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getView(int position, @Nullable View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : newRow(parent.getContext());
            Item item = getItem(position);
            row.setText(item.title);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null);
            return row;
        }

        private TextView newRow(Context context) {
            TextView row = new TextView(context);
            float density = context.getResources().getDisplayMetrics().density;
            int horizontal = Math.round(16 * density);
            row.setMinHeight(Math.round(56 * density));
            row.setPadding(horizontal, 0, horizontal, 0);
            row.setCompoundDrawablePadding(Math.round(32 * density));
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setTextColor(resolveTextColor(context));
            return row;
        }
    }

    private static int resolveTextColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
            if (value.resourceId != 0) {
                return ContextCompat.getColor(context, value.resourceId);
            }
            if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
        }
        return 0xDE000000;
    }
}
