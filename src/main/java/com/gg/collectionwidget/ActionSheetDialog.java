/*
 * Builds a bottom sheet of tappable text rows inside an Android Dialog. builder() inflates the
 * layout, wires the cancel row and creates the dialog, so it must run before setTitle,
 * setCancelable or setCanceledOnTouchOutside, which use the views and the dialog it creates.
 * addSheetItem only queues items in a list. show() turns each queued item into an optional divider
 * and a TextView in the items layout, then shows the dialog. A click on a row closes the dialog
 * first and then calls that row's listener with the row's index.
 */
package com.gg.collectionwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet of items that rises from the bottom of the screen, with a cancel button under them.
 * Use: new ActionSheetDialog(context).builder().setTitle(...).addSheetItem(...)...show().
 * A click on an item closes the sheet and calls that item's listener.
 */
public class ActionSheetDialog {

    /**
     * Used to inflate the layout, to create the rows and dividers, and to convert dp to pixels.
     */
    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private LinearLayout lLayoutItems;
    /**
     * Filled by addSheetItem and read by show(); the order here sets both the row order and the
     * index each listener receives.
     */
    private final List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.cw_actionsheet, null);
        lLayoutItems = (LinearLayout) view.findViewById(R.id.cw_actionsheet_items);
        txtTitle = (TextView) view.findViewById(R.id.cw_actionsheet_title);
        // The cancel row only closes the dialog; no item listener is called.
        view.findViewById(R.id.cw_actionsheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        // full width, at the bottom of the screen
        Window window = dialog.getWindow();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.CwActionSheetAnimation);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        // The title is made visible only here. show() reads this visibility to decide whether the
        // first row gets a divider, so setTitle must be called before show() for that line to
        // appear.
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * @param strItem  the item's text
     * @param color    the item's text colour
     * @param listener called with the item's index (from 0, in the order added) when it is clicked
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        // Nothing is drawn yet; the row's views are only created in show().
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        // Row height is 45 dp in pixels; at a display density of 2.0 that gives 90 px.
        int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < sheetItemList.size(); i++) {
            // These final copies let each click listener keep its own row's index and item. For
            // example, the third item added receives index 2.
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i);
            // a hairline above each item, unless it is the first one and there is no title
            if (i > 0 || txtTitle.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#DDDDDD"));
                // The divider is 1 px high and as wide as the items layout.
                lLayoutItems.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            // The enum constant's string is parsed with Color.parseColor to give the text colour.
            textView.setTextColor(Color.parseColor(sheetItem.color.getName()));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed before the listener runs, so the listener always sees
                    // it closing.
                    dialog.dismiss();
                    sheetItem.itemClickListener.onClick(index);
                }
            });
            lLayoutItems.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        dialog.show();
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    /**
     * Immutable holder for one queued row: its text, colour and click listener.
     */
    private static class SheetItem {
        final String name;
        final SheetItemColor color;
        final OnSheetItemClickListener itemClickListener;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Each constant holds a colour string, which show() hands to Color.parseColor.
     */
    public enum SheetItemColor {
        Blue("#037BFF");

        private final String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
